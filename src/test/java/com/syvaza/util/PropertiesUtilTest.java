/*
 * Checks that PropertiesUtil writes a set value into its file and reads it back, and that a
 * missing file gives null.
 */
package com.syvaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PropertiesUtilTest {

	@Test
	public void aSetValueIsSavedAndReadBackFromTheFile() throws Exception {
		File file = File.createTempFile("settings", ".properties");
		file.deleteOnExit();
		new PropertiesUtil(file.getPath()).setProperty("SYSTEM_NAME", "A2M");
		assertTrue(Files.readString(file.toPath()).contains("SYSTEM_NAME=A2M"));
		// A fresh instance is used so the value has to come from the file.
		assertEquals("A2M", new PropertiesUtil(file.getPath()).getProperty("SYSTEM_NAME"));
	}

	@Test
	public void aMissingFileGivesNoValues() {
		// The path is in a directory that does not exist, and neither the constructor nor
		// getProperty throws.
		assertNull(new PropertiesUtil("no such directory/A2MConfig.properties").getProperty("SYSTEM_NAME"));
	}
}
