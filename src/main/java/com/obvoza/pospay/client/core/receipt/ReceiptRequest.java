/*
 * Request that adds a profile id to the merchant and terminal ids kept by PosPayRequest. The
 * one-argument and no-argument constructors rely on PosPayRequest's no-argument constructor.
 */
package com.obvoza.pospay.client.core.receipt;

import com.obvoza.pospay.client.commons.util.PosPayRequest;

public class ReceiptRequest extends PosPayRequest {
	
	private int profileId;

	/* (non-Javadoc)
	 * @see com.obvoza.pospay.client.commons.util.PosPayRequest#PosPayRequest(int,int) 
	 **/
	public ReceiptRequest(int merchantId, int terminalId, int profileId) {
		super(merchantId, terminalId);
		this.profileId = profileId;
	}
	
	public ReceiptRequest(int profileId){
		this.profileId = profileId;
	}
	
	public ReceiptRequest() {
		
	}
	
	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

}
