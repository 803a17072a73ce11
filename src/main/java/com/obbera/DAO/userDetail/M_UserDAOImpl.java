/*
 * Writes and reads users through SqlExecutor, keyed by USER_NAME. The insert and the update are
 * both generated from USER_COLUMNS, and the values come from userValues in the same order.
 * USER_NAME is last, so the update can bind it to the WHERE clause. Create and update write USERS,
 * then USER_ROLE; update replaces the roles by deleting and inserting them again. Login state
 * (STATUS, COUNT_LOG, LOGON_FLAG) is set one column at a time through updateUserColumn.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.RoleM;
import com.obbera.model.UserDetailM;
import com.obbera.model.UserM;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * DAO over USERS, USER_ROLE and USER_DETAIL, keyed by user name. A user is local when USERS holds
 * a row for the user.
 */
public class M_UserDAOImpl implements M_UserDAO {
	/**
	 * Loaded once per class load and shared by all instances.
	 */
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	/**
	 * Joined directly to table names, so a non-empty value ends with its own separator.
	 */
	private String schemaName = prop.getProperty("A2M_SCHEMA");

	/**
	 * The USERS columns of the UserM fields, in the order of userValues.
	 */
	private static final String[] USER_COLUMNS = { "DESCRIPTION", "REGION", "DEPARTMENT", "THAI_FIRST_NAME",
			"THAI_LAST_NAME", "ENG_FIRST_NAME", "ENG_LAST_NAME", "POSITION", "TELEPHONE", "FAX", "MOBILE_PHONE",
			"STATUS", "JOB_DESCRIPTION", "CREATED_BY", "CREATED_DATE", "EXPIRED_DATE", "EXPIRED_DATE_OF_PASSWORD",
			"EXTENT_DATE", "ADMIN_STATUS", "USER_NAME" };

	/**
	 * Must match USER_COLUMNS position by position. A new column goes into both arrays at the same
	 * index, before USER_NAME, which has to stay last for the update.
	 */
	private Object[] userValues(UserM prmUserM) {
		return new Object[] { prmUserM.getDescription(), prmUserM.getRegion(), prmUserM.getDepartment(),
				prmUserM.getThaiFirstName(), prmUserM.getThaiLastName(), prmUserM.getEngFirstName(),
				prmUserM.getEngLastName(), prmUserM.getPosition(), prmUserM.getTelephone(), prmUserM.getFax(),
				prmUserM.getMobilePhone(), prmUserM.getStatus(), prmUserM.getJobDescription(),
				prmUserM.getCreatedBy(), prmUserM.getCreatedDate(), prmUserM.getExpiredDate(),
				prmUserM.getExpireDateOfPassword(), Integer.valueOf(prmUserM.getExtendDate()),
				prmUserM.getAdminStatus(), prmUserM.getUserName() };
	}

	/**
	 * The USERS row and a USER_ROLE row for each RoleM in getRoles().
	 */
	public void createModelUserM(UserM prmUserM) throws UserDetailException {
		// With 20 columns, "?, " is repeated 19 times and a final "?" is added: 20 placeholders
		// for the 20 values.
		SqlExecutor.update("insert into " + schemaName + "USERS (" + String.join(", ", USER_COLUMNS)
				+ ") values (" + "?, ".repeat(USER_COLUMNS.length - 1) + "?)", userValues(prmUserM));
		createUserRoles(prmUserM);
	}

	/**
	 * The USERS fields are rewritten and the user's roles replaced by getRoles().
	 */
	public void updateModelUserM(UserM prmUserM) throws UserDetailException {
		StringBuffer sql = new StringBuffer("UPDATE " + schemaName + "USERS SET ");
		// The loop stops before the last column, so SET lists the first 19 columns and the 20th
		// value, the user name, binds to WHERE USER_NAME = ?. The user name itself is never
		// changed here.
		for (int i = 0; i < USER_COLUMNS.length - 1; i++) {
			sql.append(i == 0 ? "" : ", ").append(USER_COLUMNS[i]).append(" = ?");
		}
		sql.append(" WHERE USER_NAME = ?");
		SqlExecutor.update(sql.toString(), userValues(prmUserM));
		// All the user's roles are dropped and then rebuilt from getRoles().
		SqlExecutor.update("DELETE FROM " + schemaName + "USER_ROLE WHERE USER_NAME = ?",
				new Object[] { prmUserM.getUserName() });
		createUserRoles(prmUserM);
	}

	private void createUserRoles(UserM prmUserM) throws UserDetailException {
		Vector roles = prmUserM.getRoles();
		// A null or empty vector inserts nothing, so an update with no roles leaves the user
		// without any.
		for (int i = 0; roles != null && i < roles.size(); i++) {
			SqlExecutor.update("insert into " + schemaName + "USER_ROLE (USER_NAME, ROLE_ID) values (?,?)",
					new Object[] { prmUserM.getUserName(), ((RoleM) roles.get(i)).getRoleID() });
		}
	}

