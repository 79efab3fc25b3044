/*
 * Turns payment request objects into the JSON payloads for each kind of transaction, with one
 * static method per kind. Every builder starts an empty JSONObject and checks its mandatory fields
 * in a fixed order. On the first missing field it logs an error and returns null, so callers must
 * treat null as a rejected request. Optional fields are added only when set: strings that are
 * non-null and non-empty, ints that are non-zero, and objects that are non-null. The builders
 * share no state apart from the logger and can be called in any order; report dates go through the
 * private ISO 8601 helper.
 */
package com.obvoza.pospay.client.communication;

import com.obvoza.pospay.client.api.util.ReportRequest;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ReversalRequest;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceRequestConverter {

    /**
     * Shared by every builder to record which mandatory field caused a null return; it is
     * package-private rather than private.
     */
    static final Logger LOG = LoggerFactory.getLogger(ServiceRequestConverter.class);

    /**
     * Builds a pre-authorisation payload from the generic request type, which is cast to
     * PreAuthRequest. Any other subtype therefore fails with ClassCastException before a field is
     * checked. posReference, amount and arn are mandatory and are checked in that order. For
     * example, a request with a posRef but a null amount logs "Amount is mandatory" and returns
     * null without looking at arn.
     */
    public static JSONObject preAuthRequest(PosPayRequest request) {
        final PreAuthRequest ppReq = (PreAuthRequest) request;
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {

            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        // Only a null amount object is rejected; an amount whose value is 0 still passes and is
        // sent as 0.
        if (ppReq.getAmount() != null) {
            int amount = ppReq.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (ppReq.getArn() != null && !ppReq.getArn().isEmpty()) {
            jsonObj.put("arn", ppReq.getArn());
        } else {
            LOG.error("arn is mandatory");
            return null;
        }

        // The int merchant id uses 0 to mean unset, so a request for merchant 0 cannot send
        // multiMerchantId.
        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getOrderId() != null && !ppReq.getOrderId().isEmpty()) {
            jsonObj.put("orderId", ppReq.getOrderId());
        }
        return jsonObj;
    }

    /**
     * Overload for FinancialRequest. Unlike the PreAuthRequest version, arn is optional here,
     * while voiceAuthCode and vatAmount can also be added. Only posReference and amount cause a
     * null return.
     */
    public static JSONObject preAuthRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {

            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getAmount() != null) {
            int amount = ppReq.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (ppReq.getArn() != null && !ppReq.getArn().isEmpty()) {
            jsonObj.put("arn", ppReq.getArn());
        }

        if (ppReq.getVoiceAuthCode() != null && !ppReq.getVoiceAuthCode().isEmpty()) {
            jsonObj.put("voiceAuthCode", ppReq.getVoiceAuthCode());
        }

        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getOrderId() != null && !ppReq.getOrderId().isEmpty()) {
            jsonObj.put("orderId", ppReq.getOrderId());
        }

        // vatAmount is skipped both when absent and when its value is 0. This differs from
        // purchaseRequest and refundRequest, which send a present VAT of 0.
        if (ppReq.getVatAmount() != null && ppReq.getVatAmount().getValue() != 0) {
            jsonObj.put("vatAmount", ppReq.getVatAmount().getValue());
        }

        return jsonObj;
    }

    /**
     * Builds a purchase payload. posReference and amount are required and every other field is
     * optional. Amount objects are unwrapped to their int value before being stored, so the JSON
     * carries plain numbers.
     */
    public static JSONObject purchaseRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {

            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getAmount() != null) {
            int amount = ppReq.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }

        // optional fields, only sent when present
        if (ppReq.getCashBackAmount() != null) {
            int amount = ppReq.getCashBackAmount().getValue();
            jsonObj.put("cashbackAmount", amount);
        }

        if (ppReq.getVoiceAuthCode() != null && !ppReq.getVoiceAuthCode().isEmpty()) {
            jsonObj.put("voiceAuthCode", ppReq.getVoiceAuthCode());
        }
        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }

        if (ppReq.getOrderId() != null && !ppReq.getOrderId().isEmpty()) {
            jsonObj.put("orderId", ppReq.getOrderId());
        }

        if (ppReq.getVatAmount() != null) {
            int amount = ppReq.getVatAmount().getValue();
            jsonObj.put("vatAmount", amount);
        }
        // The PAN is taken from the manual card data whenever that object exists, without checking
        // the PAN itself for null or empty.
        if (ppReq.getManualCardData() != null) {
            jsonObj.put("pan", ppReq.getManualCardData().getPan());
        }

        // getRecurring is used as a boolean, so the key is written only when true and false is
        // never sent.
        if (ppReq.getRecurring()) {
            jsonObj.put("recurring", ppReq.getRecurring());
        }
        if (ppReq.getCardId() != null && !ppReq.getCardId().isEmpty()) {
            jsonObj.put("readCardId", ppReq.getCardId());
        }
        if (ppReq.getLoyaltyPan() != null && !ppReq.getLoyaltyPan().isEmpty()) {
            jsonObj.put("loyaltyPan", ppReq.getLoyaltyPan());
        }

        return jsonObj;
    }

    /**
     * Builds a refund payload. It is stricter about amount than purchaseRequest: a value of 0 is
     * rejected as well as a null object. For example, an amount of 0 logs "Amount is mandatory"
     * and returns null, while 250 is sent as "amount": 250.
     */
    public static JSONObject refundRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {

            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getAmount() != null && ppReq.getAmount().getValue() != 0) {
            jsonObj.put("amount", ppReq.getAmount().getValue());
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }

        if (ppReq.getCashBackAmount() != null) {
            int amount = ppReq.getCashBackAmount().getValue();
            jsonObj.put("cashbackAmount", amount);
        }

        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }
        if (ppReq.getOrderId() != null && !ppReq.getOrderId().isEmpty()) {
            jsonObj.put("orderId", ppReq.getOrderId());
        }
        if (ppReq.getVatAmount() != null) {
            int amount = ppReq.getVatAmount().getValue();
            jsonObj.put("vatAmount", amount);
        }
        if (ppReq.getManualCardData() != null) {
            jsonObj.put("pan", ppReq.getManualCardData().getPan());
        }
        // Only null is checked here, so an empty card id is still sent as readCardId;
        // purchaseRequest also skips the empty string.
        if (ppReq.getCardId() != null) {
            jsonObj.put("readCardId", ppReq.getCardId());
        }
        return jsonObj;
    }

    /**
     * Creates the JSON object for a reversal transaction.
     *
     * @param request : Send Reversal request object
     * @return JSON formated object of reversal request
     */
    public static JSONObject reversalRequest(ReversalRequest request) {
        final JSONObject jsonObj = new JSONObject();

        if (request.getPosRef() != null && !request.getPosRef().isEmpty()) {
            jsonObj.put("posReference", request.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        // A previous amount of 0 is treated as unknown and omitted, so a reversal can go out
        // without any amount key.
        if (request.getPreviousAmount() != 0) {
            int amount = request.getPreviousAmount();
            jsonObj.put("amount", amount);
        }

        if (request.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", request.getMerchantId());
        }
        if (request.getOperId() != null && !request.getOperId().isEmpty()) {
            jsonObj.put("operatorId", request.getOperId());
        }
        if (request.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", request.getShiftNum());
        }
        if (request.getOrderId() != null && !request.getOrderId().isEmpty()) {
            jsonObj.put("orderId", request.getOrderId());
        }
        return jsonObj;
    }

    /**
     * Builds a verification payload. posReference, upc and amount are required in that order, and
     * at least one PAN source must be present.
     */
    public static JSONObject verifyRequest(FinancialRequest ppRequest) {
        final JSONObject jsonObj = new JSONObject();
        if (ppRequest.getPosRef() != null && !ppRequest.getPosRef().isEmpty()) {

            jsonObj.put("posReference", ppRequest.getPosRef());

        } else {
            LOG.error("Pos reference is mandatory");
            return null;
        }

        if (ppRequest.getUpc() != null && !ppRequest.getUpc().isEmpty()) {

            jsonObj.put("upc", ppRequest.getUpc());
        } else {
            LOG.error("Upc is mandatory");
            return null;
        }
        if (ppRequest.getAmount() != null) {
            int amount = ppRequest.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }

        // A non-empty manual PAN is written first. If there is none, the request is rejected only
        // when getPan is also null or empty, so either source satisfies the rule.
        if (ppRequest.getManualCardData() != null && ppRequest.getManualCardData().getPan() != null
                && !ppRequest.getManualCardData().getPan().isEmpty()) {
            jsonObj.put("pan", ppRequest.getManualCardData().getPan());
        } else if (ppRequest.getPan() == null || ppRequest.getPan().isEmpty()) {
            LOG.error("Pan is mandatory");
            return null;
        }
        // When both PAN sources are set, this second put under the same "pan" key replaces the
        // manual PAN with getPan's value. For example, manual PAN A and request PAN B produce
        // "pan": B.
        if (ppRequest.getPan() != null && !ppRequest.getPan().isEmpty()) {
            jsonObj.put("pan", ppRequest.getPan());
        }

        if (ppRequest.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppRequest.getMerchantId());
        }
        if (ppRequest.getOperId() != null && !ppRequest.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppRequest.getOperId());
        }
        return jsonObj;
    }

    /**
     * Builds an activation payload in which posReference, amount and upc are all effectively
     * optional: each is added only when present. A missing value is simply left out without
     * logging. The catch blocks return null only if the JSON put itself throws JSONException, so
     * their "mandatory" messages describe a put failure, not a missing value.
     */
    public static JSONObject activationRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        try {
            if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {
                jsonObj.put("posReference", ppReq.getPosRef());
            }
        } catch (JSONException e) {
            LOG.error("PosReference is mandatory", e);
            return null;
        }

        try {
            if (ppReq.getAmount() != null) {
                int amount = ppReq.getAmount().getValue();
                jsonObj.put("amount", amount);
            }
        } catch (JSONException e) {
            LOG.error("Amount is mandatory", e);
            return null;
        }

        try {
            // upc is checked only for null, so an empty upc string is still added.
            if (ppReq.getUpc() != null) {
                jsonObj.put("upc", ppReq.getUpc());
            }
        } catch (JSONException e) {
            LOG.error("Upc is mandatory", e);
            return null;
        }

        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }
        // As in purchase, refund and deposit, the PAN is copied from manual card data whenever
        // that object is present.
        if (ppReq.getManualCardData() != null) {
            jsonObj.put("pan", ppReq.getManualCardData().getPan());

        }
        return jsonObj;
    }

    /**
     * Builds a balance enquiry. posReference is the only mandatory field and no amount is sent.
     */
    public static JSONObject balanceRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {
            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }
        // Manual card data adds the expiry date alongside the PAN, which no other builder here
        // does.
        if (ppReq.getManualCardData() != null) {
            jsonObj.put("pan", ppReq.getManualCardData().getPan());
            jsonObj.put("expiryDate", ppReq.getManualCardData().getExpireDate());
        }
        return jsonObj;
    }

    /**
     * Builds a withdrawal payload with the same mandatory pair as purchase, posReference and
     * amount. Only merchant, operator and shift are optional, and no card or order fields are
     * sent.
     */
    public static JSONObject withdrawalRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {
            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getAmount() != null) {
            int amount = ppReq.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }
        return jsonObj;
    }

    /**
     * Builds a deposit payload. Like refundRequest, an amount of 0 is rejected together with a
     * null amount.
     */
    public static JSONObject depositRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {
            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getAmount() != null && ppReq.getAmount().getValue() != 0) {
            jsonObj.put("amount", ppReq.getAmount().getValue());
            // The amount type is sent beside the value; deposit is the only builder that includes
            // amountType.
            jsonObj.put("amountType", ppReq.getAmount().getType());
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }

        if (ppReq.getManualCardData() != null) {
            jsonObj.put("pan", ppReq.getManualCardData().getPan());
        }
        return jsonObj;
    }

    /**
     * Builds a report request. reportType is the only mandatory field, and 0 counts as missing.
     * For example, report type 0 logs an error and returns null, while type 2 is sent as
     * "reportType": 2.
     */
    public static JSONObject reportRequest(ReportRequest ppReq) {
        final JSONObject jsnObj = new JSONObject();
        if (ppReq.getReportType() != 0) {

            jsnObj.put("reportType", ppReq.getReportType());
        } else {
            LOG.error("Report type is mandatory ");

            return null;
        }

        if (ppReq.getMerchantId() != 0) {
            jsnObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getAcquirerId() != 0) {
            jsnObj.put("acquirerId", ppReq.getAcquirerId());
        }

        if (ppReq.getShiftNum() != 0) {
            jsnObj.put("shiftNumber", ppReq.getShiftNum());
        }
        // Each date bound is independent, so a report can be bounded on one side only or not at
        // all.
        if (ppReq.getFromDate() != null) {
            jsnObj.put("fromDate", getISO8601(ppReq.getFromDate()));
        }
        if (ppReq.getToDate() != null) {
            jsnObj.put("toDate", getISO8601(ppReq.getToDate()));
        }
        return jsnObj;
    }

    // creates pre auth closure request
    public static JSONObject closePreAuth(PreAuthRequest preAuthRequest) {
        final JSONObject jsonObj = new JSONObject();
        if (preAuthRequest.getPosRef() != null && !preAuthRequest.getPosRef().isEmpty()) {

            jsonObj.put("posReference", preAuthRequest.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (preAuthRequest.getAmount() != null) {
            int amount = preAuthRequest.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (preAuthRequest.getArn() != null && !preAuthRequest.getArn().isEmpty()) {
            jsonObj.put("arn", preAuthRequest.getArn());
        } else {
            LOG.error("Arn is mandatory");
            return null;
        }

        if (preAuthRequest.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", preAuthRequest.getMerchantId());
        }
        if (preAuthRequest.getOperId() != null && !preAuthRequest.getOperId().isEmpty()) {
            jsonObj.put("operatorId", preAuthRequest.getOperId());
        }
        if (preAuthRequest.getOrderId() != null && !preAuthRequest.getOrderId().isEmpty()) {
            jsonObj.put("orderId", preAuthRequest.getOrderId());
        }
        return jsonObj;
    }

    // creates pre auth delete request
    public static JSONObject deletePreAuth(PreAuthRequest preAuthRequest) {
        final JSONObject jsnObj = new JSONObject();
        if (preAuthRequest.getPosRef() != null && !preAuthRequest.getPosRef().isEmpty()) {
            jsnObj.put("posReference", preAuthRequest.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (preAuthRequest.getArn() != null && !preAuthRequest.getArn().isEmpty()) {
            jsnObj.put("arn", preAuthRequest.getArn());
        } else {
            LOG.error("Arn is mandatory");
            return null;
        }

        if (preAuthRequest.getMerchantId() != 0) {
            jsnObj.put("multiMerchantId", preAuthRequest.getMerchantId());
        }
        if (preAuthRequest.getOperId() != null && !preAuthRequest.getOperId().isEmpty()) {
            jsnObj.put("operatorId", preAuthRequest.getOperId());
        }
        if (preAuthRequest.getOrderId() != null && !preAuthRequest.getOrderId().isEmpty()) {
            jsnObj.put("orderId", preAuthRequest.getOrderId());
        }
        return jsnObj;
    }

    //creates the json for late debit
    public static JSONObject lateDebit(FinancialRequest request) {
        final JSONObject jsnObj = new JSONObject();
        if (request.getPosRef() != null && !request.getPosRef().isEmpty()) {
            jsnObj.put("posReference", request.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (request.getAmount() != null) {
            int amount = request.getAmount().getValue();
            jsnObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (request.getArn() != null && !request.getArn().isEmpty()) {
            jsnObj.put("arn", request.getArn());
        }
        if (request.getCardToken() != null && !request.getCardToken().isEmpty()) {
            jsnObj.put("cardToken", request.getCardToken());
        }
        if (request.getMerchantId() != 0) {
            jsnObj.put("multiMerchantId", request.getMerchantId());
        }
        if (request.getOperId() != null && !request.getOperId().isEmpty()) {
            jsnObj.put("operatorId", request.getOperId());
        }
        if (request.getOrderId() != null && !request.getOrderId().isEmpty()) {
            jsnObj.put("orderId", request.getOrderId());
        }
        return jsnObj;

    }

    //creates the json for late credit
    public static JSONObject lateCredit(FinancialRequest request) {
        final JSONObject jsnObj = new JSONObject();
        if (request.getPosRef() != null && !request.getPosRef().isEmpty()) {
            jsnObj.put("posReference", request.getPosRef());
        } else {
            LOG.error("Pos ref is mandatory");
            return null;
        }
        if (request.getAmount() != null) {
            int amount = request.getAmount().getValue();
            jsnObj.put("amount", amount);
        } else {
            LOG.error("Amount is mandatory");
            return null;
        }
        if (request.getArn() != null && !request.getArn().isEmpty()) {
            jsnObj.put("arn", request.getArn());
        }
        if (request.getCardToken() != null && !request.getCardToken().isEmpty()) {
            jsnObj.put("cardToken", request.getCardToken());
        }
        if (request.getMerchantId() != 0) {
            jsnObj.put("multiMerchantId", request.getMerchantId());
        }
        if (request.getOperId() != null && !request.getOperId().isEmpty()) {
            jsnObj.put("operatorId", request.getOperId());
        }
        if (request.getOrderId() != null && !request.getOrderId().isEmpty()) {
            jsnObj.put("orderId", request.getOrderId());
        }
        return jsnObj;

    }

    /**
     * Builds a loyalty cash payload. It requires three fields in order, posReference, total amount
     * and cash amount, and returns null at the first missing one.
     */
    public static JSONObject loyaltyCashRequest(FinancialRequest ppReq) {
        final JSONObject jsonObj = new JSONObject();
        if (ppReq.getPosRef() != null && !ppReq.getPosRef().isEmpty()) {

            jsonObj.put("posReference", ppReq.getPosRef());
        } else {
            LOG.error("PosReference is mandatory");
            return null;
        }
        if (ppReq.getAmount() != null) {
            int amount = ppReq.getAmount().getValue();
            jsonObj.put("amount", amount);
        } else {
            LOG.error("Total Amount is mandatory");
            return null;
        }

        // Only a null cash amount is rejected; a present cash amount of 0 is sent. This builder
        // does not compare the cash amount with the total.
        if (ppReq.getCashAmount() != null) {
            int cashAmount = ppReq.getCashAmount().getValue();
            jsonObj.put("cashAmount", cashAmount);
        } else {
            LOG.error("Cash Amount is mandatory");
            return null;
        }

        if (ppReq.getMerchantId() != 0) {
            jsonObj.put("multiMerchantId", ppReq.getMerchantId());
        }
        if (ppReq.getOperId() != null && !ppReq.getOperId().isEmpty()) {
            jsonObj.put("operatorId", ppReq.getOperId());
        }
        if (ppReq.getShiftNum() != 0) {
            jsonObj.put("shiftNumber", ppReq.getShiftNum());
        }
        if (ppReq.getOrderId() != null && !ppReq.getOrderId().isEmpty()) {
            jsonObj.put("orderId", ppReq.getOrderId());
        }
        if (ppReq.getLoyaltyPan() != null && !ppReq.getLoyaltyPan().isEmpty()) {

            jsonObj.put("loyaltyPan", ppReq.getLoyaltyPan());
        }
        return jsonObj;
    }

    /**
     * Looks up a pre-authorisation. Unlike every other builder, a merchant id is mandatory here,
     * so a merchant id of 0 makes the whole request null after posReference and arn have passed.
     */
    public static JSONObject getPreAuth(PreAuthRequest request) {
        final JSONObject jsnObj = new JSONObject();
        if (request.getPosRef() != null && !request.getPosRef().isEmpty()) {
            jsnObj.put("posReference", request.getPosRef());
        } else {
            LOG.error("Pos ref is mandatory");
            return null;
        }
        if (request.getArn() != null && !request.getArn().isEmpty()) {
            jsnObj.put("arn", request.getArn());
        } else {
            LOG.error("arn is mandatory");
            return null;
        }

        if (request.getMerchantId() != 0) {
            jsnObj.put("multiMerchantId", request.getMerchantId());
        } else {
            LOG.error("merchant id is mandatory");
            return null;
        }
        return jsnObj;
    }

    /**
     * The payload carries only multiMerchantId; a merchant id of 0 logs an error and yields null.
     */
    public static JSONObject openPed(PosPayRequest request) {
        final JSONObject jsnObj = new JSONObject();
        if (request.getMerchantId() != 0) {
            jsnObj.put("multiMerchantId", request.getMerchantId());
        } else {
            LOG.error("merchant id is mandatory");
            return null;
        }
        return jsnObj;
    }

    /**
     * Converts date to ISO 8601 format.
     */
    private static String getISO8601(Timestamp date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return DatatypeConverter.printDateTime(calendar);
    }

}
