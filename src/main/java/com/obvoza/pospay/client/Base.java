package com.obvoza.pospay.client;

/**
 * Common base of the PosPay request classes.
 */
public class Base {

	public Base() {
		
	}

}
