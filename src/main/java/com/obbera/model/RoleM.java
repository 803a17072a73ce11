package com.obbera.model;

import java.util.Vector;

/**
 * Serializable so that it can be passed through the remote user detail interface.
 */
public class RoleM implements  java.io.Serializable {
	private String roleID;
	private String roleName;
	private String roleDesc;
	private String createdBy;
	/**
	 * java.sql.Date holds only a calendar date, with no time of day.
	 */
	private java.sql.Date createdDate;
	/**
	 * The Vector fields stay null until set. Their getters hand back the stored Vector, so a
	 * caller's changes affect this role.
	 */
	private Vector groupRole;
	/**
	 * Defaults to false when never set.
	 */
	private boolean mergeRole;
	private Vector user;
	private Vector object;
	private Vector access;
	/**
	 * returns the value of createdDate.
	 **/
	public java.sql.Date getCreatedDate() {
		return createdDate;
	}
	/**
	 * returns the value of createdBy.
	 **/
	public String getCreatedBy() {
		return createdBy;
	}
	/**
	 * returns the value of groupRole.
	 **/
	public Vector getGroupRole() {
		return groupRole;
	}
	/**
	 * returns the value of mergeRole.
	 **/
	public boolean isMergeRole() {
		return mergeRole;
	}
	/**
	 * returns the value of object.
	 **/
	public Vector getObject() {
		return object;
	}
	/**
	 * returns the value of roleID.
	 **/
	public String getRoleID() {
		return roleID;
	}
	/**
	 * returns the value of roleName.
	 **/
	public String getRoleName() {
		return roleName;
	}
	/**
	 * returns the value of user.
	 **/
	public Vector getUser() {
		return user;
	}
	/**
	 * sets the value of createdDate.
	 **/
	public void setCreatedDate(java.sql.Date localCreatedDate) {
		createdDate = localCreatedDate;
	}
	/**
	 * sets the value of createdBy.
	 **/
	public void setCreatedBy(String localCreatedBy) {
		createdBy = localCreatedBy;
	}
	/**
	 * sets the value of groupRole.
	 **/
	public void setGroupRole(Vector localGroupRole) {
		groupRole = localGroupRole;
	}
	/**
	 * sets the value of mergeRole.
	 **/
	public void setMergeRole(boolean localMergeRole) {
		mergeRole = localMergeRole;
	}
	/**
	 * sets the value of object.
	 **/
	public void setObject(Vector localObject) {
		object = localObject;
	}
	/**
	 * sets the value of roleID.
	 **/
	public void setRoleID(String localRoleID) {
		roleID = localRoleID;
	}
	/**
	 * sets the value of roleName.
	 **/
	public void setRoleName(String localRoleName) {
		roleName = localRoleName;
	}
	/**
	 * sets the value of user.
	 **/
	public void setUser(Vector localUser) {
		user = localUser;
	}
	/**
	 * returns the value of roleDesc.
	 **/
	public String getRoleDesc() {
		return roleDesc;
	}
	/**
	 * sets the value of roleDesc.
	 **/
	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}
	public Vector getAccess() {
		return access;
	}
	public void setAccess(Vector access) {
		this.access = access;
	}

}
