package com.obbera.model;

/**
 * A user's detail row: the organize the user belongs to. Serializable so that it can be passed
 * through the remote user detail interface.
 */
public class UserDetailM implements  java.io.Serializable {
	private String userName;
	private String organizeID;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getOrganizeID() {
		return organizeID;
	}
	public void setOrganizeID(String organizeID) {
		this.organizeID = organizeID;
	}
}
