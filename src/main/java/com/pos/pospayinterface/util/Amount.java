/*
 * Mutable pair of an integer value and an integer type code, with a null-tolerant copy constructor
 * and a bracketed text form.
 */
package com.pos.pospayinterface.util;

/**
 * An amount in minor units (cents) with its type: 0 total, 1 cashback, 2 tip, 3 VAT, 6 cash.
 */
public class Amount {
	/**
	 * Any int is accepted for either field; nothing checks the type against the codes listed
	 * above.
	 */
	private int value;
	private int type;

	//------------------------------------------------------------------------
	public Amount(){
	}

	//------------------------------------------------------------------------
	public Amount(Amount amount){
		// A null source leaves both fields at their default 0, so copying null gives value 0 with
		// type 0.
		if (amount != null){
			this.value = amount.value;
			this.type = amount.type;
		}
	}

	//------------------------------------------------------------------------
	public Amount(int value, int type){
		this.value = value;
		this.type = type;
	}

	//------------------------------------------------------------------------
	public int getValue(){
		return value;
	}

	//------------------------------------------------------------------------
	public int getType(){
		return type;
	}

	//------------------------------------------------------------------------
	public void setValue(int value){
		this.value = value;
	}

	//------------------------------------------------------------------------
	public void setType(int type){
		this.type = type;
	}

	//------------------------------------------------------------------------
	public String toString() {
		// Builds text such as "[value=1250,type=2]" for value 1250 and type 2.
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("value="+getValue());
		buffer.append(",type="+getType());
		buffer.append("]");
		return buffer.toString();
	}
}
