/*
 * Session bean in front of the identity and access data layer. Each business method makes one or a
 * few calls, mostly through DAOs obtained from IAMDAOFactory, to create, change, delete or look up
 * users, roles, objects, systems, access rights, object types or the links between them. Account
 * and password changes also go to an LDAP directory through LDAPAccess, and the database step
 * always comes first. New and expired passwords are also recorded through createHistoryPassword.
 * The only instance state is the container's SessionContext, which updateExpPwdEJB uses to mark
 * the transaction for rollback. Failures are printed and rethrown, mostly as RuntimeException
 * carrying only the original exception's text.
 */
package com.obbera.EJB.userDetail;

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
import com.obbera.DAO.userDetail.exception.UserDetailException;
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

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * Keeps no business data between calls. Each business method builds its DAO or LDAPAccess object
 * fresh, so calls do not depend on one another's order.
 */
public class UserDetailManagerBean implements SessionBean {

	/**
	 * Shared by all instances. In this class only getAuthenticationUser writes to it; the other
	 * methods print stack traces to standard error instead.
	 */
	private static Logger logger = Logger.getLogger(UserDetailManagerBean.class);

	/**
	 * The container sets this through setSessionContext before any business method runs.
	 * updateExpPwdEJB depends on it being non-null when it calls setRollbackOnly.
	 */
	private SessionContext mySessionCtx;

	public UserDetailManagerBean() {

		super();
	}

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	/**
	 * Called by the container. The stored context is the class's only instance field.
	 */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * Nothing is opened here because DAOs are fetched per call. The empty activation, passivation
	 * and removal methods below likewise have nothing to acquire or release.
	 */
	public void ejbCreate() throws CreateException {

	}

	public void ejbActivate() {

	}

	public void ejbPassivate() {

	}

	public void ejbRemove() {

	}

