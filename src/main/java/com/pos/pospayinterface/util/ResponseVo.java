/*
 * Holds the result of one payment-terminal operation: a response string, two extra response
 * strings, a numeric return value, an optional ReceiptVo and an untyped id. The constructors
 * chain, and each one sets one more field than the one it calls. Every field also has a public
 * setter, so an instance can be built up in steps from the no-arg constructor, as
 * TransactionResultParser does.
 */
package com.pos.pospayinterface.util;

public class ResponseVo {
	/**
	 * No constructor sets id, so it stays null until setId is called.
	 */
	private Object id;
	private String response;
	private String responseDataPr1, responseDataPr2;
	/**
	 * Stays 0 when the no-arg constructor is used.
	 */
	private long retVal;
	private ReceiptVo receiptVo;
	
	public ResponseVo() {
		super();
	}

	public ResponseVo(String response, long retVal) {
		super();
		this.response = response;
		this.retVal = retVal;
	}

	public ResponseVo(String response, String responsePr1, long retVal) {
		this(response, retVal);
		this.responseDataPr1 = responsePr1;
	}

	public ResponseVo(String response, String responsePr1, String responsePr2,
			long retVal) {
		this(response, responsePr1, retVal);
		this.responseDataPr2 = responsePr2;
	}

	public ResponseVo(String response, String responsePr1, String responsePr2,
			ReceiptVo receiptVo, long retVal) {
		this(response, responsePr1, responsePr2, retVal);
		this.receiptVo = receiptVo;
	}
	
	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public String getResponse() {
		return response;
	}
	
	public String getResponseDataPr1() {
		return responseDataPr1;
	}

	public String getResponseDataPr2() {
		return responseDataPr2;
	}

	public ReceiptVo getReceiptVo() {
		return receiptVo;
	}

	public long getRetVal() {
		return retVal;
	}

	public void setRetVal(long retVal) {
		this.retVal = retVal;
	}

	public void setResponseDataPr1(String responseDataPr1) {
		this.responseDataPr1 = responseDataPr1;
	}

	public void setResponseDataPr2(String responseDataPr2) {
		this.responseDataPr2 = responseDataPr2;
	}

	public void setReceiptVo(ReceiptVo receiptVo) {
		this.receiptVo = receiptVo;
	}

	@Override
	public String toString() {
		// Null fields print as the text "null". receiptVo is rendered through its own toString, so
		// its fields appear nested inside these brackets.
		StringBuilder buf = new StringBuilder();
		buf.append(this.getClass().getName());
		buf.append("[id=");
		buf.append(this.id);
		buf.append(",response=");
		buf.append(this.response);
		buf.append(",responseDataPr1=");
		buf.append(this.responseDataPr1);
		buf.append(",responseDataPr2=");
		buf.append(this.responseDataPr2);
		buf.append(",receiptVo=");
		buf.append(this.receiptVo);
		buf.append(",retVal=");
		buf.append(this.retVal);
		buf.append("]");
		return buf.toString();
	}
	
}
