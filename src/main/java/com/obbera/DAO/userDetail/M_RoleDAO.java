/*
 * Declares role operations: load, create, update and delete RoleM records, and search roles by
 * name and a Vector of system names. It also reads the parent and child roles of a role ID and
 * maps role names to IDs, one at a time or as a Vector.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.RoleM;

import java.util.Vector;

public interface M_RoleDAO {
	RoleM loadModelRoleM(String prmRoleId) throws UserDetailException;
	
	void createModelRoleM(RoleM prmRoleM) throws UserDetailException;
	
	void deleteModelRoleM(RoleM prmRoleM) throws UserDetailException;
	
	Vector selectTableRoleCriteria(String prmRoleName, Vector prmSystemName)
		throws UserDetailException;
    
	Vector selectTableParentRole(String prmRoleId)
    	throws UserDetailException;
    
	void updateModelRoleM(RoleM prmRoleM) 
		throws UserDetailException;
	
	Vector selectChildRole(String prmRoleId) 
		throws UserDetailException;
	
	Vector selectParentRole(String prmRoleId) throws UserDetailException;

	
	Vector getRoleIDs(Vector prmRoleNames) throws UserDetailException;
	
	String getRoleId(String prmRoleName)
		throws UserDetailException;
}
