/*
 * Implements the proxy facade as a stateless session bean. Each call first resolves the
 * UserDetailManager through A2MEJBService, converts the names it receives into IDs, and then loads
 * the matching model Vectors. BeanToXMLGenerator turns those Vectors into the XML String that is
 * returned. The authentication and password methods use LDAPAccess and always answer with message
 * strings, turning every exception into a failure message. The lookup methods wrap every exception
 * in a RuntimeException that carries e.toString(). No instance state is kept, so the calls do not
 * depend on each other's order.
 */
package com.a2m.service.proxy;

import com.a2m.ejb.service.A2MEJBService;
import com.a2m.ejb.user.UserDetailManager;
import com.belrano.service.ldap.LDAPAccess;
import com.belrano.utility.xslt.BeanToXMLGenerator;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.UserDetailM;
import com.obbera.service.IamConstants;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless
@EJB(name="A2M/ServiceProxyManager",beanInterface=ServiceProxyManager.class)
public class ServiceProxyManagerBean implements ServiceProxyManager {

	/**
	 * One logger is shared by all bean instances.
	 */
	static Logger log = Logger.getLogger(ServiceProxyManagerBean.class);
	/**
	 * Checks only the directory credentials and touches no local user data. A false result and any
	 * exception give the same failure text.
	 */
	public String getAuthentication(String userName, String password) {
		String result="";
		
		try {
	
			LDAPAccess ldap = new LDAPAccess();   
			if(!ldap.authenticateUserForAD(userName, password)){
				result="Logon Fail, invalid user name or password";
			} else{
				result="Logon Success";
			}
		} catch (Exception e) {e.printStackTrace();
		result="Logon Fail, invalid user name or password";
		}
		return result;
	}
	
