/*
 * Home interface of the user-detail EJB; create() returns the remote UserDetailManager that
 * clients call.
 */
package com.obbera.EJB.userDetail;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserDetailManagerHome extends EJBHome{
	public UserDetailManager create() throws CreateException, RemoteException;
}
