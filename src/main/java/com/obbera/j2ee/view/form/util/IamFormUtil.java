package com.obbera.j2ee.view.form.util;

import com.obbera.model.ObjectM;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Helpers for the objects shown to IAM clients; one shared instance.
 */
public class IamFormUtil {
	private static IamFormUtil instance = new IamFormUtil();

	public static IamFormUtil getInstance() {
		return instance;
	}

	/**
	 * Keeps each object code once, the first object with it wins, and the order stays.
	 */
	public Vector getNotDupObject(Vector objects) {
		Vector result = new Vector();
		Set codes = new HashSet();
		for (int i = 0; i < objects.size(); i++) {
			ObjectM objectM = (ObjectM) objects.get(i);
			if (codes.add(objectM.getObjectCode())) {
				result.addElement(objectM);
			}
		}
		return result;
	}
}
