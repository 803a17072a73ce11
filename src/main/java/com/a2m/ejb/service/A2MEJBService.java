/*
 * Looks up the remote UserDetailManager bean by its global JNDI name and narrows the reference to
 * that interface. Any lookup or narrowing failure is printed and turned into null, so callers must
 * cope with null.
 */
package com.a2m.ejb.service;

import com.a2m.ejb.user.UserDetailManager;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class A2MEJBService {
	public static UserDetailManager getUserDetailManager(){
		try{
			InitialContext ctx = new InitialContext();
			Object ref = ctx.lookup("java:global/A2M/A2MEJB/UserDetailManagerBean!com.a2m.ejb.user.UserDetailManager");
			UserDetailManager home = (UserDetailManager) PortableRemoteObject.narrow(ref, UserDetailManager.class);
			return home;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
