/*
 * Holds merchant and terminal identifiers together with an organisation name, number and address
 * and a numeric currency code, as a mutable bean. The all-argument constructor fills every field
 * at once. The empty constructor leaves the numbers at 0 and the strings null for the setters to
 * fill in. toString renders the values as a multi-line block for display or logs.
 */
package com.pos.pospayinterface.util;

public class MerchantVo{
	private int merchantId;
	private int terminalId;
	private String orgName;
	private String	orgAddress;
	private int orgNo;
	/**
	 * An int here, whereas PosPayRequest keeps its currency as a String; neither class converts
	 * between the two.
	 */
	private int currency;

	//-------------------------------------------------------
	public MerchantVo(int merchantId, int terminalId, String orgName, String orgAddress, int orgNo,
			int currency){
		this.merchantId = merchantId;
		this.terminalId = terminalId;
		this.orgName = orgName;
		this.orgAddress = orgAddress;
		this.orgNo = orgNo;
		this.currency = currency;
	}
	
	//-------------------------------------------------------
	public MerchantVo(){
	}
	

	//-------------------------------------------------------
	public String getOrgAddress() {
		return orgAddress;
	}

	//-------------------------------------------------------
	public String getOrgName() {
		return orgName;
	}

	//-------------------------------------------------------
	public int getOrgNo() {
		return orgNo;
	}

	//-------------------------------------------------------
	public int getMerchantId() {
		return merchantId;
	}


	//-------------------------------------------------------
	public int getTerminalId() {
		return terminalId;
	}
	
	//-------------------------------------------------------
	public int getCurrency(){
		return currency;
	}

	//-------------------------------------------------------
	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	//-------------------------------------------------------
	public void setTerminalId(int terminalId) {
		this.terminalId = terminalId;
	}

	//-------------------------------------------------------
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	//-------------------------------------------------------
	public void setOrgAddress(String orgAddress) {
		this.orgAddress = orgAddress;
	}

	//-------------------------------------------------------
	public void setOrgNo(int orgNo) {
		this.orgNo = orgNo;
	}
	
	//-------------------------------------------------------
	public void setCurrency(int currency){
		this.currency = currency;
	}
	
	//-------------------------------------------------------
	public String toString(){
		String nl=System.getProperty("line.separator");
		StringBuffer buf = new StringBuffer();
		buf.append("MerchantId=").append(getMerchantId()).append(nl);
		buf.append("TerminalId=").append(getTerminalId()).append(nl);
		buf.append("Org.name=").append(getOrgName()).append(nl);
		buf.append("Org.no=").append(getOrgNo()).append(nl);
		buf.append("Org.address=").append(getOrgAddress()).append(nl);
		buf.append("Currency=").append(getCurrency()).append(nl);
		return buf.toString();
	}
}
