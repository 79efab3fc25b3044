/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.obvoza.pospay.client.commons.exceptions;

public class MultiplePosPayClientException extends Exception {

	private static final long serialVersionUID = 1L;

	public MultiplePosPayClientException(String message) {
		super(message);
	}

}