	/**
	 * The user's rows in USER_ROLE, USER_INCLUDE, USER_EXCLUDE, USER_DETAIL and USERS go.
	 */
	public void deleteModelUserM(UserM prmUserM) throws UserDetailException {
		// The rows that refer to the user by name are listed before the USERS row itself.
		SqlExecutor.deleteRows(schemaName, new String[] { "USER_ROLE", "USER_INCLUDE", "USER_EXCLUDE", "USER_DETAIL",
				"USERS" }, "USER_NAME", prmUserM.getUserName());
	}

	/**
	 * The stored user with its roles (ID and name); a user without a USERS row gives an empty
	 * UserM with no roles.
	 */
	public UserM loadModelUserM(String prmUserName) throws UserDetailException {
		Vector users = SqlExecutor.select("SELECT " + String.join(", ", USER_COLUMNS) + " FROM " + schemaName
				+ "USERS WHERE USER_NAME = ?", new Object[] { prmUserName }, this::readUserM);
		// A user without a USERS row still gets the roles query below, run with the name that was
		// asked for.
		UserM userM = users.isEmpty() ? new UserM() : (UserM) users.get(0);
		// Only the role ID and name are filled in each RoleM.
		userM.setRoles(SqlExecutor.select("SELECT R.ROLE_ID, R.ROLE_NAME FROM " + schemaName + "USER_ROLE UR, "
				+ schemaName + "ROLE R WHERE UR.ROLE_ID = R.ROLE_ID AND UR.USER_NAME = ? ORDER BY R.ROLE_ID",
				new Object[] { prmUserName }, rs -> {
					RoleM roleM = new RoleM();
					roleM.setRoleID(rs.getString(1));
					roleM.setRoleName(rs.getString(2));
					return roleM;
				}));
		return userM;
	}

	private UserM readUserM(ResultSet rs) throws SQLException {
		UserM userM = new UserM();
		userM.setDescription(rs.getString("DESCRIPTION"));
		userM.setRegion(rs.getString("REGION"));
		userM.setDepartment(rs.getString("DEPARTMENT"));
		userM.setThaiFirstName(rs.getString("THAI_FIRST_NAME"));
		userM.setThaiLastName(rs.getString("THAI_LAST_NAME"));
		userM.setEngFirstName(rs.getString("ENG_FIRST_NAME"));
		userM.setEngLastName(rs.getString("ENG_LAST_NAME"));
		userM.setPosition(rs.getString("POSITION"));
		userM.setTelephone(rs.getString("TELEPHONE"));
		userM.setFax(rs.getString("FAX"));
		userM.setMobilePhone(rs.getString("MOBILE_PHONE"));
		userM.setStatus(rs.getString("STATUS"));
		userM.setJobDescription(rs.getString("JOB_DESCRIPTION"));
		userM.setCreatedBy(rs.getString("CREATED_BY"));
		userM.setCreatedDate(rs.getDate("CREATED_DATE"));
		userM.setExpiredDate(rs.getDate("EXPIRED_DATE"));
		userM.setExpireDateOfPassword(rs.getDate("EXPIRED_DATE_OF_PASSWORD"));
		// JDBC getInt yields 0 for a NULL EXTENT_DATE.
		userM.setExtendDate(rs.getInt("EXTENT_DATE"));
		userM.setAdminStatus(rs.getString("ADMIN_STATUS"));
		userM.setUserName(rs.getString("USER_NAME"));
		return userM;
	}

	/**
	 * The password now expires configEXP_PASSWORD days from today, and today is the last update.
	 */
	public double updateExpPwd(String userName, int configEXP_PASSWORD) throws UserDetailException {
		// Example: 90 sets the expiry to today plus 90. LASTUPDATE is not in USER_COLUMNS, so only
		// this method writes it, not create or update.
		return SqlExecutor.update("UPDATE " + schemaName + "USERS SET EXPIRED_DATE_OF_PASSWORD = CURRENT_DATE + ?, "
				+ "LASTUPDATE = CURRENT_DATE WHERE USER_NAME = ?",
				new Object[] { Integer.valueOf(configEXP_PASSWORD), userName });
	}

	/**
	 * Answers "Y" or "N" as a string, not a boolean.
	 */
	public String isLocalUser(String userName) throws UserDetailException {
		return SqlExecutor.selectString("SELECT USER_NAME FROM " + schemaName + "USERS WHERE USER_NAME = ?",
				new Object[] { userName }) == null ? "N" : "Y";
	}

