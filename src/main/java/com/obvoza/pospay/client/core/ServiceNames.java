/*
 * Holds the service name strings, one constant per service, in one place so the spelling stays the
 * same wherever they are used. Fields of an interface are implicitly public, static and final, so
 * the constants declared with and without public behave identically. A name passed as the service
 * argument of ConnectionHelper.makeServiceRequest becomes the last URI segment after service/.
 */
package com.obvoza.pospay.client.core;

/**
 *	This class is a utility to make sure the service names are consistent up and down the line
 */
public interface ServiceNames {
	
	static final String OPEN_PED_SERVICE = "openPEDService"; 
	static final String CLOSE_PED_SERVICE = "closePEDService";
	static final String PURCHASE_SERVICE = "purchaseService";
	static final String PURCHASE_WITH_CASHBACK_SERVICE = "purchaseWithCashBackService";
	static final String RETURN_SERVICE = "returnService";
	static final String BALANCE_SERVICE = "balanceService";
	static final String DEPOSIT_SERVICE = "depositService";
	static final String WITHDRAWAL_SERVICE = "withdrawalService";
	static final String MANUAL_REVERSAL_SERVICE = "manualReversalService";
	static final String RECONCILIATION_SERVICE = "reconciliationService";
	static final String REPORT_SERVICE = "reportService";	
	static final String CARD_INFO_SERVICE = "cardInfoService";
	static final String CARD_TOKEN_SERVICE = "cardTokenService";
	static final String STOP_CARD_TOKEN_SERVICE = "stopCardTokenService";
	static final String PING_SERVICE = "pingService";
	static final String PREAUTH_SERVICE ="preAuthService";
	static final String PREAUTH_ADJUST_SERVICE = "preAuthAdjustService";
	static final String CLOSE_SERVICE ="closeService";
	static final String OFFLINE_CLOSE_SERVICE ="offlineCloseService";
	static final String DELETE_PREAUTH_SERVICE ="deletePreAuthService";
	static final String GET_PREAUTH_SERVICE ="getPreAuthService";
	
	static final String LOGIN_SERVICE = "loginService";
	
	static final String RECEIPT_SERVICE = "receiptService";
	
	static final String MERCHANT_INFORMATION_SERVICE = "merchantInformationService";
	
	static final String PENDING_REQUEST_SERVICE = "pendingRequestService";
	
	static final String FLUSH_SERVICE = "flushService";
	
	static final String CASH_SERVICE = "cashService";
	
	static final String VERIFICATION_SERVICE = "verificationService";
	
	public static final String ACTIVATION_SERVICE = "activationService";
	
	public static final String LATE_DEBIT_SERVICE = "lateDebitService";
	
	public static final String LATE_CREDIT_SERVICE = "lateCreditService";
	
	public static final String VOID_ACTIVATION_SERVICE = "voidActivationService";
	
	public static final String GET_PROPERTIES_SERVICE = "getPropertiesService";
	
	static final String TMS_UPDATE_SERVICE = "tmsUpdateService";
	
	/**
	 * Unlike the other constants, this value does not end in Service.
	 */
	static final String SEND_OFFLINES_SERVICE = "sendOfflines";
}
