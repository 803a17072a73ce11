/*
 * Declares the remote facade that clients call for authentication, password change and
 * authorization lookups by name. Most methods return a String: either a logon or change message,
 * or XML built from model lists.
 */
package com.a2m.service.proxy;

import java.util.Vector;

import javax.ejb.Remote;

@Remote
public interface ServiceProxyManager {
	
	
	public String getAuthentication(String userName, String password);
	public String getAuthenticationForLogin( String userName, String password);
	public String changePassword(String userName, String oldPassword, String newPassword);
	public String getRole(String userName);
	/**
	 * Takes role names, not IDs, and converts them to IDs before loading objects.
	 */
	public String getObjectInRole(Vector roleName);
	public String getObjectInUser(String userName,String systemName);
	public String getAccessOfObjectRole(String objectName,String roleName,String systemName);
	public String getAccessOfObjectUser(String objectName,String userName,String systemName);
	public String getExcludeUser(String objectName,String systemName);
	public String getIncludeUser(String objectName,String systemName);
	public String getParentOfRole(String roleName);
	public String getFirstName(String userName);
	public String getSurName(String userName);
	/**
	 * Answers whether the user holds the named access on the named object within the named system.
	 */
	public boolean accessObject(String objectName,String accessName,String userName,String systemName);
	public int getSizeOfRole(String roleName);
	public String getSystemID(String systemName);
	public String getObjectOfRole(String roleName);
	/**
	 * Returns the raw group names read from the directory for the user.
	 */
	public Vector getRoleFromAD(String userName);
	/**
	 * Role names arrive in one String separated by '|'.
	 */
	public String getObjectInRoleByRoleList(String roleNameList);
	public String getObjectInRoleByUserName(String userName);
	public String getAuthenticationForAD( String userName, String password);
	public String updateLogonStatus(String userName);

}
