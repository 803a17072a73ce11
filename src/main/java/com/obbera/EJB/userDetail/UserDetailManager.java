/*
 * Declares the remote business interface of a user-detail EJB; a client gets one from
 * UserDetailManagerHome.create() and then calls it over RMI. It covers create, update and delete
 * of users, roles, objects, systems, access rights and object types; links among objects, access
 * rights, roles and users; lookups of IDs and names; authentication; and per-user password
 * history, login count, status, logout flag and detail records. Every method declares
 * RemoteException, as an EJB remote interface must, and UserDetailException for failures of the
 * operation. Arguments and results cross the call by serialization, so a model object changed on
 * the server is not changed in the caller's copy.
 */
package com.obbera.EJB.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.HistoryPasswordM;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserDetailM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface UserDetailManager extends EJBObject{

	/**
	 * Takes the new password, who changes it, and the days until it expires.
	 */
	public void updateExpPwdEJB(String userName,String newPwd,String modefyName,int expireFlag) throws RemoteException,UserDetailException;
	/**
	 * The UserM is serialized into the call, and the separate userName argument travels beside it,
	 * distinct from the account name held inside the UserM.
	 */
	public void createUserMEJB(UserM user, String userName) throws RemoteException,UserDetailException;
	public void deleteUserMEJB(UserM user, String userName) throws RemoteException,UserDetailException;
	/**
	 * Each Vector returned here has no element type stated in this interface, so callers must cast
	 * each element they read.
	 */
	public Vector LoadRolesByUserNameEJB(String userName) throws RemoteException,UserDetailException;
	public void createRoleMEJB(RoleM role, String userName) throws RemoteException,UserDetailException;
	public void deleteRoleMEJB(RoleM role, String userName) throws RemoteException,UserDetailException;
	public void createObjectMEJB(ObjectM object, String userName)  throws RemoteException,UserDetailException;
	public void deleteObjectMEJB(ObjectM object, String userName)  throws RemoteException,UserDetailException;
	/**
	 * checkAuthentication answers true or false for a name and password, while
	 * getAuthenticationUser takes the same pair and returns a String instead.
	 */
	public boolean checkAuthentication(String username, String password) throws RemoteException,UserDetailException;
	public Vector LoadObjectByRoleIDEJB(String roleID) throws RemoteException,UserDetailException;
	/**
	 * LoadObjectByUserIDEJB narrows by system ID as well as user ID, unlike LoadObjectByRoleIDEJB,
	 * which takes only a role ID.
	 */
	public Vector LoadObjectByUserIDEJB(String userID, String systemID) throws RemoteException,UserDetailException;
	public Vector LoadAccessByRoleAndObjectEJB(String roleID, String objectID)  throws RemoteException,UserDetailException;
	public Vector LoadAccessByObjectAndUserEJB(String userID, String objectID)  throws RemoteException,UserDetailException;
	public Vector LoadUserIncludebyObjectEJB(String objectID) throws RemoteException,UserDetailException;
	public Vector LoadUserExcludebyObjectEJB(String objectID) throws RemoteException,UserDetailException;
	public Vector LoadParentRolesEJB(String roleID) throws RemoteException,UserDetailException;
	public String getFirstNameEJB(String userName) throws RemoteException,UserDetailException;
	public String getSurNameEJB(String userName) throws RemoteException,UserDetailException;
	public int getSizeofRoleEJB(String roleID) throws RemoteException,UserDetailException;
	public void updateUserMEJB(UserM userM, String userName) throws RemoteException,UserDetailException;
	public void updateRoleMEJB(RoleM roleM, String userName) throws RemoteException,UserDetailException;
	public void updateObjectMEJB(ObjectM objectM, String userName) throws RemoteException,UserDetailException;
	public void createSystemMEJB(SystemM systemM, String userName) throws RemoteException,UserDetailException;
	public void updateSystemMEJB(SystemM systemM, String userName) throws RemoteException,UserDetailException;
	public void deleteSystemMEJB(SystemM systemM, String userName) throws RemoteException,UserDetailException;
	public void createAccessMEJB(ObjectAccessM accessM, String userName) throws RemoteException,UserDetailException;
	public void updateAccessMEJB(ObjectAccessM accessM, String userName) throws RemoteException,UserDetailException;
	public void deleteAccessMEJB(ObjectAccessM accessM, String userName) throws RemoteException,UserDetailException;
	public void createObjectTypeEJB(ObjectTypeM objectTypeM, String userName) throws RemoteException,UserDetailException;
	public void updateObjectTypeEJB(ObjectTypeM objectTypeM,String userName) throws RemoteException,UserDetailException;
	public void deleteObjectTypeEJB(ObjectTypeM objectTypeM,String userName) throws RemoteException,UserDetailException;
	/**
	 * createMappingRoleEJB and deleteMappingRoleEJB take the same four strings, so a mapping is
	 * named by object ID, access ID and role ID, plus modefyName.
	 */
	public void createMappingRoleEJB(String objectID, String accessID, String roleID, String modefyName) throws RemoteException,UserDetailException;
	public void deleteMappingRoleEJB(String objectID, String accessID, String roleID, String modefyName) throws RemoteException,UserDetailException;
	public void createUserIncludeEJB(String objectID, String accessID, String userName, String modefyName) throws RemoteException,UserDetailException;
	public void deleteUserIncludeEJB(String objectID, String accessID, String userName, String modefyName) throws RemoteException,UserDetailException;
	/**
	 * Creating a user exclusion takes a ManageUserM bundle, but deleting one takes only objectID
	 * and userName, with no access ID, unlike the user-include pair above it.
	 */
	public void createUserExcludeEJB(ManageUserM manageUser, String modefyName) throws RemoteException,UserDetailException;
	public void deleteUserExcludeEJB(String objectID, String userName, String modefyName) throws RemoteException,UserDetailException;
	/**
	 * Checks one user against an object ID and an access ID.
	 */
	public boolean accessObject(String objectID,String accessID,String userID) throws RemoteException, UserDetailException;
	/**
	 * Takes the number of the expiry rule to apply.
	 */
	public void matchExpiredCase(int caseID) throws RemoteException, UserDetailException;
	/**
	 * getRoleIDsEJB takes a Vector of role names and returns a Vector, so one call resolves many
	 * names, whereas getRoleIDEJB resolves a single name.
	 */
	public Vector getRoleIDsEJB(Vector roleNames) throws RemoteException, UserDetailException;
	public String getSystemIDEJB(String  systemName) throws RemoteException, UserDetailException;
	public String getAuthenticationUser(String  Username,String Password) throws RemoteException, UserDetailException;
	public String selectSystemIDEJB(String systemName) throws RemoteException, UserDetailException;
	/**
	 * selectObjectIDEJB and getAccessIDEJB take a system name alongside the object or access name.
	 */
	public String selectObjectIDEJB(String objectName, String systemName) throws RemoteException, UserDetailException;
	public String getRoleIDEJB(String roleName) throws RemoteException, UserDetailException;
	public String getAccessIDEJB(String accessName,String systemName) throws RemoteException, UserDetailException;
	public String getLocalUserEJB(String userName) throws RemoteException, UserDetailException; 
	public void createHistoryPassword(HistoryPasswordM historyPasswordM) throws RemoteException, UserDetailException; 
	/**
	 * These update single per-user fields keyed by userName alone: the login count as an int, and
	 * the status and logout flag as strings.
	 */
	public void updateCountLogByUserName(String userName,int count) throws RemoteException, UserDetailException; 
	public void updateStatusByUserName(String userName, String status) throws RemoteException, UserDetailException; 
	public void updateLogoutFlagByUserName(String userName, String logoutFlag) throws RemoteException, UserDetailException;
	/**
	 * createUserDetail, updateUserDetail and getUserDetail move a whole UserDetailM by value, so
	 * edits to the object getUserDetail returns need a call to updateUserDetail to take effect.
	 */
	public void createUserDetail(UserDetailM userDetailM) throws RemoteException, UserDetailException;
	public void updateUserDetail(UserDetailM userDetailM) throws RemoteException, UserDetailException;
	public UserDetailM getUserDetail(String userName) throws RemoteException, UserDetailException;
}
