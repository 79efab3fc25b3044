/*
 * Holds the header data common to payment requests: POS reference, operator, guest, currency,
 * merchant and terminal ids, shift number, free-form extra text, ARN, card token and order id.
 * FinancialRequest and PreAuthRequest extend it and pass an existing instance to the copy
 * constructor to take over these fields. All fields are plain mutable properties with no
 * validation; ints default to 0 and strings to null. toString produces a bracketed one-line
 * summary that calls getOrderId, so a subclass override of that getter changes what is printed.
 */
package com.pos.pospayinterface.util;

import com.obvoza.pospay.client.Base;

public class PosPayRequest extends Base{
	private String posRef;
	private String operId;
	private String guestId;
	private String currency;
	private int merchantId;
	private int terminalId;
	private int shiftNum;
	private String extra;
	private String arn;
	private String cardToken;
	private String orderId;
	
	public PosPayRequest(){}
	
	/**
	 * Sets only the two ids through the setters; every other field keeps its default.
	 */
	public PosPayRequest(int merchantId,int terminalId){
		setMerchantId(merchantId);
		setTerminalId(terminalId);
	}

	//------------------------------------------------------------
	public PosPayRequest(PosPayRequest ppReq){
		if (ppReq != null){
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
	
	//------------------------------------------------------------
	public PosPayRequest(String posRef,String operId, String guestNum, String currency, int merchantId, int terminalId, 
			String extra, String cardToken, String chainSequence){
		this(posRef,operId,guestNum,currency,merchantId,terminalId,extra,cardToken,chainSequence,null);
	}
	/**
	 * The chainSequence argument is stored as the ARN, so getArn returns it; there is no separate
	 * chain sequence field.
	 */
	public PosPayRequest(String posRef,String operId, String guestNum, String currency, int merchantId, int terminalId, 
			String extra, String cardToken, String chainSequence, String orderId){
		this.posRef = posRef;
		this.operId=operId;
		this.guestId=guestNum;
		this.currency=currency;
		this.merchantId = merchantId;
		this.terminalId = terminalId;
		this.extra=extra;
		this.cardToken = cardToken;
		this.arn = chainSequence;
		this.orderId = orderId;
	}
	
	//------------------------------------------------------------
	public String getExtra(){
		return extra;
	}

	//------------------------------------------------------------
	public String getGuestId(){
		return guestId;
	}

	//------------------------------------------------------------
	public int getMerchantId() {
		return merchantId;
	}

	//------------------------------------------------------------
	public String getOperId(){
		return operId;
	}

	//------------------------------------------------------------
	public String getPosRef(){
		return posRef;
	}

	//------------------------------------------------------------
	public int getTerminalId() {
		return terminalId;
	}

	//------------------------------------------------------------
	public void setExtra(String extra) {
		this.extra = extra;
	}

	//------------------------------------------------------------
	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}

	//------------------------------------------------------------
	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	//------------------------------------------------------------
	public void setOperId(String operId) {
		this.operId = operId;
	}

	//------------------------------------------------------------
	public void setPosRef(String posRef) {
		this.posRef = posRef;
	}

	//------------------------------------------------------------
	public void setTerminalId(int terminalId) {
		this.terminalId = terminalId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	//------------------------------------------------------------
	public String getCardToken(){
		return cardToken;
	}
	
	public void setCardToken(String cardToken){
		this.cardToken = cardToken;
	}

	//------------------------------------------------------------
	public String getArn() {
		return arn;
	}

	//------------------------------------------------------------
	public void setArn(String arn) {
		this.arn = arn;
	}
	
	//------------------------------------------------------------	
	public String getOrderId(){
		return orderId;
	}
	
	//------------------------------------------------------------
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
			
	//------------------------------------------------------------
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("posRef="+getPosRef());
		buffer.append(",operId="+getOperId());
		buffer.append(",guestNum="+getGuestId());
		buffer.append(",currency="+getCurrency());
		buffer.append(",merchantId="+getMerchantId());
		buffer.append(",terminalId="+getTerminalId());
		buffer.append(",shiftNum="+getShiftNum());
		buffer.append(",extra="+getExtra());
		buffer.append(",cardToken="+getCardToken());
		buffer.append(",arn="+getArn());
		buffer.append(",orderId="+getOrderId());
		buffer.append("]");
		return buffer.toString();
	}

	//------------------------------------------------------------
	public int getShiftNum() {
		return shiftNum;
	}

	//------------------------------------------------------------
	public void setShiftNum(int shiftNum) {
		this.shiftNum = shiftNum;
	}
	
	
}
