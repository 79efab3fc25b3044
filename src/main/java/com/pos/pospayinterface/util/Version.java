/*
 * Carries five version strings, named posPayJava, posPayNative, pinPad, pinPadDriver and
 * preparedNative, plus a long return value. It only stores and returns them, with a getter and a
 * setter for each of the six fields.
 */
package com.pos.pospayinterface.util;

public class Version {

	private String posPayJavaVersion, posPayNativeVersion, pinPadVersion,
			pinPadDriverVersion, preparedNativeVersion;
	/**
	 * No code in this class reads or interprets this value; callers set it through the full
	 * constructor or setRetVal.
	 */
	private long retVal;

	/**
	 * Arguments are assigned in the same order as the field declarations, with retVal last.
	 */
	public Version(String posPayJavaVersion, String posPayNativeVersion,
			String pinPadVersion, String pinPadDriverVersion,
			String preparedNativeVersion, long retVal) {
		super();
		this.posPayJavaVersion = posPayJavaVersion;
		this.posPayNativeVersion = posPayNativeVersion;
		this.pinPadVersion = pinPadVersion;
		this.pinPadDriverVersion = pinPadDriverVersion;
		this.preparedNativeVersion = preparedNativeVersion;
		this.retVal = retVal;
	}

	/**
	 * Leaves every string null and retVal 0 until the setters run.
	 */
	public Version() {
		super();
	}

	public String getPosPayJavaVersion() {
		return posPayJavaVersion;
	}

	public String getPosPayNativeVersion() {
		return posPayNativeVersion;
	}

	public String getPinPadVersion() {
		return pinPadVersion;
	}

	public String getPinPadDriverVersion() {
		return pinPadDriverVersion;
	}

	public String getPreparedNativeVersion() {
		return preparedNativeVersion;
	}

	public long getRetVal() {
		return retVal;
	}

	public void setPosPayJavaVersion(String posPayJavaVersion) {
		this.posPayJavaVersion = posPayJavaVersion;
	}

	public void setPosPayNativeVersion(String posPayNativeVersion) {
		this.posPayNativeVersion = posPayNativeVersion;
	}

	public void setPinPadVersion(String pinPadVersion) {
		this.pinPadVersion = pinPadVersion;
	}

	public void setPinPadDriverVersion(String pinPadDriverVersion) {
		this.pinPadDriverVersion = pinPadDriverVersion;
	}

	public void setPreparedNativeVersion(String preparedNativeVersion) {
		this.preparedNativeVersion = preparedNativeVersion;
	}

	public void setRetVal(long retVal) {
		this.retVal = retVal;
	}

}
