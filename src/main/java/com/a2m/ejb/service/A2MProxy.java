/*
 * Looks up the remote ServiceProxyManager bean by its global JNDI name and narrows the reference
 * to that interface. Any failure is printed and the method returns null instead of throwing.
 */
package com.a2m.ejb.service;

import com.a2m.service.proxy.ServiceProxyManager;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class A2MProxy {
	public static ServiceProxyManager getServiceProxyManager(){
		try{
			InitialContext ctx = new InitialContext();
			Object ref = ctx.lookup("java:global/A2M/A2MEJB/ServiceProxyManagerBean!com.a2m.service.proxy.ServiceProxyManager");
			ServiceProxyManager home = (ServiceProxyManager) PortableRemoteObject.narrow(ref, ServiceProxyManager.class);
			return home;
		}catch(Exception e){		
			e.printStackTrace();
		}
		return null;
	}
}
