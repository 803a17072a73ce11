/*
 * Keeps the access-control data of objects in SQL tables through SqlExecutor. Each statement is
 * built from schemaName plus a fixed table name, with values bound as parameters. Create and
 * update share createObjectAccess; update replaces the access list by deleting it and inserting it
 * again. Every question about what a user may do embeds the derived table from userAccess(). That
 * table needs the user name three times, ahead of any other placeholder that comes later in the
 * SQL, so the parameter arrays follow the order of the placeholders in the text.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.helper.ManageUserM;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * DAO over OBJECT, the accesses each object offers (OBJECT_ACCESS), their role mappings
 * (OBJECT_ROLE_ACCESS) and the users included in or excluded from them. A user has access A on
 * object O when one of the user's roles is mapped to (O, A) or USER_INCLUDE holds (O, A, user), and
 * USER_EXCLUDE does not.
 */
public class M_ObjectDAOImpl implements M_ObjectDAO {
	/**
	 * Loaded once when the class loads and shared by all instances; schemaName is read from it
	 * when each instance is built.
	 */
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	/**
	 * Joined directly to table names, so a non-empty value ends with its own separator.
	 */
	private String schemaName = prop.getProperty("A2M_SCHEMA");

	/**
	 * Package-visible so that object rows can be selected the same way elsewhere; the values array
	 * in createModelObjectM must follow this column order.
	 */
	static final String OBJECT_COLUMNS = "OBJECT_ID, SYSTEM_ID, OBJECT_NAME, OBJECT_TYPE, OBJECT_DESC, SEQ, "
			+ "CREATED_BY, CREATE_DATE, OBJECT_STATUS";

	/**
	 * The OBJECT row (its object code is OBJECT_ID) and an OBJECT_ACCESS row for each
	 * ObjectAccessM in getObjectAccess().
	 */
	public void createModelObjectM(ObjectM prmObjectM) throws UserDetailException {
		// The OBJECT row is written first, then the OBJECT_ACCESS rows, which carry the same
		// OBJECT_ID. SEQ is a primitive int, boxed for binding.
		SqlExecutor.update("insert into " + schemaName + "OBJECT (" + OBJECT_COLUMNS
				+ ") values (?,?,?,?,?,?,?,?,?)", new Object[] { prmObjectM.getObjectCode(),
						prmObjectM.getSystemID(), prmObjectM.getObjectName(), prmObjectM.getObjectType(),
						prmObjectM.getObjectDesc(), Integer.valueOf(prmObjectM.getSeq()), prmObjectM.getCreatedBy(),
						prmObjectM.getCreateDate(), prmObjectM.getObjectStatus() });
		createObjectAccess(prmObjectM);
	}

	/**
	 * The OBJECT fields are rewritten and the object's accesses replaced by getObjectAccess().
	 */
	public void updateModelObjectM(ObjectM prmObjectM) throws UserDetailException {
		// Every column except OBJECT_ID, which is bound last as the key, is overwritten,
		// CREATED_BY and CREATE_DATE included, so the caller must pass their stored values to keep
		// them.
		SqlExecutor.update("UPDATE " + schemaName + "OBJECT SET SYSTEM_ID = ?, OBJECT_NAME = ?, OBJECT_TYPE = ?, "
				+ "OBJECT_DESC = ?, SEQ = ?, CREATED_BY = ?, CREATE_DATE = ?, OBJECT_STATUS = ? WHERE OBJECT_ID = ?",
				new Object[] { prmObjectM.getSystemID(), prmObjectM.getObjectName(), prmObjectM.getObjectType(),
						prmObjectM.getObjectDesc(), Integer.valueOf(prmObjectM.getSeq()), prmObjectM.getCreatedBy(),
						prmObjectM.getCreateDate(), prmObjectM.getObjectStatus(), prmObjectM.getObjectCode() });
		// Only OBJECT_ACCESS is replaced; OBJECT_ROLE_ACCESS, USER_INCLUDE and USER_EXCLUDE rows
		// of the object are left as they are.
		SqlExecutor.update("DELETE FROM " + schemaName + "OBJECT_ACCESS WHERE OBJECT_ID = ?",
				new Object[] { prmObjectM.getObjectCode() });
		createObjectAccess(prmObjectM);
	}

