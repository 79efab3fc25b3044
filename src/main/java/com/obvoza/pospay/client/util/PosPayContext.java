package com.obvoza.pospay.client.util;

import java.io.File;

/**
 * A merchant and terminal pair with its directories. prepareString fills $(name) markers from
 * these same values.
 */
public interface PosPayContext {
	
	/**
	 * Get the merchant id
	 * @return the merchant id
	 */
	public int getMerchantId();
	
	/**
	 * Get the terminal id
	 * @return the terminal id
	 */
	public int getTerminalId();
	
	/**
	 * Get the install home directory
	 * @return the install home
	 */
	public File getInstallHome();
	
	/**
	 * Get the home directory of this merchant and terminal
	 * @return the home directory
	 */
	public File getHome();
	
	/**
	 * Get the id associated with this context
	 * @return the id
	 */
	public String getId();
	
	/**
	 * Prepare a string with $() markers, replacing them with the values of this context.
	 * @param s the string to prepare
	 * @return the prepared string
	 */
	public String prepareString(String s);
	

}
