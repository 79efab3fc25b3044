package com.obvoza.pospay.client.util;

import java.util.Iterator;

/**
 * A helper interface that maintains a collection pf posPayContexts.
 * It is used to
 * map file path variables
 */
public interface PosPayContextHolder extends PosPayContext {
	
	/**
	 * Get a context kept by this interface
	 * @param merchantId the merchant id
	 * @param terminalId the terminal id
	 * @return the posPayContext if available or null
	 */
	public PosPayContext getContext(int merchantId, int terminalId);
	
	/**
	 * Add a context to this PosPayContextHolder
	 * Will also set this context as the root context if no root is set 
	 * @param merchantId the merchant id
	 * @param terminalId the terminal id
	 * @return the new PosPayContext added
	 */
	public PosPayContext addContext(int merchantId, int terminalId);
	
	/**
	 * Set the PosPayContext identified by the merchantid and terminalid to the 
	 * current context
	 * @param merchantId the merchant id
	 * @param terminalId the terminal id
	 * @return true if the context set false if it could nt be set (if it does not exist)
	 */
	public boolean setCurrentContext(int merchantId, int terminalId);
	
	
	/**
	 * Get the PosPayContext
	 * @return the PosPayContext. May not be null!
	 */
	public PosPayContext getCurrentContext();
	
	/**
	 * @return an iterator over all the collected Contexts
	 */
	public Iterator iterator();
	
	/**
	 * @return the number of contexts held by this holder
	 */
	public int size();

}
