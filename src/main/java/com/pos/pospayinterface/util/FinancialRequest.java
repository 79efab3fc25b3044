/*
 * Describes one card payment request: amounts, card input (manual entry or reader tracks), pin pad
 * profile, flags and identifiers, layered on the header fields of PosPayRequest. Callers build it
 * through one of several constructors, adjust it with setters and pass it on, and toString gives a
 * one-line log form. The copy constructor makes deep copies of the Amount and card data objects so
 * a copy can be edited without touching the source, while the other constructors keep the objects
 * they are given. Once set, the pin pad profile holds only 1 or 65, and it reads back as 1 when
 * never set.
 */
package com.pos.pospayinterface.util;

import java.util.Date;

public class FinancialRequest extends PosPayRequest {
	/**
	 * These are the only profile values the setter stores; setPinPadProfile maps every other input
	 * to one of these two, and 1 is also the fallback when nothing was set.
	 */
	public static final int PINPAD_PROFILE_BBS=1;	
	public static final int PINPAD_PROFILE_MCOMMERCE=65;
	/**
	 * Printed by toString under the label acceptDuplicate, not under its own name.
	 */
	private boolean personalIdAccepted = false;
	
	private Amount amount;
	private Amount cashBackAmount;
	private Amount vatAmount;
	private Amount cashAmount;
	private Amount tipAmount;
	private Amount surchargeAmount;
	private ManualCardData manualCardData;
	private AutomaticCardData automaticCardData;
	private int pinPadProfile;
	private String voiceAuthCode;
	private Date transactionTime;
	private boolean forceOnline;
	private boolean forceOffline;
	private boolean forceSignature;
	private String pan;
	/**
	 * Shadows the private orderId of PosPayRequest; the overridden getOrderId and setOrderId use
	 * this field, so the parent's copy is not what callers see.
	 */
	private String orderId;
	private boolean recurring = false;
	private String cardId;
	private String loyaltyPan;
	private int purchaseInstrument;
	private String preAuthId;
	private String upc;
	
	/**
	 * Leaves every field at its default: amounts and card data null, flags false, and
	 * pinPadProfile 0, which the getter reports as 1.
	 */
	public FinancialRequest(){};
	
	//------------------------------------------------------------------------
	public FinancialRequest(FinancialRequest fr){
		if (fr != null){
			super.setPosRef(fr.getPosRef());
			super.setOperId(fr.getOperId());
			super.setGuestId(fr.getGuestId());
			super.setCurrency(fr.getCurrency());
			super.setMerchantId(fr.getMerchantId());
			super.setTerminalId(fr.getTerminalId());
			super.setShiftNum(fr.getShiftNum());
			super.setExtra(fr.getExtra());
			if (fr.getArn() != null){
				super.setArn(fr.getArn());
			}
			if (fr.getCardToken() != null){
				super.setCardToken(fr.getCardToken());
			}
			if (fr.getAmount() != null){
				amount = new Amount(fr.getAmount());
			}
			if (fr.getVatAmount() != null){
				vatAmount = new Amount(fr.getVatAmount());
			}
			if (fr.getCashBackAmount() != null){
				cashBackAmount = new Amount(fr.getCashBackAmount());
			}
			if (fr.getCashAmount() != null){
				cashAmount = new Amount(fr.getCashAmount());
			}
			if (fr.getTipAmount() != null){
				tipAmount = new Amount(fr.getTipAmount());
			}
			if (fr.getSurchargeAmount() != null){
				surchargeAmount = new Amount(fr.getSurchargeAmount());
			}
			if (fr.getManualCardData() != null){
				manualCardData = new ManualCardData(fr.getManualCardData());
			}
			if (fr.getAutomaticCardData() != null){
				automaticCardData = new AutomaticCardData(fr.getAutomaticCardData());
			}
			// The Date object itself is shared, not copied, so calling setTime on it changes the
			// time seen by both requests.
			transactionTime = fr.getTransactionTime();
			// Going through the getter means a source that never set a profile (field 0) gives the
			// copy profile 1.
			setPinPadProfile(fr.getPinPadProfile());
			personalIdAccepted = fr.isPersonalIdAccepted();
			// Assigned directly, bypassing the trimming setter; the source value is already
			// trimmed or null, because it can only have come from the setter or another copy.
			voiceAuthCode = fr.getVoiceAuthCode();
			forceOnline = fr.getForceOnline();
			forceOffline = fr.getForceOffline();
			forceSignature = fr.getForceSignature();
			purchaseInstrument = fr.getPurchaseInstrument();
			pan = fr.getPan();
			preAuthId = fr.getPreAuthId();
			upc = fr.getUpc();
			// Copies the order id that getOrderId reports; the parent-level orderId field of the
			// new object stays null.
			orderId = fr.getOrderId();
			recurring = fr.getRecurring();
			cardId = fr.getCardId();
			loyaltyPan = fr.getLoyaltyPan();
		}
	}
	