	/**
	 * The steps run in a fixed order: directory password, then group membership mapped to role
	 * IDs, then the current-logon check, and finally the local authentication. Each step can
	 * return early with its own failure message. If the manager lookup returned null, the first
	 * call on it throws a NullPointerException, which the catch turns into the invalid-credentials
	 * message.
	 */
	public String getAuthenticationForLogin( String userName, String password) {
		String result = "";
		try {
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
			LDAPAccess ldap = new LDAPAccess();   
			Vector roleName = new Vector();
			if(!ldap.authenticateUserForAD(userName, password)){
				return "Logon Fail, invalid user name or password";
			}else{
				// Check authorization.
				roleName = ldap.searchMemberGroupForAD(userName);
				Vector roleIDs = userManager.getRoleIDsEJB(roleName);
				// An empty if-branch: only a null or empty role-ID Vector falls through to the
				// "not authorized" return.
				if(roleIDs != null && roleIDs.size() > 0){
				}else{
					return "Logon Fail, You are not authorized to use this application";
				}
				// A count of 0 means no active session, so only then is the local authentication
				// result returned.
				if(dao.checkCurrentUserLogon(userName)==0){
					return userManager.getAuthenticationUser(userName, password);
				}else{
		  			return "Logon Fail, This username has been logged into system";
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result="Logon Fail, invalid user name or password";
		}
		return result;
	}
	
	
	/**
	 * Unknown users and wrong passwords both count as failed logons. Both give the same message,
	 * so the caller cannot tell them apart.
	 */
	public String getAuthenticationForAD( String userName, String password) {
		String result = "";
		try {
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();			
			LDAPAccess ldap = new LDAPAccess();   
			if(ldap.findMember(userName)){
				if(ldap.authenticateUserForAD(userName, password)){
					return userManager.getAuthenticationUser(userName, password);
				}else{
					// Check count log failure system.
					int count = 0;
					M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
					count = dao.getCountLog(userName);
					// With stored counts 0, 1 and 2, a failure saves 1, 2 and 3. Once the stored
					// count is 3 or more, the next failure sets status "D" and leaves the count
					// unchanged.
					if(count >= 3){
						userManager.updateStatusByUserName(userName,"D");
					}else{
						count = count + 1;
						userManager.updateCountLogByUserName(userName, count);
					}
					return "Logon Fail, invalid user name or password";
				}
			}else{
				// Check count log failure system.
				int count = 0;
				M_UserDAO dao = IAMDAOFactory.getM_UserDAO();				
				count = dao.getCountLog(userName);
				// Same counting rule as the wrong-password branch above.
				if(count >= 3){
					userManager.updateStatusByUserName(userName,"D");
				}else{
					count = count + 1;
					userManager.updateCountLogByUserName(userName, count);
				}
				return "Logon Fail, invalid user name or password";
			}			
		} catch (Exception e) {
			e.printStackTrace();
			result="Logon Fail, invalid user name or password";
		}
		return result;
	}
	
	/**
	 * Sets the logout flag to "N". The caller gets "SUCCESS", or "FAIL" if any exception occurs,
	 * including a null manager.
	 */
	public String updateLogonStatus(String userName) {
		String result = "SUCCESS";
		try {
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			userManager.updateLogoutFlagByUserName(userName, "N");
		} catch (Exception ex) {
			ex.printStackTrace();
			return "FAIL";
		}
		return result;
	}
	

	/**
	 * The old password is checked with authenticateUser, not the AD variant used by the logon
	 * methods. Only users flagged local ("Y") get a new password. A null local flag throws inside
	 * the try and becomes the failure message.
	 */
	public String changePassword(String userName, String oldPassword, String newPassword) {
		String result = "";
		try {
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();	
			LDAPAccess ldap = new LDAPAccess();   
			// Check authenticate with old password.
			if(ldap.authenticateUser(userName, oldPassword)){
				// Can be change password.
			}else{
				result = "Change Password Fail.";
				return result;
			}
			// Check Login from system.
			if(userManager.getLocalUserEJB(userName).equalsIgnoreCase("Y")){
				// return "Y" is user login system Local.
				userManager.updateExpPwdEJB(userName,  newPassword, userName, 2);
				result = "Change Password Success.";
			}else{
				// Return "N" is not user from system Local. User system AD.
				result = "Change Password Fail.";
			}			
		} catch (Exception e) {
			e.printStackTrace();	
			result = "Change Password Fail.";
		}
		return result;
	}

	/**
	 * Loads the roles of the user by name and returns them as XML. Unlike the logon methods,
	 * failures here propagate as RuntimeException.
	 */
	public String getRole(String userName) {
		String result="";
		try{
		
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
			Vector vRoles=userManager.LoadRolesByUserNameEJB(userName);
			result=beantoxml.generateXML(vRoles);
		
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		 return result;
	}

	/**
	 * Gathers the objects of every matched role into one Vector. The same object can come from
	 * several roles, so the merged Vector goes through getNotDupObject before it is serialized. A
	 * null role-ID Vector throws and is rethrown as RuntimeException.
	 */
	public String getObjectInRole(Vector roleName) {
		String result="";
		
		try{
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
			Vector vObjects=new Vector();
			Vector roleIDs=userManager.getRoleIDsEJB(roleName);
			for(int i=0;i<roleIDs.size();i++){
				Vector vTemps=userManager.LoadObjectByRoleIDEJB((String)roleIDs.get(i));
				for(int j=0;j<vTemps.size();j++){
					vObjects.addElement(vTemps.get(j));
				}
			}
			IamFormUtil util = IamFormUtil.getInstance();
			Vector vResults = util.getNotDupObject(vObjects);
			result=beantoxml.generateXML(vResults);
			
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		return result;
		
	}
	
	
	public String getObjectInUser(String userName,String systemName) {
		String result="";
		try{
			// An empty system name falls back to the default system constant. A null name throws
			// NullPointerException, which surfaces as RuntimeException.
			if(systemName.equals("")) systemName = IamConstants.SYSTEM_NAME;
				
			System.out.println("A2M systemName >>>"+ systemName);
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
			String systemID = userManager.getSystemIDEJB(systemName);
			log.debug("##### before LoadObjectByUser : ");
			Vector vObjects=userManager.LoadObjectByUserIDEJB(userName, systemID);
			log.debug("size of vObjects : "+vObjects.size());
			UserDetailM prmUserM = userManager.getUserDetail(userName);
			result= beantoxml.generateXML(vObjects);
			// The result is the object XML, a '|' and the organize ID of the user. A missing user
			// detail throws here.
			result =result+"|"+prmUserM.getOrganizeID();
			
			
		}catch(Exception e){
			e.printStackTrace();	
			throw new RuntimeException(e.toString());
		}
		return result;
	}
	
	/**
	 * Role and object names are both resolved to IDs first, because the access loader works only
	 * on IDs.
	 */
	public String getAccessOfObjectRole(String objectName,String roleName,String systemName){
				String result="";
				try{
					UserDetailManager userManager = A2MEJBService.getUserDetailManager();
					BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
					String roleID = userManager.getRoleIDEJB(roleName);
					String objectID = userManager.selectObjectIDEJB(objectName,systemName);
					Vector vAccess=userManager.LoadAccessByRoleAndObjectEJB(roleID,objectID);
					result= beantoxml.generateXML(vAccess);
				}catch(Exception e){
					e.printStackTrace();	
					throw new RuntimeException(e.toString());
				}
				
				return result;
		
	}
	/**
	 * Only the object is resolved to an ID; the user name is passed straight through to the
	 * loader.
	 */
	public String getAccessOfObjectUser(String objectName,String userName,String systemName){
				String result="";
				try{
					UserDetailManager userManager = A2MEJBService.getUserDetailManager();
					BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
					String objectID = userManager.selectObjectIDEJB(objectName,systemName);
					Vector vAccess=userManager.LoadAccessByObjectAndUserEJB(userName,objectID);
					result=beantoxml.generateXML(vAccess);
				}catch(Exception e){
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
				
				return result;
		
	}
	/**
	 * Loads the users excluded from the object; the object name is resolved within systemName
	 * first.
	 */
	public String getExcludeUser(String objectName,String systemName){
				String result="";
				try{
					UserDetailManager userManager = A2MEJBService.getUserDetailManager();
					BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
					String objectID = userManager.selectObjectIDEJB(objectName,systemName);
					Vector vUsers=userManager.LoadUserExcludebyObjectEJB(objectID);
					result=beantoxml.generateXML(vUsers);
				}catch(Exception e){
					e.printStackTrace();		
					throw new RuntimeException(e.toString());
				}
				
				return result;
		
	}
	/**
	 * Mirrors getExcludeUser but loads the users included for the object.
	 */
	public String getIncludeUser(String objectName,String systemName){
				String result="";
				try{
					UserDetailManager userManager = A2MEJBService.getUserDetailManager();
					BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
					String objectID = userManager.selectObjectIDEJB(objectName,systemName);
					Vector vUsers=userManager.LoadUserIncludebyObjectEJB(objectID);
					result=beantoxml.generateXML(vUsers);
				}catch(Exception e){
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
				
				return result;
		
	}
	/**
	 * Resolves the child role by name, then loads its parent roles as XML.
	 */
	public String getParentOfRole(String roleName){
				String result="";
				try{
					UserDetailManager userManager = A2MEJBService.getUserDetailManager();
					BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
					String roleID= userManager.getRoleIDEJB(roleName);
					Vector vRoles=userManager.LoadParentRolesEJB(roleID);
					result=beantoxml.generateXML(vRoles);
				}catch(Exception e){
					e.printStackTrace();		
					throw new RuntimeException(e.toString());
				}
				
				return result;
		
	}
	public String getFirstName(String userName){
		String result="";
		log.info("getFirstName().."+userName);
		try{
		
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			result=userManager.getFirstNameEJB(userName);
		
		}catch(Exception e){
			e.printStackTrace();	
			throw new RuntimeException(e.toString());
		}
		 return result;
	}
	public String getSurName(String userName){
		String result="";
		
		try{
		
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			result=userManager.getSurNameEJB(userName);
		
		}catch(Exception e){
			e.printStackTrace();		
			throw new RuntimeException(e.toString());
		}
		
		return result;
	}
	
	/**
	 * Any failure throws, so the initial 0 is returned only when the manager itself reports 0.
	 */
	public int getSizeOfRole(String roleName){
		int result=0;
		
		try{
		
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			String roleID=userManager.getRoleIDEJB(roleName);
			result=userManager.getSizeofRoleEJB(roleID);
			
		
		
		}catch(Exception e){
			e.printStackTrace();		
			throw new RuntimeException(e.toString());
		}
		
		return result;
	}
	/**
	 * Both the object ID and the access ID are resolved within the same system name, and the user
	 * is checked by name.
	 */
	public boolean accessObject(String objectName,String accessName,String userName,String systemName){
		
		try{
		
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			String objectID = userManager.selectObjectIDEJB(objectName,systemName);
			String accessID = userManager.getAccessIDEJB(accessName,systemName);
			
			return userManager.accessObject(objectID, accessID, userName);
			
		}catch(Exception e){
			e.printStackTrace();	
			throw new RuntimeException(e.toString());
		}
	
	}

	/**
	 * Unlike getObjectInUser, an empty system name is passed on without substitution.
	 */
	public String getSystemID(String systemName) {
		try{
		
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			return userManager.getSystemIDEJB(systemName);
		}catch(Exception e){
			e.printStackTrace();	
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Handles a single role, so no merging across roles takes place. The list still goes through
	 * getNotDupObject before XML generation.
	 */
	public String getObjectOfRole(String roleName) {
		String result="";
		
		try{
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
			Vector vObjects=new Vector();
			String roleID = userManager.getRoleIDEJB(roleName);
			vObjects=userManager.LoadObjectByRoleIDEJB(roleID);
			IamFormUtil util = IamFormUtil.getInstance();
			Vector vResults = util.getNotDupObject(vObjects);
			result=beantoxml.generateXML(vResults);
			
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		return result;
	}

	/**
	 * Returns the directory groups of the user unchanged, without mapping them to role IDs.
	 */
	public Vector getRoleFromAD(String userName) {
		Vector roleName = new Vector();
		try {
			LDAPAccess ldap = new LDAPAccess();
			roleName = ldap.searchMemberGroupForAD(userName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		return roleName;
	}

	/**
	 * This method use for get object in role by role list.
	 * 
	 */
	public String getObjectInRoleByRoleList(String roleNameList){
		String result="";
		Vector roleName = new Vector();
		try{
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
			// A null or empty list leaves roleName empty, so getRoleIDsEJB receives an empty
			// Vector. For example, "ADMIN|USER" yields the two names ADMIN and USER.
			// StringTokenizer skips empty tokens, so "A||B" also yields two names.
			if(roleNameList != null && !"".equals(roleNameList)){
				StringTokenizer stToken = new StringTokenizer(roleNameList,"|");
				if(stToken != null){
					while(stToken.hasMoreTokens()){
						roleName.add(stToken.nextToken());
					}
				}				
			}
			Vector vObjects=new Vector();
			Vector roleIDs=userManager.getRoleIDsEJB(roleName);
			for(int i=0;i<roleIDs.size();i++){
				Vector vTemps=userManager.LoadObjectByRoleIDEJB((String)roleIDs.get(i));
				for(int j=0;j<vTemps.size();j++){
					vObjects.addElement(vTemps.get(j));
				}
			}
			IamFormUtil util = IamFormUtil.getInstance();
			Vector vResults = util.getNotDupObject(vObjects);
			result=beantoxml.generateXML(vResults);
			return result;		
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}
	
	/**
	 * Combines getRoleFromAD with getObjectInRole: the directory groups become role names, and
	 * their objects are merged, de-duplicated and serialized. No password is checked here.
	 */
	public String getObjectInRoleByUserName(String userName) {
		String result="";
		Vector roleName = new Vector();
		try {
			LDAPAccess ldap = new LDAPAccess();
			roleName = ldap.searchMemberGroupForAD(userName);
			UserDetailManager userManager = A2MEJBService.getUserDetailManager();
			BeanToXMLGenerator beantoxml=new BeanToXMLGenerator();
			Vector vObjects=new Vector();
			Vector roleIDs=userManager.getRoleIDsEJB(roleName);
			for(int i=0;i<roleIDs.size();i++){
				Vector vTemps=userManager.LoadObjectByRoleIDEJB((String)roleIDs.get(i));
				for(int j=0;j<vTemps.size();j++){
					vObjects.addElement(vTemps.get(j));
				}
			}
			IamFormUtil util = IamFormUtil.getInstance();
			Vector vResults = util.getNotDupObject(vObjects);
			result=beantoxml.generateXML(vResults);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

}
