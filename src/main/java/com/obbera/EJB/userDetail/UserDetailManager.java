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

/**
 * Remote view of the user detail bean. Every method throws RemoteException, as EJBObject requires,
 * plus UserDetailException. All model arguments cross the remote boundary by serialization, so
 * changes the bean makes to them are not seen by the caller.
 */
public interface UserDetailManager extends EJBObject{

	/**
	 * Takes the plain and the encrypted password together with extendDate.
	 */
	public void updateExpPwdEJB(String userName,String userPassword,String encryptPassword,int extendDate) throws RemoteException,UserDetailException;
	public void createUserMEJB(UserM user, String userName) throws RemoteException,UserDetailException;
	public void deleteUserMEJB(UserM user, String userName) throws RemoteException,UserDetailException;
	/**
	 * Vectors are untyped. The element types are set by the bean, not by this interface.
	 */
	public Vector LoadRolesByUserNameEJB(String userName) throws RemoteException,UserDetailException;
	public void createRoleMEJB(RoleM role, String userName) throws RemoteException,UserDetailException;
	public void deleteRoleMEJB(RoleM role, String userName) throws RemoteException,UserDetailException;
	public void createObjectMEJB(ObjectM object, String userName)  throws RemoteException,UserDetailException;
	public void deleteObjectMEJB(ObjectM object, String userName)  throws RemoteException,UserDetailException;
	/**
	 * Two checks take a user name and password. This one returns a boolean and
	 * getAuthenticationUser returns a String.
	 */
	public boolean checkAuthentication(String username, String password) throws RemoteException,UserDetailException;
	public Vector LoadObjectByRoleIDEJB(String roleID) throws RemoteException,UserDetailException;
	public Vector LoadObjectByUserIDEJB(String desc, String systemID) throws RemoteException,UserDetailException;
	public Vector LoadAccessByRoleAndObjectEJB(String roleID, String objectID)  throws RemoteException,UserDetailException;
	public Vector LoadAccessByObjectAndUserEJB(String desc, String userName)  throws RemoteException,UserDetailException;
	public Vector LoadUserIncludebyObjectEJB(String objectID) throws RemoteException,UserDetailException;
	public Vector LoadUserExcludebyObjectEJB(String objectID) throws RemoteException,UserDetailException;
	public Vector LoadParentRolesEJB(String desc) throws RemoteException,UserDetailException;
	public String getFirstNameEJB(String userName) throws RemoteException,UserDetailException;
	public String getSurNameEJB(String userName) throws RemoteException,UserDetailException;
	public int getSizeofRoleEJB(String userName) throws RemoteException,UserDetailException;
	public void updateUserMEJB(UserM userM, String userName) throws RemoteException,UserDetailException;
	public void updateRoleMEJB(RoleM roleM, String userName) throws RemoteException,UserDetailException;
	public void updateObjectMEJB(ObjectM objectM, String userName) throws RemoteException,UserDetailException;
	public void createSystemMEJB(SystemM systemM, String userName) throws RemoteException,UserDetailException;
	public void updateSystemMEJB(SystemM systemM, String userName) throws RemoteException,UserDetailException;
	public void deleteSystemMEJB(SystemM systemM, String userName) throws RemoteException,UserDetailException;
	public void createAccessMEJB(ObjectAccessM systemM, String userName) throws RemoteException,UserDetailException;
	public void updateAccessMEJB(ObjectAccessM systemM, String userName) throws RemoteException,UserDetailException;
	public void deleteAccessMEJB(ObjectAccessM systemM, String userName) throws RemoteException,UserDetailException;
	public void createObjectTypeEJB(ObjectTypeM objectTypeM, String userName) throws RemoteException,UserDetailException;
	public void updateObjectTypeEJB(ObjectTypeM objectTypeM,String userName) throws RemoteException,UserDetailException;
	public void deleteObjectTypeEJB(ObjectTypeM objectTypeM,String userName) throws RemoteException,UserDetailException;
	public void createMappingRoleEJB(String roleID, String systemID, String objectID, String accessID) throws RemoteException,UserDetailException;
	public void deleteMappingRoleEJB(String roleID, String systemID, String objectID, String accessID) throws RemoteException,UserDetailException;
	public void createUserIncludeEJB(String objectID, String userName,String systemID, String desc) throws RemoteException,UserDetailException;
	public void deleteUserIncludeEJB(String roleID, String userName,String systemID,String desc) throws RemoteException,UserDetailException;
	/**
	 * Unlike createUserIncludeEJB, this one takes the user data as a ManageUserM instead of
	 * separate IDs.
	 */
	public void createUserExcludeEJB(ManageUserM userObj, String desc) throws RemoteException,UserDetailException;
	public void deleteUserExcludeEJB(String roleID, String userName,String systemID) throws RemoteException,UserDetailException;
	/**
	 * Checks one user against an object code and an access name, all given as names rather than
	 * IDs.
	 */
	public boolean accessObject(String userName,String objectCode,String accessName) throws RemoteException, UserDetailException;
	/**
	 * Takes the expiry period as an int.
	 */
	public void matchExpiredCase(int expiredPeriod) throws RemoteException, UserDetailException;
	/**
	 * Takes a Vector and returns a Vector; both are untyped.
	 */
	public Vector getRoleIDsEJB(Vector v) throws RemoteException, UserDetailException;
	public String getSystemIDEJB(String  systemName) throws RemoteException, UserDetailException;
	public String getAuthenticationUser(String  Username,String Password) throws RemoteException, UserDetailException;
	public String selectSystemIDEJB(String system) throws RemoteException, UserDetailException;
	public String selectObjectIDEJB(String object, String systemName) throws RemoteException, UserDetailException;
	public String getRoleIDEJB(String roleName) throws RemoteException, UserDetailException;
	public String getAccessIDEJB(String accessName,String systemID) throws RemoteException, UserDetailException;
	public String getLocalUserEJB(String system) throws RemoteException, UserDetailException; 
	public void createHistoryPassword(HistoryPasswordM historyPasswordM) throws RemoteException, UserDetailException; 
	public void updateCountLogByUserName(String userName,int count) throws RemoteException, UserDetailException; 
	public void updateStatusByUserName(String userName, String status) throws RemoteException, UserDetailException; 
	public void updateLogoutFlagByUserName(String userName, String logoutFlag) throws RemoteException, UserDetailException;
	public void createUserDetail(UserDetailM userDetailM) throws RemoteException, UserDetailException;
	public void updateUserDetail(UserDetailM userDetailM) throws RemoteException, UserDetailException;
	public UserDetailM getUserDetail(String userName) throws RemoteException, UserDetailException;
}
