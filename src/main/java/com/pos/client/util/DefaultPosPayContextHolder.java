/*
 * Keeps PosPay contexts keyed by merchant and terminal id and tracks one of them as current. All
 * map and current-context access is synchronized on the holder. Adding a context replaces any
 * context with the same pair and selects it. The id, home and string helpers simply forward to
 * whichever context is current.
 */
package com.pos.client.util;

import com.obvoza.pospay.client.util.DefaultPosPayContext;
import com.obvoza.pospay.client.util.PosPayContext;
import com.obvoza.pospay.client.util.PosPayContextHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPosPayContextHolder implements PosPayContextHolder{
	
	
	final static Logger LOG = LoggerFactory.getLogger(DefaultPosPayContextHolder.class);
	
	/**
	 * Keys come from createKey, e.g. merchant 12 and terminal 3 map to "12-3".
	 */
	private HashMap contexts = new HashMap(5);
	private PosPayContext currentContext;

 

	public synchronized PosPayContext getContext(int merchantId, int terminalId){
		return (PosPayContext)contexts.get(createKey(merchantId,terminalId));
	}




	public synchronized PosPayContext addContext(int merchantId, int terminalId){
		this.contexts.put(createKey(merchantId, terminalId), new DefaultPosPayContext(merchantId, terminalId));
		// the newly added context becomes the current one
		setCurrentContext(merchantId, terminalId);
		return getContext(merchantId, terminalId);
	}

	/**
	 * An unknown pair logs a warning, returns false and leaves the previous current context in
	 * place.
	 */
	public synchronized boolean setCurrentContext(int merchantId, int terminalId){
		PosPayContext context = (PosPayContext)contexts.get(createKey(merchantId,terminalId));
		if (context == null){
			LOG.warn("Context " + createKey(merchantId, terminalId) + " not found");
			return false;
		}
		this.currentContext = context;
		return true;
	}


 
	public synchronized PosPayContext getCurrentContext() {
		return this.currentContext;
	}



	public synchronized Iterator iterator() {
		return this.contexts.values().iterator();
	}

	public synchronized int size(){
		return this.contexts.size();
	}

	/**
	 * These delegates need a current context to have been set, since they dereference it directly.
	 */
	public int getMerchantId(){
		return getCurrentContext().getMerchantId();
	}

	public int getTerminalId(){
		return getCurrentContext().getTerminalId();
	}

	public File getInstallHome(){
		return getCurrentContext().getInstallHome();
	}
	
	public File getHome(){
		return getCurrentContext().getHome();
	}
	
	public String getId(){
		return getCurrentContext().getId();
	}

	public String prepareString(String s) {
		return getCurrentContext().prepareString(s);
	}
	
	private Object createKey(int merchantId, int terminalId) {
		return new StringBuffer().append(merchantId).append('-').append(terminalId).toString();
	}

}
