package com.pos.pospayinterface;

import com.pos.pospayinterface.exceptions.MultiplePosPayClientException;
import com.pos.pospayinterface.exceptions.PosPayClientNotFoundException;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ResponseVo;
import com.pos.pospayinterface.util.Version;

/**
 * With this class, you can perform operations against PosPay terminal
 */
public interface IPosPayClient {

    /**
     * Result codes returned by the long-valued operations. PROCESS_STARTED and SYNCH_OK share the
     * value 0, so a zero result alone does not say which one applied.
     */
    public static final int PROCESS_STARTED = 0;
    public static final int SYNCH_OK = 0;
    /**
     * Codes 101 to 114 describe the state of the process or the request rather than a failed
     * initialization.
     */
    public static final int PROCESS_BUSY = 101;
    public static final int PROCESS_MISSING_ACK = 102;
    public static final int PROCESS_NOT_IN_VERIFY_STATE = 104;
    public static final int INVALID_PARAMETER = 110;
    public static final int SYNCH_FAILED = 111;
    public static final int POSPAY_IN_READY_STATE = 113;
    public static final int POSPAY_IN_PEDOPEN_STATE = 114;
    /**
     * Initialization failures use the range 200 to 299. A caller can test a code with
     * INIT_ERROR_MIN <= code <= INIT_ERROR_MAX; for example 207 (INIT_ERROR_PPP) is in range,
     * while 113 is not.
     */
    public static final int INIT_ERROR_CONFIG = 200;
    public static final int INIT_ERROR_DIALUP = 201;
    public static final int INIT_ERROR_PCSCHANNEL = 202;
    public static final int INIT_ERROR_APICONFIG = 203;
    public static final int INIT_ERROR_MODEL = 204;
    public static final int INIT_ERROR_CLIENTDYNAMIC = 205;
    public static final int INIT_ERROR_MAC = 206;
    public static final int INIT_ERROR_PPP = 207;
    public static final int INIT_ERROR_INTERNAL = 208;
    public static final int INIT_ERROR_PINPAD = 209;
    public static final int INIT_ERROR_PINPAD_COM_PORT = 210;
    public static final int INIT_ERROR_ALREADY_RUNNING = 211;
    /**
     * PROCESS_FAILED_TO_START has the same value as INIT_ERROR_MAX, so a range test counts it as
     * an initialization error.
     */
    public static final int PROCESS_FAILED_TO_START = 299;
    /**
     * INIT_ERROR_MIN has the same value as INIT_ERROR_CONFIG, so the first code in the range is a
     * real error code.
     */
    public static final int INIT_ERROR_MIN = 200;
    public static final int INIT_ERROR_MAX = 299;

    /**
     * Returns the version information of PosPay
     * 
     * @return Version-object with the information
     */
    Version getVersion();

    /**
     * Initializes PosPay with supplied arguments
     * 
     * @param ncikey
     *            Security key for terminal
     * @return returns 0 if success, else error-code
     */
    long initialize(String ncikey);

    /**
     * Opens a PED on an associated PosPay-terminal. This method must be called prior to any other financial transactions. Use
     * {@link #closePED(int, PosPayRequest, IPosPayEventListener)} when finished.
     * 
     * @param merchantId
     *            the merchant
     * @param posPayReq
     *            PosPayRequest with initialized integer 'terminalId'
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     */
    long openPED(int merchantId, PosPayRequest posPayReq, IPosPayEventListener eventListener);

    /**
     * Closes a currently opened PED
     * 
     * @param merchantId
     *            the merchant
     * @param posPayReq
     *            PosPayRequest with initialized integer 'terminalId'
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     */
    long closePED(int merchantId, PosPayRequest posPayReq, IPosPayEventListener eventListener);

    /**
     * Purchase operation. A purchase associates an amount with a currency.
     * 
     * @param merchantId
     *            the merchant
     * @param fr
     *            FinacialRequest with amount of currency
     * @param evl use an eventlistener to get notified from PosPay
     */
    long purchase(int merchantId, FinancialRequest fr, IPosPayEventListener evl);

