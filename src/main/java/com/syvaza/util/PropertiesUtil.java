/*
 * Wraps java.util.Properties bound to one file path. The constructor loads the file, getProperty
 * reads from memory, and setProperty changes memory and then rewrites the whole file.
 */
package com.syvaza.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class PropertiesUtil {
	private Logger logger = Logger.getLogger(PropertiesUtil.class);
	private Properties properties ;
	private String filename;
	
	/**
	 * Loads the properties from the given file
	 */
	public PropertiesUtil(String thePropertyFileName) {
        this.properties = new Properties();
        this.filename = thePropertyFileName;
		
	    try {
	    	logger.debug("Load Properties file >> "+filename);
	        // A missing or unreadable file is only logged, which leaves an empty set whose lookups
	        // all return null.
	        try (InputStream inputStream = new FileInputStream(new File(filename))) {
	            properties.load(inputStream);
	        }
	    } catch (IOException e) {
	    	logger.error("Properties => Error during loading properties file '" + filename + "'");
	    }
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}
	
	/**
	 * Save properties
	 * @param key
	 * @param val
	 */
	public void setProperty(String key, String val) {
	   // The in-memory value is kept even if writing the file fails, and store rewrites every
	   // entry, not just this key.
	   properties.setProperty(key, val);
	   try {
		    logger.debug("Save Properties file >> "+filename);
		    try (FileOutputStream outputStream = new FileOutputStream(filename)) {
		        properties.store(outputStream, null);
		    }
	    } catch (IOException e) {
	        logger.error("Properties => Error during saving properties file '" + filename + "'");
	    }
	}
	
}
