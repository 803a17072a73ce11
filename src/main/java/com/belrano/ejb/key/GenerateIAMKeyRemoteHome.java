/*
 * Remote home that creates a key bean by name or looks one up by its name key; both calls can
 * throw RemoteException.
 */
package com.belrano.ejb.key;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface GenerateIAMKeyRemoteHome extends EJBHome{
	public GenerateIAMKeyRemote create(String name) throws CreateException,RemoteException;
	public GenerateIAMKeyRemote findByPrimaryKey(GenerateIAMKeyKey name) 
	  	throws FinderException,RemoteException;
}