	private void createObjectAccess(ObjectM prmObjectM) throws UserDetailException {
		Vector accesses = prmObjectM.getObjectAccess();
		// A null or empty vector inserts nothing, so after the delete in updateModelObjectM the
		// object has no accesses. Accesses [A1, A2] give two inserts: (code, A1) and (code, A2).
		for (int i = 0; accesses != null && i < accesses.size(); i++) {
			SqlExecutor.update("insert into " + schemaName + "OBJECT_ACCESS (OBJECT_ID, ACCESS_ID) values (?,?)",
					new Object[] { prmObjectM.getObjectCode(), ((ObjectAccessM) accesses.get(i)).getAccessID() });
		}
	}

	/**
	 * The object goes with its accesses, role mappings, includes and excludes.
	 */
	public void deleteModelObjectM(ObjectM prmObjectM) throws UserDetailException {
		// The tables that hold OBJECT_ID as a reference are listed before OBJECT itself.
		SqlExecutor.deleteRows(schemaName, new String[] { "OBJECT_ACCESS", "OBJECT_ROLE_ACCESS", "USER_INCLUDE",
				"USER_EXCLUDE", "OBJECT" }, "OBJECT_ID", prmObjectM.getObjectCode());
	}

	/**
	 * Columns are read by name, so any select that returns all of OBJECT_COLUMNS works as a row
	 * mapper, whatever their order.
	 */
	static ObjectM readObjectM(ResultSet rs) throws SQLException {
		ObjectM objectM = new ObjectM();
		objectM.setObjectCode(rs.getString("OBJECT_ID"));
		objectM.setSystemID(rs.getString("SYSTEM_ID"));
		objectM.setObjectName(rs.getString("OBJECT_NAME"));
		objectM.setObjectType(rs.getString("OBJECT_TYPE"));
		objectM.setObjectDesc(rs.getString("OBJECT_DESC"));
		// JDBC getInt yields 0 for a NULL SEQ.
		objectM.setSeq(rs.getInt("SEQ"));
		objectM.setCreatedBy(rs.getString("CREATED_BY"));
		objectM.setCreateDate(rs.getDate("CREATE_DATE"));
		objectM.setObjectStatus(rs.getString("OBJECT_STATUS"));
		return objectM;
	}

	/**
	 * The ID of the object so named in the system so named, "" when there is none.
	 */
	public String selectObjectID(String objectName, String systemName) throws UserDetailException {
		// The object name is only unique within a system, so the query joins on SYSTEM_ID and
		// filters on both names.
		String objectID = SqlExecutor.selectString("SELECT O.OBJECT_ID FROM " + schemaName + "OBJECT O, " + schemaName
				+ "METAB_SYSTEM S WHERE O.SYSTEM_ID = S.SYSTEM_ID AND O.OBJECT_NAME = ? AND S.SYSTEM_NAME = ?",
				new Object[] { objectName, systemName });
		// A null from selectString, meaning no match, becomes "" so that callers test with
		// equals("").
		return objectID == null ? "" : objectID;
	}

	public void createTableOBJECT_ROLE_ACCESS(String objectID, String accessID, String roleID)
			throws UserDetailException {
		// There is no duplicate check; the same triple can be inserted again.
		SqlExecutor.update("insert into " + schemaName
				+ "OBJECT_ROLE_ACCESS (OBJECT_ID, ACCESS_ID, ROLE_ID) values (?,?,?)",
				new Object[] { objectID, accessID, roleID });
	}

	public void deleteTableOBJECT_ROLE_ACCESS(String objectID, String accessID, String roleID)
			throws UserDetailException {
		// Removes only the exact (object, access, role) triple; an absent triple changes nothing.
		SqlExecutor.update("DELETE FROM " + schemaName
				+ "OBJECT_ROLE_ACCESS WHERE OBJECT_ID = ? AND ACCESS_ID = ? AND ROLE_ID = ?",
				new Object[] { objectID, accessID, roleID });
	}

