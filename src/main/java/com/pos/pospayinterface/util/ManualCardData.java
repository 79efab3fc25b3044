/*
 * Carries card details typed in by hand, namely card number, expiry and verification value, as a
 * mutable holder that the request classes either copy or keep by reference.
 */
package com.pos.pospayinterface.util;

public class ManualCardData{	
	private String pan;
	private String expireDate;
	/**
	 * Stored as an int, so 0 means unset and a value with leading zeros such as 012 reads back as
	 * 12.
	 */
	private int cvv;

	//------------------------------------------------------------------------------------
	public ManualCardData(){
	}
	
	//------------------------------------------------------------------------------------
	public ManualCardData(ManualCardData mci){
		if (mci != null){
			pan = mci.pan;
			expireDate = mci.expireDate;
			cvv = mci.cvv;
		}
	}
	
	//------------------------------------------------------------------------------------
	public ManualCardData(String pan, String expDate, int cvv){
		this.pan = pan;
		this.expireDate = expDate;
		this.cvv = cvv;
	}

	/**
	 * Get Card verification value (CVV or CVC)
	 */
	//------------------------------------------------------------------------------------
	public int getCvv() {
		return cvv;
	}

	//------------------------------------------------------------------------------------
	public String getExpireDate() {
		return expireDate;
	}

	//------------------------------------------------------------------------------------
	public String getPan() {
		return pan;
	}
	
	//------------------------------------------------------------------------------------
	public void setCvv(int cvv) {
		this.cvv = cvv;
	}

	//------------------------------------------------------------------------------------
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	//------------------------------------------------------------------------------------
	public void setPan(String pan) {
		this.pan = pan;
	}
}
