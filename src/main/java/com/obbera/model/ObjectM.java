package com.obbera.model;

import java.util.Vector;

/**
 * Serializable so that it can be passed through the remote user detail interface. Every Vector
 * field is null until set, and its getter returns the stored Vector itself.
 */
public class ObjectM implements  java.io.Serializable {
	private String objectCode;
	private String objectName;
	/**
	 * Holds a type as a String, while objectTypeM holds an ObjectTypeM. The two are set
	 * independently and nothing keeps them consistent.
	 */
	private String objectType;
	private String objectDesc;
	/**
	 * Defaults to 0 when never set.
	 */
	private int seq;
	private String createdBy;
	private java.sql.Date createDate;
	private String objectStatus;
	private Vector objectAccess;
	private Vector userInclude;
	private Vector userExclude;
	/**
	 * The property is named systemID here but systemId in SystemM, which matters for
	 * reflection-based bean access.
	 */
	private String systemID;
	private Vector role;
	
	private ObjectTypeM objectTypeM;
	/**
	 * returns the value of createDate.
	 **/
	public java.sql.Date getCreateDate() {
		return createDate;
	}
	/**
	 * returns the value of createdBy.
	 **/
	public String getCreatedBy() {
		return createdBy;
	}
	/**
	 * returns the value of objectAccess.
	 **/
	public Vector getObjectAccess() {
		return objectAccess;
	}
	/**
	 * returns the value of objectCode.
	 **/
	public String getObjectCode() {
		return objectCode;
	}
	/**
	 * returns the value of objectDesc.
	 **/
	public String getObjectDesc() {
		return objectDesc;
	}
	/**
	 * returns the value of objectName.
	 **/
	public String getObjectName() {
		return objectName;
	}
	
	/**
	 * returns the value of objectType.
	 **/
	public String getObjectType() {
		return objectType;
	}
	/**
	 * returns the value of role.
	 **/
	public Vector getRole() {
		return role;
	}
	/**
	 * returns the value of seq.
	 **/
	public int getSeq() {
		return seq;
	}
	/**
	 * returns the value of systemID.
	 **/
	public String getSystemID() {
		return systemID;
	}
	/**
	 * returns the value of userExclude.
	 **/
	public Vector getUserExclude() {
		return userExclude;
	}
	/**
	 * returns the value of userInclude.
	 **/
	public Vector getUserInclude() {
		return userInclude;
	}
	/**
	 * sets the value of createDate.
	 **/
	public void setCreateDate(java.sql.Date localCreateDate) {
		createDate = localCreateDate;
	}
	/**
	 * sets the value of createdBy.
	 **/
	public void setCreatedBy(String localCreatedBy) {
		createdBy = localCreatedBy;
	}
	/**
	 * sets the value of objectAccess.
	 **/
	public void setObjectAccess(Vector localObjectAccess) {
		objectAccess = localObjectAccess;
	}
	/**
	 * sets the value of objectCode.
	 **/
	public void setObjectCode(String localObjectCode) {
		objectCode = localObjectCode;
	}
	/**
	 * sets the value of objectDesc.
	 **/
	public void setObjectDesc(String localObjectDesc) {
		objectDesc = localObjectDesc;
	}
	/**
	 * sets the value of objectName.
	 **/
	public void setObjectName(String localObjectName) {
		objectName = localObjectName;
	}
	
	/**
	 * sets the value of objectType.
	 **/
	public void setObjectType(String localObjectType) {
		objectType = localObjectType;
	}
	/**
	 * sets the value of role.
	 **/
	public void setRole(Vector localRole) {
		role = localRole;
	}
	/**
	 * sets the value of seq.
	 **/
	public void setSeq(int localSeq) {
		seq = localSeq;
	}
	/**
	 * sets the value of systemID.
	 **/
	public void setSystemID(String localSystemID) {
		systemID = localSystemID;
	}
	/**
	 * sets the value of userExclude.
	 **/
	public void setUserExclude(Vector localUserExclude) {
		userExclude = localUserExclude;
	}
	/**
	 * sets the value of userInclude.
	 **/
	public void setUserInclude(Vector localUserInclude) {
		userInclude = localUserInclude;
	}
	public String getObjectStatus() {
		return objectStatus;
	}
	public void setObjectStatus(String objectStatus) {
		this.objectStatus = objectStatus;
	}
	public ObjectTypeM getObjectTypeM() {
		return objectTypeM;
	}
	public void setObjectTypeM(ObjectTypeM objectTypeM) {
		this.objectTypeM = objectTypeM;
	}
}
