/*
 * Serializable holder for a user name, object id and access id; the no-argument constructor leaves
 * all three null until the setters fill them.
 */
package com.obbera.model.helper;

import java.io.Serializable;

public class ManageUserM implements Serializable{
	
	private String userName;
	private String objectId;
	private String accessId;
	public ManageUserM(){
	}
	public String getAccessId() {		
		return accessId;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getUserName() {		
		return userName;
	}
	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	
	
}
