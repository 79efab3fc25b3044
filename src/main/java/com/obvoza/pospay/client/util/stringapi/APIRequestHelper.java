package com.obvoza.pospay.client.util.stringapi;

import com.pos.client.api.config.ServiceType;
import com.pos.client.api.config.Tag;
import com.pos.pospayinterface.IPosPayClient;
import com.pos.pospayinterface.IPosPayEventListener;
import com.pos.pospayinterface.util.Amount;
import com.pos.pospayinterface.util.AutomaticCardData;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.ManualCardData;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ReversalRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for calling the POSPayInterface based on a request
 * string. It also includes some data validation.
 *
 */
public class APIRequestHelper {

    /**
     * Logger instance.
     */
    private static final Logger LOG = LoggerFactory.getLogger(APIRequestHelper.class);

    /**
     * StringAPIConfig helper instance.
     */
    private StringAPIConfigHelper apiConfigHelper;

    /**
     * StringAPI tags
     */
    private APITagUtils tagUtils;

    /**
     * Parameter separator that's used to parse request.
     */
    private String parameterSeparator;

    /**
     * A tag separator that's used to parse request.
     */
    private String tagSeparator;


    /**
     * Constructor. Initializes needed sub modules and stores
     * the parameter to tags separator parameters.
     *
     * @param config StringAPIConfig
     * @param tagUtils StringAPI tags
     * @param paramSep parameter to tags separator parameter.
     * @param tagSep tags and values separator parameter.
     */
    public APIRequestHelper(StringAPIConfigHelper config, APITagUtils tagUtils, String paramSep, String tagSep) {
        this.apiConfigHelper = config;
        this.tagUtils = tagUtils;
        this.parameterSeparator = paramSep;
        this.tagSeparator = tagSep;
    }

