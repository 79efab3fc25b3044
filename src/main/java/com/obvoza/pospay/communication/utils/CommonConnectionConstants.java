package com.obvoza.pospay.communication.utils;

/**
 * Holds the non configured constants
 */

public interface CommonConnectionConstants {
	/**
	 * Interface fields are implicitly public static final, including those below declared only
	 * "final static". CommonConfig inherits all of them through
	 * CommonConfigurableConnectionConstants. These prefixes have no leading slash but end in one,
	 * so EVENTHANDLER_PREFIX + ADD gives "manage/events/add/".
	 */
	public final static String SERVICEHANDLER_PREFIX = "service/";
	public final static String CLIENTHANDLER_PREFIX = "client/";
	public final static String EVENTHANDLER_PREFIX = "manage/events/";
	public final static String ADD = "add/";
	public final static String REMOVE = "remove/";
	public final static String DELIMETER = "/";
	
	/**
	 * These operation names carry no slashes. A prefix above already ends in one.
	 */
	public final static String GET_AVAILABLE_MERCHANTS = "availableMerchants";
	public final static String SHUTDOWN = "shutdown";
	public final static String GET_CONTEXTHOLDER = "contextHolder";
	public final static String GET_VERSION = "version";
	public final static String SET_PROPERTY = "setPropery";
	
	public final static String EVENT = "Event";
	/**
	 * Values are compared as strings, so case and spelling must match exactly.
	 */
	public final static String ERROR_NOTIFY = "errorNotify";
	public final static String PROCESS_COMPLETE_NOTIFY = "processCompleteNotify";
	public final static String STATUS_NOTIFY = "statusNotify";
	public final static String UI_NOTIFY = "uiNotify";
	public final static String RESPONSE_NOTIFY = "responseNotify";

	// Handler types
	public static final String ERROR = "ERROR";
	/**
	 * Handler type values are upper case, unlike the camel-case notify names above.
	 */
	public static final String COMPLETE = "COMPLETE";
	public static final String STATUS = "STATUS";
	public static final String INFO = "INFO";
	public static final String RESPONSE = "RESPONSE";

	// Event context
	/**
	 * EVENT_CONTEXT
	 * 
	 * Event context. Default: /manage/events
	 */
	final static String EVENT_CONTEXT = "/manage/events";
	
	/**
	 * NEW_EVENTSTREAM_CONTEXT
	 * Event stream context
	 */
	final static String NEW_EVENTSTREAM_CONTEXT = "/pospayclient/api/eventstream";
	
	/**
	 * NEW_EVENTPOLLING_CONTEXT
	 * Event polling context
	 */
	final static String NEW_EVENTPOLLING_CONTEXT = "/pospayclient/api/event";
	
	// Service context
	/**
	 * PREAUTHORIZATION_CONTEXT
	 * 
	 * Service context to use for preAuthorization. Default:
	 * /pospayclient/api/preAuthorization
	 */
	final static String PREAUTHORIZATION_CONTEXT = "/pospayclient/api/preAuthorization";
	
	/**
	 * PREAUTH_ADJUST_CONTEXT
	 * 
	 * Service context to use for preAuthorizationAdjust. Default:
	 * /pospayclient/api/adjustPreAuth
	 */
	final static String PREAUTH_ADJUST_CONTEXT = "/pospayclient/api/adjustPreAuth";
	
	/**
	 * PURCHASE_CONTEXT
	 * 
	 * Service context to use for purchase. Default: /pospayclient/api/purchase
	 */
	final static String PURCHASE_CONTEXT = "/pospayclient/api/purchase";
	
	/**
	 * REFUND_CONTEXT
	 * 
	 * Service context to use for refund. Default: /pospayclient/api/refund
	 */
	final static String REFUND_CONTEXT = "/pospayclient/api/refund";
	
	/**
	 * REVERSAL_CONTEXT
	 * 
	 * Service context to use for reversal. Default: /pospayclient/api/reverse
	 */
	final static String REVERSAL_CONTEXT = "/pospayclient/api/reverse";
	
	/**
	 * TRANSACTION_RESULT_CONTEXT
	 * 
	 * Service context to use for transaction result. Default:
	 * /pospayclient/api/transactionResult
	 */
	final static String TRANSACTION_RESULT_CONTEXT = "/pospayclient/api/transactionResult";
	
	/**
	 * CANCEL_CONTEXT
	 * 
	 * Service context to use to cancel via API. Default:
	 * /pospayclient/api/cancel
	 */
	final static String CANCEL_CONTEXT = "/pospayclient/api/cancel";
	
	/**
	 * INPUT_DIALOG_CONTEXT
	 * 
	 * Service context to use for input dialog via API. Default:
	 * /pospayclient/api/inputDialog
	 */
	final static String INPUT_DIALOG_CONTEXT = "/pospayclient/api/inputDialog";
	
