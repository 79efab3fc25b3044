/*
 * Holds the parameters of a report request: report type, acquirer, profile and, for shift reports,
 * a time window. The constructors chain from the simplest upward. The eight-argument form runs the
 * six-argument form, which runs the three-argument form and then passes the shift number to the
 * parent's setter; the eight-argument form then also passes merchant and terminal to the parent's
 * setters. Date strings become Timestamps once, at construction, through the private parser, and
 * the setters afterwards store values without any checks.
 */
package com.obvoza.pospay.client.api.util;

import com.pos.pospayinterface.util.PosPayRequest;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ReportRequest extends PosPayRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Report type codes held in reportType; nothing here checks that a given type is one of them.
	 */
	public static final int REPORT_TOTAL = 1;
	public static final int REPORT_DETAIL = 2;
	public static final int REPORT_OFFLINE = 3;
	public static final int REPORT_RECONCILIATION = 4;
	public static final int REPORT_SHIFT = 5;
	public static final int REPORT_TRANSFERREDOTX = 6;
	
	private int acquirerId;
	private int reportType;
	private int profileId;
	
	private Timestamp fromDate;
	private Timestamp toDate;
	
	public ReportRequest() {
		// A no-argument request defaults to the total report, and profile and acquirer stay 0.
		this.reportType = REPORT_TOTAL;
	}
	
	public ReportRequest(int reportProfile, int reportType, int acquirerId) {
		this.profileId = reportProfile;
		this.reportType = reportType;
		this.acquirerId = acquirerId;
	}
	
	public ReportRequest(int reportProfile, int reportType, int acquirerId,
			int shiftNum, String fromDate, String toDate) {
		this(reportProfile, reportType, acquirerId);
		super.setShiftNum(shiftNum);
		
		// With a shift of 0 or less, both date strings are ignored and the dates stay null. With a
		// positive shift, fromDate is required, and a null or empty value throws.
		if(shiftNum > 0) {
			// search using shift period (fromDate and toDate)
			this.fromDate = getDate_YYYYMMDDMMSS(fromDate);
			// toDate is optional and stays null when it is absent.
			if(toDate != null && !toDate.equals("")) {
				this.toDate = getDate_YYYYMMDDMMSS(toDate);
				// Equal timestamps pass because before() is strict, so only a toDate earlier than
				// fromDate is refused.
				if(this.toDate.before(this.fromDate)) {
					throw new IllegalArgumentException("ToDate is before FromDate");
				}
			}
		}
	}
	
	public ReportRequest(int merchantId, int terminalId,
			int reportProfile, int reportType, int acquirerId,
			int shiftNum, String fromDate, String toDate) {
		this(reportProfile, reportType, acquirerId, shiftNum, fromDate, toDate);
		this.setMerchantId(merchantId);
		this.setTerminalId(terminalId);
	}
	
	/**
	 * Parses exactly yyyyMMddHHmmss. Non-lenient mode rejects out-of-range fields, such as month
	 * 13, instead of rolling them over, and any failure becomes an IllegalArgumentException.
	 */
	private Timestamp getDate_YYYYMMDDMMSS(String dateTimeString) {
		if (dateTimeString != null && !dateTimeString.equals("")) {
			SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateTimeInstance();
			formatter.applyPattern("yyyyMMddHHmmss");
			formatter.setLenient(false);
			try {
				return new Timestamp(formatter.parse(dateTimeString).getTime());
			} catch (ParseException e) {
				e.printStackTrace(System.out);
				throw new IllegalArgumentException("Date[" + dateTimeString
						+ "] is not on a proper format");
			}
		} else {
			throw new IllegalArgumentException("Date is null");
		}
	}

	public void setAcquirerId(int acquirerId) {
		this.acquirerId = acquirerId;
	}
	
	public void setReportType(int reportType) {
		this.reportType = reportType;
	}
	
	public int getReportType() {
		return this.reportType;
	}
	
	public int getAcquirerId() {
		return this.acquirerId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;	
	}
	
	/**
	 * Zero or negative ids read as null: profileId 0 gives null, and 7 gives 7.
	 */
	public Integer getProfileId() {
		return this.profileId > 0 ? new Integer(this.profileId) : null;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getName() + ": [");
		buf.append("reportType=" + this.reportType);
		buf.append(",acquirerId=" + this.acquirerId);
		buf.append(",profileId=" + this.profileId);
		buf.append(",shiftNum=" + super.getShiftNum());
		buf.append(",fromDate=" + getFromDate());
		buf.append(",toDate=" + getToDate());
		buf.append("]");
		return buf.toString();
	}

	/**
	 * @return the fromDate
	 */
	public Timestamp getFromDate() {
		return this.fromDate;
	}

	/**
	 * @param fromDate the fromDate to set
	 */
	public void setFromDate(Timestamp fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @return the toDate
	 */
	public Timestamp getToDate() {
		return this.toDate;
	}

	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(Timestamp toDate) {
		this.toDate = toDate;
	}
}
