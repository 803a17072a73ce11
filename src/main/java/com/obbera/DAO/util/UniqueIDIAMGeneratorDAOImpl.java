package com.obbera.DAO.util;

import com.belrano.ejb.key.GenerateIAMKeyKey;
import com.belrano.ejb.key.GenerateIAMKeyRemote;
import com.belrano.ejb.key.GenerateIAMKeyRemoteHome;
import com.obbera.DAO.util.exception.UniqueIDIAMGenerateException;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Gets IDs from the GenerateIAMKey EJB, one row per ID kind.
 */
public class UniqueIDIAMGeneratorDAOImpl implements UniqueIDIAMGeneratorDAO {

	public UniqueIDIAMGeneratorDAOImpl() {
	}

	/**
	 * Builds the next ID for the given key type: a letter prefix plus a
	 * zero-padded number for most types, the raw key for user and log IDs.
	 */
	public String getUniqueID(String systemType) throws UniqueIDIAMGenerateException {
		if (systemType.trim().equalsIgnoreCase(ROLE_ID)) {
			// Key 7 gives "R0007". Keys of five or more digits are kept whole, so 12345 gives
			// "R12345".
			return new StringBuilder("R").append(appendZero(Integer.parseInt(getKeyFromEJB(systemType)),4)).toString();
		} else if (systemType.trim().equalsIgnoreCase(OBJECT_ID)) {
			return new StringBuilder("O").append(appendZero(Integer.parseInt(getKeyFromEJB(systemType)),4)).toString();
		} else if (systemType.trim().equalsIgnoreCase(OBJECT_TYPE_ID)) {
			return new StringBuilder("T").append(appendZero(Integer.parseInt(getKeyFromEJB(systemType)),4)).toString();
		} else if (systemType.trim().equalsIgnoreCase(SYSTEM_ID)) {
			return new StringBuilder("S").append(appendZero(Integer.parseInt(getKeyFromEJB(systemType)),4)).toString();
		} else if (systemType.trim().equalsIgnoreCase(OBJECT_ACCESS_ID)) {
			return new StringBuilder("A").append(appendZero(Integer.parseInt(getKeyFromEJB(systemType)),4)).toString();
		} else if (systemType.trim().equalsIgnoreCase(USER_EXCLUDE_ID)) {
			// User and log IDs are the key's digits as returned, with no prefix or padding.
			return getKeyFromEJB(systemType);
		} else if (systemType.trim().equalsIgnoreCase(USER_INCLUDE_ID)) {
			return getKeyFromEJB(systemType);
		} else if (systemType.trim().equalsIgnoreCase(LOG_ID)) {
			return getKeyFromEJB(systemType);
		} else if (systemType.trim().equalsIgnoreCase(PASSWORD_ID)) {
			// Password IDs are padded to 15 digits, so key 42 gives "P000000000000042".
			return new StringBuilder("P").append(appendZero(Integer.parseInt(getKeyFromEJB(systemType)),15)).toString();
		} else {
			return null;
		}

	}

	/**
	 * Each call advances the stored key by one, so a key is never handed out twice. Any failure is
	 * printed and thrown as UniqueIDIAMGenerateException.
	 */
	private String getKeyFromEJB(String systemType) throws UniqueIDIAMGenerateException {
		InitialContext initialContext = null;
		try {
			initialContext = new InitialContext();
			
			// A new InitialContext and lookup are made on every call, and the context is closed
			// after it; nothing is cached between IDs.
			Object objref = initialContext.lookup("GenerateIAMKeyRemoteHome");
			// Remote home stubs must be narrowed rather than cast directly.
			GenerateIAMKeyRemoteHome home = (GenerateIAMKeyRemoteHome) PortableRemoteObject.narrow(objref, GenerateIAMKeyRemoteHome.class);
			
			GenerateIAMKeyRemote generator = home.findByPrimaryKey(new GenerateIAMKeyKey(systemType));

			return generator.getNextKeyAfterIncrementingBy(1).toString();

		} catch (Exception e) {
			e.printStackTrace();
			throw new UniqueIDIAMGenerateException(e.toString());
		} finally {
			try {
				if (initialContext != null) initialContext.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Left-pads with zeros up to nDes characters and never shortens, so appendZero(7, 4) is
	 * "0007".
	 */
	private String appendZero(int src,int nDes){
		String returnStr = "" + src;
		int nSrc = returnStr.length();
		for(int i=nSrc;i<nDes;i++){
			returnStr = "0" + returnStr;
		}
		return returnStr;				
	}	
}
