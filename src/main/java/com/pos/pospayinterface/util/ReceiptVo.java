/*
 * Holds the data for one payment transaction's receipt as a mutable value object: amounts,
 * response texts, card and terminal identifiers, EMV-style fields, and fleet and loyalty data. The
 * object is filled either all at once by the long positional constructor or field by field through
 * setters, and read back through getters. Seven fields (contactless, financialInstitution,
 * accountOption, baxVersionNumber, loar, cvr, asyncReceiptText) are not set by that constructor
 * and can only be filled through setters afterwards. toString renders the fields into one
 * bracketed line, replacing cardNo, cardNoScreened and expireDate with a fixed placeholder text.
 */
package com.pos.pospayinterface.util;

/**
 * No method here checks or converts a value: every setter and constructor argument is stored as
 * given, nulls included, and every getter returns the stored value unchanged.
 */
public class ReceiptVo {
    /**
     * A plain int with no range check; it stays 0 when the no-arg constructor is used and is never
     * derived from the other fields.
     */
    private int receiptStatus;
    private String posRef;
    private String cashierRef;
    /**
     * All money values here are Strings that are never parsed, so their format and scale are
     * whatever the caller supplied, and totAmount is not computed from amount, cbAmount, tipAmount
     * or surchargeAmount.
     */
    private String amount;
    private String cbAmount;
    private String tipAmount;
    private String totAmount;
    private String surchargeAmount;
    private String preAuthId;
    private String orgRequestType;
    private String responseCode;
    private String responseTextLong;
    private String responseTextShort;
    private String responseTextPrint;
    private String responseTextHost;
    /**
     * Four independent text slots, each with its own getter and setter; nothing ties them to
     * responseTextLong or responseTextShort.
     */
    private String responseTextS1;
    private String responseTextS2;
    private String responseTextS3;
    private String responseTextS4;
    private String receiptType;
    private String currencyStr;
    private String authRef;
    private String stan;
    private String cardIssNumber;
    private String cardIssName;
    /**
     * Holds the card number exactly as set; only toString hides it, and getCardNo returns it in
     * full.
     */
    private String cardNo;
    private String cardNoScreened;
    private String expireDate;
    private String acquirerStr;
    private String merchantId;
    private String termId;
    private String transDateTime;
    private String extra;
    private String sessionNum;
    private String branchCode;
    private String aid;
    private String aidVersion;
    private String verificationMethod;
    private String cryptogram;
    private String usageMethod;
    private String checkId;
    private String acquirerTerminalIdentifier;
    private String cardProductName;
    private String retrievalReferenceNumber;
    private String terminalVerificationResults;
    private String transactionStatusInformation;
    private String posEntryMode;
    private String authorisationMethod;
    private String authorisingEntity;
    /**
     * Not taken by the long constructor and not written by toString, so it reaches callers only
     * through setAccountOption and getAccountOption.
     */
    private String idNumber;
    private String accountOption;

    /**
     * Like the other setters, this overwrites the field with no validation, so a later call
     * replaces an earlier one.
     */
    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public void setPosRef(String posRef) {
        this.posRef = posRef;
    }

    public void setCashierRef(String cashierRef) {
        this.cashierRef = cashierRef;
    }