    /**
     * This method will call the POSClient API based on the request string.
     *
     * @param posClient that's used to call a POS request method
     * @param reqProfile POS Pay request profile
     * @param request String based API request
     * @param listener String API is default POSPay listener
     * @return an id which has been calculated for the request, or an error
     * code (110 or 111) if the request could not be issued.
     */
    public long callRequestService(IPosPayClient posClient, int reqProfile, String request,
            IPosPayEventListener listener) {

        long rc = IPosPayClient.INVALID_PARAMETER;

        if (request == null) {
            return IPosPayClient.INVALID_PARAMETER;
        }

        try {

            HashMap<String, String> tagMap = new HashMap<String, String>();

            createTagMap(request, tagMap);

            // A ReqType missing from the tag configuration is reported as SYNCH_FAILED, unlike an
            // unknown request type, which gets INVALID_PARAMETER.
            Tag requestTypeTag = this.tagUtils.getTag("ReqType");

            if (requestTypeTag == null) {
                LOG.error("callRequestService, Request type tag is not found");
                return IPosPayClient.SYNCH_FAILED;
            }

            String requestType = tagMap.get(requestTypeTag.getTag());

            ServiceType serviceType = this.apiConfigHelper.getServiceTypeByDescrS(requestType);

            if (serviceType == null) {
                LOG.error("callRequestService, Request type is not found");
                return IPosPayClient.INVALID_PARAMETER;
            }

            String serviceTypeName = serviceType.getServiceTypeDescrL().trim();

            // Only these types are checked for mandatory tags; ManReversal, Reconciliation,
            // Report, Balance and OpenPED skip the check.
            List<String> requestsToValidate = Arrays.asList("Purchase",
                    "PurchaseWithCashBack",
                    "Return",
                    "PreAuth",
                    "PreAuthAdjust",
                    "ClosePreAuth",
                    "DeletePreAuth",
                    "GetPreAuth",
                    "Deposit",
                    "Withdrawal",
                    "Verification",
                    "Activation",
                    "LateDebit",
                    "LateCredit",
                    "VoidActivation"
            );

            for (String tagType : requestsToValidate) {
                if (serviceTypeName.equalsIgnoreCase(tagType)) {
                    APIValidator.isAllMandatoryTagsInRequest(tagMap, this.apiConfigHelper.getMandatoryRequestTags());
                    break;
                }
            }

            boolean isManualRequest = false;

            try {
                isManualRequest = isManualRequest(requestType, serviceType.getServiceTypeManualDescr());
            } catch (Exception e) {
                // a failed check leaves the request non-manual
            }

            FinancialRequest finReq = null;

            // finReq is built only for these types and stays null otherwise. PurchaseWithCashBack
            // and Balance build their own, and the PreAuth variants other than PreAuth use
            // createPreAuthRequest.
            List<String> financialRequests = Arrays.asList("Purchase",
                    "Return",
                    "PreAuth",
                    "Deposit",
                    "Withdrawal",
                    "Verification",
                    "Activation",
                    "LateDebit",
                    "LateCredit",
                    "VoidActivation"
            );

            for (String requestTypeFin : financialRequests) {
                if (serviceTypeName.equalsIgnoreCase(requestTypeFin)) {
                    finReq = createFinancialRequest(tagMap, isManualRequest);
                    break;
                }

            }

            if (serviceTypeName.equalsIgnoreCase("Purchase")) {
                rc = posClient.purchase(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("PurchaseWithCashBack")) {
                rc = callPurchaseWithCashBackService(reqProfile, tagMap, isManualRequest, posClient, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Return")) {
                rc = posClient.returnOfGoods(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("ManReversal")) {
                rc = callReverseTransactionService(reqProfile, tagMap, posClient, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Reconciliation")) {
                rc = posClient.reconciliation(reqProfile, null, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Report")) {
                rc = callRequestReportService(tagMap, posClient, listener);
            } else if (serviceTypeName.equalsIgnoreCase("PreAuth")) {
                rc = posClient.preAuth(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("PreAuthAdjust")) {
                rc = posClient.preAuthAdjust(reqProfile, createPreAuthRequest(tagMap), listener);
            } else if (serviceTypeName.equalsIgnoreCase("ClosePreAuth")) {
                rc = posClient.closePreAuth(reqProfile, createPreAuthRequest(tagMap), listener);
            } else if (serviceTypeName.equalsIgnoreCase("DeletePreAuth")) {
                rc = posClient.deletePreAuth(reqProfile, createPreAuthRequest(tagMap), listener);
            } else if (serviceTypeName.equalsIgnoreCase("GetPreAuth")) {
                rc = posClient.getPreAuth(reqProfile, createPreAuthRequest(tagMap), listener);
            } else if (serviceTypeName.equalsIgnoreCase("Balance")) {
                rc = callBalanceService(reqProfile, tagMap, isManualRequest, posClient, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Deposit")) {
                rc = posClient.deposit(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Withdrawal")) {
                rc = posClient.withdrawal(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Verification")) {
                rc = posClient.verification(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("Activation")) {
                rc = posClient.activation(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("LateDebit")) {
                // LateDebit and LateCredit go through the purchase and return calls, with a
                // request built the same way as for those types.
                rc = posClient.purchase(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("LateCredit")) {
                rc = posClient.returnOfGoods(reqProfile, finReq, listener);
            } else if (serviceTypeName.equalsIgnoreCase("OpenPED")) {
                rc = posClient.openPED(reqProfile, new PosPayRequest(), listener);
            } else if (serviceTypeName.equalsIgnoreCase("VoidActivation")) {
                rc = posClient.voidActivation(reqProfile, finReq, listener);
            } else {
                LOG.debug("callRequestService, No matching request type was found");
                rc = IPosPayClient.INVALID_PARAMETER;
            }

        } catch (IllegalArgumentException iae) {
            LOG.error("callRequestService, IllegalArgumentException: " + iae.toString());
            rc = IPosPayClient.INVALID_PARAMETER;
        }
        return rc;
    }

    /**
     * Creates a purchase with cash back request and calls the POS method with
     * it.
     *
     * @param reqProfile POSPay Request profile.
     * @param tags tags/value pairs
     * @param isManualRequest flag that shows tha is request manual / card reader
     * request
     * @param posClient POSPay client to issue the request on.
     * @param listener an event listener
     */
    private long callPurchaseWithCashBackService(int reqProfile, HashMap tags, boolean isManualRequest,
            IPosPayClient posClient, IPosPayEventListener listener) throws IllegalArgumentException {

        // The base request is built first, so a missing or bad TotAmount fails before cash back is
        // looked at.
        FinancialRequest finReq = createFinancialRequest(tags, isManualRequest);

        String cashBackAmount = getParameter("CashBackAmount", tags);

        // field validation
        APIValidator.validateAmount(cashBackAmount);

        // Absent cash back becomes 0. The second Amount argument differs by amount kind in this
        // class: 0 for the total, 1 for cash back, 2 for tip, 3 for VAT.
        Amount cbAmount = new Amount((cashBackAmount != null ? Integer.parseInt(cashBackAmount) : 0),
                1);

        finReq.setCashBackAmount(cbAmount);

        return posClient.purchaseWithCashback(reqProfile, finReq, listener);
    }

    /**
     * Creates a reversal request and calls the POS method with it.
     *
     * @param reqProfile POSPay Request profile.
     * @param tags tags/value pairs
     * @param posClient POSPay client to issue the request on.
     * @param listener an event listener
     */
    private long callReverseTransactionService(int reqProfile, HashMap tags, IPosPayClient posClient,
            IPosPayEventListener listener) throws IllegalArgumentException {

        String posRef = getParameter("PosRef", tags);
        String operId = getParameter("OperID", tags);
        String merchantId = getParameter("SelMerchantID", tags);
        String termId = getParameter("SelTermID", tags);

        String orderId = getParameter("OrderId", tags);

        // An absent amount is sent as 0.
        String prevTotAmountString = getParameter("TotAmount", tags);

        int previousAmount = 0;

        if (prevTotAmountString != null) {
            APIValidator.validateAmount(prevTotAmountString);
            previousAmount = Integer.parseInt(prevTotAmountString);
        }

        // field validation
        APIValidator.validateNumber(merchantId != null ? merchantId : "0");
        APIValidator.validateNumber(termId != null ? termId : "0");

        // Absent merchant and terminal IDs, validated as "0" above, are sent as 0. An ID too large
        // for an int fails in parseInt with NumberFormatException, which callRequestService
        // reports as INVALID_PARAMETER.
        ReversalRequest reversalRequest = new ReversalRequest(posRef, operId,
                merchantId != null ? Integer.parseInt(merchantId) : 0,
                termId != null ? Integer.parseInt(termId) : 0, previousAmount, orderId);

        return posClient.reverseTransaction(reqProfile, reversalRequest, listener);
    }

    /**
     * Creates a report request and calls the POS method with it.
     *
     * @param tags tags/value pairs
     * @param posClient POSPay client to issue the request on.
     * @param listener an event listener
     */
    private long callRequestReportService(HashMap tags, IPosPayClient posClient, IPosPayEventListener listener) throws IllegalArgumentException {

        String reportType = getParameter("ReportType", tags);
        String acquirerId = getParameter("AcquirerId", tags);
        String reportProfile = getParameter("ReportProfile", tags);
        String shiftNum = getParameter("ShiftNum", tags);
        String shiftFromDate = getParameter("ShiftReportFromDate", tags);
        String shiftToDate = getParameter("ShiftReportToDate", tags);

        // field validation
        APIValidator.validateNumber(shiftNum != null ? shiftNum : "0");

        // The shift number is validated above, so a bad ShiftNum fails even when the report type
        // is missing. A missing report type returns INVALID_PARAMETER without throwing.
        if (reportType == null) {
            LOG.error("createReportRequest(), Report type is null");
            return IPosPayClient.INVALID_PARAMETER;
        }

        int reportTypeInt = 0;
        int shiftNumInt = 0;
        int acquirerIdInt = 0;
        int reportProfileInt = 0;

        // The report profile comes from the ReportProfile tag, not from a request profile
        // argument. A NumberFormatException is rethrown as IllegalArgumentException, which
        // callRequestService maps to INVALID_PARAMETER.
        try {
            reportProfileInt = (reportProfile != null ? Integer.parseInt(reportProfile) : 0);
            reportTypeInt = (reportType != null ? Integer.parseInt(reportType) : 0);
            acquirerIdInt = (acquirerId != null ? Integer.parseInt(acquirerId) : 0);
            shiftNumInt = (shiftNum != null ? Integer.parseInt(shiftNum) : 0);

            return posClient.requestReport(reportProfileInt, reportTypeInt, acquirerIdInt, shiftNumInt,
                    shiftFromDate, shiftToDate, null, listener);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("One of the parameters was not on a proper format");
        }
    }

    /**
     * Creates balance financial request and issues it.
     *
     * @param reqProfile desired request profile
     * @param tags Parsed tags/value pairs
     * @param isManualRequest true i.f.f. manual data was supplied. This flag is
     * determined in caller method by checking the request type descriptor.
     * @param posClient Pos Client API reference that shall be used to create
     * the actual financial request
     * @param listener listener for the async. responses
     * @return the result of the balance request on the POS client.
     */
    private long callBalanceService(int reqProfile, HashMap tags, boolean isManualRequest,
            IPosPayClient posClient, IPosPayEventListener listener) throws IllegalArgumentException {
        /**
         * Notice for balance the value of the amount should be zero !! (i.e. the
         * value does not matter).
         */
        tags.put(this.tagUtils.getTag("TotAmount").getTag(), "100");

        // The placeholder total of 100 put into the map above only lets the total-amount parsing
        // and validation in createFinancialRequest pass. Any TotAmount the request carried is
        // overwritten, and the caller's map is changed.
        FinancialRequest finReq = createFinancialRequest(tags, isManualRequest);

        // The placeholder is replaced here, so a balance request always goes out with an amount of
        // 0.
        finReq.setAmount(new Amount(0, 0));

        return posClient.balance(reqProfile, finReq, listener);
    }

    /**
     * Generates financial request object based on the tags/value array of the
     * internal request.
     *
     * @param tags tags/value pairs
     * @param isManualRequest flag if the financial request is to be done with
     * manual data.
     * @return a filled FinancialRequest.
     */
    private FinancialRequest createFinancialRequest(Map tags, boolean isManualRequest) throws IllegalArgumentException {
        String totAmount = getParameter("TotAmount", tags);
        String vatAmountString = getParameter("VATAmount", tags);
        String tipAmountString = getParameter("TipAmount", tags);
        String posRef = getParameter("PosRef", tags);
        String operId = getParameter("OperID", tags);
        String currency = getParameter("Currency", tags);
        String ppui = getParameter("PPUI", tags);
        // Merchant and terminal IDs are looked up by the literal keys "t1" and "t2" rather than
        // through getParameter, so they match only when the request uses exactly those keys.
        String merchantId = (String) tags.get("t1");
        String termId = (String) tags.get("t2");
        String shiftNum = getParameter("ShiftNum", tags);

        String forceOnline = getParameter("ForceOnline", tags);
        String forceOffline = getParameter("ForceOffline", tags);
        String forceSignature = getParameter("ForceSignature", tags);

        String cardNo = getParameter("CardNo", tags);
        String purchaseInstrument = getParameter("PurchaseInstrument", tags);
        String track1 = getParameter("Track1", tags);
        String track2 = getParameter("Track2", tags);
        String track3 = getParameter("Track3", tags);

        String authorizationCode = getParameter("AuthorizationCode", tags);

        String ean = getParameter("EAN", tags);

        String orderId = getParameter("OrderId", tags);

        String recurring = getParameter("Recurring", tags);

        // field validation
        APIValidator.validateTotalAmount(Integer.parseInt(totAmount));
        // The total amount was parsed above without a null check. An absent TotAmount therefore
        // throws NumberFormatException, an IllegalArgumentException, and ends as INVALID_PARAMETER
        // in callRequestService. Absent optional values are validated as "0".
        APIValidator.validateAmount(vatAmountString != null ? vatAmountString : "0");
        APIValidator.validateAmount(tipAmountString != null ? tipAmountString : "0");
        APIValidator.validateNumber(merchantId != null ? merchantId : "0");
        APIValidator.validateNumber(termId != null ? termId : "0");
        APIValidator.validateNumber(shiftNum != null ? shiftNum : "0");
        APIValidator.validateNumber(forceOnline != null ? forceOnline : "0");
        APIValidator.validateNumber(forceOffline != null ? forceOffline : "0");
        APIValidator.validateNumber(forceSignature != null ? forceSignature : "0");
        if (purchaseInstrument != null) {
            APIValidator.validateNumber(purchaseInstrument);
        }

        Amount amount = new Amount((totAmount != null ? Integer.parseInt(totAmount) : 0),
                0);

        Amount vatAmount = null;
        if (vatAmountString != null) {
            // VAT and tip stay null when absent, unlike createPreAuthRequest, which always sends a
            // tip of 0.
            vatAmount = new Amount(Integer.parseInt(vatAmountString), 3);
        }

        Amount tipAmount = null;
        if (tipAmountString != null) {
            tipAmount = new Amount(Integer.parseInt(tipAmountString), 2);
        }

        /*
         * Set up FinancialRequest object
         */
        FinancialRequest finReq = new FinancialRequest();
        finReq.setAmount(amount);
        finReq.setVatAmount(vatAmount);
        finReq.setTipAmount(tipAmount);

        finReq.setPosRef(posRef);
        finReq.setOperId(operId);
        finReq.setCurrency(currency);
        finReq.setMerchantId((merchantId != null ? Integer.parseInt(merchantId) : 0));
        finReq.setTerminalId((termId != null ? Integer.parseInt(termId) : 0));

        finReq.setShiftNum((shiftNum != null ? Integer.parseInt(shiftNum) : 0));

        // A flag is set only by the exact value "1"; "01", "true" or any other value leaves it
        // false.
        finReq.setForceOnline((forceOnline != null ? forceOnline.equals("1") : false));
        finReq.setForceOffline((forceOffline != null ? forceOffline.equals("1") : false));
        finReq.setForceSignature((forceSignature != null ? forceSignature.equals("1") : false));

        finReq.setPan(cardNo);

        finReq.setOrderId(orderId);

        if (authorizationCode != null) {
            finReq.setVoiceAuthCode(authorizationCode);
        }

        if (ppui != null) {
            // Only the first character of PPUI is used.
            finReq.setPinPadProfile(ppui.charAt(0));
        }

        if (purchaseInstrument != null) {
            finReq.setPurchaseInstrument(Integer.parseInt(purchaseInstrument));
        }

        // Track data is attached when any one track is present; absent tracks are passed as null.
        if (track1 != null || track2 != null || track3 != null) {
            AutomaticCardData acd = new AutomaticCardData(track1, track2, track3);
            finReq.setAutomaticCardData(acd);
        }

        // createManualCardData throws IllegalArgumentException when ManCardNo or ExpireDateInp is
        // missing, so such a manual request ends as INVALID_PARAMETER.
        if (isManualRequest) {
            finReq.setManualCardData(createManualCardData(tags));
        }

        finReq.setUpc(ean);

        finReq.setArn(getParameter("ARN", tags));
        finReq.setCardToken(getParameter("CardToken", tags));

        finReq.setRecurring((recurring != null ? recurring.equalsIgnoreCase("1") : false));

        return finReq;
    }

    /**
     * Generates manual card data object based on the manual tags/value array of
     * the internal request.
     *
     * @param tags tags/value pairs
     * @return a filled ManualCardData.
     * @throws IllegalArgumentException if the card number or expire date is
     * missing.
     */
    private ManualCardData createManualCardData(Map tags) throws IllegalArgumentException {
        String cardNo = getParameter("ManCardNo", tags);
        String expireDate = getParameter("ExpireDateInp", tags);
        String cvv = getParameter("CVC", tags);

        if (cardNo == null || expireDate == null) {
            LOG.error("createManualFinancialRequest(), Card number or expire date is null");
            throw new IllegalArgumentException(
                    "RequestHelper::createManualFinancialRequest: Card number or expire date is null");
        }

        // An absent CVC is sent as 0.
        return new ManualCardData(cardNo, expireDate, cvv != null ? Integer.parseInt(cvv) : 0);
    }

    /**
     * Creates a PreAuthRequest for POSPay.
     *
     * @param tags tag/value pairs
     * @return a new PreAuthRequest with the tag values; missing amounts are
     * set to 0.
     */
    private PreAuthRequest createPreAuthRequest(HashMap tags) throws IllegalArgumentException {
        // Unlike createFinancialRequest, a missing TotAmount here is validated and sent as 0
        // instead of failing. The IDs come from the MerchantId and TermId parameters.
        String totAmount = getParameter("TotAmount", tags);
        String tipAmount = getParameter("TipAmount", tags);
        String preAuthId = getParameter("PreAuthId", tags);
        String posRef = getParameter("PosRef", tags);
        String operId = getParameter("OperID", tags);
        String currency = getParameter("Currency", tags);
        String merchantId = getParameter("MerchantId", tags);
        String termId = getParameter("TermId", tags);

        // field validation
        APIValidator.validateTotalAmount((totAmount != null ? Integer.parseInt(totAmount) : 0));
        APIValidator.validateAmount(tipAmount != null ? tipAmount : "0");
        APIValidator.validateNumber(preAuthId != null ? preAuthId : "0");
        APIValidator.validateNumber(merchantId != null ? merchantId : "0");
        APIValidator.validateNumber(termId != null ? termId : "0");

        Amount amount = new Amount((totAmount != null ? Integer.parseInt(totAmount) : 0),
                0);
        Amount tipAm = new Amount(tipAmount != null ? Integer.parseInt(tipAmount) : 0,
                2);

        PreAuthRequest req = new PreAuthRequest();
        req.setAmount(amount);
        req.setTipAmount(tipAm);
        req.setPreAuthId(preAuthId);
        req.setPosRef(posRef);
        req.setOperId(operId);
        req.setCurrency(currency);
        req.setMerchantId((merchantId != null ? Integer.parseInt(merchantId) : 0));
        req.setTerminalId((termId != null ? Integer.parseInt(termId) : 0));

        return req;
    }

    /**
     * Searches the tags map for the {@code parameterName} and return the
     * parameter value in the map.
     *
     * @param parameterName name of the parameter
     * @param parameters map of parameter names/values
     * @return the parameter value or null if {@code parameterName} was not
     * found in the map.
     */
    private String getParameter(String parameterName, Map parameters) {

        // Returns null both when the name is not in the tag configuration and when the request
        // lacks the tag, so callers cannot tell the two apart.
        Tag tag = this.tagUtils.getTag(parameterName);

        return tag != null ? (String) parameters.get(tag.getTag()) : null;
    }

    /**
     * Splits the request into key/value pairs in tagMap and logs the request with card data
     * masked. Keys and values are trimmed. A later duplicate key replaces the earlier value. A
     * parameter with no tag separator is dropped.
     */
    private void createTagMap(String request, HashMap tagMap) {

        // StringTokenizer treats every character of the separator string as a delimiter and skips
        // empty tokens, so with ';' as parameter separator "a=1;;b=2" still yields two pairs.
        StringTokenizer stTagParam = new StringTokenizer(request, this.parameterSeparator);

        StringBuilder maskedRequest = new StringBuilder();

        while (stTagParam.hasMoreElements()) {

            StringTokenizer stTag
                    = new StringTokenizer((String) stTagParam.nextElement(), this.tagSeparator);

            if (stTag.hasMoreElements()) {

                // tag
                String tag = (String) stTag.nextElement();

                // Only the first two tokens of a parameter count: with '=' as tag separator,
                // "x=a=b" stores "a" for key "x", and the rest is lost.
                if (stTag.hasMoreElements()) {
                    // parameter
                    String key = tag.trim();
                    String value = ((String) stTag.nextElement()).trim();

                    // Masking applies only to the log line; tagMap below always receives the
                    // unmasked value.
                    if (key.equals(this.tagUtils.getTag("CardNo").getTag())) {
                        maskedRequest.append(key).append(tagSeparator).append(masked(value))
                                .append(this.parameterSeparator);
                    } else if (isSensitiveTag(key)) {
                        maskedRequest.append(key).append(tagSeparator).append("****")
                                .append(this.parameterSeparator);
                    } else {
                        maskedRequest.append(key).append(tagSeparator).append(value)
                                .append(this.parameterSeparator);
                    }

                    tagMap.put(key, value);
                }
            }
        }

        LOG.info("new string api request: " + maskedRequest.toString());
    }

    /**
     * Tells whether the tag carries card data that must not appear in the log.
     */
    private boolean isSensitiveTag(String key) {
        for (String name : new String[]{"ManCardNo", "CVC", "Track1", "Track2", "Track3"}) {
            Tag sensitiveTag = this.tagUtils.getTag(name);
            // Tag names are matched case-sensitively here, while getTag ignores case on the
            // parameter name. Sensitive names missing from the configuration are skipped.
            if (sensitiveTag != null && key.equals(sensitiveTag.getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A request counts as manual only when its type text equals the service's manual descriptor,
     * ignoring case and surrounding blanks. A null requestType throws here.
     */
    private boolean isManualRequest(String requestType, String manualRequestType) {
        return manualRequestType != null && requestType.trim().equalsIgnoreCase(manualRequestType.trim());
    }

    /**
     * Keeps the first six and last three characters and stars the rest, so "1234567890123456" logs
     * as "123456*******456". A value of nine characters or fewer is returned unchanged.
     */
    private String masked(String s) {
        char[] maskedValue = new char[s.length()];
        char[] unmasked = s.toCharArray();
        for (int i = 0; i < maskedValue.length; i++) {
            if (i < 6 || maskedValue.length - 4 < i) {
                maskedValue[i] = unmasked[i];
            } else {
                maskedValue[i] = '*';
            }
        }

        return new String(maskedValue);
    }
}
