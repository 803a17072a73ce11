/*
 * Checked exception that the user-detail EJB methods throw, with an optional message.
 */
package com.obbera.DAO.userDetail.exception;

public class UserDetailException extends Exception{
	public UserDetailException() {
		super();
	}

	public UserDetailException(String msg) {
		super(msg);
	}
}