	public double updateStatusByUserName(String status, String userName) throws UserDetailException {
		return updateUserColumn("STATUS", status, userName);
	}

	public double updateCountlogByUserName(int configMAX_ATTEMPT_LOGGED_IN_FAILED, String userName)
			throws UserDetailException {
		// The given number is written as COUNT_LOG as it stands; nothing here adds to the stored
		// count.
		return updateUserColumn("COUNT_LOG", Integer.valueOf(configMAX_ATTEMPT_LOGGED_IN_FAILED), userName);
	}

	/**
	 * The failed logins counted for the user; 0 for a user without a USERS row.
	 */
	public int getCountLog(String userName) throws UserDetailException {
		String count = SqlExecutor.selectString("SELECT COUNT_LOG FROM " + schemaName + "USERS WHERE USER_NAME = ?",
				new Object[] { userName });
		// A non-numeric COUNT_LOG would make parseInt throw NumberFormatException.
		return count == null ? 0 : Integer.parseInt(count);
	}

	/**
	 * 1 while the user's logon flag is "Y", else 0.
	 */
	public int checkCurrentUserLogon(String userName) throws UserDetailException {
		String flag = SqlExecutor.selectString("SELECT LOGON_FLAG FROM " + schemaName
				+ "USERS WHERE USER_NAME = ?", new Object[] { userName });
		// Calling equals on the literal keeps a NULL flag or a missing user from throwing; both
		// give 0.
		return "Y".equals(flag) ? 1 : 0;
	}

	/**
	 * Sets the user's logon flag to the given value ("Y" on logon).
	 */
	public void updateLogonUser(String userName, String sessionId) throws UserDetailException {
		// The value written to LOGON_FLAG is sessionId exactly as passed in.
		updateUserColumn("LOGON_FLAG", sessionId, userName);
	}

	public int updateLogoutFlagByUserName(String userName, String logoutFlag) throws UserDetailException {
		// The double from updateUserColumn is narrowed to int.
		return (int) updateUserColumn("LOGON_FLAG", logoutFlag, userName);
	}

	private double updateUserColumn(String column, Object value, String userName) throws UserDetailException {
		// The column name is concatenated, not bound; callers here pass only fixed names.
		return SqlExecutor.update("UPDATE " + schemaName + "USERS SET " + column + " = ? WHERE USER_NAME = ?",
				new Object[] { value, userName });
	}

	public void createUserDetail(UserDetailM prmUserDetailM) throws UserDetailException {
		// Nothing checks that a USERS row exists for this name.
		SqlExecutor.update("insert into " + schemaName + "USER_DETAIL (ORGANIZE_ID, USER_NAME) values (?,?)",
				new Object[] { prmUserDetailM.getOrganizeID(), prmUserDetailM.getUserName() });
	}

	public double updateUserDetail(UserDetailM ppmUDT) throws UserDetailException {
		return SqlExecutor.update("UPDATE " + schemaName + "USER_DETAIL SET ORGANIZE_ID = ? WHERE USER_NAME = ?",
				new Object[] { ppmUDT.getOrganizeID(), ppmUDT.getUserName() });
	}

	/**
	 * The stored detail; a user without one gives a UserDetailM with no organize ID.
	 */
	public UserDetailM loadModelUserDetailM(String prmUserName) throws UserDetailException {
		// The model is built here rather than mapped from a row, so the user name is set even when
		// USER_DETAIL has no row; the organize ID is then null.
		UserDetailM userDetailM = new UserDetailM();
		userDetailM.setUserName(prmUserName);
		userDetailM.setOrganizeID(SqlExecutor.selectString("SELECT ORGANIZE_ID FROM " + schemaName
				+ "USER_DETAIL WHERE USER_NAME = ?", new Object[] { prmUserName }));
		return userDetailM;
	}

	/**
	 * This and the remaining interface methods throw UnsupportedOperationException on every call.
	 */
	public Vector selectTableUSERCriteria(String prmName, String prmPassWord, String prmObject, String prmCreDate) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectTableUSERInclude(String prmChoose, String userFullName, String PRADBUser) {
		throw new UnsupportedOperationException("not supported");
	}

	public UserM selectUser(String prmUserName) {
		throw new UnsupportedOperationException("not supported");
	}

	public double updateLastupDate(String prmUserNam) {
		throw new UnsupportedOperationException("not supported");
	}

	public int loadInitailExpPwd() {
		throw new UnsupportedOperationException("not supported");
	}

	public int loadExpPwd() {
		throw new UnsupportedOperationException("not supported");
	}

	public int loadExpUser() {
		throw new UnsupportedOperationException("not supported");
	}

	public String isNewUser(String userName) {
		throw new UnsupportedOperationException("not supported");
	}
}
