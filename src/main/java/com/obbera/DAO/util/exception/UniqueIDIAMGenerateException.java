/*
 * Checked exception thrown when the next unique ID cannot be obtained.
 */
package com.obbera.DAO.util.exception;

public class UniqueIDIAMGenerateException extends Exception{
	public UniqueIDIAMGenerateException() {
		super();
	}

	public UniqueIDIAMGenerateException(String msg) {
		super(msg);
	}

}
