package com.pos.client.events;

/**
 * Codes are grouped in blocks of a thousand: status 0–999, completion 1000–1999, UI requests
 * 2000–2999, errors 3000–3999, responses 4000–4999. A new code must lie within the MIN/MAX bounds
 * of its category.
 */
public interface Events {

    // Transaction STATUS events
    public static final int STATUS_STATE_MIN = 0;
    public static final int STATUS_STATE_MAX = 999;

    // Transaction COMPLETE events
    public static final int COMPLETE_STATE_MIN = 1000;
    /**
     * Completion codes above this bound, 1800–1999, report closing authorizations, reconciliation,
     * reports, card info, ping and fetched or deleted authorizations.
     */
    public static final int COMPLETE_STATE_APPROVED_MAX = 1799; // Approved Complete events are reserved in this range
    public static final int COMPLETE_STATE_MAX = 1999;

    // UI Request events
    public static final int UI_STATE_MIN = 2000;
    /**
     * Only 2001 and 2004 are assigned within the UI request block.
     */
    public static final int UI_STATE_MAX = 2999;

    // Transaction ERROR events
    public static final int ERROR_STATE_MIN = 3000;
    public static final int ERROR_STATE_MAX = 3999;

    // Responses from Transaction layer
    public static final int RESPONSE_STATE_MIN = 4000;
    /**
     * RECEIPT_RESPONSE equals RESPONSE_STATE_MIN (4000), and the response codes run consecutively
     * from 4000 to 4006.
     */
    public static final int RESPONSE_STATE_MAX = 4999;

    // Approved events
    public static final int APPROVED_STATE_MIN = 1700;
    /**
     * This approved range is a sub-range inside the completion range, not a separate block. It
     * spans APPROVED (1700) through APPROVED_REVERSAL (1710).
     * APPROVED_ELECTRONIC_OFFLINE_WITHOUT_SIGNATURE (1711) lies above this bound but still below
     * COMPLETE_STATE_APPROVED_MAX.
     */
    public static final int APPROVED_STATE_MAX = 1710;

    // Transaction STATUS events
    /**
     * INSERT,SWIPE or HOLD card near reader
     */
    public static final int WAIT_CARD = 1;
    /**
     * waiting for phone number or other external input
     */
    public static final int WAIT_PHONE_NUMBER = 2;
    /**
     * waiting for PIN number, and ECR must verify the PIN
     */
    public static final int WAIT_PIN_AND_VERIFY = 3;
    /**
     * Waiting for server response
     */
    public static final int WAIT_RESPONSE = 4;
    /**
     * waiting for verification
     */
    public static final int WAIT_VERIFY = 6;
    /**
     * wrong PIN entered. Occurs when PIN entered offline and value incorrect.
     */
    public static final int WRONG_PIN = 7;
    /**
     * contacting server
     */
    public static final int CONNECTING = 8;
    /**
     * insert card in reader, make sure it reads from chip
     */
    public static final int USE_CHIP_CARD = 9;
    /**
     * insert card in reader, make sure it reads from magnetic stripe reader
     */
    public static final int USE_MAGNETIC_STRIPE_CARD = 10;
    /**
     * card should be removed from reader if ECR wishes to continue.
     */
    public static final int REMOVE_CARD = 11;
    /**
     * must select among applications found on the card
     */
    public static final int WAIT_APPLICATION_SELECT = 12;
    /**
     * waiting for online authorization. External should prompt user to wait.
     */
    public static final int WAIT_ONLINE_AUTHORIZATION = 13;
    /**
     * a second card must be inserted. External should prompt user to insert card.
     */
    public static final int WAIT_2ND_CARD = 14;
    /**
     * waiting for user action on the pinpad
     */
    public static final int WAIT_USER_INPUT_ON_PINPAD = 15;
    /**
     * The status sequence continues consecutively up to 25. Code 5 has no constant in this
     * interface.
     */
    public static final int WAIT_VALUECODE_AND_VERIFY = 16;
    public static final int LOYALTY_CARD_READ = 17;
    public static final int ONLY_SIGNATURE_ALLOWED = 18;
    public static final int WAIT_TOTAL_AMOUNT_ENTRY = 19;
    public static final int SURCHARGE_ADDED = 20;
    public static final int WAIT_DEBIT_CREDIT_ON_PINPAD = 21;
    public static final int MAGSTRIPE_READ_ERROR = 22;
    public static final int CANCEL_NOT_ALLOWED = 23;
    public static final int CONNECTED = 24;
    public static final int CONNECTION_FAILED = 25;