	//------------------------------------------------------------------------
	public FinancialRequest(int amount, String currency, int merchantId, int terminalId, String posReference){
		setAmount(new Amount(amount,0));
		setCurrency(currency);
		setMerchantId(merchantId);
		setTerminalId(terminalId);
		setPosRef(posReference);
		setPinPadProfile(PINPAD_PROFILE_BBS);
	}
	
	//------------------------------------------------------------------------
	public FinancialRequest(Amount amount, Amount cashBackAmount, PosPayRequest ppReq, int pinPadProfile,
			String orderId){
		// super(ppReq) copies the header fields, including ppReq's order id into the parent field.
		// That value is hidden by the orderId parameter stored below, so passing null leaves
		// getOrderId returning null.
		super(ppReq);
		// The Amount objects are kept by reference, so later changes the caller makes to them show
		// up in this request.
		this.amount = amount;
		this.cashBackAmount = cashBackAmount;
		setPinPadProfile(pinPadProfile);
		this.orderId=orderId;
	}
	
	//------------------------------------------------------------------------
	public FinancialRequest(Amount amount, Amount cashBackAmount, ManualCardData manualCardData,
			PosPayRequest ppReq, int pinPadProfile){
		// Delegates with a null order id, so getOrderId returns null whatever order id ppReq
		// carries.
		this(amount, cashBackAmount, manualCardData, ppReq, pinPadProfile, null);
	}
	
	/**
	 * Manual-entry variant; the card data object is kept by reference, not copied.
	 */
	public FinancialRequest(Amount amount, Amount cashBackAmount, ManualCardData manualCardData,
			PosPayRequest ppReq, int pinPadProfile, String orderId){
		super(ppReq);
		this.amount = amount;
		this.cashBackAmount = cashBackAmount;
		this.manualCardData = manualCardData;
		setPinPadProfile(pinPadProfile);
		this.orderId=orderId;
	}
	
	/**
	 * Adds a cash amount to the manual-entry variant; the tip, surcharge and VAT amounts stay null
	 * until their setters are called.
	 */
	public FinancialRequest(Amount amount, Amount cashBackAmount, Amount cashAmount, 
			ManualCardData manualCardData, PosPayRequest ppReq, int pinPadProfile, String orderId){
		super(ppReq);
		this.amount = amount;
		this.cashBackAmount = cashBackAmount;
		this.cashAmount = cashAmount;
		this.manualCardData = manualCardData;
		setPinPadProfile(pinPadProfile);
		this.orderId=orderId;
	}
	
	public FinancialRequest(Amount amount, Amount cashBackAmount, Amount cashAmount, 
			ManualCardData manualCardData, PosPayRequest ppReq, int pinPadProfile){
		this(amount,cashBackAmount,cashAmount,manualCardData,ppReq,pinPadProfile,null);
	}
		
	/**
	 * Card reader variant; unlike the manual-entry constructors it has no overload without an
	 * order id.
	 */
	public FinancialRequest(Amount amount, Amount cashBackAmount, AutomaticCardData automaticCardData,
			PosPayRequest ppReq, int pinPadProfile, String orderId){
		super(ppReq);
		this.amount = amount;
		this.cashBackAmount = cashBackAmount;
		this.automaticCardData = automaticCardData;
		setPinPadProfile(pinPadProfile);
		this.orderId=orderId;
	}

