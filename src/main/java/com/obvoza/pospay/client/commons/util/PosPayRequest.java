/*
 * Mutable carrier for the common fields of a payment request: order reference, operator, guest,
 * currency, merchant, terminal, shift and card data. It can be built empty, from merchant and
 * terminal only, field by field from another request, or from ten values at once, and then
 * adjusted through setters.
 */
package com.obvoza.pospay.client.commons.util;

import com.obvoza.pospay.client.Base;

public class PosPayRequest extends Base {

	private String posRef;			// PosRef value (Order id)
	private String operId;			// Employee id
	private String guestId;			// Guest (customer) id 
	private String currency;		// Currency code
	private int merchantId;	        // Merchant id (organization number)
	private int terminalId;	        // Terminal Id 
	private int shiftNum;			// Shift number (if 0 current shift)
	private String extra;			// Extra data
	/**
	 * Filled from the chainSequence argument of the ten-argument constructor.
	 */
	private String arn;
	private String cardToken;
    private String orderId;
	
	
	public PosPayRequest() {
		
	}
	
	/**
	 * Only merchant and terminal are set; the String fields stay null and shiftNum stays 0.
	 */
	public PosPayRequest(int merchantId, int terminalId) {
		this.setMerchantId(merchantId);
		this.setTerminalId(terminalId);
	}
	
	
	/**
	 * Copies every field, shiftNum included. All fields are ints or immutable Strings, so later
	 * changes to either request don't reach the other. A null source gives the same state as the
	 * empty constructor.
	 */
	public PosPayRequest(PosPayRequest ppReq) {
	        if (ppReq != null) {
		        this.posRef = ppReq.posRef;
		        this.operId = ppReq.operId;
		        this.guestId = ppReq.guestId;
		        this.currency = ppReq.currency;
		        this.merchantId = ppReq.merchantId;
		        this.terminalId = ppReq.terminalId;
		        this.extra = ppReq.extra;
		        this.shiftNum = ppReq.shiftNum;
				
				this.arn = ppReq.arn;
				this.cardToken = ppReq.cardToken;
				this.orderId = ppReq.orderId;
	        }
	}
	
	
	/**
	 * guestNum fills guestId and chainSequence fills arn. shiftNum is not a parameter, so it stays
	 * 0, the current shift, until setShiftNum is called.
	 */
	public PosPayRequest(String posRef, String operId, String guestNum, String currency, int merchantId, int terminalId
							, String extra, String cardToken, String chainSequence, String orderId) {
		this.posRef = posRef;
		this.operId = operId;
		this.guestId = guestNum;
		this.currency = currency;
		this.merchantId = merchantId;
		this.terminalId = terminalId;
		this.extra = extra;
		this.cardToken = cardToken;
		this.arn = chainSequence;
		this.orderId = orderId;
	}

	public String getExtra() {
		return extra;
	}

	public String getGuestId() {
		return guestId;
	}

	public int getMerchantId() {
		return merchantId;
	}

	public String getOperId() {
		return operId;
	}
	
	public String getPosRef() {
		return posRef;
	}
	
	public int getTerminalId() {
		return terminalId;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}

	/**
	 * There is no range check, and 0 is the value left by the empty constructor.
	 */
	public void setMerchantId(int mId) {
		this.merchantId = mId;
	}
	
	public void setOperId(String operId) {
		this.operId = operId;
	}
	
	public void setPosRef(String posRef) {
		this.posRef = posRef;
	}
	
	public void setTerminalId(int tId) {
		this.terminalId = tId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public String getCardToken() {
		return cardToken;
	}

	public void setCardToken(String cardToken) {
		this.cardToken = cardToken;
	}

	public String getArn() {
		return arn;
	}

	public void setArn(String arn) {
		this.arn = arn;
	}
	
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Lists all eleven fields; guestId is printed under the label guestNum, and null fields print
	 * as the word null.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("posRef=" + this.getPosRef());
		buffer.append(",operId=" + this.getOperId());
		buffer.append(",guestNum=" + this.getGuestId());
		buffer.append(",currency=" + this.getCurrency()); 
		buffer.append(",merchantId=" + this.getMerchantId());
		buffer.append(",terminalId=" + this.getTerminalId());
		buffer.append(",shiftNum=" + this.getShiftNum());
		buffer.append(",extra=" + this.getExtra());
		buffer.append(",cardToken=" + this.getCardToken());
		buffer.append(",arn=" + this.getArn());
		buffer.append(",orderId=" + this.getOrderId());
		buffer.append("]");
		return buffer.toString();
	}

	public int getShiftNum() {
		return shiftNum;
	}

	public void setShiftNum(int shiftNum) {
		this.shiftNum = shiftNum;
	}
	
}
