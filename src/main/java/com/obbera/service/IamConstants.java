/*
 * Static configuration values, nearly all read once from a properties file at a fixed Windows path
 * when the class is first initialized.
 */
package com.obbera.service;

import com.syvaza.util.PropertiesUtil;

public class IamConstants
{
	/**
	 * props must stay declared above the fields that read it: static initializers run in textual
	 * order, so an earlier field would find props still null.
	 */
	private static PropertiesUtil props = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");

	/**
	 * The only value here fixed in code rather than read from the file.
	 */
	public static String USER_MANAGER_EJB = "com.obbera.EJB.userDetail.UserDetailManagerHome";


	public static String LOOK_UP_PATH = props.getProperty("LOOK_UP_PATH");

	public static String PROVIDER_URL = props.getProperty("PROVIDER_URL");
	public static String JDBC_JNDI = props.getProperty("JDBC_JNDI");
	public static String LDAP_SERVER = props.getProperty("LDAP_SERVER");
	public static String LDAP_USER = props.getProperty("LDAP_USER");
	public static String LDAP_PASSWORD = props.getProperty("LDAP_PASSWORD");
	public static String LDAP_CONTEXT_FACTORY = props.getProperty("LDAP_CONTEXT_FACTORY");
	public static String LDAP_USER_DOMAIN = props.getProperty("LDAP_USER_DOMAIN");

	/// Base dn for searching the user
	public static String BASE_DN_FOR_SEARCH = props.getProperty("BASE_DN_FOR_SEARCH");

	public static String WS_IAM_URL = props.getProperty("WS_IAM_URL");
	public static String WS_IAM_USERNAME = props.getProperty("WS_IAM_USERNAME");
	public static String WS_IAM_PASSWORD = props.getProperty("WS_IAM_PASSWORD");
	public static String WS_IAM_AUTHEN = props.getProperty("WS_IAM_AUTHEN");
	public static String SYSTEM_NAME = props.getProperty("SYSTEM_NAME");
}
