package com.pos.pospayinterface.util;

public class ReversalRequest extends PosPayRequest {
	private int previousAmount;
	private String orderId;
	
	public ReversalRequest(String posReference, String operatorId,
			int merchantId, int terminalId, int previousAmount) {
		this(posReference, operatorId, merchantId, terminalId, previousAmount, null);
	}
	
	public ReversalRequest(String posReference, String operatorId,
			int merchantId, int terminalId, int previousAmount, String orderId) {
		super(posReference, operatorId, null, null, merchantId, terminalId, null, null, null, null);
		this.previousAmount = previousAmount;
		this.orderId = orderId;
	}


	public ReversalRequest(int previousAmount, PosPayRequest ppReq) {
		super(ppReq);
		this.previousAmount = previousAmount;
	}

	public ReversalRequest(int previousAmount, PosPayRequest ppReq, String orderId) {
		super(ppReq);
		this.previousAmount = previousAmount;
		this.orderId = orderId;
	}

	public int getPreviousAmount() {
		return previousAmount;
	}

	public void setPreviousAmount(int previousAmount) {
		this.previousAmount = previousAmount;
	}
	
	public ReversalRequest() {
		
	}
}
