package com.obbera.model;

/**
 * Serializable so that it can be passed through the remote user detail interface.
 */
public class SystemM implements  java.io.Serializable {
	/**
	 * The property is named systemId, unlike systemID in ObjectM.
	 */
	private String systemId;
	private String systemName;
	/**
	 * java.sql.Date holds only a calendar date, with no time of day.
	 */
	private java.sql.Date createdDate;
	/**
	 * returns the value of createdDate.
	 **/
	public java.sql.Date getCreatedDate() {
		return createdDate;
	}
	/**
	 * returns the value of systemId.
	 **/
	public String getSystemId() {
		return systemId;
	}
	/**
	 * returns the value of systemName.
	 **/
	public String getSystemName() {
		return systemName;
	}
	/**
	 * sets the value of createdDate.
	 **/
	public void setCreatedDate(java.sql.Date localCreatedDate) {
		createdDate = localCreatedDate;
	}
	/**
	 * sets the value of systemId.
	 **/
	public void setSystemId(String localSystemId) {
		systemId = localSystemId;
	}
	/**
	 * sets the value of systemName.
	 **/
	public void setSystemName(String localSystemName) {
		systemName = localSystemName;
	}
}
