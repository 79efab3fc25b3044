/*
 * Checked exception with only a message; createRequest throws it on a serialization failure and
 * catches it itself.
 */
package com.obvoza.pospay.client.core.exceptions;

public class JSONSerializationException extends Exception {

	private static final long serialVersionUID = -8907575498716076753L;

	public JSONSerializationException(String string) {
		super(string);
	}
	
}
