package com.obbera.model;

import java.util.Vector;

/**
 * Serializable so that it can be passed through the remote user detail interface.
 */
public class ObjectAccessM implements  java.io.Serializable {
	private String accessID;
	private String accessName;
	/**
	 * Stays null until setUsers is called. The getter returns this same Vector, not a copy.
	 */
	private Vector users;
	/**
	 * returns the value of accessID.
	 **/
	public String getAccessID() {
		return accessID;
	}
	/**
	 * returns the value of accessName.
	 **/
	public String getAccessName() {
		return accessName;
	}
	/**
	 * sets the value of accessID.
	 **/
	public void setAccessID(String localAccessID) {
		accessID = localAccessID;
	}
	/**
	 * sets the value of accessName.
	 **/
	public void setAccessName(String localAccessName) {
		accessName = localAccessName;
	}
	public Vector getUsers() {
		return users;
	}
	public void setUsers(Vector users) {
		this.users = users;
	}
}
