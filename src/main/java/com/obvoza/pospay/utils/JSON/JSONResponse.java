/*
 * Describes a reply message: a response code, a response payload and an optional event, plus the
 * bundle, sign and source class name handed to JSONBase. The short constructors pass null bundle
 * and sign and chain to the full ones, which set the type to the response name after the base
 * constructor runs.
 */
package com.obvoza.pospay.utils.JSON;

import com.obvoza.pospay.client.commons.IPosPayEvent;

public class JSONResponse extends JSONBase  {

	private String responseCode;
	private Object response;
	private IPosPayEvent posPayEvent;
	public static final String RESPONSE_CODE_OK = "OK";
	
	public JSONResponse() {
		this.type = JSONObjectTypes.RESPONSE;
	}

	public JSONResponse(String bundle, String sign, String responseCode, Object response, Class<?> sourceClass) {
		// sourceClass must not be null; its name is read here before any field is set.
		super(bundle, sign, sourceClass.getName());
		this.type = JSONObjectTypes.RESPONSE;
		this.responseCode = responseCode;
		this.response = response;
	}

	public JSONResponse(String bundle, String sign, String responseCode, Object response, Class<?> sourceClass, IPosPayEvent posPayEvent) {
		this(bundle, sign, responseCode, response, sourceClass);
		this.posPayEvent = posPayEvent;
	}

	public JSONResponse(String responseCode, Object response, Class<?> sourceClass) {
		this(null, null, responseCode, response, sourceClass);
	}

	public JSONResponse(String responseCode, Object response, Class<?> sourceClass, IPosPayEvent posPayEvent) {
		this(null, null, responseCode, response, sourceClass, posPayEvent);
	}

	public IPosPayEvent getPosPayEvent() {
		return posPayEvent;
	}

	public Object getResponse() {
		return response;
	}

	@Override
	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * Reads and writes the sourceClass field inherited from JSONBase, overriding the base
	 * accessors.
	 */
	@Override
	public String getSourceClass() {
		return sourceClass;
	}

	public void setPosPayEvent(IPosPayEvent posPayEvent) {
		this.posPayEvent = posPayEvent;
	}

	public void setResponse(Object response) {
		this.response = response;
	}

	@Override
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	@Override
	public void setSourceClass(String sourceClass) {
		this.sourceClass = sourceClass;
	}

}
