package com.belrano.utility.xslt;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Writes a vector of beans as one XML document: every element with its bean properties and their
 * values, in the JDK's long-term bean persistence format, so java.beans.XMLDecoder reads it back.
 */
public class BeanToXMLGenerator {

	public String generateXML(Vector beans) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out, "UTF-8", true, 0);
		encoder.writeObject(beans);
		encoder.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