	//------------------------------------------------------------------------
	public Amount getAmount(){
		return amount;
	}
	
	//------------------------------------------------------------------------
	public Amount getCashBackAmount(){
		return cashBackAmount;
	}
	
	//------------------------------------------------------------------------
	public Amount getCashAmount(){
		return cashAmount;
	}

	public Amount getVatAmount() {return vatAmount;}
	
	//------------------------------------------------------------------------
	public ManualCardData getManualCardData(){
		return manualCardData;
	}
	
	//------------------------------------------------------------------------
	public void setAutomaticCardData(AutomaticCardData automaticCardData){
		// Replaces only the reader data and leaves any manual card data in place, so both kinds of
		// card input can be present at once.
		this.automaticCardData = automaticCardData;
	}
	
	//------------------------------------------------------------------------
	public AutomaticCardData getAutomaticCardData(){
		return automaticCardData;
	}
	
	/**
	 * The field is 0 only on objects from the no-argument constructor whose profile was never set,
	 * because setPinPadProfile never stores 0; that case reads as 1.
	 */
	public int getPinPadProfile(){
		return pinPadProfile==0?PINPAD_PROFILE_BBS:pinPadProfile;
	}
	
	//------------------------------------------------------------------------
	public void setAmount(Amount amount){
		this.amount = amount;
	}
	
	//------------------------------------------------------------------------
	public void setCashBackAmount(Amount amount){
		this.cashBackAmount = amount;
	}

	public void setVatAmount(Amount vatAmount){this.vatAmount = vatAmount;}
	
	//------------------------------------------------------------------------
	public void setCashAmount(Amount cashAmount){
		this.cashAmount = cashAmount;
	}
	
	//------------------------------------------------------------------------
	public void setTipAmount(Amount amount){
		this.tipAmount = amount;
	}
	
	//------------------------------------------------------------------------
	public Amount getTipAmount(){
		return tipAmount;
	}
	
	//------------------------------------------------------------------------
	public void setSurchargeAmount(Amount amount){
		this.surchargeAmount = amount;
	}
	
	//------------------------------------------------------------------------
	public Amount getSurchargeAmount(){
		return surchargeAmount;
	}
	
	//------------------------------------------------------------------------
	public void setManualCardData(ManualCardData manualCardData){
		this.manualCardData = manualCardData;
	}
	
	//------------------------------------------------------------------------
	public void setPinPadProfile(int profile){
		// Normalises the input to 1 or 65: 1 stays 1, both 2 and 65 become 65, and anything else,
		// such as 0, 3 or -1, becomes 1. For example, setPinPadProfile(2) followed by
		// getPinPadProfile() returns 65.
		switch (profile){
		case PINPAD_PROFILE_BBS:
			pinPadProfile = PINPAD_PROFILE_BBS;
			break;
		case 2:
			pinPadProfile = PINPAD_PROFILE_MCOMMERCE;
			break;
		case PINPAD_PROFILE_MCOMMERCE:
			pinPadProfile = PINPAD_PROFILE_MCOMMERCE;
		break;
		default:
				pinPadProfile = PINPAD_PROFILE_BBS;
				break;		
		}		
	}
	
	//------------------------------------------------------------------------
	public void setTransactionTime(Date transactionTime){
		this.transactionTime = transactionTime;
	}

	//------------------------------------------------------------------------
	public Date getTransactionTime(){
		return transactionTime;
	}
	
	//------------------------------------------------------------------------
	public boolean isPersonalIdAccepted() {
		return personalIdAccepted;
	}
	
	//------------------------------------------------------------------------
	public String getVoiceAuthCode(){
		return voiceAuthCode;
	}
	
	//------------------------------------------------------------------------
	public void setPersonalIdAccepted(boolean personalIdAccepted) {
		this.personalIdAccepted = personalIdAccepted;
	}
	
	//------------------------------------------------------------------------
	public void setVoiceAuthCode(String voiceAuthCode){
		// Surrounding whitespace is removed, so " 1234 " is stored as "1234" and a blank code
		// becomes the empty string; null is stored as null instead of throwing.
		if (voiceAuthCode != null){
			this.voiceAuthCode = voiceAuthCode.trim();
		}else{
			this.voiceAuthCode = voiceAuthCode;
		}
	}
	
