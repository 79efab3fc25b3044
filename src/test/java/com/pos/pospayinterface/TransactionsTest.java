/*
 * Calls each IPosPayClient operation on a client bound to merchant 1997 and checks the JSON body
 * the service received, the events the Recorder hears and, for some calls, the stored response.
 * Several operations pick their endpoint from the request: an arn turns a purchase into lateDebit
 * and a return into lateCredit, and verify takes its pan either from manual card data or from the
 * pan field. Each check reads the last body on a path right after the call, and request counts
 * stand in where a body shows nothing. The last test shows requests that are refused before
 * anything is sent.
 */
package com.pos.pospayinterface;

import static com.pos.pospayinterface.StandIn.count;
import static com.pos.pospayinterface.StandIn.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pos.pospayinterface.StandIn.Recorder;
import com.pos.pospayinterface.util.Amount;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.ManualCardData;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ReversalRequest;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each operation of IPosPayClient against the stand-in. */
class TransactionsTest {
    private IPosPayClient client;
    private Recorder listener;

    @BeforeEach
    void getClient() throws Exception {
        client = StandIn.client();
        listener = new Recorder();
    }

    /**
     * Merchant and terminal are 0, so the service sees the client's own binding, 1997 here.
     */
    private static FinancialRequest request(int amount, String posRef) {
        return new FinancialRequest(amount, "NOK", 0, 0, posRef);
    }

    /**
     * Builds a PreAuthRequest in NOK with merchant and terminal 0 and the given preAuthId, which
     * the service receives as arn; the Amount's second value is 0.
     */
    private static PreAuthRequest preAuthRequest(int amount, String posRef, String preAuthId) {
        return new PreAuthRequest(new Amount(amount, 0), null, null,
                new PosPayRequest(posRef, null, null, "NOK", 0, 0, null, null, null), preAuthId);
    }

    @Test
    void purchaseReachesTheServiceAndItsListener() throws Exception {
        // A return of 0 only means the request was accepted; the outcome arrives later as events,
        // which are awaited below.
        assertEquals(0, client.purchase(0, request(2500, "P-1"), listener));

        JSONObject sent = last("purchase");
        assertEquals(2500, sent.getInt("amount"));
        assertEquals("P-1", sent.getString("posReference"));
        assertEquals(1997, sent.getInt("multiMerchantId"));
        assertNotNull(listener.await("status 4"));
        assertTrue(listener.await("complete 1700").contains("P-1"));

        assertEquals(0, client.purchase(0, request(2600, "P-1b"), listener));
        // The text argument makes await wait for this posRef's event, because the Recorder still
        // holds P-1's. times then counts 2, since "P-1" occurs in both "P-1" and "P-1b".
        assertNotNull(listener.await("complete 1700", "P-1b"));
        assertEquals(2, listener.times("complete 1700", "P-1"));

        FinancialRequest recurring = request(2700, "P-1c");
        recurring.setRecurring(true);
        recurring.setCardId("CARD-9");
        recurring.setLoyaltyPan("7080001");
        // The copy constructor must keep recurring, cardId and loyaltyPan; cardId is sent as
        // readCardId.
        assertEquals(0, client.purchase(0, new FinancialRequest(recurring), listener));
        sent = last("purchase");
        assertTrue(sent.getBoolean("recurring"));
        assertEquals("CARD-9", sent.getString("readCardId"));
        assertEquals("7080001", sent.getString("loyaltyPan"));
    }

    @Test
    void purchaseWithCashbackAndLateDebit() throws Exception {
        FinancialRequest withCashback = request(5000, "P-2");
        // purchaseWithCashback posts to /purchase like a plain purchase and sends the cash back as
        // cashbackAmount.
        withCashback.setCashBackAmount(new Amount(1000, 1));
        assertEquals(0, client.purchaseWithCashback(0, withCashback, listener));
        assertEquals(1000, last("purchase").getInt("cashbackAmount"));

        FinancialRequest late = request(700, "P-3");
        // With an arn set, purchase goes to lateDebit instead of /purchase and keeps both posRef
        // and arn.
        late.setArn("777001");
        assertEquals(0, client.purchase(0, late, listener));
        assertEquals("777001", last("lateDebit").getString("arn"));
        assertEquals("P-3", last("lateDebit").getString("posReference"));
    }

    @Test
    void returnOfGoodsAsRefundOrLateCredit() throws Exception {
        assertEquals(0, client.returnOfGoods(0, request(1200, "R-1"), listener));
        assertEquals(1200, last("refund").getInt("amount"));

        FinancialRequest late = request(300, "R-2");
        late.setArn("777002");
        // returnOfGoods follows the same rule: without an arn it makes a refund, and with one it
        // makes a lateCredit.
        assertEquals(0, client.returnOfGoods(0, late, listener));
        assertEquals("777002", last("lateCredit").getString("arn"));
        assertEquals(300, last("lateCredit").getInt("amount"));
    }