    /**
     * generic event reported to the calling application for information
     */
    public static final int GENERIC_EVENT = 100;
    /**
     * reports what is being done at initializing.
     */
    public static final int INIT_PROGRESS = 101;
    /**
     * reports errors while initializing.
     */
    public static final int INIT_ERROR = 102;
    /**
     * reports that initializing is complete.
     */
    public static final int INIT_DONE = 103;
    /**
     * These codes sit outside the 1–25 and 100–103 groups but below STATUS_STATE_MAX, so they
     * still fall in the status range.
     */
    public static final int POSPAY_SERVER_PING = 119;
    public static final int SEND_OFFLINE_TXN = 405;
    public static final int CARD_REMOVED = 705;
    public static final int SENDING_TRX_OFFLINE = 753;
    /**
     * NO_EVENT takes the top status value, equal to STATUS_STATE_MAX (999).
     */
    public static final int NO_EVENT = 999;

    // Transaction COMPLETE events
    /**
     * Cancelled by customer/user.
     */
    public static final int CANCELLED = 1510;
    /**
     * Rejected by server
     */
    public static final int REJECTED = 1511;
    /**
     * The returned server response code is not known (card restrictions etc.)
     */
    public static final int UNKNOWN_SERVER_RESPONSE = 1512;
    /**
     * Failed completions run from 1510 to 1568, below APPROVED (1700). The values 1517, 1522 and
     * 1546 are not assigned.
     */
    public static final int INSUFFICIENT_FUNDS = 1513;
    public static final int CARD_EXPIRED = 1514;
    public static final int SERVICE_NOT_ENABLED = 1515;
    public static final int OFFLINE_NOT_ENABLED = 1516;
    public static final int OFFLINE_LIMIT_EXCEEDED = 1518;
    public static final int OFFLINE_ATTEMPTS_EXCEEDED = 1519;
    /**
     * Cancelled through reversal
     */
    public static final int CANCELLED_REVERSAL = 1520;
    public static final int SERVICE_CODE_UNKNOWN = 1521;

    public static final int INVALID_AUTHORIZATION_CODE = 1523;
    public static final int WRONG_PIN_NO_RETRY = 1524;
    /**
     * reader/driver error, not the fault of the card
     */
    public static final int CARD_ERROR = 1525;
    /**
     * card must be kept and returned to the card issuer
     */
    public static final int PICK_UP_CARD = 1526;
    /**
     * TxnId must be unique
     */
    public static final int DUPLICATE_TRANSACTION = 1527;
    /**
     * Not the correct card to this application
     */
    public static final int WRONG_CARD = 1528;
    public static final int ITEM_RESTRICTIONS = 1529;
    public static final int INVALID_LOYALTY_CARD = 1530;
    public static final int INVALID_COMBO_LOYALTY_CARD_PAYMENT_CARD = 1531;
    public static final int CARD_USED_TOO_MANY_TIMES = 1532;
    public static final int LOYALTY_CARD_USED_IN_SPLIT_PAYMENT = 1533;
    public static final int PAYMENT_CARD_USED_IN_SPLIT_PAYMENT = 1534;
    public static final int FUEL_ITEMS_PURCHASED_IN_SPLIT_PAYMENT = 1535;
    public static final int CASH_USED_IN_SPLIT_PAYMENT = 1536;
    public static final int MAX_NUM_PURCHASE_ITEMS_EXCEEDED = 1537;
    public static final int CARD_BLOCKED = 1538;
    public static final int AMOUNT_LIMIT_EXCEEDED = 1539;
    public static final int CASHBACK_LIMIT_EXCEEDED = 1540;
    public static final int CASHBACK_NOT_ALLOWED = 1541;
    public static final int TIMEOUT_ERROR = 1542;
    public static final int REJECTED_REVERSAL = 1543;
    public static final int MANUAL_ENTRY_NOT_ALLOWED = 1544;
    public static final int MAGNETIC_ENTRY_NOT_ALLOWED = 1545;
    public static final int MANUAL_CARD_DATA_MISSING = 1547;
    public static final int EAN_CODE_MISSING = 1548;
    public static final int FAILED_PROCESS_CARDDATA = 1549;
    public static final int FALLBACK_FAILED = 1550;
    public static final int DECLINED_USE_CHIP = 1551;
    public static final int REJECTED_NO_PREVIOUS_TX_FOUND = 1552;
    public static final int UNKNOWN_CARD = 1553;
    public static final int EXPIRE_DATE_MISSING = 1554;
    public static final int CVV_MISSING = 1555;
    public static final int INVALID_EXPIRE_DATE = 1556;
    public static final int SUSPECTED_FRAUD = 1557;
    public static final int INVALID_CARD = 1558;
    public static final int PIN_TRIES_EXCEEDED = 1559;
    public static final int INVALID_CURRENCY = 1560;
    public static final int TECHNICAL_ERROR = 1561;
    public static final int TRY_AGAIN_LATER = 1562;
    public static final int INVALID_TRANSACTION = 1563;
    public static final int CARD_READ_ERROR = 1564;
    public static final int CARD_SWIPED_REMOVE_CARD = 1565;
    public static final int CARD_INSERTED_REMOVE_CARD = 1566;
    public static final int PURCHASE_INTERRUPTED = 1567;
    public static final int FALLBACK_NOT_ALLOWED_TRY_AGAIN = 1568;
    /**
     * Transaction completed, but no signature is required.
     */
    public static final int APPROVED = 1700;
    /**
     * Every APPROVED_ variant from 1700 to 1711 is a completion code, so it also lies between
     * COMPLETE_STATE_MIN and COMPLETE_STATE_MAX.
     */
    public static final int APPROVED_ONLINE_WITH_SIGNATURE = 1701;
    public static final int APPROVED_ELECTRONIC_OFFLINE = 1702;
    public static final int APPROVED_ELECTRONIC_OFFLINE_HOURS_EXCEEDED = 1703;
    public static final int APPROVED_MANUAL_OFFLINE = 1704;
    public static final int APPROVED_MANUAL_OFFLINE_HOURS_EXCEEDED = 1705;
    public static final int APPROVED_ONLINE_WITH_ID = 1706;
    public static final int APPROVED_ONLINE_WITH_ID_AND_SIGNATURE = 1707;
    public static final int APPROVED_LOYALTYCASH_IGNORED = 1708;
    public static final int APPROVED_LOYALTYCASH = 1709;
    public static final int APPROVED_REVERSAL = 1710;
    public static final int APPROVED_ELECTRONIC_OFFLINE_WITHOUT_SIGNATURE = 1711;

