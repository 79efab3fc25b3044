package com.obvoza.pospay.client.core;

/**
 * Looks up messages by id and language code.
 */
public interface MessageHelper {

	/**
	 * Same lookup without format arguments.
	 */
	public String getMessage(int errorId, String languageCode);
	
	/**
	 * Retrieves the message from the provided errorId.
	 * 
	 * @param errorId id of the message
	 * @param languageCode language of the message
	 * @param args arguments for the message
	 */
	public String getMessage(int errorId, String languageCode, Object[] args);
}