	/**
	 * @param userName
	 * @param newPwd
	 * @param modefyName
	 * @return void
	 */
	public void updateExpPwdEJB(String userName, String newPwd, String modefyName, int expireFlag) throws UserDetailException {

		// Three steps run in a fixed order: update the stored expiry with expireFlag, add the new
		// password to the history, then change the password in LDAP. The directory call comes last
		// so that a refusal there can still undo both database writes through the rollback below.
		// If it came first, a later database failure would leave the directory holding a password
		// the database never recorded.
		try {

			String id = " (  user id is " + userName + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			// expireFlag is passed through unchanged; the DAO decides what it means.
			userDAO.updateExpPwd(userName, expireFlag);

			// The history row gets status "A", as opposed to the "N" that createHistoryPassword
			// sets when it retires entries. createHistoryPassword itself fills in the id and
			// sequence number.
			HistoryPasswordM hisM = new HistoryPasswordM();
			hisM.setUserName(userName);
			hisM.setPassword(newPwd);
			hisM.setStatus("A");
			hisM.setUpdateBy(modefyName);
			// createHistoryPassword wraps every failure, including a UserDetailException, in a
			// RuntimeException. A history failure therefore lands in the generic catch below, not
			// in the rollback branch.
			this.createHistoryPassword(hisM);

			LDAPAccess ldap = new LDAPAccess();
			boolean updated = ldap.updatePassword(userName, newPwd);
			// A false result becomes a UserDetailException that this same try block catches. That
			// is how a directory refusal reaches the setRollbackOnly call.
			if (!updated) {
				throw new UserDetailException("Invalid user name");
			}

		} catch (UserDetailException ue) {
			ue.printStackTrace();
			// An application exception does not roll back by itself: undo the expiry and history.
			mySessionCtx.setRollbackOnly();
			// The new exception takes ue.toString(), so its message is the original class name,
			// then ": ", then the text. For example, it reads
			// "com.obbera.DAO.userDetail.exception.UserDetailException: Invalid user name".
			throw new UserDetailException(ue.toString());
		} catch (Exception e) {
			// Any other failure, including the RuntimeException from createHistoryPassword, is
			// rethrown as a RuntimeException holding only the text. Under container-managed
			// transactions, the EJB container treats such a system exception as a reason to roll
			// back.
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userM
	 * @param modefyName
	 * @return void
	 */
	public void createUserMEJB(UserM userM, String modefyName) throws UserDetailException {

		// Creates the user in three ordered steps: the user row, the first history entry holding
		// the initial password, then the LDAP entry built from the user name, password and English
		// first and last names. Unlike updateExpPwdEJB, this method does not itself mark the
		// transaction for rollback when a UserDetailException arrives.
		try {

			String id = " (  user id is 123 " + userM.getUserName() + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.createModelUserM(userM);

			//insert history password for user name and password
			HistoryPasswordM prmHistoryPasswordM = new HistoryPasswordM();
			prmHistoryPasswordM.setUserName(userM.getUserName());
			prmHistoryPasswordM.setPassword(userM.getPassword());
			prmHistoryPasswordM.setStatus("A");
			prmHistoryPasswordM.setUpdateBy(modefyName);
			// Goes through the same sequence logic as later password changes. The first entry gets
			// the number one above whatever maximum the DAO reports for this user.
			this.createHistoryPassword(prmHistoryPasswordM);

			LDAPAccess ldap = new LDAPAccess();
			// The fifth argument is the fixed string "IAM" for every user created here.
			ldap.createUserLdap(userM.getUserName(), userM.getPassword(), userM.getEngFirstName(), userM.getEngLastName(), "IAM");

		} catch (UserDetailException ue) {
			ue.printStackTrace();
			// The message is copied with getMessage, so unlike updateExpPwdEJB the class name is
			// not put in front.
			throw new UserDetailException(ue.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userM
	 * @param modefyName
	 * @return void
	 */
	public void updateUserMEJB(UserM userM, String modefyName) throws UserDetailException {

		// Updates the database row first, then the LDAP attributes under the same user name. The
		// catch takes every Exception, so a UserDetailException from either step reaches callers
		// as a RuntimeException despite the throws clause.
		try {

			String id = " (  user id is " + userM.getUserName() + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.updateModelUserM(userM);

			LDAPAccess ldap = new LDAPAccess();
			// The password from userM goes to the directory on each update, but no history row is
			// written. Only updateExpPwdEJB and createUserMEJB add password history.
			ldap.updateAttribute(userM.getUserName(), userM.getPassword(), userM.getEngFirstName(), userM.getEngLastName());

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userM
	 * @param modefyName
	 * @return void
	 */
	public void deleteUserMEJB(UserM userM, String modefyName) throws UserDetailException {

		// Deletes the database user first, then the directory attributes keyed by the user name.
		// If the directory step throws, the database delete has already been issued when the
		// exception is converted.
		try {

			String id = " (  user id is " + userM.getUserName() + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.deleteModelUserM(userM);

			LDAPAccess ldap = new LDAPAccess();
			ldap.deleteAttribute(userM.getUserName());

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleM
	 * @param modefyName
	 * @return void
	 */
	public void createRoleMEJB(RoleM roleM, String modefyName) throws UserDetailException {

		// Like the other role, object, system, access and object type writers below: one DAO call,
		// with any failure rethrown as a RuntimeException carrying only the original text.
		try {

			String id = " (  role id is " + roleM.getRoleID() + " )";

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			roleDAO.createModelRoleM(roleM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleM
	 * @param modefyName
	 * @return void
	 */
	public void updateRoleMEJB(RoleM roleM, String modefyName) throws UserDetailException {

		try {

			String id = " (  role id is " + roleM.getRoleID() + " )";

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			// Only one DAO call is made, so there is no step order to keep, unlike the user
			// methods that also touch LDAP.
			roleDAO.updateModelRoleM(roleM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleM
	 * @param modefyName
	 * @return void
	 */
	public void deleteRoleMEJB(RoleM roleM, String modefyName) throws UserDetailException {

		try {

			String id = " (  role id is " + roleM.getRoleID() + " )";

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			roleDAO.deleteModelRoleM(roleM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectM
	 * @param modefyName
	 * @return void
	 */
	public void createObjectMEJB(ObjectM objectM, String modefyName) throws UserDetailException {

		try {

			String id = " (  object id is " + objectM.getObjectCode() + " )";

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			objectDAO.createModelObjectM(objectM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectM
	 * @param modefyName
	 * @return void
	 */
	public void updateObjectMEJB(ObjectM objectM, String modefyName) throws UserDetailException {

		try {

			String id = " (  object id is " + objectM.getObjectCode() + " )";

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			objectDAO.updateModelObjectM(objectM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectM
	 * @param modefyName
	 * @return void
	 */
	public void deleteObjectMEJB(ObjectM objectM, String modefyName) throws UserDetailException {

		try {

			String id = " (  object id is " + objectM.getObjectCode() + " )";

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			objectDAO.deleteModelObjectM(objectM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @return Vector
	 */
	public Vector LoadRolesByUserNameEJB(String userName) throws UserDetailException {

		// The empty Vector created above is replaced, so callers get exactly what getRoles
		// returns. If the DAO returns null, the getRoles call throws NullPointerException, which
		// the catch rethrows as a RuntimeException.
		Vector vRoles = new Vector();

		try {

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			UserM userM = userDAO.loadModelUserM(userName);

			vRoles = userM.getRoles();

			return vRoles;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @param password
	 * @return boolean
	 */
	public boolean checkAuthentication(String userName, String password) throws UserDetailException {

		try {

			LDAPAccess ldap = new LDAPAccess();
			// The answer comes only from the directory; no database table is read or changed here.
			boolean result = ldap.authenticateUser(userName, password);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleID
	 * @return Vector
	 */
	public Vector LoadObjectByRoleIDEJB(String roleID) throws UserDetailException {

		Vector vObjects = new Vector();

		try {

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			// Loads the whole role model only to return its object list.
			RoleM roleM = roleDAO.loadModelRoleM(roleID);

			vObjects = roleM.getObject();

			return vObjects;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userID
	 * @param systemID
	 * @return Vector
	 */
	public Vector LoadObjectByUserIDEJB(String userID, String systemID) throws UserDetailException {

		Vector vObjects = new Vector();

		try {
			// Writes a fixed marker to standard output on every call, with no line break.
			System.out.print("LoadObjectByUserIDEJB");
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			vObjects = objectDAO.selectObjectByUserID(userID, systemID);

			return vObjects;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleID
	 * @param objectID
	 * @return Vector
	 */
	public Vector LoadAccessByRoleAndObjectEJB(String roleID, String objectID) throws UserDetailException {

		Vector result = new Vector();

		try {

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			// roleID goes to the DAO before objectID, which matches this method's parameter order.
			result = objectDAO.selectAcessByObjectAndRole(roleID, objectID);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userID
	 * @param objectID
	 * @return Vector
	 */
	public Vector LoadAccessByObjectAndUserEJB(String userID, String objectID) throws UserDetailException {

		Vector result = new Vector();

		try {
			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
			// Both arguments pass through unchanged in user, object order.
			result = objectDAO.selectAcessByObjectAndUser(userID, objectID);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectID
	 * @return Vector
	 */
	public Vector LoadUserIncludebyObjectEJB(String objectID) throws UserDetailException {

		Vector result = new Vector();

		try {

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();

			// The DAO's Vector is returned as is; M_ObjectDAO defines the element type and order.
			result = objectDAO.selectTableUSER_INCLUDE(objectID);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectID
	 * @return Vector
	 */
	public Vector LoadUserExcludebyObjectEJB(String objectID) throws UserDetailException {

		Vector result = new Vector();

		try {

			M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();

			result = objectDAO.selectTableUSER_EXCLUDE(objectID);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleID
	 * @return Vector
	 */
	public Vector LoadParentRolesEJB(String roleID) throws UserDetailException {

		Vector result = new Vector();

		try {

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();

			// getSizeofRoleEJB runs this same query and keeps only the row count.
			result = roleDAO.selectTableParentRole(roleID);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userID
	 * @return String
	 */
	public String getFirstNameEJB(String userID) throws UserDetailException {

		String result = "";

		try {

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			UserM userM = userDAO.loadModelUserM(userID);

			// Only the English first name is returned, and the rest of the loaded model is
			// dropped. getSurNameEJB does the same load for the last name.
			result = userM.getEngFirstName();

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleNames
	 * @return Vector
	 */
	public Vector getRoleIDsEJB(Vector roleNames) throws UserDetailException {

		Vector result = new Vector();

		try {

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();

			// The whole list of names goes to the DAO in one call. The length and order of the
			// result depend on the DAO.
			result = roleDAO.getRoleIDs(roleNames);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleName
	 * @return String
	 */
	public String getRoleIDEJB(String roleName) throws UserDetailException {

		String result = "";

		try {

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();

			result = roleDAO.getRoleId(roleName);

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userID
	 * @return String
	 */
	public String getSurNameEJB(String userID) throws UserDetailException {

		String result = "";

		try {

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			UserM userM = userDAO.loadModelUserM(userID);

			result = userM.getEngLastName();

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @return String
	 */
	public String getLocalUserEJB(String userName) throws UserDetailException {

		String result = "";

		try {

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			// The name is trimmed first, so " admin " and "admin" look up the same user. A null
			// name fails here with NullPointerException, which the catch rethrows as a
			// RuntimeException.
			result = userDAO.isLocalUser(userName.trim());
			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param systemName
	 * @return String
	 */
	public String getSystemIDEJB(String systemName) throws UserDetailException {

		String result = "";

		try {

			M_SystemDAO systemDAO = IAMDAOFactory.getM_SystemDAO();

			// The name is trimmed here, while selectSystemIDEJB passes it untrimmed to the same
			// DAO method. The two can return different results for names with surrounding spaces.
			result = systemDAO.getSystemID(systemName.trim());

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @param password
	 * @return String
	 */
	public String getAuthenticationUser(String userName, String password) throws UserDetailException {
		// The result is either the fixed text "Logon Success" or an exception; there is no failure
		// return value. Every exception, including a UserDetailException from the DAO, leaves as a
		// RuntimeException.
		try {
			// This is the only use of the class logger.
			logger.info("userName : " + userName);
			String id = " (  username  is " + userName + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();

			// The load runs before the flag update, so a failure while loading stops the method
			// before anything is written.
			UserM userM = userDAO.loadModelUserM(userName);
			// Sets this user's logon flag to "Y".
			userDAO.updateLogonUser(userName, "Y");

			return "Logon Success";
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleID
	 * @return int
	 */
	public int getSizeofRoleEJB(String roleID) throws UserDetailException {

		int result = 0;

		try {

			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();

			// Counts the rows of the parent-role query. Three rows give 3, and an empty result
			// gives 0.
			Vector vResults = roleDAO.selectTableParentRole(roleID);

			result = vResults.size();

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param systemM
	 * @param modefyName
	 * @return void
	 */
	public void createSystemMEJB(SystemM systemM, String modefyName) throws UserDetailException {

		try {

			String id = " (  system id is " + systemM.getSystemId() + " )";

			SystemDAO systemDAO = IAMDAOFactory.getSystemDAO();
			// System writes go through SystemDAO. System id lookups in getSystemIDEJB and
			// selectSystemIDEJB use M_SystemDAO instead.
			systemDAO.createModelSystemM(systemM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param systemM
	 * @param modefyName
	 * @return void
	 */
	public void updateSystemMEJB(SystemM systemM, String modefyName) throws UserDetailException {

		try {

			String id = " (  system id is " + systemM.getSystemId() + " )";

			SystemDAO systemDAO = IAMDAOFactory.getSystemDAO();
			// Updates call saveModelSystemM. The access and object type updaters below use the
			// same save naming on their own DAOs.
			systemDAO.saveModelSystemM(systemM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param systemM
	 * @param modefyName
	 * @return void
	 */
	public void deleteSystemMEJB(SystemM systemM, String modefyName) throws UserDetailException {

		try {

			String id = " (  system id is " + systemM.getSystemId() + " )";

			SystemDAO systemDAO = IAMDAOFactory.getSystemDAO();
			systemDAO.deleteModelSystemM(systemM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param accessM
	 * @param modefyName
	 * @return void
	 */
	public void createAccessMEJB(ObjectAccessM accessM, String modefyName) throws UserDetailException {

		try {

			String id = " (  access id is " + accessM.getAccessID() + " )";

			AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();
			// Access definitions are written through AccessDAO, while getAccessIDEJB resolves
			// names to ids through M_AccessDAO.
			accessDAO.createModelObjectAccessM(accessM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param accessM
	 * @param modefyName
	 * @return void
	 */
	public void updateAccessMEJB(ObjectAccessM accessM, String modefyName) throws UserDetailException {

		try {

			String id = " (  access id is " + accessM.getAccessID() + " )";

			AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();
			accessDAO.saveModelObjectAccessM(accessM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param accessM
	 * @param modefyName
	 * @return void
	 */
	public void deleteAccessMEJB(ObjectAccessM accessM, String modefyName) throws UserDetailException {

		try {

			String id = " (  access id is " + accessM.getAccessID() + " )";

			AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();
			accessDAO.deleteModelObjectAccessM(accessM);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objType
	 * @param modefyName
	 * @return void
	 */
	public void createObjectTypeEJB(ObjectTypeM objType, String modefyName) throws UserDetailException {

		try {

			String id = " (  object type id is " + objType.getObjectTypeId() + " )";

			ObjectTypeDAO objTypeDAO = IAMDAOFactory.getObjectTypeDAO();
			// Object types have their own DAO, separate from the object mappings handled by
			// M_ObjectDAO.
			objTypeDAO.createModelObjectTypeM(objType);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objType
	 * @param modefyName
	 * @return void
	 */
	public void updateObjectTypeEJB(ObjectTypeM objType, String modefyName) throws UserDetailException {

		try {

			String id = " (  object type id is " + objType.getObjectTypeId() + " )";

			ObjectTypeDAO objTypeDAO = IAMDAOFactory.getObjectTypeDAO();
			objTypeDAO.saveModelObjectTypeM(objType);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objType
	 * @param modefyName
	 * @return void
	 */
	public void deleteObjectTypeEJB(ObjectTypeM objType, String modefyName) throws UserDetailException {

		try {

			String id = " ( object type id is " + objType.getObjectTypeId() + " )";

			ObjectTypeDAO objTypeDAO = IAMDAOFactory.getObjectTypeDAO();
			objTypeDAO.deleteModelObjectTypeM(objType);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param roleID
	 * @param objectID
	 * @param accessID
	 * @param modefyName
	 * @return void
	 */
	public void createMappingRoleEJB(String objectID, String accessID, String roleID, String modefyName) throws UserDetailException {

		try {

			// trim is called on all three ids, so a null in any of them throws here, before the
			// DAO is reached. The DAO still receives the untrimmed values.
			String id = " ( object id  is " + objectID.trim() + ", role  id  is " + roleID.trim() + ", access  id  is " + accessID.trim() + " )";

			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			// Arguments go to the DAO in object, access, role order. This matches the method's own
			// parameter order, not the order of the javadoc tags.
			objDAO.createTableOBJECT_ROLE_ACCESS(objectID, accessID, roleID);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectID
	 * @param roleID
	 * @param accessID
	 * @param modefyName
	 * @return void
	 */
	public void deleteMappingRoleEJB(String objectID, String accessID, String roleID, String modefyName) throws UserDetailException {

		try {

			// objectID must be non-null because trim is called on it before the delete. roleID and
			// accessID are tested for null or blank only while building the text below, and they
			// reach the DAO unchanged.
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

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @param objectID
	 * @param accessID
	 * @param modefyName
	 * @return void
	 */
	public void createUserIncludeEJB(String objectID, String accessID, String userName, String modefyName) throws UserDetailException {

		try {

			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			// Arguments keep the object, access, user order from this method's parameters through
			// to the DAO.
			objDAO.createTableUserInClude(objectID, accessID, userName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectID
	 * @param accessID
	 * @param userName
	 * @param modefyName
	 * @return void
	 */
	public void deleteUserIncludeEJB(String objectID, String accessID, String userName, String modefyName) throws UserDetailException {

		try {

			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			objDAO.deleteUserInClude(objectID, accessID, userName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param manageUser
	 * @param modefyName
	 * @return void
	 */
	public void createUserExcludeEJB(ManageUserM manageUser, String modefyName) throws UserDetailException {

		try {

			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			// An exclusion is created from a single ManageUserM holder. deleteUserExcludeEJB
			// removes one by object id and user name alone, with no access id.
			objDAO.createTableUSER_EXCLUDE(manageUser);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectID
	 * @param userName
	 * @param modefyName
	 * @return void
	 */
	public void deleteUserExcludeEJB(String objectID, String userName, String modefyName) throws UserDetailException {

		try {
			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			objDAO.deleteMapUserExclude(objectID, userName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param systemName
	 * @return String
	 */
	public String selectSystemIDEJB(String systemName) throws UserDetailException {

		try {

			M_SystemDAO dao = IAMDAOFactory.getM_SystemDAO();

			// The name is passed without trimming, unlike getSystemIDEJB.
			return dao.getSystemID(systemName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectName
	 * @param systemName
	 * @return String
	 */
	public String selectObjectIDEJB(String objectName, String systemName) throws UserDetailException {

		try {

			M_ObjectDAO dao = IAMDAOFactory.getM_ObjectDAO();

			return dao.selectObjectID(objectName, systemName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param accessName
	 * @param systemName
	 * @return String
	 */
	public String getAccessIDEJB(String accessName, String systemName) throws UserDetailException {

		try {

			M_AccessDAO dao = IAMDAOFactory.getM_AccessDAO();

			return dao.selectAccessID(accessName, systemName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param objectID
	 * @param accessID
	 * @param userID
	 * @return boolean
	 */
	public boolean accessObject(String objectID, String accessID, String userID) throws UserDetailException {

		try {

			M_ObjectDAO objDAO = IAMDAOFactory.getM_ObjectDAO();

			// Returns the DAO's answer for whether the user holds this access on the object. A
			// failure surfaces as a RuntimeException rather than false, so callers must handle
			// both outcomes.
			return objDAO.checkUserAccess(objectID, accessID, userID);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param prmHistoryPasswordM
	 * @return void
	 */
	public void createHistoryPassword(HistoryPasswordM prmHistoryPasswordM) throws UserDetailException {

		// Gives the entry a fresh id from the unique-id generator under the key "PASSWORD_ID". It
		// then numbers the entry one above the user's current highest sequence. For example, a
		// highest value of 4 gives the new entry 5 and leaves older rows alone. A highest value of
		// 10 sets the user's rows to "N" and gives the new entry 1.
		try {

			M_HistoryPasswordMDAO dao = IAMDAOFactory.getM_HistoryPasswordMDAO();
			UniqueIDIAMGeneratorDAO uniqueDao = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();

			prmHistoryPasswordM.setId(uniqueDao.getUniqueID("PASSWORD_ID"));

			// Only a value of exactly 10 triggers the reset. Any other value, including one above
			// 10, simply has 1 added.
			int seq = dao.selectMaxSeqByUser(prmHistoryPasswordM.getUserName());

			//once the user's history is full, mark the old entries inactive
			if (seq == 10) {
				// Runs before the insert below, so the new row keeps its own status and is not
				// touched by this update.
				dao.updateStatusByUserName("N", prmHistoryPasswordM.getUserName());
				//set seq is zero
				seq = 0;
			}

			//set value of seq that increase
			prmHistoryPasswordM.setSeq(seq + 1);

			// The insert is the last step. If any earlier step fails, no new row is written.
			dao.createTableHISTORYPASSWORD(prmHistoryPasswordM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @param countLog
	 * @return void
	 */
	public void updateCountLogByUserName(String userName, int countLog) throws UserDetailException {

		try {

			M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
			// The DAO takes the count first and the name second, the reverse of this method's
			// parameters. updateStatusByUserName below also swaps them, while
			// updateLogoutFlagByUserName keeps the name first.
			dao.updateCountlogByUserName(countLog, userName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @param status
	 * @return void
	 */
	public void updateStatusByUserName(String userName, String status) throws UserDetailException {

		try {

			M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
			dao.updateStatusByUserName(status, userName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param userName
	 * @param status
	 * @return void
	 */
	public void updateLogoutFlagByUserName(String userName, String status) throws UserDetailException {

		try {

			M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
			dao.updateLogoutFlagByUserName(userName, status);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * @param caseID
	 * @return void
	 */
	public void matchExpiredCase(int caseID) throws UserDetailException {
		try {
			// The DAO is fetched before the switch, even for ids that do nothing.
			UserExpireDAO userExpDAO = IAMDAOFactory.getUserExpireDAO();

			// Only case ids 1 to 4 reach the DAO, each passed on as the same number. Any other id,
			// such as 0 or 5, returns quietly with no call and no error.
			switch (caseID) {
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
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	public void createUserDetail(UserDetailM userM) throws UserDetailException {

		// The whole detail model goes to the DAO. A UserDetailException is rethrown with the same
		// message; anything else is rethrown as a RuntimeException.
		try {

			String id = " (  user id is 123 " + userM.getUserName() + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			userDAO.createUserDetail(userM);

		} catch (UserDetailException ue) {
			ue.printStackTrace();
			throw new UserDetailException(ue.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	public void updateUserDetail(UserDetailM userM) throws UserDetailException {

		try {

			String id = " (  user id is 123 " + userM.getUserName() + " )";

			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			// Same error handling as createUserDetail: the message is kept for
			// UserDetailException, and everything else is wrapped.
			userDAO.updateUserDetail(userM);

		} catch (UserDetailException ue) {
			ue.printStackTrace();
			throw new UserDetailException(ue.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	public UserDetailM getUserDetail(String userName) throws UserDetailException {

		// There is no try block here. The new UserDetailM is replaced by the DAO result, and any
		// exception from the factory or the DAO reaches the caller unchanged, unlike the wrapping
		// done elsewhere in this bean.
		UserDetailM userM = new UserDetailM();
		M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
		userM = userDAO.loadModelUserDetailM(userName);

		return userM;
	}
}
