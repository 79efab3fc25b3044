/*
 * Checked exception with only a message; createRequest catches it, logs it and returns null.
 */
package com.obvoza.pospay.client.core.exceptions;

public class JSONDeserializationException extends Exception {

	private static final long serialVersionUID = -8907575498716076753L;

	public JSONDeserializationException(String string) {
		super(string);
	}
	
}