    public void setCbAmount(String cbAmount) {
        this.cbAmount = cbAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setTotAmount(String totAmount) {
        this.totAmount = totAmount;
    }

    public void setPreAuthId(String preAuthId) {
        this.preAuthId = preAuthId;
    }

    public void setOrgRequestType(String orgRequestType) {
        this.orgRequestType = orgRequestType;
    }

    public void setResponseTextLong(String responseTextLong) {
        this.responseTextLong = responseTextLong;
    }

    public void setResponseTextShort(String responseTextShort) {
        this.responseTextShort = responseTextShort;
    }

    public void setResponseTextHost(String responseTextHost) {
        this.responseTextHost = responseTextHost;
    }

    public void setCurrencyStr(String currencyStr) {
        this.currencyStr = currencyStr;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setCardIssNumber(String cardIssNumber) {
        this.cardIssNumber = cardIssNumber;
    }

    public void setAcquirerStr(String acquirerStr) {
        this.acquirerStr = acquirerStr;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSessionNum(String sessionNum) {
        this.sessionNum = sessionNum;
    }

    /**
     * The field it writes is declared further down the class; Java resolves instance fields
     * regardless of their position, so this compiles.
     */
    public void setReferenceCardNoScreened(String referenceCardNoScreened) {
        this.referenceCardNoScreened = referenceCardNoScreened;
    }

    /**
     * Starts at 1 for objects made by the no-arg constructor, but the long constructor always
     * overwrites it with its vatOnReceipt argument, so passing 0 there yields 0, not 1.
     */
    private int vatOnReceipt = 1;
    private String loyaltyCardNo;
    private String loyaltyCashAmount;
    private String driverNumber;
    private String mileage;
    private String vehicleId;
    private String transactionType;
    private String denialMessage;
    private String abortReason;
    private boolean canceled; // true if txn has been canceled
    /**
     * An int mode flag; it is 0 unless set, and nothing here interprets its values.
     */
    private int offlineMode;

    private boolean approved;
    /**
     * Not taken by the long constructor and not included in toString, so it is only reachable
     * through setContactless and getContactless.
     */
    private String contactless;
    private String psn;
    private String atc;
    private String aed;
    private String cardOwnerID;
    private String cardToken;
    private String arn; // chain_sequence
    private String referenceCardNoScreened;
    /**
     * Like contactless, this field is missing from both the long constructor and toString; it
     * stays null until setFinancialInstitution is called.
     */
    private String financialInstitution;
    /**
     * baxVersionNumber, loar, cvr and asyncReceiptText are not set by either constructor, so they
     * hold 0 or null until their setters run, but toString still prints them.
     */
    private int baxVersionNumber;
    private int loar;
    private String cvr;
    private String asyncReceiptText;

    public String getReferenceCardNoScreened() {
        return referenceCardNoScreened;
    }

    /**
     * Leaves every reference field null, receiptStatus, offlineMode, baxVersionNumber and loar at
     * 0, both booleans false, and vatOnReceipt at 1; callers fill in what they need through
     * setters.
     */
    public ReceiptVo() {
    }

    /**
     * Arguments are positional, and their order does not follow the field declarations: sessionNum
     * comes right after stan, and offlineMode and approved sit between extra and branchCode. Most
     * neighbours are Strings, so two swapped arguments still compile and silently land in the
     * wrong fields. For example, giving termId's value where merchantId is expected stores each
     * value in the other field. Fields missing from this parameter list must be set afterwards,
     * such as calling setLoar after construction.
     */
    public ReceiptVo(final int receiptStatus, final String posRef, final String cashierRef, final String amount,
                     final String cbAmount, final String tipAmount, final String totAmount,
                     final String surchargeAmount, final String preAuthId,
                     final String orgRequestType, final String responseCode, final String responseTextLong,
                     final String responseTextShort, final String responseTextPrint, final String responseTextHost,
                     final String responseTextS1, final String responseTextS2, final String responseTextS3,
                     final String responseTextS4, final String receiptType, final String currencyStr,
                     final String authRef, final String stan, final String sessionNum, final String cardIssNumber,
                     final String cardIssName, final String cardNo, final String cardNoScreened,
                     final String expireDate, final String acquirerStr, final String merchantId, final String termId,
                     final String transDateTime, final String extra, final int offlineMode,
                     final boolean approved,
                     final String branchCode, final boolean canceled, final String aidVersion,
                     final String usageMethod, final String checkId,
                     final String acquirerTerminalIdentifier, final String cardProductName,
                     final String retrievalReferenceNumber, final String transactionStatusInformation,
                     final String authorisationMethod,
                     final String idNumber, final String loyaltyCashAmount,
                     final String denialMessage, final String authorisingEntity, final String aid,
                     final String verificationMethod, final String cryptogram, final String terminalVerificationResults,
                     final String posEntryMode,
                     final int vatOnReceipt, String loyaltyCardNo, String driverNumber,
                     String mileage, String vehicleId, String transactionType,
                     final String abortReason, String psn, String atc, String aed,
                     String cardOwnerID, String cardToken,
                     String arn, //chain seq
                     String referenceCardNoScreened) {
        // Each assignment stores the argument reference as given, with no null checks and no
        // defaults applied.
        this.receiptStatus = receiptStatus;
        this.posRef = posRef;
        this.cashierRef = cashierRef;
        this.amount = amount;
        this.cbAmount = cbAmount;
        this.tipAmount = tipAmount;
        this.totAmount = totAmount;
        this.surchargeAmount = surchargeAmount;
        this.preAuthId = preAuthId;
        this.orgRequestType = orgRequestType;
        this.responseCode = responseCode;
        this.responseTextLong = responseTextLong;
        this.responseTextShort = responseTextShort;
        this.responseTextPrint = responseTextPrint;
        this.responseTextHost = responseTextHost;
        this.responseTextS1 = responseTextS1;
        this.responseTextS2 = responseTextS2;
        this.responseTextS3 = responseTextS3;
        this.responseTextS4 = responseTextS4;
        this.receiptType = receiptType;
        this.currencyStr = currencyStr;
        this.authRef = authRef;
        this.stan = stan;
        this.sessionNum = sessionNum;
        this.cardIssNumber = cardIssNumber;
        this.cardIssName = cardIssName;
        this.cardNo = cardNo;
        this.cardNoScreened = cardNoScreened;
        this.expireDate = expireDate;
        this.acquirerStr = acquirerStr;
        this.merchantId = merchantId;
        this.termId = termId;
        this.transDateTime = transDateTime;
        this.extra = extra;
        this.offlineMode = offlineMode;
        this.approved = approved;
        this.branchCode = branchCode;
        this.canceled = canceled;
        this.aidVersion = aidVersion;
        this.usageMethod = usageMethod;
        this.checkId = checkId;
        this.acquirerTerminalIdentifier = acquirerTerminalIdentifier;
        this.cardProductName = cardProductName;
        this.retrievalReferenceNumber = retrievalReferenceNumber;
        this.transactionStatusInformation = transactionStatusInformation;
        this.authorisationMethod = authorisationMethod;
        this.idNumber = idNumber;
        this.loyaltyCashAmount = loyaltyCashAmount;
        this.denialMessage = denialMessage;
        this.authorisingEntity = authorisingEntity;
        this.aid = aid;
        this.verificationMethod = verificationMethod;
        this.cryptogram = cryptogram;
        this.terminalVerificationResults = terminalVerificationResults;
        this.posEntryMode = posEntryMode;
        // This overwrites the field's default of 1, so callers who want the same result as the
        // no-arg constructor must pass 1 here.
        this.vatOnReceipt = vatOnReceipt;
        this.loyaltyCardNo = loyaltyCardNo;
        this.driverNumber = driverNumber;
        this.mileage = mileage;
        this.vehicleId = vehicleId;
        this.transactionType = transactionType;
        this.abortReason = abortReason;
        this.psn = psn;
        this.atc = atc;
        this.aed = aed;
        this.cardOwnerID = cardOwnerID;
        this.cardToken = cardToken;
        this.arn = arn;
        this.referenceCardNoScreened = referenceCardNoScreened;
    }

    /**
     * Returns whatever int was last stored, 0 if nothing was set.
     */
    public int getReceiptStatus() {
        return this.receiptStatus;
    }

    public String getAcquirerStr() {
        return this.acquirerStr;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuthRef() {
        return this.authRef;
    }

    public void setAuthRef(String authRef) {
        this.authRef = authRef;
    }

    public String getCardIssName() {
        return this.cardIssName;
    }

    public void setCardIssName(String cardIssName) {
        this.cardIssName = cardIssName;
    }

    public String getCardIssNumber() {
        return this.cardIssNumber;
    }

    /**
     * Returns the unmasked value; the masking in toString does not affect this getter.
     */
    public String getCardNo() {
        return this.cardNo;
    }

    /**
     * Returns the stored value unchanged; it is not derived from cardNo.
     */
    public String getCardNoScreened() {
        return this.cardNoScreened;
    }

    public String getCashierRef() {
        return this.cashierRef;
    }

    public String getCbAmount() {
        return this.cbAmount;
    }

    public String getCurrencyStr() {
        return this.currencyStr;
    }

    public String getExpireDate() {
        return this.expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getOrgRequestType() {
        return this.orgRequestType;
    }

    public String getPosRef() {
        return this.posRef;
    }

    public String getPreAuthId() {
        return this.preAuthId;
    }

    public String getReceiptType() {
        return this.receiptType;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseTextPrint(String responseTextPrint) {
        this.responseTextPrint = responseTextPrint;
    }

    public String getResponseTextLong() {
        return this.responseTextLong;
    }

    public String getResponseTextShort() {
        return this.responseTextShort;
    }

    public String getResponseTextHost() {
        return this.responseTextHost;
    }

    public String getResponseTextPrint() {
        return this.responseTextPrint;
    }

    public String getResponseTextS1() {
        return this.responseTextS1;
    }

    public void setResponseTextS1(String responseTextS1) {
        this.responseTextS1 = responseTextS1;
    }

    public void setResponseTextS2(String responseTextS2) {
        this.responseTextS2 = responseTextS2;
    }

    public void setResponseTextS3(String responseTextS3) {
        this.responseTextS3 = responseTextS3;
    }

    public void setResponseTextS4(String responseTextS4) {
        this.responseTextS4 = responseTextS4;
    }

    public String getResponseTextS2() {
        return this.responseTextS2;
    }

    public String getResponseTextS3() {
        return this.responseTextS3;
    }

    public String getResponseTextS4() {
        return this.responseTextS4;
    }

    public String getTermId() {
        return this.termId;
    }

    public String getTipAmount() {
        return this.tipAmount;
    }

    public String getTotAmount() {
        return this.totAmount;
    }

    public String getTransDateTime() {
        return this.transDateTime;
    }

    public String getSessionNum() {
        return this.sessionNum;
    }

    public String getStan() {
        return this.stan;
    }

    public String getAid() {
        return this.aid;
    }

    public String getAidVersion() {
        return this.aidVersion;
    }

    public String getBranchCode() {
        return this.branchCode;
    }

    public String getCryptogram() {
        return this.cryptogram;
    }

    public String getUsageMethod() {
        return this.usageMethod;
    }

    public String getCheckId() {
        return this.checkId;
    }

    public String getVerificationMethod() {
        return this.verificationMethod;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAidVersion(String aidVersion) {
        this.aidVersion = aidVersion;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    /**
     * Stores the value under verificationMethod, which the constructor also sets positionally
     * between aid and cryptogram.
     */
    public void setVerificationMethod(String ver) {
        this.verificationMethod = ver;
    }

    public void setCheckId(String v) {
        this.checkId = v;
    }

    public String getAcquirerTerminalIdentifier() {
        return acquirerTerminalIdentifier;
    }

    public void setAcquirerTerminalIdentifier(String acquirerTerminalIdentifier) {
        this.acquirerTerminalIdentifier = acquirerTerminalIdentifier;
    }

    public String getCardProductName() {
        return cardProductName;
    }

    public void setCardProductName(String cardProductName) {
        this.cardProductName = cardProductName;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public String getAuthorisationMethod() {
        return authorisationMethod;
    }

    public void setAuthorisationMethod(String authorisationMethod) {
        this.authorisationMethod = authorisationMethod;
    }

    public String getAuthorisingEntity() {
        return authorisingEntity;
    }

    public void setAuthorisingEntity(String authorisingEntity) {
        this.authorisingEntity = authorisingEntity;
    }

    public String getPosEntryMode() {
        return posEntryMode;
    }

    public void setPosEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    public void setIdNumber(String num) {
        this.idNumber = num;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public int getVatOnReceipt() {
        return vatOnReceipt;
    }

    public void setVatOnReceipt(int vatOnReceipt) {
        this.vatOnReceipt = vatOnReceipt;
    }

    public String getLoyaltyCardNo() {
        return loyaltyCardNo;
    }

    public void setLoyaltyCardNo(String loyaltyCardNo) {
        this.loyaltyCardNo = loyaltyCardNo;
    }

    public String getLoyaltyCashAmount() {
        return loyaltyCashAmount;
    }

    public void setLoyaltyCashAmount(String amount) {
        this.loyaltyCashAmount = amount;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String type) {
        this.transactionType = type;
    }

    public String getDenialMessage() {
        return denialMessage;
    }

    /**
     * Overwrites the value independently of cardNo; nothing keeps the two card number fields
     * consistent.
     */
    public void setCardNoScreened(String cardNoScreened) {
        this.cardNoScreened = cardNoScreened;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDenialMessage(String msg) {
        this.denialMessage = msg;
    }

    public String getAbortReason() {
        return abortReason;
    }

    public void setAbortReason(String msg) {
        this.abortReason = msg;
    }

    /**
     * canceled and approved are separate flags; nothing here prevents both from being true or both
     * from being false at once.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Builds a single line of the form "ReceiptVo[receiptStatus=0,posRef=null,...]" in a fixed
     * order, appending null fields as the text "null". Card number, screened card number and
     * expiry are written as a placeholder, while every other printed field shows its stored value.
     * contactless, financialInstitution and accountOption are not written at all.
     */
    @Override
    public String toString() {
        // A local buffer that is not shared, so each call builds its own string from scratch.
        final StringBuffer sb = new StringBuffer();
        sb.append("ReceiptVo[");
        sb.append("receiptStatus=").append(receiptStatus);
        sb.append(",posRef=").append(posRef);
        sb.append(",cashierRef=").append(cashierRef);
        sb.append(",amount=").append(amount);
        sb.append(",cbAmount=").append(cbAmount);
        sb.append(",tipAmount=").append(tipAmount);
        // surchargeAmount is printed before totAmount here, although the field declarations and
        // constructor list totAmount first.
        sb.append(",surchargeAmount=").append(surchargeAmount);
        sb.append(",totAmount=").append(totAmount);
        sb.append(",preAuthId=").append(preAuthId);
        sb.append(",orgRequestType=").append(orgRequestType);
        sb.append(",responseCode=").append(responseCode);
        sb.append(",responseTextLong=").append(responseTextLong);
        sb.append(",responseTextShort=").append(responseTextShort);
        sb.append(",responseTextPrint=").append(responseTextPrint);
        sb.append(",responseTextHost=").append(responseTextHost);
        sb.append(",responseTextS1=").append(responseTextS1);
        sb.append(",responseTextS2=").append(responseTextS2);
        sb.append(",responseTextS3=").append(responseTextS3);
        sb.append(",responseTextS4=").append(responseTextS4);
        sb.append(",receiptType=").append(receiptType);
        sb.append(",currencyStr=").append(currencyStr);
        sb.append(",authRef=").append(authRef);
        sb.append(",stan=").append(stan);
        // Printed under the label "session" rather than the field name sessionNum, which matters
        // to anyone searching logs for it.
        sb.append(",session=").append(sessionNum);
        sb.append(",cardIssNumber=").append(cardIssNumber);
        sb.append(",cardIssName=").append(cardIssName);
        // These three entries always show the same fixed placeholder text, whether the field holds
        // a value or is null, so logs never reveal whether they were set.
        sb.append(",cardNo=").append("(Unavailable due to PCI)");
        sb.append(",cardNoScreened=").append("(Unavailable due to PCI)");
        sb.append(",expireDate=").append("(Unavailable due to PCI)");
        sb.append(",acquirerStr=").append(acquirerStr);
        sb.append(",merchantId=").append(merchantId);
        sb.append(",termId=").append(termId);
        sb.append(",transDateTime=").append(transDateTime);
        sb.append(",extra=").append(extra);
        // The labels for offlineMode and approved are emitted exactly as written here, so anything
        // that parses this output must match that text.
        sb.append(",offlineMode,=").append(offlineMode);
        sb.append(",approved,=").append(approved);
        sb.append(",branchCode=").append(branchCode);
        sb.append(",canceled=").append(canceled);
        sb.append(",aidVersion=").append(aidVersion);
        sb.append(",usageMethod=").append(usageMethod);
        sb.append(",checkId=").append(checkId);
        sb.append(",acquirerTerminalIdentifier=").append(acquirerTerminalIdentifier);
        sb.append(",cardProductName=").append(cardProductName);
        sb.append(",retrievalReferenceNumber=").append(retrievalReferenceNumber);
        sb.append(",transactionStatusInformation=").append(transactionStatusInformation);
        sb.append(",authorisationMethod=").append(authorisationMethod);
        sb.append(",idNumber=").append(idNumber);
        // Each entry after this point follows the constructor's later parameters, mostly in the
        // same order, which makes a missing field easier to spot.
        sb.append(",loyaltyCashAmount=").append(loyaltyCashAmount);
        sb.append(",denialMessage=").append(denialMessage);
        sb.append(",authorisingEntity=").append(authorisingEntity);
        sb.append(",aid=").append(aid);
        sb.append(",verificationMethod=").append(verificationMethod);
        sb.append(",cryptogram=").append(cryptogram);
        sb.append(",terminalVerificationResults=").append(terminalVerificationResults);
        sb.append(",posEntryMode=").append(posEntryMode);
        sb.append(",vatOnReceipt=").append(vatOnReceipt);
        sb.append(",loyaltyCardNo=").append(loyaltyCardNo);
        sb.append(",driverNumber=").append(driverNumber);
        sb.append(",mileage=").append(mileage);
        sb.append(",vehicleId=").append(vehicleId);
        sb.append(",transactionType=").append(transactionType);
        sb.append(",abortReason=").append(abortReason);
        // These three use upper-case labels that differ from their lower-case field names.
        sb.append(",PSN=").append(psn);
        sb.append(",ATC=").append(atc);
        sb.append(",AED=").append(aed);
        sb.append(",cardOwnerID=").append(cardOwnerID);
        sb.append(",cardToken=").append(cardToken);
        // The arn field is printed under the label chainSequence, so log searches must use that
        // label and not arn.
        sb.append(",chainSequence=").append(arn);
        // Unlike cardNoScreened, this field is appended with its stored value rather than the
        // placeholder.
        sb.append(",referenceCardNoScreened=").append(referenceCardNoScreened);
        // These four come last and are only ever set through setters, so they show 0 or null on
        // objects that were only built by the constructor.
        sb.append(",baxVersionNumber=").append(baxVersionNumber);
        sb.append(",cvr=").append(cvr);
        sb.append(",loar=").append(loar);
        sb.append(",asyncReceiptText=").append(asyncReceiptText);
        // Closes the bracket opened by "ReceiptVo[", so the output is one line with
        // comma-separated name=value pairs.
        sb.append("]");
        return sb.toString();
    }

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getAtc() {
        return atc;
    }

    public void setAtc(String atc) {
        this.atc = atc;
    }

    public String getAed() {
        return aed;
    }

    public void setAed(String aed) {
        this.aed = aed;
    }

    /**
     * The long constructor sets this between totAmount and preAuthId; this setter can override it
     * later.
     */
    public String getSurchargeAmount() {
        return surchargeAmount;
    }

    public void setSurchargeAmount(String surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    /**
     * Returns the stored int unchanged; the class gives no meaning to particular values.
     */
    public int getOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(int offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * Defaults to false; only the long constructor or setApproved changes it, and it is
     * independent of responseCode.
     */
    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    /**
     * Writes receiptType, which the constructor also sets positionally between responseTextS4 and
     * currencyStr.
     */
    public void setReceiptType(String sival) {
        this.receiptType = sival;
    }

    public void setCardOwnerID(String v) {
        this.cardOwnerID = v;
    }

    public String getCardOwnerID() {
        return this.cardOwnerID;
    }

    public void setCardToken(String v) {
        this.cardToken = v;
    }

    public String getCardToken() {
        return this.cardToken;
    }

    /**
     * Stores the value that toString prints under the chainSequence label.
     */
    public void setArn(String v) {
        this.arn = v;
    }

    public String getArn() {
        return this.arn;
    }

    /**
     * Returns null unless setFinancialInstitution was called, since no constructor sets this
     * field.
     */
    public String getFinancialInstitution() {
        return this.financialInstitution;
    }

    public void setFinancialInstitution(String v) {
        this.financialInstitution = v;
    }

    public void setAccountOption(String v) {
        this.accountOption = v;
    }

    public String getAccountOption() {
        return this.accountOption;
    }


    /**
     * The accessor names use upper case "BAX" while the field is baxVersionNumber, so code
     * searching by field name will not find these methods by the same spelling.
     */
    public void setBAXVersionNumber(int newBAX) {
        this.baxVersionNumber = newBAX;
    }

    public int getBAXVersionNumber() {
        return baxVersionNumber;
    }

    /**
     * loar is an int that defaults to 0 and is only changed through this setter.
     */
    public void setLoar(int newLoar) {
        this.loar = newLoar;
    }

    public int getLoar() {
        return loar;
    }

    /**
     * Backs the field named cvr, so the accessor name and the label "cvr" in toString differ.
     */
    public void setCardVerificationResult(String value) {
        this.cvr = value;
    }

    public String getCardVerificationResult() {
        return cvr;
    }

    /**
     * The value is kept only for getContactless; toString does not include it.
     */
    public void setContactless(String value) {
        this.contactless = value;
    }

    public String getContactless() {
        return this.contactless;
    }

    /**
     * Not set by any constructor; toString prints it last, as null until this setter runs.
     */
    public void setAsyncReceiptText(String value) {
        this.asyncReceiptText = value;
    }

    public String getAsyncReceiptText() {
        return asyncReceiptText;
    }

}
