/*
 * Fixed Windows file paths for the log4j and A2M configuration files.
 */
package com.syvaza.util;

public class Config {
	public static final String LOG4J_PATH ="C:\\Jar\\log4j.properties";	
	public static final String A2MCONFIG_PATH = "C:\\oneweb\\A2MConfig.properties";
}