	/**
	 * SEND_INPUT_CONTEXT
	 * 
	 * Service context to use to send input via API. Default:
	 * /pospayclient/api/sendInput
	 */
	final static String SEND_INPUT_CONTEXT = "/pospayclient/api/sendInput";
	
	/**
	 * CANCEL_INPUT_CONTEXT
	 * 
	 * Service context to use to cancel input via API. Default:
	 * /pospayclient/api/cancelInput
	 */
	final static String CANCEL_INPUT_CONTEXT = "/pospayclient/api/cancelInput";
	
	/**
	 * CARD_INFO_CONTEXT
	 * 
	 * Service context to use for card info via API. Default:
	 * /pospayclient/api/cardInfo
	 */
	final static String CARD_INFO_CONTEXT = "/pospayclient/api/cardInfo";
	
	/**
	 * CARD_INFO_RESPONSE_CONTEXT
	 * 
	 * Service context to get card info response via API. Default:
	 * /pospayclient/api/getCardInfoResponse
	 */
	final static String CARD_INFO_RESPONSE_CONTEXT = "/pospayclient/api/getCardInfoResponse";
	
	/**
	 * CARD_TOKEN_CONTEXT
	 * 
	 * Service context to use for card token via API. Default:
	 * /pospayclient/api/cardToken
	 */
	final static String CARD_TOKEN_CONTEXT = "/pospayclient/api/cardToken";
	
	/**
	 * STOP_CARD_TOKEN_CONTEXT
	 * 
	 * Service context to use to stop card token via API. Default:
	 * /pospayclient/api/stopCardToken
	 */
	final static String STOP_CARD_TOKEN_CONTEXT = "/pospayclient/api/stopCardToken";
	
	/**
	 * OPEN_PED_CONTEXT
	 * 
	 * Service context to use to open PED via API. Default:
	 * /pospayclient/api/openPed
	 */
	final static String OPEN_PED_CONTEXT = "/pospayclient/api/openPed";
	
	/**
	 * CLOSE_PED_CONTEXT
	 * 
	 * Service context to use to close PED via API. Default:
	 * /pospayclient/api/closePed
	 */
	final static String CLOSE_PED_CONTEXT = "/pospayclient/api/closePed";

	/**
	 * VERIFY_CONTEXT
	 * 
	 * Service context to use to verify via API. Default:
	 * /pospayclient/api/verify
	 */
	final static String VERIFY_CONTEXT = "/pospayclient/api/verify";

	/**
	 * ACTIVATE_CONTEXT
	 * 
	 * Service context to use to activate via API. Default:
	 * /pospayclient/api/activate
	 */
	final static String ACTIVATE_CONTEXT = "/pospayclient/api/activate";

	/**
	 * VOID_ACTIVATION_CONTEXT
	 * 
	 * Service context to use to void activation via API. Default:
	 * /pospayclient/api/voidActivation
	 */
	final static String VOID_ACTIVATION_CONTEXT = "/pospayclient/api/voidActivation";

	/**
	 * BALANCE_CONTEXT
	 * 
	 * Service context to use for balance via API. Default:
	 * /pospayclient/api/balance
	 */
	final static String BALANCE_CONTEXT = "/pospayclient/api/balance";

	/**
	 * WITHDRAWAL_CONTEX
	 * 
	 * Service context to use for withdrawal via API. Default:
	 * /pospayclient/api/withdrawal
	 */
	final static String WITHDRAWAL_CONTEX = "/pospayclient/api/withdrawal";

	/**
	 * DEPOSIT_CONTEXT
	 * 
	 * Service context to use for deposit via API. Default:
	 * /pospayclient/api/deposit
	 */
	final static String DEPOSIT_CONTEXT = "/pospayclient/api/deposit";
	
	/**
	 * PING_CONTEXT
	 * 
	 * Service context to use to ping via API. Default:
	 * /pospayclient/api/ping
	 */
	final static String PING_CONTEXT = "/pospayclient/api/ping";
	
	/**
	 * MERCHANT_INFORMATION_CONTEXT
	 * 
	 * Service context to use for merchant information via API. Default:
	 * /pospayclient/api/merchantInformation
	 */
	final static String MERCHANT_INFORMATION_CONTEXT = "/pospayclient/api/merchantInformation";
	
	/**
	 * REQUEST_REPORT_CONTEXT
	 * 
	 * Service context to use to request report via API. Default:
	 * /pospayclient/api/requestReport
	 */
	final static String REQUEST_REPORT_CONTEXT = "/pospayclient/api/requestReport";
	
	/**
	 * REPORT_RESPONSE_CONTEXT
	 * 
	 * Service context to get report response via API. Default:
	 * /pospayclient/api/getReportResponse
	 */
	final static String REPORT_RESPONSE_CONTEXT = "/pospayclient/api/getReportResponse";

