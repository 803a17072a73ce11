/*
 * Declares the remote business contract for users, roles, objects, systems, access rights, their
 * mappings, password history and logon state. Clients reach it through A2MEJBService. The proxy
 * bean mainly uses the name-to-ID lookups, the Vector loaders and the logon-state updates. Because
 * the interface is remote, arguments and results cross a remote boundary and are passed by value.
 * Model objects and Vector contents must therefore be serializable.
 */
package com.a2m.ejb.user;

import com.obbera.model.HistoryPasswordM;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserDetailM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;

import java.util.Vector;

import javax.ejb.Remote;

@Remote
public interface UserDetailManager {
	/**
	 * The proxy's password change passes the user's own name as modified_user_id and 2 as times.
	 */
	void updateExpPwdEJB(String userName, String enpassword, String modified_user_id, int times);
	/**
	 * On the create, update and delete calls, the trailing String names the user who makes the
	 * change.
	 */
	void createUserMEJB(UserM ur, String userName) ;
	void deleteUserMEJB(UserM ur, String userName) ;
	/**
	 * Vector results are raw and carry no element type, so callers cast each element themselves;
	 * the proxy casts role IDs to String.
	 */
	Vector LoadRolesByUserNameEJB(String User_ID) ;
	void createRoleMEJB(RoleM rl, String userName) ;
	void deleteRoleMEJB(RoleM rl, String userName) ;
	void createObjectMEJB(ObjectM ob, String userName) ;
	void deleteObjectMEJB(ObjectM ob, String userName);
	boolean checkAuthentication(String username, String password);
	Vector LoadObjectByRoleIDEJB(String RoleID) ;
	Vector LoadObjectByUserIDEJB(String User_ID, String SystemID);
	Vector LoadAccessByRoleAndObjectEJB(String RoleID, String ObjectID);
	Vector LoadAccessByObjectAndUserEJB(String User_ID, String ObjectID) ;
	Vector LoadUserIncludebyObjectEJB(String ObjectID);
	Vector LoadUserExcludebyObjectEJB(String ObjectID);
	Vector LoadParentRolesEJB(String ChildRoleID) ;
	String getFirstNameEJB(String User_ID);
	String getSurNameEJB(String User_ID);
	int getSizeofRoleEJB(String RoleID);
	void updateUserMEJB(UserM ur, String userName);
	void updateRoleMEJB(RoleM rl, String userName);
	void updateObjectMEJB(ObjectM ob, String userName);
	void createSystemMEJB(SystemM model, String userName) ;
	void updateSystemMEJB(SystemM model, String userName) ;
	void deleteSystemMEJB(SystemM model, String userName) ;
	void createAccessMEJB(ObjectAccessM model, String userName) ;
	void updateAccessMEJB(ObjectAccessM model, String userName) ;
	void deleteAccessMEJB(ObjectAccessM model, String userName) ;
	void createObjectTypeEJB(ObjectTypeM prmObject, String prmModUser) ;
	void updateObjectTypeEJB(ObjectTypeM prmObject, String prmModUser) ;
	void deleteObjectTypeEJB(ObjectTypeM prmObject, String prmModUser) ;
	void createMappingRoleEJB(String objectID, String accessID, String roleID, String prmModUser);
	void deleteMappingRoleEJB(String objectID, String accessID, String roleID, String prmModUser);
	void createUserIncludeEJB(String objectID, String accessID, String userID, String prmModUser);
	void deleteUserIncludeEJB(String objectID, String accessID, String userID, String prmModUser);
	void createUserExcludeEJB(ManageUserM prmUser, String prmModUser);
	void deleteUserExcludeEJB(String objectID, String accessID, String userID);
	boolean accessObject(String prmObjectID, String prmAccessID, String prmUserID) ;
	void matchExpiredCase(int caseID) ;
	/**
	 * Takes a Vector of role names, such as directory group names, and returns the matching role
	 * IDs. The proxy treats a null or empty result as "not authorized".
	 */
	Vector getRoleIDsEJB(Vector roleName);
	String getSystemIDEJB(String systemName);
	/**
	 * Its String result is handed back unchanged as the outcome of a successful directory logon.
	 */
	String getAuthenticationUser(String user, String pass);
	String selectSystemIDEJB(String systemName);
	/**
	 * Object names are resolved within a system name, so the same object name may exist in more
	 * than one system.
	 */
	String selectObjectIDEJB(String objectName, String systemName);
	String getRoleIDEJB(String roleName);
	String getAccessIDEJB(String accessName, String systemName);
	/**
	 * The proxy compares this result with "Y" ignoring case; any other value blocks a password
	 * change.
	 */
	String getLocalUserEJB(String userName);
	void createHistoryPassword(HistoryPasswordM prmHistoryPasswordM);
	/**
	 * Receives the new failed-logon count, which the proxy computes by adding one to the stored
	 * count.
	 */
	void updateCountLogByUserName(String userName, int countLog);
	void updateStatusByUserName(String userName, String status);
	void updateLogoutFlagByUserName(String userName, String logoutFlag);
	void createUserDetail(UserDetailM  prmUser);
	void updateUserDetail(UserDetailM prmUser);
	/**
	 * The proxy reads the organize ID from the returned model and appends it to the object list of
	 * a user.
	 */
	UserDetailM getUserDetail(String userName);

}
