/*
 * Stateless session bean that fronts identity and access data by sending each call to a DAO it
 * obtains from IAMDAOFactory inside that call. User creation, password change, update and deletion
 * also write to an LDAP directory through LDAPAccess after the database step, and password changes
 * and new users pass through createHistoryPassword, which numbers each history row in a repeating
 * sequence. Every business method catches any exception, prints its stack trace and rethrows a new
 * EJBException, so callers only ever see that one type. The class keeps no instance state; its
 * only field is a static logger.
 */
package com.a2m.ejb.user;

import com.belrano.service.ldap.LDAPAccess;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.DAO.userDetail.M_AccessDAO;
import com.obbera.DAO.userDetail.M_HistoryPasswordMDAO;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_SystemDAO;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.DAO.userDetail.UserExpireDAO;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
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

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Registered as the A2M/UserDetailManager reference with UserDetailManager as business interface;
 * being stateless, no call may depend on anything an earlier call left on the instance.
 */
@Stateless
@EJB(name="A2M/UserDetailManager", beanInterface=UserDetailManager.class)
public class UserDetailManagerBean implements UserDetailManager{

	/**
	 * Shared by all instances; only getAuthenticationUser writes to it.
	 */
	private static Logger logger = Logger.getLogger(UserDetailManagerBean.class);

	/**
	 * Public no-argument constructor, which the EJB container needs to create pooled instances.
	 */
	public UserDetailManagerBean() {
	}

