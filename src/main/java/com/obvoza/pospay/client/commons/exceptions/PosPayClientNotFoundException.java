/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package com.obvoza.pospay.client.commons.exceptions;

public class PosPayClientNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public PosPayClientNotFoundException(String message) {
		super(message);
	}
	
}
