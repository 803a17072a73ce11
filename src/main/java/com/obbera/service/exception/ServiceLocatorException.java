/*
 * Checked exception thrown by IAMServiceLocator.getConnection, with an optional message.
 */
package com.obbera.service.exception;

public class ServiceLocatorException
		extends Exception {
	public ServiceLocatorException() {
	}

	public ServiceLocatorException(String s) {
		super(s);
	}
}
