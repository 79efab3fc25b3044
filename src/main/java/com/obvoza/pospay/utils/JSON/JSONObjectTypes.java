package com.obvoza.pospay.utils.JSON;

/**
 * Interface for type names
 */
public interface JSONObjectTypes {
	
	/**
	 * Type name for responses
	 */
	public static final String RESPONSE = "JSONResponse";
	
	/**
	 * Type name for requests
	 */
	public static final String REQUEST = "JSONRequest";
	
	/**
	 * Type name for events
	 */
	public static final String EVENT = "JSONEvent";
}
