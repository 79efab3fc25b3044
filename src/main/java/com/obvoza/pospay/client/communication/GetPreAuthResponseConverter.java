/*
 * Builds a ReceiptVo from a pre-authorization JSON response. Each key is copied only when it is
 * present and holds a non-empty string or a non-zero integer, so absent, empty and zero values all
 * leave the ReceiptVo field at its own default. Integer amounts are handed over as decimal
 * strings, and the transaction time is rewritten into another text form by the private helper.
 */
package com.obvoza.pospay.client.communication;

import com.pos.pospayinterface.util.ReceiptVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetPreAuthResponseConverter {
	static final Logger LOG = LoggerFactory.getLogger(GetPreAuthResponseConverter.class);

    /**
     * A null response throws NullPointerException at the first containsKey, while an empty object
     * yields a ReceiptVo with nothing set.
     */
    public static ReceiptVo getReceiptVo(JSONObject response) {

            ReceiptVo receiptVo = new ReceiptVo();

            if (response.containsKey("receiptStatus")) {
                // A receiptStatus of 0 is not copied, so it can't be told apart from a missing
                // key.
                if (response.getInt("receiptStatus") != 0) {
                    receiptVo.setReceiptStatus(response.getInt("receiptStatus"));
                }
            }
            if (response.containsKey("authorizationCode")) {
                if (!response.getString("authorizationCode").isEmpty()) {
                    // The authorizationCode value is stored as the posRef.
                    receiptVo.setPosRef(response.getString("authorizationCode"));
                }
            }
            if (response.containsKey("preAuthorizationId")) {
                if (!response.getString("preAuthorizationId").isEmpty()) {
                    receiptVo.setPreAuthId(response.getString("preAuthorizationId"));
                }
            }
            if (response.containsKey("originalRequestType")) {
                if (!response.getString("originalRequestType").isEmpty()) {
                    receiptVo.setOrgRequestType(response.getString("originalRequestType"));
                }
            }
            if (response.containsKey("hostResponseCode")) {
                if (!response.getString("hostResponseCode").isEmpty()) {
                    receiptVo.setResponseCode(response.getString("hostResponseCode"));
                }
            }
            if (response.containsKey("responseCodeText")) {
                if ( !response.getString("responseCodeText").isEmpty()) {
                    receiptVo.setResponseTextHost(response.getString("responseCodeText"));
                }
            }
            if (response.containsKey("receiptType")) {
                if (!response.getString("receiptType").isEmpty()) {
                    receiptVo.setReceiptType(response.getString("receiptType"));
                }
            }
            if (response.containsKey("currencyString")) {
                if (!response.getString("currencyString").isEmpty()) {
                    receiptVo.setCurrencyStr(response.getString("currencyString"));
                }
            }
            if (response.containsKey("amount")) {
                // Amounts are read as ints and turned into text, so 1250 becomes "1250", and 0 is
                // skipped like a missing key.
                if (response.getInt("amount") != 0) {
                    receiptVo.setAmount(String.valueOf(response.getInt("amount")));
                }
            }
            if (response.containsKey("totalAmount")) {
                if (response.getInt("totalAmount") != 0) {
                    receiptVo.setTotAmount(String.valueOf(response.getInt("totalAmount")));
                }
            }
            if (response.containsKey("tipAmount")) {
                if (response.getInt("tipAmount") != 0) {
                    receiptVo.setTipAmount(String.valueOf(response.getInt("tipAmount")));
                }
            }
            if (response.containsKey("cardIssuerNumber")) {
                if (!response.getString("cardIssuerNumber").isEmpty()) {
                    receiptVo.setCardIssNumber(response.getString("cardIssuerNumber"));
                }
            }
            // The full and screened card numbers are copied separately, each only when non-empty.
            if (response.containsKey("cardNumber")) {
                if (!response.getString("cardNumber").isEmpty()) {
                    receiptVo.setCardNo(response.getString("cardNumber"));
                }
            }
            if (response.containsKey("cardNumberScreened")) {
                if (!response.getString("cardNumberScreened").isEmpty()) {
                    receiptVo.setCardNoScreened(response.getString("cardNumberScreened"));
                }
            }
            if (response.containsKey("multiMerchantId")) {
                if (!response.getString("multiMerchantId").isEmpty()) {
                    // multiMerchantId becomes the merchant id and is kept as a string here.
                    receiptVo.setMerchantId(response.getString("multiMerchantId"));
                }
            }
            if (response.containsKey("terminalId")) {
                if (!response.getString("terminalId").isEmpty()) {
                    receiptVo.setTermId(response.getString("terminalId"));
                }
            }
            if (response.containsKey("transactionTime")) {
                if (!response.getString("transactionTime").isEmpty()) {
                    // Stored as null if convertDateTime can't parse the value.
                    receiptVo.setTransDateTime(convertDateTime(response.getString("transactionTime")));
                }
            }
            if (response.containsKey("vatOnReceipt")) {
                // A vatOnReceipt of 0 is skipped the same way as the amounts.
                if (response.getInt("vatOnReceipt") != 0) {
                    receiptVo.setVatOnReceipt(response.getInt("vatOnReceipt"));
                }
            }

        return receiptVo;

    }

    /**
     * Reformats an ISO-8601 timestamp carrying an offset, such as +02:00 or Z, into the text form
     * that java.util.Date.toString produces. It returns null and logs an error when parsing fails.
     */
    private static String convertDateTime(String date) {
        SimpleDateFormat fromDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        // The output formatter has no time zone set, so the instant is printed in the JVM default
        // zone, not the input's offset. Locale.ENGLISH fixes the day and month names.
        SimpleDateFormat toDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        String convertedDate = null;
        try {
            convertedDate = toDate.format(fromDate.parse(date));
        } catch (ParseException e) {
            LOG.error("Could not parse date: " + date);
        }
        return convertedDate;
    }
}
