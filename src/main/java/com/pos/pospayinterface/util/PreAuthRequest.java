/*
 * Describes a pre-authorisation request: an amount, an optional tip, manually entered card data
 * and a pre-authorisation id on top of the PosPayRequest header. Unlike FinancialRequest it does
 * not shadow the order id, so it uses the parent field. The copy constructor builds new Amount and
 * ManualCardData objects, while the argument constructors keep the objects passed in.
 */
package com.pos.pospayinterface.util;

public class PreAuthRequest extends PosPayRequest{
	private Amount amount;
	private Amount tipAmount;
	private ManualCardData manCardData;
	private String preAuthId;
	
	//--------------------------------------------------------------------
	public PreAuthRequest(){
		
	}
	
	//--------------------------------------------------------------------
	public PreAuthRequest(PreAuthRequest par){
		// super(par) already tolerates null, and the check below keeps a null source from
		// throwing, giving an all-default request.
		super(par);
		if (par != null){
			if (par.getAmount() != null){
				amount = new Amount(par.getAmount());
			}
			if (par.getTipAmount() != null){
				tipAmount = new Amount(par.getTipAmount());
			}
			if (par.getManualCardData() != null){
				manCardData = new ManualCardData(par.getManualCardData());
			}
			preAuthId=par.getPreAuthId();
		}
		
	}
	
	//--------------------------------------------------------------------
	public PreAuthRequest(Amount amount,Amount tipAmount,ManualCardData manCardData,PosPayRequest ppReq,String preAuthId){
		this(amount,tipAmount,manCardData,ppReq,preAuthId,null);
	}

	//--------------------------------------------------------------------
	public PreAuthRequest(Amount amount,Amount tipAmount,ManualCardData manCardData,PosPayRequest ppReq,String preAuthId,String orderId){
		super(ppReq);
		this.amount = amount;
		this.tipAmount = tipAmount;
		this.manCardData = manCardData;
		this.preAuthId=preAuthId;
		// Only a non-null order id replaces the one copied from ppReq by super(ppReq). So the
		// six-argument form keeps ppReq's order id when null is passed, and so does the
		// five-argument form.
		if (orderId != null){
			setOrderId(orderId);
		}
	}


	//--------------------------------------------------------------------
	public Amount getAmount() {
		return amount;
	}

	//--------------------------------------------------------------------
	public Amount getTipAmount() {
		return tipAmount;
	}

	//--------------------------------------------------------------------
	public ManualCardData getManualCardData() {
		return manCardData;
	}

	//--------------------------------------------------------------------
	public String getPreAuthId(){
		return preAuthId;
	}
	
	//--------------------------------------------------------------------
	public void setAmount(Amount amount) {
		this.amount = amount;
	}
	//--------------------------------------------------------------------
	public void setManualCardData(ManualCardData info) {
		this.manCardData = info;
	}

	//--------------------------------------------------------------------
	public void setPreAuthId(String preAuthId) {
		this.preAuthId = preAuthId;
	}

	//--------------------------------------------------------------------
	public void setTipAmount(Amount amount) {
		this.tipAmount = amount;
	}

	//--------------------------------------------------------------------
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("amount="+(amount != null ? amount.toString() : "null"));
		buffer.append(",tipAmount="+(tipAmount != null ? tipAmount.toString() : "null"));
		buffer.append(",manualCardInfoVo="+(manCardData != null ? manCardData.toString() : "null"));
		buffer.append(",posRef="+getPosRef());
		buffer.append(",operId="+getOperId());	
		buffer.append(",guestNum="+getGuestId());
		buffer.append(",merchantId="+getMerchantId());
		buffer.append(",terminalId="+getTerminalId());		
		buffer.append(",extra="+getExtra());
		buffer.append(",preAuthId="+preAuthId);
		buffer.append(",chainSequence="+getArn());
		buffer.append(",ARN="+getCardToken());
		buffer.append("]");
		return buffer.toString();
	}

}
