/*
 * Declares the ID generator contract: a caller passes one of the key-type constants below to
 * getUniqueID and gets back the next ID of that type, or an exception when it cannot be obtained.
 */
package com.obbera.DAO.util;

import com.obbera.DAO.util.exception.UniqueIDIAMGenerateException;

public interface UniqueIDIAMGeneratorDAO {
	public static final String USER_INCLUDE_ID = "USER_INCLUDE_ID";
	public static final String USER_EXCLUDE_ID = "USER_EXCLUDE_ID";
	public static final String ROLE_ID = "ROLE_ID";
	public static final String OBJECT_ID = "OBJECT_ID";
	public static final String OBJECT_TYPE_ID = "OBJECT_TYPE_ID";
	public static final String SYSTEM_ID = "SYSTEM_ID";
	public static final String OBJECT_ACCESS_ID = "OBJECT_ACCESS_ID";
	public static final String LOG_ID = "LOG_ID";
	public static final String PASSWORD_ID = "PASSWORD_ID";

	public String getUniqueID(String systemType) throws UniqueIDIAMGenerateException;
}