	/**
	 * Change Password
	 */
	public void updateExpPwdEJB(String userName, String newPwd, String modefyName, int expireFlag) {
		// The steps run in a set order: the expire flag is written, then a history row is added,
		// then LDAP is updated last, so an exception in either database step ends the call before
		// the directory is touched.
		try {
			String message = " (  user id is " + userName +" )";
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			userDAO.updateExpPwd(userName, expireFlag);
			
			// The history row takes status "A" and the modifying user's name;
			// createHistoryPassword fills in its id and sequence number.
			HistoryPasswordM hisM = new HistoryPasswordM();
			hisM.setUserName(userName);
			hisM.setPassword(newPwd);
			hisM.setStatus("A");
			hisM.setUpdateBy(modefyName);

			// Create History!!
			createHistoryPassword(hisM);

			LDAPAccess ldap = new LDAPAccess();
			boolean updated = ldap.updatePassword(userName, newPwd);
			
			// A false result from LDAP is reported as an invalid user name; the catch below wraps
			// it again with toString, so the caller's message reads "javax.ejb.EJBException:
			// Invalid user name".
			if (!updated)
			    throw new EJBException("Invalid user name");

			return;	
		}
		catch(EJBException ue){
			ue.printStackTrace();
			throw new EJBException(ue.toString());
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createUserMEJB(UserM userM, String modefyName) {
		// Same order as a password change: insert the user row, record the initial password in
		// history, then create the LDAP entry from the user name, password and English first and
		// last names, with the fixed value "IAM" as the last argument.
		try {
			String message = " (  user id is 123 " + userM.getUserName() +" )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.createModelUserM(userM);

			HistoryPasswordM prmHistoryPasswordM = new HistoryPasswordM();
			prmHistoryPasswordM.setUserName(userM.getUserName());
			prmHistoryPasswordM.setPassword(userM.getPassword());
			prmHistoryPasswordM.setStatus("A");
			prmHistoryPasswordM.setUpdateBy(modefyName);

			// Create History!!
			createHistoryPassword(prmHistoryPasswordM);
            	 
			// LDAP Update(Create)		
			LDAPAccess ldap = new LDAPAccess();
			ldap.createUserLdap(userM.getUserName(), userM.getPassword(), userM.getEngFirstName(), userM.getEngLastName(), "IAM");

			return;		
		}
		catch(EJBException ue){
			ue.printStackTrace();
			throw new EJBException(ue.getMessage());
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateUserMEJB(UserM userM, String modefyName) {
		// Writes the database row first and then the LDAP attributes, passing the password along
		// with the names; unlike createUserMEJB, no password-history row is written here.
		try {
			String message = " (  user id is " + userM.getUserName() +" )";
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			userDAO.updateModelUserM(userM);

			// LDAP Update
			LDAPAccess ldap = new LDAPAccess();
			ldap.updateAttribute(userM.getUserName(), userM.getPassword(), userM.getEngFirstName(), userM.getEngLastName());
			
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteUserMEJB(UserM userM, String modefyName) {
		// The database delete runs before the LDAP entry, keyed by user name, is removed, so a
		// database failure leaves the directory entry in place.
		try {
			String message = " (  user id is " + userM.getUserName() +" )";
			
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			userDAO.deleteModelUserM(userM);
			
			// LDAP Update
			LDAPAccess ldap = new LDAPAccess();			
			ldap.deleteAttribute(userM.getUserName());
			
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createRoleMEJB(RoleM roleM, String modefyName) {
		// Role create, update and delete each hand the model to M_RoleDAO in one call, with no
		// LDAP step or history row.
		try {
			String message = " (  role id is " + roleM.getRoleID() +" )";

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();			
			roleDAO.createModelRoleM(roleM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateRoleMEJB(RoleM roleM, String modefyName) {
		try {
			String message = " (  role id is " + roleM.getRoleID() +" )";

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();			
			roleDAO.updateModelRoleM(roleM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteRoleMEJB(RoleM roleM, String modefyName) {
		try {
			String message = " (  role id is " + roleM.getRoleID() +" )";

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();			
			roleDAO.deleteModelRoleM(roleM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createObjectMEJB(ObjectM objectM, String modefyName) {
		// Object create, update and delete follow the same one-call pattern through M_ObjectDAO.
		try {
			String message = " (  object id is " + objectM.getObjectCode() +" )";

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();	
			objectDAO.createModelObjectM(objectM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateObjectMEJB(ObjectM objectM, String modefyName) {
		try {
			String message = " (  object id is " + objectM.getObjectCode() +" )";

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();	
			objectDAO.updateModelObjectM(objectM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteObjectMEJB(ObjectM objectM, String modefyName) {
		try {
			String message = " (  object id is " + objectM.getObjectCode() +" )";

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();	
			objectDAO.deleteModelObjectM(objectM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public Vector LoadRolesByUserNameEJB(String userName) {
		// Loads the whole user model and returns its roles vector; the empty Vector set here is
		// always replaced, so the caller gets whatever getRoles returns.
		Vector vRoles = new Vector();
		
		try {
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			// If this returns null for an unknown name, the next line throws NullPointerException,
			// which reaches the caller as an EJBException.
			UserM userM = userDAO.loadModelUserM(userName);
			vRoles = userM.getRoles();			
			return vRoles;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public boolean checkAuthentication(String userName, String password) {
		// Credentials are checked against LDAP only; no database row is read or updated.
		try {
			LDAPAccess ldap = new LDAPAccess();		
			boolean result = ldap.authenticateUser(userName, password);
			return result;	
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public Vector LoadObjectByRoleIDEJB(String roleID) {
		// Loads the full role model and returns the object vector it carries.
		Vector vObjects = new Vector();
		
		try {
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			
			RoleM roleM = roleDAO.loadModelRoleM(roleID);
			vObjects = roleM.getObject();			
			return vObjects;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public Vector LoadObjectByUserIDEJB(String userID, String systemID) {
		Vector vObjects = new Vector();
		
		try {
			// Prints the method name to standard output with no line break before every lookup.
			System.out.print("LoadObjectByUserIDEJB");
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			
			// The DAO receives both the user id and the system id, which narrow the objects
			// returned.
			vObjects = objectDAO.selectObjectByUserID(userID, systemID);

			return vObjects;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public Vector LoadAccessByRoleAndObjectEJB(String roleID, String objectID){
		Vector result = new Vector();
		
		try{
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			
			// Arguments go to the DAO in the same role-then-object order this method receives
			// them.
			result = objectDAO.selectAcessByObjectAndRole(roleID, objectID);
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public Vector LoadAccessByObjectAndUserEJB(String userID, String objectID){
		Vector result = new Vector();
		try{
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			// Unlike the role variant above, the user id comes first here, again matching this
			// method's own parameter order.
			result = objectDAO.selectAcessByObjectAndUser(userID, objectID);
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}	
	
	public Vector LoadUserIncludebyObjectEJB(String objectID){
		Vector result = new Vector();
		
		try{
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			
			// Users explicitly included for an object; LoadUserExcludebyObjectEJB below reads the
			// matching exclude list.
			result = objectDAO.selectTableUSER_INCLUDE(objectID);
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public Vector LoadUserExcludebyObjectEJB(String objectID){
		Vector result = new Vector();
		
		try{
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			
			result = objectDAO.selectTableUSER_EXCLUDE(objectID);
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public Vector LoadParentRolesEJB(String roleID){
		Vector result = new Vector();

		try{
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			
			// The same query backs getSizeofRoleEJB, which returns only the size of this vector.
			result = roleDAO.selectTableParentRole(roleID);
			
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public String getFirstNameEJB(String userID){
		String result = "";

		try{
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			// The whole user model is loaded just to read one name; getSurNameEJB does the same
			// for the last name.
			UserM userM = userDAO.loadModelUserM(userID);
			result = userM.getEngFirstName();
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}

	public Vector getRoleIDsEJB(Vector roleNames){
		Vector result = new Vector();

		try{
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			
			// Batch form of getRoleIDEJB below: a vector of role names goes in and the DAO returns
			// a vector of ids.
			result = roleDAO.getRoleIDs(roleNames);
			
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public String getRoleIDEJB(String roleName){
		String result = "";        
		try{
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();                

            // The DAO result is returned directly, so the local result variable never reaches the
            // caller.
            return roleDAO.getRoleId(roleName);
		}catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public String getSurNameEJB(String userID){
		String result = "";

		try{
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			UserM userM = userDAO.loadModelUserM(userID);
			result = userM.getEngLastName();
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public String getLocalUserEJB(String userName){
		String result = "";
		try{
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
			// The name is trimmed first, so a null userName throws NullPointerException here and
			// surfaces as an EJBException.
			result = userDAO.isLocalUser(userName.trim());
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}		
	}
	
	public String getSystemIDEJB(String systemName){
		String result = "";
		
		try{
			M_SystemDAO systemDAO = IAMDAOFactory.getM_SystemDAO();
			
			// The system name is trimmed before the lookup; selectSystemIDEJB calls the same DAO
			// method without trimming.
			result = systemDAO.getSystemID(systemName.trim());
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}

	public String getAuthenticationUser(String userName, String password) {

		// Only the user name is used; the password check lives in checkAuthentication. On success
		// the logon flag is set to "Y" and a fixed message is returned.
		try {
            logger.info("userName : "+userName);
			String message = " (  username  is " + userName +" )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			
            // The loaded model is discarded; if this load throws, the call ends before the logon
            // flag is written.
            userDAO.loadModelUserM(userName);
			userDAO.updateLogonUser(userName, "Y");

			return "Logon Success";
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public int getSizeofRoleEJB(String roleID){
		int result = 0;
		try{
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			// Counts the rows returned for the role id by the same query LoadParentRolesEJB
			// returns: two parent rows give 2.
			Vector vResults = roleDAO.selectTableParentRole(roleID);
			result = vResults.size();
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
		
	}
	
	public void createSystemMEJB(SystemM systemM, String modefyName) {
		// System changes go through SystemDAO rather than the M_SystemDAO used for id lookups;
		// updateSystemMEJB calls its save method.
		try {
			String message = " (  system id is " + systemM.getSystemId() +" )";

			SystemDAO systemDAO = IAMDAOFactory.getSystemDAO();			
			systemDAO.createModelSystemM(systemM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateSystemMEJB(SystemM systemM, String modefyName) {
		try {
			String message = " (  system id is " + systemM.getSystemId() +" )";

			SystemDAO systemDAO = IAMDAOFactory.getSystemDAO();			
			systemDAO.saveModelSystemM(systemM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteSystemMEJB(SystemM systemM, String modefyName) {
		try {
			String message = " (  system id is " + systemM.getSystemId() +" )";

			SystemDAO systemDAO = IAMDAOFactory.getSystemDAO();			
			systemDAO.deleteModelSystemM(systemM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createAccessMEJB(ObjectAccessM accessM, String modefyName) {
		// Access entries use AccessDAO, with a save method for updates and a delete method for
		// removal.
		try {
			String message = " (  access id is " + accessM.getAccessID() +" )";

			AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();			
			accessDAO.createModelObjectAccessM(accessM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateAccessMEJB(ObjectAccessM accessM, String modefyName) {
		try {
			String message = " (  access id is " + accessM.getAccessID() +" )";

			AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();			
			accessDAO.saveModelObjectAccessM(accessM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteAccessMEJB(ObjectAccessM accessM, String modefyName) {
		try {
			String message = " (  access id is " + accessM.getAccessID() +" )";

			AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();			
			accessDAO.deleteModelObjectAccessM(accessM);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createObjectTypeEJB(ObjectTypeM objType, String modefyName) {
		// Object types follow the same create, save and delete pattern through ObjectTypeDAO.
		try {
			String message = " (  object type id is " + objType.getObjectTypeId() +" )";

			ObjectTypeDAO objTypeDAO = IAMDAOFactory.getObjectTypeDAO();			
			objTypeDAO.createModelObjectTypeM(objType);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateObjectTypeEJB(ObjectTypeM objType, String modefyName) {
		try {
			String message = " (  object type id is " + objType.getObjectTypeId() +" )";

			ObjectTypeDAO objTypeDAO = IAMDAOFactory.getObjectTypeDAO();			
			objTypeDAO.saveModelObjectTypeM(objType);

			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteObjectTypeEJB(ObjectTypeM objType, String modefyName) {
		try {
			String message = " ( object type id is " + objType.getObjectTypeId() +" )";

			ObjectTypeDAO objTypeDAO = IAMDAOFactory.getObjectTypeDAO();			
			objTypeDAO.deleteModelObjectTypeM(objType);
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createMappingRoleEJB(String objectID, String accessID, String roleID, String modefyName) {
		try {
			// All three ids are trimmed to build this message before the DAO call, so a null
			// objectID, accessID or roleID throws NullPointerException and no mapping row is
			// written.
			String message = " ( object id  is " + objectID.trim() + ", role  id  is " + roleID.trim() + ", access  id  is " + accessID.trim() + " )";

			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();
			objDAO.createTableOBJECT_ROLE_ACCESS(objectID, accessID, roleID);
			
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteMappingRoleEJB(String objectID, String accessID, String roleID, String modefyName) {
		try {
			// Only objectID is dereferenced unconditionally here; roleID and accessID are tested
			// for null or blank before they are trimmed below.
			String message = " ( object id  is " + objectID.trim();
			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			objDAO.deleteTableOBJECT_ROLE_ACCESS(objectID, accessID, roleID);
			
			if (roleID != null && !roleID.trim().equalsIgnoreCase("")) {
				message = ", role  id  is " + roleID.trim();				
			}
			if (accessID != null && !accessID.trim().equalsIgnoreCase("")) {
				message = ", access  id  is " + accessID.trim();				
			}
									
			message = message + " )";
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}

	public void createUserIncludeEJB(String objectID, String accessID, String userName, String modefyName) {
		try {
			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();
			// Writes one include row joining the object, the access and the user name.
			objDAO.createTableUserInClude(objectID, accessID, userName);			
			
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteUserIncludeEJB(String objectID, String accessID, String userName, String modefyName) {
		try {
			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();
			objDAO.deleteUserInClude(objectID, accessID, userName);
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void createUserExcludeEJB(ManageUserM manageUser, String modefyName) {
		try {
			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();
			// Takes the ManageUserM helper as a whole rather than separate ids.
			objDAO.createTableUSER_EXCLUDE(manageUser);			
			
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void deleteUserExcludeEJB(String objectID, String accessID, String userName) {
		try {
			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();
			// Only the object id and user name reach the DAO; accessID is not passed on.
			objDAO.deleteMapUserExclude(objectID, userName);
			return;		
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}


    /**
     * @param systemName
     * @return String
     */
    public String selectSystemIDEJB(String systemName){
        // Same DAO call as getSystemIDEJB, but the name is not trimmed, so "Sales " and "Sales"
        // are looked up as different names.
        try{
        M_SystemDAO dao = IAMDAOFactory.getM_SystemDAO();
        return dao.getSystemID(systemName);
        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    /**
     * @param objectName
     * @param systemName
     * @return String
     */
    public String selectObjectIDEJB(String objectName,String systemName){
        try{
        // Resolves an object id from its name within the named system.
        M_ObjectDAO dao = IAMDAOFactory.getM_ObjectDAO();
        return dao.selectObjectID(objectName,systemName);
        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    /**
     * @param accessName
     * @param systemName
     * @return String
     */
    public String getAccessIDEJB(String accessName, String systemName){
        try{
        // Access ids are looked up through M_AccessDAO, also scoped by system name.
        M_AccessDAO dao = IAMDAOFactory.getM_AccessDAO();
        return dao.selectAccessID(accessName,systemName);
        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    /**
     * @param objectID
     * @param accessID
     * @param userID
     * @return boolean
     */
    public boolean accessObject(String objectID, String accessID, String userID){
        try{
        // The yes-or-no access decision comes straight from the DAO for the given object, access
        // and user.
        M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();
        return objDAO.checkUserAccess(objectID,accessID,userID);
        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    public void createHistoryPassword(HistoryPasswordM prmHistoryPasswordM){
        // Called as a plain method from updateExpPwdEJB and createUserMEJB as well as from
        // outside. The caller sets the user name, password, status and updater; this method sets
        // the id and sequence number.
        try{
            M_HistoryPasswordMDAO dao = IAMDAOFactory.getM_HistoryPasswordMDAO();
            UniqueIDIAMGeneratorDAO uniqueDao = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
            // A unique id is drawn before the sequence is read, so an id is used up even if the
            // insert below fails.
            prmHistoryPasswordM.setId(uniqueDao.getUniqueID("PASSWORD_ID"));
            int seq = dao.selectMaxSeqByUser(prmHistoryPasswordM.getUserName());
            // History is kept in a cycle of 10 entries; on wrap-around the old ones are deactivated
            if(seq == 10){
    			dao.updateStatusByUserName("N", prmHistoryPasswordM.getUserName());
                seq = 0;
            }
            prmHistoryPasswordM.setSeq(seq+1);
            dao.createTableHISTORYPASSWORD(prmHistoryPasswordM);

        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }



    public void updateCountLogByUserName(String userName,int countLog){
        try{
            M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
            // The DAO takes the count before the user name, the reverse of this method's
            // parameters.
            dao.updateCountlogByUserName(countLog, userName);
        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    /**
     * @param userName
     * @param status
     */
    public void updateStatusByUserName(String userName,String status){
        try {
            M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
            // The DAO takes the status before the user name, again the reverse of this method's
            // order.
            dao.updateStatusByUserName(status,userName);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    /**
     * @param userName
     * @param status
     */
    public void updateLogoutFlagByUserName(String userName,String status){
        try {
            M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
            // Unlike the status update above, the user name is passed first here, in this method's
            // own order.
            dao.updateLogoutFlagByUserName(userName,status);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }


    /**
     * @param caseID
     */
    public void matchExpiredCase(int caseID){
        try{
        UserExpireDAO userExpDAO = IAMDAOFactory.getUserExpireDAO();
        // Only case ids 1 to 4 are forwarded, each as its own number; any other value does nothing
        // and raises no error.
        switch(caseID){
        case 1:
            userExpDAO.matchCaseExpire(1);
            break;
        case 2:
            userExpDAO.matchCaseExpire(2); 
        break;
        case 3:
            userExpDAO.matchCaseExpire(3); 
        break;
        case 4:
        	userExpDAO.matchCaseExpire(4); 
        break;
        default:break;
        }
        }catch(Exception e){
            e.printStackTrace();
            throw new EJBException(e.toString());
        }
    }
    
	public void createUserDetail(UserDetailM userM) {
		// Writes a UserDetailM through M_UserDAO only; neither LDAP nor password history is
		// touched.
		try {
			String message = " (  user id is 123 " + userM.getUserName() +" )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.createUserDetail(userM);

			return;		
		}catch(EJBException ue){
			ue.printStackTrace();
			throw new EJBException(ue.getMessage());
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public void updateUserDetail(UserDetailM userM) {
		// Updates the same detail record; an EJBException from the DAO is rewrapped with its
		// message, and any other exception with toString.
		try {
			String message = " (  user id is 123 " + userM.getUserName() +" )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.updateUserDetail(userM);

			return;		
		}catch(EJBException ue){
			ue.printStackTrace();
			throw new EJBException(ue.getMessage());
		}
		catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}
	
	public UserDetailM getUserDetail(String userName){
		// The new UserDetailM is always replaced by the DAO result, so if the DAO returns null,
		// the caller gets null.
		UserDetailM userM = new UserDetailM();
		try{
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userM = userDAO.loadModelUserDetailM(userName);
			return userM;
		}catch(Exception e){
			e.printStackTrace();
			throw new EJBException(e.toString());
		}
	}

}
