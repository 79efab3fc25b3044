package com.obvoza.pospay.communication.utils;

/**
 * Holds configured constants
 */

public class CommonConfigurableConnectionConstants implements
		CommonConnectionConstants {

	/**
	 * PROTOCOL
	 * 
	 * HTTP protocol. Default: http
	 */
	public String PROTOCOL;

	/**
	 * BASE_URI
	 */
	public String BASE_URI;

	/**
	 * HOST
	 * 
	 * Default: localhost
	 */
	public String HOST;

	/**
	 * SERVICE_PORT
	 * 
	 * Default is: 8085
	 */
	public String SERVICE_PORT;

	/**
	 * EVENT_PORT
	 * 
	 * Default is: 8090
	 */
	public String EVENT_PORT;

	/**
	 * EVENT_HANDLER_URL
	 * 
	 * Event Handler Url. Default: http://localhost:8090
	 */
	public String EVENT_HANDLER_URL;

	/**
	 * HANDLER_URL
	 * 
	 * Service Handler Url. Default: http://localhost:8085
	 */
	public String HANDLER_URL;

	/**
	 * USE_POSPAY_SERVICE
	 * 
	 * Use the PosPayService. Default: true
	 */
	public boolean USE_POSPAY_SERVICE;

	/**
	 * EXEC_NATIVE_SERVICE
	 * 
	 * Execute the NativeService. Default: true
	 */
	public boolean EXEC_NATIVE_SERVICE;

	/**
	 * CONNECT_RETRYINTERVAL
	 * 
	 * Connect retry interval in ms. Default: 1000
	 */
	public long CONNECT_RETRYINTERVAL;

	/**
	 * CONNECT_TIMEOUT
	 * 
	 * Connect timeout in ms. Default: 5000
	 */
	public long CONNECT_TIMEOUT;
}