    /**
     * Purchase with cashback operation. A purchase associates an amount with a currency, and an additional amount is approved as
     * "cashback". If no cashback has been approved, this would in effect work like a normal purchase. The actual PosPay-callback
     * methods associated with the request will get information about the total transaction amount and how the initial amount is
     * split between actual transaction (amount - cashbackamount = transactionamount) and amount available to the customer
     * (cashbackamount).
     * 
     * @param merchantId
     *            the merchant
     * @param financialReq
     *            FinacialRequest with amount of currency
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     */
    long purchaseWithCashback(int merchantId, FinancialRequest financialReq, IPosPayEventListener eventListener);

    /**
     * Loyalty cash out operation. Withdrawal from loyalty card.
     * 
     * @param merchantId
     *            the merchant
     * @param financialReq
     *            FinacialRequest with amount of currency
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     */
    long loyaltyCash(int merchantId, FinancialRequest financialReq, IPosPayEventListener eventListener);

    /**
     * Return of goods operation. Credit operation. Accompanied by the customer's return of goods, the card is credited. Equals a
     * cancellation of a previous purchase or preauth operation.
     * 
     * @param merchantId
     *            the merchant
     * @param financialReq
     *            FinacialRequest with amount of currency
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     */
    long returnOfGoods(int merchantId, FinancialRequest financialReq, IPosPayEventListener eventListener);

    /**
     * Cancels the ongoing command
     * 
     * @return one of the following:
     *         0 Success Command cancelled.
     *         101 PROCESS_BUSY No command currently being processed, and thus nothing to cancel.
     *         102 PROCESS_MISSING_ACK The application did not acknowledge the last received message.
     *         0 - 100 A critical error has occurred. Try again.
     *         110 INVALID_PARAMETER The request could not be served with the current sync mode.
     *         111 SYNCH_FAILED No connection to the PosPayAdapter process
     */
    long cancel();

    /**
     * Reverses a previous transaction.
     * 
     * @param merchantId
     *            the merchant
     * @param posPayReq
     *            PosPayRequest with initialized integer 'terminalId'
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     */
    long reverseTransaction(int merchantId, PosPayRequest posPayReq, IPosPayEventListener eventListener);

    /**
     * Adds voicecode to an ongoing session. When performing an authorization hold or preauth on a card, and customer or any
     * process (host/POS/pospay) requests a voice authorization, the POS operator will receive instructions on screen. When the
     * operator has conducted the voice calling, he can use this method to make the PosPay terminal send voice code to the host
     * for validation as part of the preauth/authorization hold.
     * 
     * @param voiceCode
     * @return returns 0 if success, else error-code
     */
    long addVoiceAuthCode(String voiceCode);

    /**
     * Informing pospay whether personal-id is accepted or not
     * 
     * @param personalIdAccepted
     * @return
     */
    long acceptPersonalId(boolean personalIdAccepted);

    /**
     * Unlike most financial calls this takes no merchant id. The terminal comes from posPayReq,
     * and option is passed on with no values defined in this interface.
     */
    long reconciliation(int option, PosPayRequest posPayReq, IPosPayEventListener eventListener);

    /**
     * Request a report-callback from the PosPay-adapter
     * 
     * @param reportType
     *            report type
     * @param reportSize
     *            report size
     * @param transactionNr
     *            Transaction number
     * @param posPayReq
     *            PosPayRequest with initialized integer 'terminalId'
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     * @return returns 0 if success, else error-code
     */
    long requestReport(int reportType, int reportSize, int transactionNr, PosPayRequest posPayReq, IPosPayEventListener evl);

    /**
     * Request a report-callback from the PosPay-adapter
     * 
     * @param reportType
     *            report type
     * @param reportSize
     *            report size
     * @param filterIntervals
     *            Legacy. Selected interval. Set to 0.
     * @param transactionNr
     *            Transaction number. To get the last transaction provide '-1'
     * @param sDATEFROM
     *            Start date (MMDDHHmmss, Synonym: f Feltlengde: 10)
     * @param sDATETO
     *            End date (MMDDHHmmss, Feltlengde: 10)
     * @param posPayReq
     *            PosPayRequest with initialized integer 'terminalId'
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     * @return returns 0 if success, else error-code
     */
    long requestReport(int reportType, int reportSize, int filterIntervals, int transactionNr, String sDATEFROM,
            String sDATETO, PosPayRequest posPayReq, IPosPayEventListener evl);