	//------------------------------------------------------------------------
	public boolean getForceOnline() {
		return this.forceOnline;
	}

	//------------------------------------------------------------------------
	public void setForceOnline(boolean forceOnline) {
		this.forceOnline = forceOnline;
	}

	//------------------------------------------------------------------------
	public boolean getForceOffline() {
		return this.forceOffline;
	}

	//------------------------------------------------------------------------
	public void setForceOffline(boolean forceOffline) {
		this.forceOffline = forceOffline;
	}

	//------------------------------------------------------------------------
	public boolean getForceSignature() {
		return this.forceSignature;
	}

	//------------------------------------------------------------------------
	public void setForceSignature(boolean forceSignature) {
		this.forceSignature = forceSignature;
	}
	
	//------------------------------------------------------------------------
	public String getPan() {
		return pan;
	}

	//------------------------------------------------------------------------
	public void setPan(String pan) {
		this.pan = pan;
	}

	//------------------------------------------------------------------------
	@Override
	public String getOrderId() {
		return orderId;
	}

	//------------------------------------------------------------------------
	@Override
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	//------------------------------------------------------------------------
	public int getPurchaseInstrument() {
		return purchaseInstrument;
	}

	//------------------------------------------------------------------------
	public void setPurchaseInstrument(int purchaseInstrument) {
		this.purchaseInstrument = purchaseInstrument;
	}
	
	//------------------------------------------------------------------------
	public String getPreAuthId() {
		return preAuthId;
	}

	//------------------------------------------------------------------------
	public void setPreAuthId(String preAuthId) {
		this.preAuthId = preAuthId;
	}

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	//------------------------------------------------------------------------
	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}
	
	public boolean getRecurring(){
		return this.recurring;
	}
	
	//------------------------------------------------------------------------
	public String getCardId() {	
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	//------------------------------------------------------------------------
	
	public void setLoyaltyPan(String loyaltyPan){
		this.loyaltyPan = loyaltyPan;
	}
	
	public String getLoyaltyPan(){
		return this.loyaltyPan;
	}
	
	//------------------------------------------------------------------------
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("amount="+(amount != null ? amount.toString() : "null"));
		buffer.append(",cashBackAmount="+(cashBackAmount != null ? cashBackAmount.toString() : "null"));
		buffer.append(",cashAmount="+(cashAmount != null ? cashAmount.toString() : "null"));
		buffer.append(",tipAmount="+(tipAmount != null ? tipAmount.toString() : "null"));
		buffer.append(",surchargeAmount="+(surchargeAmount != null ? surchargeAmount.toString() : "null"));
		buffer.append(",vatAmount="+(vatAmount != null ? vatAmount.toString() : "null"));
		buffer.append(",posRef="+getPosRef());
		buffer.append(",operId="+getOperId());	
		buffer.append(",preAuthId="+getPreAuthId());
		buffer.append(",guestNum="+getGuestId());
		buffer.append(",currency="+getCurrency());
		buffer.append(",merchantId="+getMerchantId());
		buffer.append(",terminalId="+getTerminalId());		
		buffer.append(",extra="+getExtra());
		buffer.append(",pinPadProfile="+pinPadProfile);
		buffer.append(",acceptDuplicate="+personalIdAccepted);
		buffer.append(",voiceAuthCode="+voiceAuthCode);
		buffer.append(",shiftNum="+getShiftNum());
		if (getTransactionTime() != null){
			buffer.append(",transactionTime="+getTransactionTime());
		}
		buffer.append(",forceOnline="+getForceOnline());
		buffer.append(",forceOffline="+getForceOffline());
		buffer.append(",forceSignature="+getForceSignature());
		buffer.append(",purchaseInstrument="+getPurchaseInstrument());
		buffer.append(",upc="+getUpc());
		buffer.append(",ARN="+getArn());
		buffer.append(",cardToken="+getCardToken());
		buffer.append(",orderId="+getOrderId());
		buffer.append(",cardId="+getCardId());
		buffer.append("]");
		return buffer.toString();
	}
}
