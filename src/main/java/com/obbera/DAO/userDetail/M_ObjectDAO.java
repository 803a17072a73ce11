/*
 * Declares the operations on objects and their access mappings. These cover loading, creating,
 * updating and deleting ObjectM records, linking object, access and role IDs, and keeping
 * per-object lists of included and excluded users. Other methods look up objects and accesses by
 * user, role or system. Every method reports failures as UserDetailException, and most lookups
 * return untyped Vectors whose element types are not stated here.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectM;
import com.obbera.model.helper.ManageUserM;

import java.util.Vector;

public interface M_ObjectDAO {
	/**
	 * Method createModelObjectM
	 * @param prmObjectM
	 * @throws UserDetailException
	 */
	void createModelObjectM(ObjectM prmObjectM) throws UserDetailException;
	/**
	 * Method loadModelObjectM
	 * @param prmObjectId
	 * @return ObjectM
	 * @throws UserDetailException
	 */
	ObjectM loadModelObjectM(String prmObjectId) throws UserDetailException;
	
	/**
	 * Takes the whole ObjectM, as the create and update methods do, while loading takes only an
	 * object ID string.
	 */
	void deleteModelObjectM(ObjectM prmObjectM) throws UserDetailException;
	
	void createTableUSER_EXCLUDE(ManageUserM prmManageUser) throws UserDetailException;
	
	void createTableUSER_INCLUDE(ManageUserM prmManageUser) throws UserDetailException;
	
	Vector selectTableObjectCriteria(String prmObjectCriteria) throws UserDetailException;
	
	Vector selectObjectByUserID(String prmUserID,String prmSystemID) throws UserDetailException;
	
	Vector selectObjectBySystemID(String prmSystemName) throws UserDetailException;
	
	Vector selectAcessByObjectAndRole(String prmRoleID,String prmObjectID) throws UserDetailException;
	
	Vector selectAcessByObjectAndUser(String prmUserID,String prmObjectID) throws UserDetailException;
	
	Vector selectTableUSER_EXCLUDE(String prmObjectID) throws UserDetailException;
	
	Vector selectTableUSER_INCLUDE(String prmObjectID) throws UserDetailException;
	
	void updateModelObjectM(ObjectM prmObjectM) throws UserDetailException;
	
	Vector showDetailMappingRole(String prmObjectNameToChange,String prmMappingRoleSelect,String prmAccessPageCmbA2M,String prmCmbSetSystemNameRole) throws UserDetailException;
	
	/**
	 * Takes three ID strings. deleteTableOBJECT_ROLE_ACCESS takes the same three, so both address
	 * one object, access and role combination.
	 */
	void createTableOBJECT_ROLE_ACCESS(String prmObjectID, String prmAccessID, String prmRoleID) throws UserDetailException;
	
	void deleteTableOBJECT_ROLE_ACCESS(String prmObjectID, String prmAccessID, String prmRoleID) throws UserDetailException;
	
	/**
	 * Takes an object ID, an access ID and a user name, and deleteUserInClude takes the same three
	 * values.
	 */
	void createTableUserInClude(String prmObjectID, String prmAccessID, String prmUserName) throws UserDetailException;
	
	Vector showDetailUserInClude(String prmObjectNameToChange, String prmMappingRoleSelect, String prmAccessPageCmbA2M) throws UserDetailException;
	
	void deleteUserInClude(String prmObjectID, String prmAccessID, String prmUserName) throws UserDetailException;
	
	Vector selectUserExcludeNotSelect(String prmObjectNameToChange, String prmMappingRoleSelect, 
										String prmAccessPageCmbA2M, String prmCmbSetSystemNameRole) throws UserDetailException;
	
	Vector selectUserExcludeSelect(String prmObjectNameToChange, String prmInputClass) throws UserDetailException;
	
	/**
	 * Takes only an object ID and a user name, with no access ID, unlike deleteUserInClude.
	 */
	void deleteMapUserExclude(String prmObjectID, String prmUserName) throws UserDetailException;
	
	/**
	 * Answers with a boolean for one object ID, access ID and user name, rather than returning
	 * the mapping rows.
	 */
	boolean checkUserAccess(String prmObjectID, String prmAccessID, String prmUserName) throws UserDetailException;
	
	/**
	 * Returns a single ID string for an object name and system name pair.
	 */
	String selectObjectID(String prmObjectName, String prmSystemName) 
			throws UserDetailException;
}
