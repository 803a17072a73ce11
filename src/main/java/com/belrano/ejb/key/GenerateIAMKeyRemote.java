/*
 * Remote view of the key bean, with the same id, name and counter operations as the local view;
 * each one can throw RemoteException across the network.
 */
package com.belrano.ejb.key;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface GenerateIAMKeyRemote extends EJBObject {
	
	public BigDecimal getId() throws RemoteException;
	public void setId(BigDecimal id) throws RemoteException;
	public String getName() throws RemoteException;
	public void setName(String name) throws RemoteException;
	public BigDecimal getNextKeyAfterIncrementingBy(int i) throws RemoteException;

}
