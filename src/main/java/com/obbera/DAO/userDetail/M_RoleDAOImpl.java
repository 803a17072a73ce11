package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.RoleM;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * DAO over ROLE and GROUP_ROLE, whose rows name each role's parent roles.
 */
public class M_RoleDAOImpl implements M_RoleDAO {
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	/**
	 * Joined directly to table names, so a non-empty value ends with its own separator.
	 */
	private String schemaName = prop.getProperty("A2M_SCHEMA");

	private static final String ROLE_COLUMNS = "ROLE_ID, ROLE_NAME, ROLE_DESC, CREATED_BY, CREATED_DATE";

	/**
	 * The ROLE row and a GROUP_ROLE row for each parent RoleM in getGroupRole().
	 */
	public void createModelRoleM(RoleM prmRoleM) throws UserDetailException {
		SqlExecutor.update("insert into " + schemaName + "ROLE (" + ROLE_COLUMNS + ") values (?,?,?,?,?)",
				new Object[] { prmRoleM.getRoleID(), prmRoleM.getRoleName(), prmRoleM.getRoleDesc(),
						prmRoleM.getCreatedBy(), prmRoleM.getCreatedDate() });
		createParentRoles(prmRoleM);
	}

	/**
	 * The ROLE fields are rewritten and the parent roles replaced by getGroupRole().
	 */
	public void updateModelRoleM(RoleM prmRoleM) throws UserDetailException {
		SqlExecutor.update("UPDATE " + schemaName + "ROLE SET ROLE_NAME = ?, ROLE_DESC = ?, CREATED_BY = ?, "
				+ "CREATED_DATE = ? WHERE ROLE_ID = ?", new Object[] { prmRoleM.getRoleName(),
						prmRoleM.getRoleDesc(), prmRoleM.getCreatedBy(), prmRoleM.getCreatedDate(),
						prmRoleM.getRoleID() });
		SqlExecutor.update("DELETE FROM " + schemaName + "GROUP_ROLE WHERE ROLE_ID = ?",
				new Object[] { prmRoleM.getRoleID() });
		createParentRoles(prmRoleM);
	}

	private void createParentRoles(RoleM prmRoleM) throws UserDetailException {
		Vector parents = prmRoleM.getGroupRole();
		for (int i = 0; parents != null && i < parents.size(); i++) {
			SqlExecutor.update("insert into " + schemaName + "GROUP_ROLE (ROLE_ID, PARENT_ROLE_ID) values (?,?)",
					new Object[] { prmRoleM.getRoleID(), ((RoleM) parents.get(i)).getRoleID() });
		}
	}

	/**
	 * The role goes with its parent and child links, user mappings and object mappings.
	 */
	public void deleteModelRoleM(RoleM prmRoleM) throws UserDetailException {
		String roleID = prmRoleM.getRoleID();
		SqlExecutor.update("DELETE FROM " + schemaName + "GROUP_ROLE WHERE ROLE_ID = ? OR PARENT_ROLE_ID = ?",
				new Object[] { roleID, roleID });
		SqlExecutor.deleteRows(schemaName, new String[] { "USER_ROLE", "OBJECT_ROLE_ACCESS", "ROLE" }, "ROLE_ID", roleID);
	}

	/**
	 * The stored role with getObject() holding each object mapped to it in OBJECT_ROLE_ACCESS
	 * once; an unknown ID gives an empty RoleM with no objects.
	 */
	public RoleM loadModelRoleM(String prmRoleId) throws UserDetailException {
		Vector roles = SqlExecutor.select("SELECT " + ROLE_COLUMNS + " FROM " + schemaName
				+ "ROLE WHERE ROLE_ID = ?", new Object[] { prmRoleId }, M_RoleDAOImpl::readRoleM);
		RoleM roleM = roles.isEmpty() ? new RoleM() : (RoleM) roles.get(0);
		roleM.setObject(SqlExecutor.select("SELECT " + M_ObjectDAOImpl.OBJECT_COLUMNS + " FROM " + schemaName
				+ "OBJECT WHERE OBJECT_ID IN (SELECT OBJECT_ID FROM " + schemaName
				+ "OBJECT_ROLE_ACCESS WHERE ROLE_ID = ?) ORDER BY OBJECT_ID", new Object[] { prmRoleId },
				M_ObjectDAOImpl::readObjectM));
		return roleM;
	}

	/**
	 * The parent roles of the role, as RoleM.
	 */
	public Vector selectTableParentRole(String prmRoleId) throws UserDetailException {
		return SqlExecutor.select("SELECT " + ROLE_COLUMNS + " FROM " + schemaName
				+ "ROLE WHERE ROLE_ID IN (SELECT PARENT_ROLE_ID FROM " + schemaName
				+ "GROUP_ROLE WHERE ROLE_ID = ?) ORDER BY ROLE_ID", new Object[] { prmRoleId },
				M_RoleDAOImpl::readRoleM);
	}

	private static RoleM readRoleM(ResultSet rs) throws SQLException {
		RoleM roleM = new RoleM();
		roleM.setRoleID(rs.getString("ROLE_ID"));
		roleM.setRoleName(rs.getString("ROLE_NAME"));
		roleM.setRoleDesc(rs.getString("ROLE_DESC"));
		roleM.setCreatedBy(rs.getString("CREATED_BY"));
		roleM.setCreatedDate(rs.getDate("CREATED_DATE"));
		return roleM;
	}

	/**
	 * The IDs of the roles so named, in the order of the names; unknown names are left out.
	 */
	public Vector getRoleIDs(Vector prmRoleNames) throws UserDetailException {
		Vector roleIDs = new Vector();
		for (int i = 0; i < prmRoleNames.size(); i++) {
			String roleID = getRoleId((String) prmRoleNames.get(i));
			if (!roleID.equals("")) {
				roleIDs.addElement(roleID);
			}
		}
		return roleIDs;
	}

	/**
	 * The ID of the role so named, "" when there is none.
	 */
	public String getRoleId(String prmRoleName) throws UserDetailException {
		String roleID = SqlExecutor.selectString("SELECT ROLE_ID FROM " + schemaName + "ROLE WHERE ROLE_NAME = ?",
				new Object[] { prmRoleName });
		return roleID == null ? "" : roleID;
	}

	public Vector selectTableRoleCriteria(String prmRoleName, Vector prmSystemName) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectChildRole(String prmRoleId) {
		throw new UnsupportedOperationException("not supported");
	}

	public Vector selectParentRole(String prmRoleId) {
		throw new UnsupportedOperationException("not supported");
	}
}