	public void createTableUserInClude(String objectID, String accessID, String userName)
			throws UserDetailException {
		// Includes and excludes share one row layout, so both go through createUserRow.
		createUserRow("USER_INCLUDE", objectID, accessID, userName);
	}

	public void deleteUserInClude(String objectID, String accessID, String userName) throws UserDetailException {
		SqlExecutor.update("DELETE FROM " + schemaName
				+ "USER_INCLUDE WHERE OBJECT_ID = ? AND ACCESS_ID = ? AND USER_NAME = ?",
				new Object[] { objectID, accessID, userName });
	}

	public void createTableUSER_EXCLUDE(ManageUserM prmManageUser) throws UserDetailException {
		createUserRow("USER_EXCLUDE", prmManageUser.getObjectId(), prmManageUser.getAccessId(),
				prmManageUser.getUserName());
	}

	/**
	 * Every exclude of the user on the object goes.
	 */
	public void deleteMapUserExclude(String objectID, String userName) throws UserDetailException {
		// Unlike deleteUserInClude, no access ID is given, so the user's excludes for every access
		// of the object go at once.
		SqlExecutor.update("DELETE FROM " + schemaName + "USER_EXCLUDE WHERE OBJECT_ID = ? AND USER_NAME = ?",
				new Object[] { objectID, userName });
	}

	private void createUserRow(String table, String objectID, String accessID, String userName)
			throws UserDetailException {
		// The table name is concatenated, not bound; it comes only from the fixed names passed by
		// the methods above.
		SqlExecutor.update("insert into " + schemaName + table + " (OBJECT_ID, ACCESS_ID, USER_NAME) values (?,?,?)",
				new Object[] { objectID, accessID, userName });
	}

	public Vector selectTableUSER_INCLUDE(String objectID) throws UserDetailException {
		return selectUserRows("USER_INCLUDE", objectID);
	}

	public Vector selectTableUSER_EXCLUDE(String objectID) throws UserDetailException {
		return selectUserRows("USER_EXCLUDE", objectID);
	}

	private Vector selectUserRows(String table, String objectID) throws UserDetailException {
		// The mapper reads columns by position 1 to 3, matching the select list. Rows come sorted
		// by user, then access.
		return SqlExecutor.select("SELECT OBJECT_ID, ACCESS_ID, USER_NAME FROM " + schemaName + table
				+ " WHERE OBJECT_ID = ? ORDER BY USER_NAME, ACCESS_ID", new Object[] { objectID }, rs -> {
					ManageUserM manageUserM = new ManageUserM();
					manageUserM.setObjectId(rs.getString(1));
					manageUserM.setAccessId(rs.getString(2));
					manageUserM.setUserName(rs.getString(3));
					return manageUserM;
				});
	}

	/**
	 * The accesses on the object that are mapped to the role.
	 */
	public Vector selectAcessByObjectAndRole(String roleID, String objectID) throws UserDetailException {
		// DISTINCT folds repeated OBJECT_ROLE_ACCESS rows for the same role, object and access
		// into one result.
		return selectAccesses("SELECT DISTINCT A.ACCESS_ID, A.ACCESS_NAME FROM " + schemaName
				+ "OBJECT_ROLE_ACCESS ORA, " + schemaName + "METAB_ACCESS A WHERE ORA.ACCESS_ID = A.ACCESS_ID "
				+ "AND ORA.ROLE_ID = ? AND ORA.OBJECT_ID = ? ORDER BY A.ACCESS_ID", new Object[] { roleID, objectID });
	}

	/**
	 * The accesses the user has on the object.
	 */
	public Vector selectAcessByObjectAndUser(String userName, String objectID) throws UserDetailException {
		// The three user names fill the placeholders of userAccess(), and objectID fills
		// UA.OBJECT_ID, following the order of the SQL text.
		return selectAccesses("SELECT A.ACCESS_ID, A.ACCESS_NAME FROM " + userAccess() + ", " + schemaName
				+ "METAB_ACCESS A WHERE UA.ACCESS_ID = A.ACCESS_ID AND UA.OBJECT_ID = ? ORDER BY A.ACCESS_ID",
				new Object[] { userName, userName, userName, objectID });
	}