    /**
     * Send a String-formatted request to PosPay
     * 
     * @param merchantId
     *            the merchant
     * @param requestString
     *            a String formatted request string
     * @param eventListener
     *            ues an eventlistener to get notified from PosPay,
     * @return returns 0 if success, else error-code
     */
    long sendRequest(int merchantId, String requestString, IPosPayEventListener eventListener);

    /**
     * Takes only a string, with no merchant id and no listener, and returns a long status like the
     * other operations.
     */
    long sendInput(String s);

    /**
     * Same shape as sendInput: a single string and a long status, with no merchant id or listener.
     */
    long cancelInput(String s);

    /**
     * Get response from PosPay given a String-parameter
     * 
     * @param merchantId
     *            the merchant
     * @param timeout
     *            timeout in milliseconds
     * @param parameterString
     *            a String formatted response-parameter-string
     * @return returns ResponseVo-object with field-matches listed in the parameterString
     */
    ResponseVo getResponse(int merchantId, String timeout, String parameterString);

    /**
     * Get a receipt-response from PosPay
     * 
     * @param merchantId
     *            the merchant
     * @param timeout
     *            timeout in milliseconds
     * @return returns ResponseVo-object with the receipt
     */
    ResponseVo getReceipt(int merchantId, String timeout);

    /**
     * Set PosPay into 'card-information-retrieval'-mode
     * 
     * @param cardType
     *            the card type
     * @param timeOut
     *            timeout in milliseconds
     * @param eventListener
     *            simply put 'null' here if you don't want to get notified when card was read.
     * @return returns 0 if success, else error-code
     */
    long getCardInfo(String cardType, String timeOut, IPosPayEventListener eventListener);

    /**
     * Set PosPay into 'card-quiet-information-retrieval'-mode. Let's pospay read information from a chip card to decide which pos
     * payment needs to be replied for example
     * 
     * @param cardType
     *            the card type
     * @param timeOut
     *            Set ePosIntervallCardInQTime - Specifies delta when to send card information while card is inserted 0 indicates no
     *            request.
     * @param eventListener
     *            SmartCardInfoNotification is sent from PosPay.
     * @return returns 0 if success, else error-code
     */
    long readCardQuietly(String cardType, String timeOut, IPosPayEventListener eventListener);

    /**
     * Set PosPay out of 'card-quiet-information-retrieval'-mode
     * 
     * @param cardType
     *            The paramter cardType has no significance here and should be set as '' when calling the function
     * @param requestType
     *            requestType-parameter is not being used here and thus should be set to ''.
     * @param eventListener
     *            TransactionEvent is sent from PosPay Always a ProcessEvent is received from PosPay
     * @return returns 0 if success, else error-code
     */
    long stopReadCardQuietly(String cardType, String requestType, IPosPayEventListener eventListener);

    /**
     * Get balance on chip card
     * 
     * @param merchantId
     *            the merchant
     * @param financialReq
     *            FinacialRequest with amount of currency
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     * @return returns 0 if success, else error-code
     */
    long balance(int merchantId, FinancialRequest financialReq, IPosPayEventListener evl);

    /**
     * Deposit to chip card
     * 
     * @param merchantId
     *            the merchant
     * @param financialReq
     *            FinacialRequest with amount of currency
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     */
    long deposit(int merchantId, FinancialRequest financialReq, IPosPayEventListener evl);

    /**
     * Withdraw from chip card
     * 
     * @param financialReq
     *            FinancialRequest with the monetary amount to be withdrawn from the chip card.
     */
    long withdrawal(int merchantId, FinancialRequest financialReq, IPosPayEventListener evl);

    /**
     * Request ping the PosPay-server. Observe that the ping has no connection to the ping-command offered earlier. The
     * pingPosPayServer() command performs a ping against the PosPay-server, which performs the routing to the
     * different regions.
     * 
     * @param merchantId
     *            the merchant
     * @param timeout
     *            timeout specified in milliseconds
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     */
    long pingPosPayServer(int merchantId, int timeout, IPosPayEventListener evl);

    /**
     * Send all offline transactions
     * 
     * @return returns 0 if success, else error-code
     */
    long sendOfflines(IPosPayEventListener eventListener);

