package com.obbera.model;

/**
 * Serializable so that it can be passed through the remote user detail interface. All three fields
 * are plain Strings that stay null until set.
 */
public class ObjectTypeM implements  java.io.Serializable {
	private String objectTypeId;
	private String objectTypeName;
	private String objectTypeDesc;
	/**
	 * returns the value of objectTypeDesc.
	 **/
	public String getObjectTypeDesc() {
		return objectTypeDesc;
	}
	/**
	 * returns the value of objectTypeId.
	 **/
	public String getObjectTypeId() {
		return objectTypeId;
	}
	/**
	 * returns the value of objectTypeName.
	 **/
	public String getObjectTypeName() {
		return objectTypeName;
	}
	/**
	 * sets the value of objectTypeDesc.
	 **/
	public void setObjectTypeDesc(String localObjectTypeDesc) {
		objectTypeDesc = localObjectTypeDesc;
	}
	/**
	 * sets the value of objectTypeId.
	 **/
	public void setObjectTypeId(String localObjectTypeId) {
		objectTypeId = localObjectTypeId;
	}
	/**
	 * sets the value of objectTypeName.
	 **/
	public void setObjectTypeName(String localObjectTypeName) {
		objectTypeName = localObjectTypeName;
	}
}