	private Vector selectAccesses(String sql, Object[] params) throws UserDetailException {
		// Columns are read by position, so every query passed in must select the access ID first
		// and the access name second.
		return SqlExecutor.select(sql, params, rs -> {
			ObjectAccessM accessM = new ObjectAccessM();
			accessM.setAccessID(rs.getString(1));
			accessM.setAccessName(rs.getString(2));
			return accessM;
		});
	}

	public boolean checkUserAccess(String objectID, String accessID, String userName) throws UserDetailException {
		// Access exists when any row comes back. Example: user u has role R, R maps (O1, READ) and
		// USER_EXCLUDE holds (O1, READ, u); the EXCEPT removes the pair, no row is found and the
		// result is false.
		return SqlExecutor.selectString("SELECT UA.OBJECT_ID FROM " + userAccess()
				+ " WHERE UA.OBJECT_ID = ? AND UA.ACCESS_ID = ?",
				new Object[] { userName, userName, userName, objectID, accessID }) != null;
	}

	/**
	 * The objects of the system on which the user has any access, each once.
	 */
	public Vector selectObjectByUserID(String userName, String systemID) throws UserDetailException {
		// systemID is bound first because its placeholder comes before the subquery in the SQL
		// text; the IN test yields each object once, however many accesses match.
		return SqlExecutor.select("SELECT " + OBJECT_COLUMNS + " FROM " + schemaName + "OBJECT WHERE SYSTEM_ID = ? "
				+ "AND OBJECT_ID IN (SELECT UA.OBJECT_ID FROM " + userAccess() + ") ORDER BY OBJECT_ID",
				new Object[] { systemID, userName, userName, userName }, M_ObjectDAOImpl::readObjectM);
	}

	/**
	 * The (OBJECT_ID, ACCESS_ID) pairs the user has, as table UA; the user name is bound three
	 * times.
	 */
	private String userAccess() {
		// UNION and EXCEPT have equal precedence and run left to right, so the excludes are taken
		// from both the role-granted and the included pairs. Only roles held directly in USER_ROLE
		// count here; GROUP_ROLE is not consulted. Both set operators also drop duplicate pairs.
		return "(SELECT ORA.OBJECT_ID, ORA.ACCESS_ID FROM " + schemaName + "OBJECT_ROLE_ACCESS ORA, " + schemaName
				+ "USER_ROLE UR WHERE ORA.ROLE_ID = UR.ROLE_ID AND UR.USER_NAME = ? UNION SELECT OBJECT_ID, ACCESS_ID FROM "
				+ schemaName + "USER_INCLUDE WHERE USER_NAME = ? EXCEPT SELECT OBJECT_ID, ACCESS_ID FROM " + schemaName
				+ "USER_EXCLUDE WHERE USER_NAME = ?) UA";
	}

	/**
	 * This and the remaining interface methods throw UnsupportedOperationException on every call.
	 */
	public ObjectM loadModelObjectM(String prmObjectId) {
		throw new UnsupportedOperationException("not supported");
	}

	public void createTableUSER_INCLUDE(ManageUserM prmManageUser) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectTableObjectCriteria(String prmObjectCriteria) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectObjectBySystemID(String prmSystemName) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector showDetailMappingRole(String prmObjectNameToChange, String prmMappingRoleSelect,
			String prmAccessPageCmbA2M, String prmCmbSetSystemNameRole) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector showDetailUserInClude(String prmObjectNameToChange, String prmMappingRoleSelect,
			String prmAccessPageCmbA2M) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectUserExcludeNotSelect(String prmObjectNameToChange, String prmMappingRoleSelect,
			String prmAccessPageCmbA2M, String prmCmbSetSystemNameRole) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectUserExcludeSelect(String prmObjectNameToChange, String prmInputClass) {
		throw new UnsupportedOperationException("not supported");
	}
}
