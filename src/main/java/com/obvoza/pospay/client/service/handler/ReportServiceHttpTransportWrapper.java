/*
 * Plain data holder for a report request's profile, report type, acquirer, merchant, shift and
 * date range, with no checks on any value. Fields left out by the chosen constructor keep their
 * defaults: zero for the ints and null for the dates.
 */
package com.obvoza.pospay.client.service.handler;

public class ReportServiceHttpTransportWrapper {

	private int reqProfile;
	private int reportType;
	private int acquirerId;
	private int merchantId;
	private int shiftNum;
	private String fromDate;
	private String toDate;
	
	
	
	public ReportServiceHttpTransportWrapper() {
		super();
			
	}

	public ReportServiceHttpTransportWrapper(int reqProfile, int reportType,int acquirerId, int merchantId) {
		super();
		this.reqProfile = reqProfile;
		this.reportType = reportType;
		this.acquirerId = acquirerId;
		this.merchantId=merchantId;
	}
	
	/**
	 * Sets the first four fields through the shorter constructor, so merchantId, passed last, is
	 * assigned before shiftNum and the dates. The dates are stored as given, with no format check.
	 */
	public ReportServiceHttpTransportWrapper(int reqProfile, int reportType,int acquirerId, int shiftNum, String fromDate, String toDate,int merchantId) {
		this(reqProfile,reportType,acquirerId,merchantId);
		this.shiftNum = shiftNum;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
	
	
	public int getReqProfile() {
		return reqProfile;
	}
	public void setReqProfile(int reqProfile) {
		this.reqProfile = reqProfile;
	}
	public int getReportType() {
		return reportType;
	}
	public void setReportType(int reportType) {
		this.reportType = reportType;
	}
	public int getAcquirerId() {
		return acquirerId;
	}
	public void setAcquirerId(int acquirerId) {
		this.acquirerId = acquirerId;
	}
	
	public int getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public int getShiftNum() {
		return shiftNum;
	}
	public void setShiftNum(int shiftNum) {
		this.shiftNum = shiftNum;
	}
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getToDate() {
		return toDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	
	
}