    @Test
    void reversal() throws Exception {
        // The sent body shows the ReversalRequest arguments as posRef, operator, merchant,
        // terminal, amount and order id.
        assertEquals(0, client.reverseTransaction(0, new ReversalRequest("V-1", "op7", 0, 0, 2500, "ORD-77"), listener));

        JSONObject sent = last("reverse");
        assertEquals("V-1", sent.getString("posReference"));
        assertEquals(2500, sent.getInt("amount"));
        assertEquals("op7", sent.getString("operatorId"));
        assertEquals("ORD-77", sent.getString("orderId"));
        assertTrue(listener.await("complete 1710").contains("V-1"));
    }

    @Test
    void preAuthorizationLife() throws Exception {
        FinancialRequest preAuth = request(30000, "A-1");
        preAuth.setArn("555001");
        // The VAT Amount is sent as vatAmount on preAuthorization.
        preAuth.setVatAmount(new Amount(6000, 3));
        assertEquals(0, client.preAuth(0, preAuth, listener));
        assertEquals(6000, last("preAuthorization").getInt("vatAmount"));
        assertEquals(0, client.preAuthAdjust(0, preAuthRequest(35000, "A-1", "555001"), listener));
        assertEquals(35000, last("adjustPreAuth").getInt("amount"));
        assertEquals("555001", last("adjustPreAuth").getString("arn"));
        // The six-argument constructor adds the order id, which closePreAuth sends as orderId.
        PreAuthRequest close = new PreAuthRequest(new Amount(35000, 0), null, null,
                new PosPayRequest("A-1", null, null, "NOK", 0, 0, null, null, null), "555001", "ORDER-7");
        assertEquals(0, client.closePreAuth(0, close, listener));
        assertEquals("555001", last("closePreAuth").getString("arn"));
        assertEquals("ORDER-7", last("closePreAuth").getString("orderId"));

        preAuth = request(42000, "A-2");
        preAuth.setArn("555002");
        client.preAuth(0, preAuth, listener);
        // getPreAuth completes with 1904 and stores the preAuth under type GP, showing its amount
        // of 42000 rather than the 0 it was asked with.
        assertEquals(0, client.getPreAuth(0, preAuthRequest(0, "A-2", "555002"), listener));
        assertNotNull(listener.await("complete 1904"));
        assertEquals("42000", client.getResponse(0, "GP", null).getReceiptVo().getAmount());
        // After deletePreAuth completes with 1903, a lookup of the same arn ends in error 3050,
        // whose description names that arn.
        assertEquals(0, client.deletePreAuth(0, preAuthRequest(0, "A-2", "555002"), listener));
        assertNotNull(listener.await("complete 1903"));

        client.getPreAuth(0, preAuthRequest(0, "A-2", "555002"), listener);
        assertTrue(listener.await("error 3050").contains("555002"));
    }

    @Test
    void cardAccountOperations() throws Exception {
        // Each account operation posts to a path of its own, and the deposit body carries
        // amountType 0.
        assertEquals(0, client.balance(0, request(0, "B-1"), listener));
        assertEquals("B-1", last("balance").getString("posReference"));
        assertEquals(0, client.deposit(0, request(4000, "B-2"), listener));
        assertEquals(4000, last("deposit").getInt("amount"));
        assertEquals(0, last("deposit").getInt("amountType"));
        assertEquals(0, client.withdrawal(0, request(1500, "B-3"), listener));
        assertEquals(1500, last("withdrawal").getInt("amount"));

        FinancialRequest giftCard = request(10000, "B-4");
        giftCard.setUpc("7040001");
        assertEquals(0, client.activation(0, giftCard, listener));
        assertEquals("7040001", last("activate").getString("upc"));
        assertEquals(0, client.voidActivation(0, giftCard, listener));
        assertEquals("B-4", last("voidActivation").getString("posReference"));
        // verification takes the pan from manual card data when it is set; once that is cleared,
        // it uses the pan field.
        giftCard.setManualCardData(new ManualCardData("6001234567890123", "2812", 123));
        assertEquals(0, client.verification(0, giftCard, listener));
        assertEquals("6001234567890123", last("verify").getString("pan"));
        giftCard.setManualCardData(null);
        giftCard.setPan("6001234567890124");
        assertEquals(0, client.verification(0, giftCard, listener));
        assertEquals("6001234567890124", last("verify").getString("pan"));

        FinancialRequest loyalty = request(2000, "B-5");
        // The cash Amount is sent as the cashAmount of loyaltyCash.
        loyalty.setCashAmount(new Amount(300, 6));
        assertEquals(0, client.loyaltyCash(0, loyalty, listener));
        assertEquals(300, last("loyaltyCash").getInt("cashAmount"));
    }