    /**
     * Authorizes a payment on a specified amount given a specified currency, however, keeps the transaction un-captured. The
     * merchant can later either capture or remove this transaction by use of preAuthAdjust()/closePreauth(). Remember to issue
     * closePreauth() to prevent funds from being withheld on a customers account (in case of e.g. floor limit avoidance that may
     * trap funds if it fails to finalize).
     * 
     * @param merchantId
     *            the merchant
     * @param financialReq
     *            FinacialRequest with amount of currency
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     */
    long preAuth(int merchantId, FinancialRequest financialReq, IPosPayEventListener evl);

    /**
     * Make adjustments to the amount and/or currency of a previous auth hold request. This object inherits PosPayRequest.
     * 
     * @param merchantId
     *            the merchant
     * @param preAuthRequest
     *            PreAuthRequest with auth-data
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     */
    long preAuthAdjust(int merchantId, PreAuthRequest preAuthRequest, IPosPayEventListener evl);

    /**
     * Closes a pre authorization request, whether it has been adjusted or not, and the amount to be captured can in this request
     * be set to 0 (zero), and thus also actually remove the hold on the customers account.
     * 
     * @param merchantId
     *            the merchant
     * @param preAuthRequest
     *            PreAuthRequest with auth-data
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     */
    long closePreAuth(int merchantId, PreAuthRequest preAuthRequest, IPosPayEventListener evl);

    /**
     * Deletes a preauth request, whether adjusted or not.
     * 
     * @param merchantId
     *            the merchant
     * @param preAuthRequest
     *            PreAuthRequest with auth-data
     * @param evl
     *            ues an eventlistener to get notified from PosPay,
     */
    long deletePreAuth(int merchantId, PreAuthRequest preAuthRequest, IPosPayEventListener evl);

    /**
     * Same parameters as closePreAuth and deletePreAuth. The PreAuthRequest carries the auth data
     * for the hold being looked up.
     */
    long getPreAuth(int merchantId, PreAuthRequest preAuthRequest, IPosPayEventListener evl);

    /**
     * The only preauth call without a merchant id or listener; the target is taken from ppReq
     * alone.
     */
    long startPreAuthClient(PosPayRequest ppReq);

    /**
     * Get merchant information
     * 
     * @return MerchantVo with merchant information
     */
    MerchantVo getMerchantInformation();

    /**
     * Returns nothing. A problem is reported only by throwing MultiplePosPayClientException or
     * PosPayClientNotFoundException.
     */
    public void validate(int merchantId, int terminalId) throws MultiplePosPayClientException, PosPayClientNotFoundException;

    /**
     * This method lets you request to prove the integrity of the Personal Identification Number (PIN), Triple DES keys, and CVC
     * keys.
     * 
     * @param merchantId
     *            The merchant's identification that you have registered with PosPay. Property Type: int
     * @param financialReq
     *            ?Not in use.?
     * @param eventListener
     *            Used to listen to events sent by the PosPay library. This object is a reference to a class implementing
     *            IPosPayEventListener.
     */
    long verification(int merchantId, FinancialRequest financialReq, IPosPayEventListener eventListener);

    /**
     * This method lets you request that your chip card is ready for use, and then you can use methods for financial transactions
     * like purchase() and balance().
     * 
     * @param merchantId
     *            The merchant's identification that you have registered with PosPay. Property Type: int
     * @param financialReq
     *            ?Not in use.?
     * @param eventListener
     *            Used to listen to events sent by the PosPay library. This object is a reference to a class implementing
     *            IPosPayEventListener.
     */
    long activation(int merchantId, FinancialRequest financialReq, IPosPayEventListener eventListener);

    /**
     * This method lets you request that your last chip card activation is undone or reversed.
     * 
     * @param merchantId
     *            The merchant's identification that you have registered with PosPay. Property Type: int
     * @param financialReq
     *            ?Not in use.?
     * @param eventListener
     *            Used to listen to events sent by the PosPay library. This object is a reference to a class implementing
     *            IPosPayEventListener.
     */
    long voidActivation(int merchantId, FinancialRequest financialReq, IPosPayEventListener eventListener);

    /**
     * Takes only the merchant and a listener, with no request object, unlike the other operations.
     */
    public long tmsUpdateRequest(int merchantId, IPosPayEventListener eventListener);

}
