/*
 * Holds the fields shared by JSON requests and responses as plain mutable properties: type, source
 * class, bundle, sign and response code. The three-argument constructor fills only bundle, sign
 * and source class; type and response code stay null until their setters run, and the no-argument
 * constructor leaves all five null.
 */
package com.obvoza.pospay.utils.JSON;

/**
 * Common part of the JSON requests and responses
 */
public class JSONBase {

	/**
	 * These two are protected so subclasses can assign them directly, while the other three are
	 * reached only through the accessors.
	 */
	protected String type;
	protected String sourceClass;
	private String bundle;
	private String sign;
	private String responseCode;

	public JSONBase() {

	}

	public JSONBase(String bundle, String sign, String sourceClass) {
		this.bundle = bundle;
		this.sign = sign;
		this.sourceClass = sourceClass;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public String getBundle() {
		return bundle;
	}

	public void setBundle(String bundle) {
		this.bundle = bundle;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

}
