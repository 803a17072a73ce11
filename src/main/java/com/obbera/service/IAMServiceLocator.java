/*
 * Hands out JDBC connections from the data source bound under java:/jdbc/A2M, found through a JNDI
 * lookup. Callers get the shared locator from getInstance, then call getConnection.
 */
package com.obbera.service;

import com.obbera.service.exception.ServiceLocatorException;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

public class IAMServiceLocator
{
	public static IAMServiceLocator serviceLocator;
	public static final int IAM_DB = 1;
	private static final String JAVA_ENV = "java:/";
	public static final String IAM_DATA_SOURCE = "jdbc/A2M";

	/**
	 * Creates the locator on the first call and returns that same instance on every later call.
	 */
	public static IAMServiceLocator getInstance()
	{
		if (serviceLocator == null)
		{
			serviceLocator = new IAMServiceLocator();
		}
		
		return serviceLocator;
	}

	public Connection getConnection(int dbType) throws ServiceLocatorException
	{
		try
		{
			InitialContext ctx = new InitialContext();

			DataSource dataSrc;
			Object obj = null;
			// every database type currently resolves to the same data source
			switch (dbType)
			{
				case IAM_DB:
					obj = ctx.lookup(JAVA_ENV + IAM_DATA_SOURCE);
					break;
				default:
					obj = ctx.lookup(JAVA_ENV + IAM_DATA_SOURCE);
			}

			dataSrc = (DataSource) PortableRemoteObject.narrow(obj, DataSource.class);
			return dataSrc.getConnection();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any lookup, cast or connection failure is printed, then rethrown as
			// ServiceLocatorException with e.toString() as its message.
			throw new ServiceLocatorException(e.toString());
		}
	}
}
