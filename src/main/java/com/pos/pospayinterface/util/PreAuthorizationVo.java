package com.pos.pospayinterface.util;

/**
 * Define parameter of  PreAuthorization
 */

public class PreAuthorizationVo {

    /**
     * Pre auth state define
     */
    public final static  int OPEN = 0;
    /**
     * CLOSED and PENDINGREVERSAL complete the set of values meant for state. Nothing in this class
     * checks that a stored state is one of the three.
     */
    public final static  int CLOSED = 1;
    public final static  int PENDINGREVERSAL = 2;
    
    /**
     * There are no setters, so every field keeps the value passed to the constructor for the life
     * of the object.
     */
    private int preAuthId;
    private String posRef;
    private String operId;
    private long time;
    /**
     * The total, tip and adjusted amounts are stored separately and never combined here. Callers
     * decide how they relate.
     */
    private long totalAmount;
    private long tipAmount;
    private long adjustedAmount;
    private String acquirerName;
    private int terminalId;
    private int merchantId;
    private String currency;
    private String authCode;
    private boolean isOnline;
    private int state;
    private String cardNo;

    /**
     * Create a PreAuthorizationVo instance
     * @param preAuthId id for every inputed
     * @param posRef retrieval reference trace
     * @param OperId user login operId
     * @param totalAmount pre auth amount
     * @param tipAmount tip amount
     * @param adjustedAmount adjusted amount
     * @param terminalId id for terminal
     * @param isOnline flag for online or offline
     * @param state pre auth state:open, closed, pending reversal
     */
    public PreAuthorizationVo(int preAuthId, String posRef, String OperId, long time, long totalAmount, long tipAmount, long adjustedAmount,
            String acquirerName, int terminalId, int merchantId, String currency, String authCode, boolean isOnline, int state, String cardNo) {
        // No argument is checked. Null strings, zero or negative amounts and any int state are
        // stored exactly as passed.
        this.preAuthId = preAuthId;
        this.posRef = posRef;
        this.operId = OperId;
        this.time = time;
        this.totalAmount = totalAmount;
        this.tipAmount = tipAmount;
        this.adjustedAmount = adjustedAmount;
        this.acquirerName = acquirerName;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.currency = currency;
        this.authCode = authCode;
        this.isOnline = isOnline;
        this.state = state;
        this.cardNo = cardNo;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public long getAdjustedAmount() {
        return adjustedAmount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getOperId() {
        return operId;
    }

    public String getPosRef() {
        return posRef;
    }

    public int getPreAuthId() {
        return preAuthId;
    }

    public int getState() {
        return state;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public long getTime() {
        return time;
    }

    public long getTipAmount() {
        return tipAmount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public String getCardNo() {
        return cardNo;
    }


}
