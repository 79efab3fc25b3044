/*
 * A PosPayRequest that also carries the amount of the earlier transaction being reversed. It is
 * built either from separate identifiers or on top of an existing request.
 */
package com.pos.pospayinterface.util;

public class ReversalRequest extends PosPayRequest {
	private int previousAmount;
	
	public ReversalRequest(String posReference, String operatorId,
			int merchantId, int terminalId, int previousAmount) {
		this(posReference, operatorId, merchantId, terminalId, previousAmount, null);
	}
	
	public ReversalRequest(String posReference, String operatorId,
			int merchantId, int terminalId, int previousAmount, String orderId) {
		// Only the reference, operator, merchant, terminal and order id reach the parent; every
		// other parent argument is passed as null.
		super(posReference, operatorId, null, null, merchantId, terminalId, null, null, null, orderId);
		this.previousAmount = previousAmount;
	}


	public ReversalRequest(int previousAmount, PosPayRequest ppReq) {
		super(ppReq);
		this.previousAmount = previousAmount;
	}

	public ReversalRequest(int previousAmount, PosPayRequest ppReq, String orderId) {
		super(ppReq);
		this.previousAmount = previousAmount;
		// A null orderId keeps whatever order id the parent constructor produced from ppReq.
		if (orderId != null){
			setOrderId(orderId);
		}
	}

	public int getPreviousAmount() {
		return previousAmount;
	}

	public void setPreviousAmount(int previousAmount) {
		this.previousAmount = previousAmount;
	}
	
	/**
	 * previousAmount stays 0 until setPreviousAmount is called.
	 */
	public ReversalRequest() {
		
	}
}
