/*
 * Describes an outgoing request message: the request payload, a priority flag, an optional event
 * listener, and the bundle, sign and source class name passed up to JSONBase. The shorter
 * constructors chain to the full one with null bundle and sign, and each constructor sets the type
 * to the request name after the base constructor has run.
 */
package com.obvoza.pospay.utils.JSON;

import com.obvoza.pospay.client.commons.IPosPayEventListener;
import com.obvoza.pospay.client.commons.util.PosPayRequest;

public class JSONRequest extends JSONBase {
	
	public boolean highPriority;

	public boolean isHighPriority() {
		return highPriority;
	}

	public void setHighPriority(boolean highPriority) {
		this.highPriority = highPriority;
	}

	public JSONRequest() {
		this.type = JSONObjectTypes.REQUEST;
	}
	
	private Object request;
	
	private IPosPayEventListener posPayEventListener;
	
	public JSONRequest(String bundle, String sign, Object request, Class<?> sourceClass, boolean highPriority) {
		// sourceClass must not be null, since its name is read before anything else happens.
		super(bundle, sign, sourceClass.getName());
		this.type = JSONObjectTypes.REQUEST;
		this.request = request;
		this.highPriority = highPriority;
	}

	public JSONRequest(String bundle, String sign, Object request, Class<?> sourceClass, boolean highPriority, IPosPayEventListener posPayEventListener) {
		// Chains to the five-argument form first, so the listener is the only field set here.
		this(bundle, sign, request, sourceClass, highPriority);
		this.posPayEventListener = posPayEventListener;
	}

    public JSONRequest(PosPayRequest request, Class<?> sourceClass, boolean highPriority) {
        this(null, null, request, sourceClass, highPriority);
	}

	public JSONRequest(PosPayRequest request, Class<?> sourceClass, IPosPayEventListener posPayEventListener, boolean highPriority) {
		this(null, null, request, sourceClass, highPriority, posPayEventListener);
	}

	public Object getRequest() {
		return request;
	}
	
	public void setRequest(Object request) {
		this.request = request;
	}

	public IPosPayEventListener getPosPayEventListener() {
		return posPayEventListener;
	}

	public void setPosPayEventListener(IPosPayEventListener posPayEventListener) {
		this.posPayEventListener = posPayEventListener;
	}

}