	/**
	 * CLOSE_PRE_AUTH_CONTEXT
	 * 
	 * Service context to use to close pre auth via API. Default:
	 * /pospayclient/api/closePreAuth
	 */
	final static String CLOSE_PRE_AUTH_CONTEXT = "/pospayclient/api/closePreAuth";

	/**
	 * DELETE_PRE_AUTH_CONTEXT
	 * 
	 * Service context to use to delete pre auth via API. Default:
	 * /pospayclient/api/deletePreAuth
	 */
	final static String DELETE_PRE_AUTH_CONTEXT = "/pospayclient/api/deletePreAuth";

	/**
	 * LATE_DEBIT_CONTEXT
	 * 
	 * Service context to use for late debit via API. Default:
	 * /pospayclient/api/lateDebit
	 */
	final static String LATE_DEBIT_CONTEXT = "/pospayclient/api/lateDebit";

	/**
	 * LATE_CREDIT_CONTEXT
	 * 
	 * Service context to use for late credit via API. Default:
	 * /pospayclient/api/lateCredit
	 */
	final static String LATE_CREDIT_CONTEXT = "/pospayclient/api/lateCredit";

	/**
	 * LOYALTY_CASH_CONTEXT
	 * 
	 * Service context to use for loyalty cash via API. Default:
	 * /pospayclient/api/loyaltyCash
	 */
	final static String LOYALTY_CASH_CONTEXT = "/pospayclient/api/loyaltyCash";

	/**
	 * GET_PRE_AUTH_CONTEXT
	 * 
	 * Service context to get pre auth via API. Default:
	 * /pospayclient/api/getPreAuth
	 */
	final static String GET_PRE_AUTH_CONTEXT = "/pospayclient/api/getPreAuth";
	
	/**
	 * GET_PRE_AUTH_RESPONSE_CONTEXT
	 * 
	 * Service context to get pre auth response via API. Default:
	 * /pospayclient/api/getPreAuthResponse
	 */
	final static String GET_PRE_AUTH_RESPONSE_CONTEXT = "/pospayclient/api/getPreAuthResponse";

	/**
	 * SEND_OFFLINES_CONTEXT
	 * 
	 * Service context to send offlines via API. Default:
	 * /pospayclient/api/sendOfflines
	 */
	final static String SEND_OFFLINES_CONTEXT = "/pospayclient/api/sendOfflines";	
	
	/**
	 * TMS_UPDATE_CONTEXT
	 * 
	 * Service context for TMS update via API. Default:
	 * /pospayclient/api/tmsUpdate
	 */	
	final static String TMS_UPDATE_CONTEXT = "/pospayclient/api/tmsUpdate";
	
	
	/**
	 * EVENT_BASED_VOICE_AUTH_CONTEXT
	 * 
	 * Service context to get voice authorization via API. Default:
	 * /pospayclient/api/eventBasedVoiceAuth
	 */
	final static String EVENT_BASED_VOICE_AUTH_CONTEXT = "/pospayclient/api/eventBasedVoiceAuth";
	
	/**
	 * ITEMS_VALIDATED_RESPONSE_CONTEXT
	 * 
	 * Service context to get response regarding verified items via API. Default:
	 * /pospayclient/api/getItemsValidatedResponse
	 */
	final static String ITEMS_VALIDATED_RESPONSE_CONTEXT = "/pospayclient/api/getItemsValidatedResponse";
	
	/**
	 * HANDLE_ADD_EVENT_LISTENER
	 * 
	 * Handler for adding event listener. Default: /add/
	 */
	final static String HANDLE_ADD_EVENT_LISTENER = "/add/";

	/**
	 * HANDLE_REMOVE_EVENT_LISTENER
	 * 
	 * Handler for removing event listener. Default: /remove/
	 */
	final static String HANDLE_REMOVE_EVENT_LISTENER = "/remove/";

	/**
	 * NO_EVENT
	 * 
	 * Indicates that no event is available. Default: EMPTY
	 */
	final static String NO_EVENT = "EMPTY";
	
	/**
	 * Indicates that no event is available. Default: {}
	 */
	
	final static String NEW_NO_EVENT = "{}";
	
	/**
	 * Content type
	 */
	public final static String HTML_CONTENT_TYPE_UTF8 = "text/html;charset=utf-8";

	/**
	 * The name says HTML, but the value is the JSON media type. Both content types use the same
	 * lower-case "utf-8" as CHARSET_UTF8.
	 */
	public final static String HTML_CONTENT_TYPE_JSON_UTF8 = "application/json;charset=utf-8";
	/**
	 * CHARSET
	 */
	public final static String CHARSET_UTF8 = "utf-8";

	/**
	 * KEEP_ALIVE
	 */
	public final static String KEEP_ALIVE = "keep-alive";

	/**
	 * Response code
	 */
	public final static int HTTP_RESPONSECODE_OK = 200;
}