    @Test
    void pedAndCardReading() throws Exception {
        // Counts are taken first because the closePed, cardToken and stopCardToken bodies are not
        // checked; each call must add exactly one request.
        int closed = count("closePed");
        int tokens = count("cardToken");
        int stops = count("stopCardToken");
        assertEquals(0, client.openPED(0, new PosPayRequest(), listener));
        assertEquals(1997, last("openPed").getInt("multiMerchantId"));
        assertEquals(0, client.closePED(0, new PosPayRequest(), listener));
        assertEquals(closed + 1, count("closePed"));

        // getCardInfo and the quiet card reads are called with null for both leading arguments,
        // and getCardInfo completes with 1902.
        assertEquals(0, client.getCardInfo(null, null, listener));
        assertNotNull(listener.await("complete 1902"));
        assertEquals(0, client.readCardQuietly(null, null, listener));
        assertEquals(tokens + 1, count("cardToken"));
        assertEquals(0, client.stopReadCardQuietly(null, null, listener));
        assertEquals(stops + 1, count("stopCardToken"));
    }

    @Test
    void reportsAndReconciliation() throws Exception {
        assertEquals(0, client.requestReport(0, 2, 3, new PosPayRequest(), listener));
        // The report fields sit under object, and merchantId comes from the client's binding.
        JSONObject report = JSONObject.fromObject(StandIn.service().lastRequest("/service/reportService")).getJSONObject("object");
        assertEquals(2, report.getInt("reportType"));
        assertEquals(3, report.getInt("acquirerId"));
        assertEquals(1997, report.getInt("merchantId"));
        assertTrue(client.getResponse(0, "RP", null).getResponse().contains("Report type 2 for merchant 1997"));

        // This overload adds a shift number and a from and a to time as strings, sent as shiftNum,
        // fromDate and a to time.
        assertEquals(0, client.requestReport(0, 5, 0, 4, "20261201080000", "20261201170000", null, listener));
        report = JSONObject.fromObject(StandIn.service().lastRequest("/service/reportService")).getJSONObject("object");
        assertEquals(4, report.getInt("shiftNum"));
        assertEquals("20261201080000", report.getString("fromDate"));

        // reconciliation completes with 1900 and leaves its text in the RP slot, in place of the
        // report's.
        assertEquals(0, client.reconciliation(0, null, listener));
        assertNotNull(listener.await("complete 1900"));
        assertTrue(client.getResponse(0, "RP", null).getResponse().startsWith("Reconciliation for merchant 1997"));
    }

    @Test
    void control() throws Exception {
        // With nothing running, cancel returns PROCESS_BUSY; during the 150000 purchase it returns
        // 0 and the purchase ends with 1510.
        assertEquals(IPosPayClient.PROCESS_BUSY, client.cancel());
        assertEquals(0, client.purchase(0, request(150000, "C-1"), listener));
        assertEquals(0, client.cancel());
        assertTrue(listener.await("complete 1510").contains("C-1"));

        FinancialRequest preAuth = request(200000, "C-2");
        assertEquals(0, client.preAuth(0, preAuth, listener));
        // The preAuth waits for a voice code, which ui 2001 signals. The code given is posted to
        // eventBasedVoiceAuth and becomes the receipt's auth reference.
        assertNotNull(listener.await("ui 2001"));
        assertEquals(0, client.addVoiceAuthCode("VOICE42"));
        assertNotNull(listener.await("complete 1700"));
        assertEquals("VOICE42", last("eventBasedVoiceAuth").getString("authCode"));
        assertEquals("VOICE42", client.getReceipt(0, null).getReceiptVo().getAuthRef());

        assertEquals(0, client.pingPosPayServer(0, 0, listener));
        assertNotNull(listener.await("complete 1905"));
        // The sendOfflines body is not checked, so the count shows that exactly one request was
        // posted.
        int offlines = count("sendOfflines");
        assertEquals(0, client.sendOfflines(listener));
        assertEquals(offlines + 1, count("sendOfflines"));
        assertEquals(0, client.tmsUpdateRequest(3, listener));
        assertEquals(3, last("tmsUpdate").getInt("tmsUpdateServer"));
        assertEquals(0, client.initialize("key"));
        assertEquals(0, client.acceptPersonalId(true));
    }

    @Test
    void refusedRequestsSendNothing() throws Exception {
        int purchases = count("purchase");
        // A null posRef is refused with INVALID_PARAMETER, and no purchase is posted.
        assertEquals(IPosPayClient.INVALID_PARAMETER, client.purchase(0, request(100, null), listener));
        assertEquals(purchases, count("purchase"));

        // Report times given in the wrong order throw IllegalArgumentException instead of
        // returning an error code.
        assertThrows(IllegalArgumentException.class,
                () -> client.requestReport(0, 5, 0, 1, "20261201170000", "20261201080000", null, listener));
    }
}
