/*
 * Turns a JSON transaction result into a ResponseVo that carries a filled ReceiptVo. getResponseVo
 * reads the top-level keys, then hands each nested object (amount, authInformation, receipt,
 * cardInformation) to a private helper. Each helper copies its keys onto the receipt, except
 * receipt, whose keys go onto the ResponseVo itself. A key checked with has() is optional and
 * leaves its target unset when absent; a key read without a check is required. No per-call data is
 * kept in fields, so one instance can parse any number of responses.
 */
package com.pos.pospayinterface.util;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionResultParser {
	final static Logger LOG = LoggerFactory
			.getLogger(TransactionResultParser.class);

	public ResponseVo getResponseVo(JSONObject response) {
		ResponseVo responseVo = new ResponseVo();
		ReceiptVo receiptVo = new ReceiptVo();
		// These five keys are read without a has() check, so json-lib's getString throws a
		// JSONException if any of them is missing.
		receiptVo.setMerchantId(response.getString("merchantId"));
		receiptVo.setTermId(response.getString("terminalId"));
		receiptVo.setPosRef(response.getString("posReference"));
		receiptVo.setOrgRequestType(response.getString("originalRequestType"));
		receiptVo.setTransDateTime(response.getString("transactionTime"));
		// Several JSON keys are stored under different receipt names; for example, operatorId
		// becomes cashierRef.
		if (response.has("retrievalReferenceNumber")) {
			receiptVo.setRetrievalReferenceNumber(response
					.getString("retrievalReferenceNumber"));
		}
		if (response.has("stan")) {
			receiptVo.setStan(response.getString("stan"));
		}
		if (response.has("operatorId")) {
			receiptVo.setCashierRef(response.getString("operatorId"));
		}
		if (response.has("currency")) {
			receiptVo.setCurrencyStr(response.getString("currency"));
		}
		if (response.has("amount")) {
			setAmounts(receiptVo, response.getJSONObject("amount"));
		}
		if (response.has("authInformation")) {
			setAuthInformation(receiptVo,
					response.getJSONObject("authInformation"));
		}
		// The receipt texts go onto the ResponseVo, not the ReceiptVo: customer into
		// responseDataPr1 and merchant into responseDataPr2.
		if (response.has("receipt")) {
			setReceipt(responseVo, response.getJSONObject("receipt"));
		}
		// Must stay after the merchantId line above, because setCardInformation overwrites it with
		// the card's agreementId. A response with merchantId "A" and agreementId "B" ends with "B"
		// on the receipt.
		if (response.has("cardInformation")) {
			setCardInformation(receiptVo,
					response.getJSONObject("cardInformation"));
		}
		if (response.has("vatOnReceipt")) {
			setVatOnReceipt(receiptVo, response.getBoolean("vatOnReceipt"));
		}
		if (response.has("asyncReceiptText")) {
			receiptVo.setAsyncReceiptText(response.getString("asyncReceiptText"));
		}
		// This parser never sets retVal or id, so the result carries 0 and null for them.
		if (response.has("response")) {
			responseVo.setResponse(response.getString("response"));
		}
		responseVo.setReceiptVo(receiptVo);
		return responseVo;
	}

	private void setCardInformation(ReceiptVo receiptVo,
			JSONObject cardInformation) {
		// The first four card keys are required; the rest, including the nested emvData object,
		// are optional.
		receiptVo.setCardNo(cardInformation.getString("cardNumber"));
		receiptVo.setCardNoScreened(cardInformation.getString("cardNumberScreened"));
		receiptVo.setAcquirerStr(cardInformation.getString("acquirerString"));
		receiptVo.setMerchantId(cardInformation.getString("agreementId"));
		if (cardInformation.has("expireDate"))
			receiptVo.setExpireDate(cardInformation.getString("expireDate"));
		if (cardInformation.has("cardProductName"))
			receiptVo.setCardProductName(cardInformation
					.getString("cardProductName"));
		if (cardInformation.has("cardIssuerNumber"))
			receiptVo.setCardIssNumber(cardInformation
					.getString("cardIssuerNumber"));
		if (cardInformation.has("cardIssuerName"))
			receiptVo.setCardIssName(cardInformation.getString("cardIssuerName"));
		if (cardInformation.has("cardOwnerID"))
			receiptVo.setCardOwnerID(cardInformation.getString("cardOwnerID"));
		if (cardInformation.has("cardToken"))
			receiptVo.setCardToken(cardInformation.getString("cardToken"));
		if (cardInformation.has("emvData"))
			setEmvData(receiptVo, cardInformation.getJSONObject("emvData"));
	}

	/**
	 * Every EMV key is optional; tvr and tsi are stored under their spelled-out receipt names.
	 */
	private void setEmvData(ReceiptVo receiptVo, JSONObject emvData) {
		if (emvData.has("aid"))
			receiptVo.setAid(emvData.getString("aid"));
		if (emvData.has("atc"))
			receiptVo.setAtc(emvData.getString("atc"));
		if (emvData.has("aed"))
			receiptVo.setAed(emvData.getString("aed"));
		if (emvData.has("psn"))
			receiptVo.setPsn(emvData.getString("psn"));
		if (emvData.has("tvr")) 
			receiptVo.setTerminalVerificationResults(emvData.getString("tvr"));
		if (emvData.has("tsi"))
			receiptVo.setTransactionStatusInformation(emvData.getString("tsi"));
		if (emvData.has("cryptogram"))
			receiptVo.setCryptogram(emvData.getString("cryptogram"));
	}

	private void setReceipt(ResponseVo responseVo, JSONObject response) {
		if (response.has("customer"))
			responseVo.setResponseDataPr1(response.getString("customer"));
		if (response.has("merchant"))
			responseVo.setResponseDataPr2(response.getString("merchant"));
	}

	private void setAuthInformation(ReceiptVo receiptVo,
			JSONObject authInformation) {
		// approved and canceled are required, and getBoolean throws a JSONException if either is
		// absent.
		receiptVo.setApproved(authInformation.getBoolean("approved"));
		receiptVo.setCanceled(authInformation.getBoolean("canceled"));
		if (authInformation.has("authorizationMethod"))
			receiptVo.setAuthorisationMethod(authInformation
					.getString("authorizationMethod"));
		if (authInformation.has("authorisingEntity"))
			receiptVo.setAuthorisingEntity(authInformation
					.getString("authorisingEntity"));
		if (authInformation.has("hostResponseCode"))
			receiptVo.setResponseCode(authInformation
					.getString("hostResponseCode"));
		if (authInformation.has("denialMessage"))
			receiptVo.setDenialMessage(authInformation.getString("denialMessage"));
		// canceledMethod is stored as the abort reason and authorizationCode as authRef, so search
		// by the receipt name when tracing these values.
		if (authInformation.has("canceledMethod"))
			receiptVo.setAbortReason(authInformation.getString("canceledMethod"));
		if (authInformation.has("entryMode"))
			receiptVo.setPosEntryMode(authInformation.getString("entryMode"));
		if (authInformation.has("verificationMethod"))
			receiptVo.setVerificationMethod(authInformation
					.getString("verificationMethod"));
		if (authInformation.has("authorizationCode"))
			receiptVo.setAuthRef(authInformation.getString("authorizationCode"));
		if (authInformation.has("arn"))
			receiptVo.setArn(authInformation.getString("arn"));
		if (authInformation.has("sessionNumber"))
			receiptVo.setSessionNum(authInformation.getString("sessionNumber"));
	}

	private void setAmounts(ReceiptVo receiptVo, JSONObject amount) {
		if (amount.has("originalAmount")) 
			receiptVo.setAmount(amount.getString("originalAmount"));
		// For example, amount {"totalAmount":"100","balanceAmount":"40"} leaves totAmount at "40";
		// with only totalAmount present it stays "100".
		if (amount.has("totalAmount"))
			receiptVo.setTotAmount(amount.getString("totalAmount"));
		if (amount.has("cashbackAmount") )
			receiptVo.setCbAmount(amount.getString("cashbackAmount"));
		if (amount.has("tipAmount"))
			receiptVo.setTipAmount(amount.getString("tipAmount"));
		if (amount.has("surchargeAmount"))
			receiptVo.setSurchargeAmount(amount.getString("surchargeAmount"));
		// balanceAmount, when present, overrides totalAmount
		if (amount.has("balanceAmount")) 
			receiptVo.setTotAmount(amount.getString("balanceAmount"));
	}

	/**
	 * Stored as an int flag: true becomes 1 and false becomes 0.
	 */
	private void setVatOnReceipt(ReceiptVo receiptVo, boolean vatOnReceipt) {
		if (vatOnReceipt) {
			receiptVo.setVatOnReceipt(1);
		} else {
			receiptVo.setVatOnReceipt(0);
		}
	}

}