    /**
     * All authorizations closed successfully
     */
    public static final int APPROVED_ALL_AUTHORIZATIONS_CLOSED = 1800;
    /**
     * Not all authorizations were able to be closed.
     */
    public static final int APPROVED_NOT_ALL_AUTHORIZATIONS_CLOSED = 1801;
    /**
     * The authorizations were previously closed
     */
    public static final int APPROVED_AUTHORIZATIONS_ALREADY_CLOSED = 1802;

    /**
     * reconciliation completed successfully.
     */
    public static final int APPROVED_RECONCILIATION = 1900;
    public static final int APPROVED_REPORT = 1901;
    public static final int APPROVED_CARD_INFO = 1902;
    /**
     * Authorization successfully deleted.
     */
    public static final int APPROVED_DELETE_AUTHORIZATION = 1903;
    /**
     * Authorization successfully fetched.
     */
    public static final int APPROVED_GET_AUTHORIZATION = 1904;
    /**
     * The device is online and messages can be passed to remote devices
     */
    public static final int APPROVED_PING = 1905;
    /**
     * All authorizations successfully fetched.
     */
    public static final int APPROVED_GET_ALL_AUTHORIZATIONS = 1906;

    /**
     * waiting for user to enter a code on the ECR-display and verifying the code towards the server.
     */
    public static final int WAIT_AUTHORIZATION_CODE = 2001;
    /**
     * user have signed and accepted signature via ECR-display.
     */
    public static final int WAIT_SIGNATURE_ACCEPTED = 2004;

    /**
     * The card issuer is not known
     */
    public static final int UNKNOWN_ISSUER = 3003;
    /**
     * Error codes are not consecutive. Gaps are left between 3007 and 3021, and between 3028 and
     * 3050.
     */
    public static final int RECONCILIATION_ERROR = 3004;
    public static final int CARD_FORBIDDEN = 3006;
    public static final int LUHN_CHECK_FAILED = 3007;
    public static final int INTERNAL_ERROR = 3021;
    public static final int PINPAD_PORT_ERROR = 3022;
    public static final int PINPAD_NO_CONTACT = 3023;
    public static final int PINPAD_ERROR = 3024;
    public static final int COMMUNICATION_ERROR = 3025;
    public static final int PREAUTH_CONNECTION_ERROR = 3026;
    public static final int UNKNOWN_SERVER_AQCUIRER_RESPONSE = 3027;
    public static final int PING_FAILED = 3028;
    public static final int UNKNOWN_PREAUTH = 3050;
    /**
     * The list of authorizations were empty
     */
    public static final int NO_PREAUTHS_FOUND = 3051;
    /**
     * TECHNICAL_REVERSAL sits one below ERROR_STATE_MAX (3999) and is the highest error code
     * defined here.
     */
    public static final int TECHNICAL_REVERSAL = 3998;
    /**
     * reply with a RECEIPT INFO.
     */
    public static final int RECEIPT_RESPONSE = 4000;
    /**
     * reply with a TRANSACTION DATA response.
     */
    public static final int TRANSACTION_DATA_RESPONSE = 4001;
    /**
     * reply with a INPUT response.
     */
    public static final int INPUT_REQUEST_RESPONSE = 4002;
    /**
     * cancel the current INPUT request (if possible).
     */
    public static final int CANCEL_INPUT_REQUEST = 4003;
    /**
     * a DATA request response.
     */
    public static final int DATA_REQUEST_RESPONSE = 4004;
    /**
     * a MESSAGE request response.
     */
    public static final int MESSAGE_REQUEST_RESPONSE = 4005;
    /**
     * a ITEMS request response.
     */
    public static final int ITEMS_VALIDATED_RESPONSE = 4006;

}
