/*
 * Checks what a client keeps and reports after a call: the receipt texts and ReceiptVo of the last
 * purchase, the XML dialog for operator input and the replies sent back, the getResponse types
 * including the event queue read with "GE", and which listener methods each event reaches. Each
 * test gets a client bound to merchant 1997 and a new Recorder. Events arrive after the call
 * returns, so the checks wait with Recorder.await instead of reading at once.
 */
package com.pos.pospayinterface;

import static com.pos.pospayinterface.StandIn.count;
import static com.pos.pospayinterface.StandIn.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pos.pospayinterface.StandIn.Recorder;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ReceiptVo;
import com.pos.pospayinterface.util.ResponseVo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Receipts, operator input, getResponse and events. */
class ReceiptInputEventsTest {
    private IPosPayClient client;
    private Recorder listener;

    /**
     * A new Recorder per test keeps one test's events out of the next test's await and times
     * checks.
     */
    @BeforeEach
    void getClient() throws Exception {
        client = StandIn.client();
        listener = new Recorder();
    }

    @Test
    void receiptOfAPurchase() throws Exception {
        FinancialRequest request = new FinancialRequest(3300, "NOK", 0, 0, "E-1");
        assertEquals(0, client.purchase(0, request, listener));

        // getReceipt returns the last transaction's receipt: Pr1 holds the customer copy and Pr2
        // the merchant copy, where the amount 3300 is printed as NOK 33.00.
        ResponseVo receipt = client.getReceipt(0, null);
        assertTrue(receipt.getResponseDataPr1().contains("CUSTOMER COPY"));
        assertTrue(receipt.getResponseDataPr1().contains("E-1"));
        assertTrue(receipt.getResponseDataPr2().contains("MERCHANT COPY"));
        assertTrue(receipt.getResponseDataPr2().contains("NOK 33.00"));
        ReceiptVo vo = receipt.getReceiptVo();
        assertEquals("E-1", vo.getPosRef());
        assertEquals("3300", vo.getAmount());
        assertEquals("3300", vo.getTotAmount());
        assertTrue(vo.isApproved());
        assertEquals("457199******1234", vo.getCardNoScreened());
        // The printed approval line must carry the same auth reference as the ReceiptVo.
        assertTrue(receipt.getResponseDataPr1().contains("APPROVED " + vo.getAuthRef()));

        // getResponse with type RE gives back the same receipt as getReceipt.
        ResponseVo again = client.getResponse(0, "RE", null);
        assertEquals("E-1", again.getReceiptVo().getPosRef());
        assertEquals(receipt.getResponseDataPr1(), again.getResponseDataPr1());
    }

    @Test
    void operatorInput() throws Exception {
        // In this setup a purchase of 120000 asks for operator input: event 4002 reaches
        // responseNotify, and the dialog is then read with type IR.
        assertEquals(0, client.purchase(0, new FinancialRequest(120000, "NOK", 0, 0, "E-2"), listener));
        assertNotNull(listener.await("response 4002"));
        String dialog = client.getResponse(0, "IR", null).getResponse();
        assertTrue(dialog.contains("<InputRequest>"));
        assertTrue(dialog.contains("<Text>Enter the customer's ID number</Text>"));
        assertTrue(dialog.contains("<Id>idNumber</Id>"));
        // The dialog id sits between the first <Id> and </Id>, and the +4 skips the opening tag.
        // The reply must carry this id, which the service receives as dialogId.
        String id = dialog.substring(dialog.indexOf("<Id>") + 4, dialog.indexOf("</Id>"));

        assertEquals(0, client.sendInput("<InputResponse><Id>" + id + "</Id><InputValue><Id>idNumber</Id>"
                + "<Value>01017012345</Value></InputValue></InputResponse>"));
        JSONObject sent = last("sendInput");
        assertEquals(id, sent.getString("dialogId"));
        assertEquals("01017012345", sent.getJSONArray("inputResponses").getJSONObject(0).getString("value"));
        // The entered value shows up both in the completion event and as cardOwnerID on the
        // receipt.
        assertTrue(listener.await("complete 1700").contains("01017012345"));
        assertEquals("01017012345", client.getReceipt(0, null).getReceiptVo().getCardOwnerID());

        client.purchase(0, new FinancialRequest(130000, "NOK", 0, 0, "E-3"), listener);
        // cancelInput names the waiting transaction by its posRef and ends it with event 1510.
        assertEquals(0, client.cancelInput("E-3"));
        assertTrue(listener.await("complete 1510").contains("E-3"));

        // A reply without an Id is refused with SYNCH_FAILED before anything is sent, which the
        // unchanged sendInput count shows.
        int inputs = count("sendInput");
        assertEquals(IPosPayClient.SYNCH_FAILED, client.sendInput("<InputResponse><Value>1</Value></InputResponse>"));
        assertEquals(inputs, count("sendInput"));
    }

    @Test
    void responsesByType() throws Exception {
        // Each call fills the slot of its own response type, read back right after the call: CA
        // for card info, RP for a report, IV for the item validation of a purchase.
        client.getCardInfo(null, null, listener);
        assertTrue(client.getResponse(0, "CA", null).getResponse().startsWith("Card 457199******1234"));
        client.requestReport(0, 1, 0, new PosPayRequest(), listener);
        assertTrue(client.getResponse(0, "RP", null).getResponse().startsWith("Report type 1 for merchant 1997"));
        client.purchase(0, new FinancialRequest(900, "NOK", 0, 0, "E-4"), listener);
        assertEquals("Items validated for E-4", client.getResponse(0, "IV", null).getResponse());

        // GE hands out one queued event per call as "id}description" and returns "999}" once the
        // queue is empty. Up to 1000 reads drain what earlier tests left, so the ping's events
        // come out first.
        for (int i = 0; i < 1000 && !client.getResponse(0, "GE", null).getResponse().equals("999}"); i++) {
            // drain the events that earlier calls left
        }
        client.pingPosPayServer(0, 0, listener);
        // A ping queues status 4 and then 1905, in that order.
        assertEquals("4}Waiting for response", client.getResponse(0, "GE", null).getResponse());
        assertEquals("1905}Ping approved", client.getResponse(0, "GE", null).getResponse());
        assertEquals("999}", client.getResponse(0, "GE", null).getResponse());
    }

    @Test
    void eventsBySort() throws Exception {
        final List<Integer> plainHeard = new CopyOnWriteArrayList<Integer>();
        // A listener with only IPosPayEventListener's four methods and no responseNotify; the test
        // expects status and completion events to reach it as well.
        IPosPayEventListener plain = new IPosPayEventListener() {
            public void processCompleteNotify(IPosPayEvent e) {
                plainHeard.add(e.getEventId());
            }

            public void errorNotify(IPosPayEvent e) {
                plainHeard.add(e.getEventId());
            }

            public void statusNotify(IPosPayEvent e) {
                plainHeard.add(e.getEventId());
            }

            public void uiNotify(IPosPayEvent e) {
                plainHeard.add(e.getEventId());
            }
        };
        client.preAuth(0, new FinancialRequest(150000, "NOK", 0, 0, "E-5"), listener);
        assertNotNull(listener.await("status 4"));
        // Here a preAuth of 150000 asks for a voice authorization code through uiNotify 2001.
        // addVoiceAuthCode supplies the code and the transaction completes.
        assertTrue(listener.await("ui 2001").startsWith("Waiting for authorization code"));
        client.addVoiceAuthCode("123456");
        assertNotNull(listener.await("complete 1700"));
        PreAuthRequest unknown = new PreAuthRequest();
        unknown.setPosRef("E-5");
        unknown.setArn("999999");
        // Looking up a preAuth by an arn the service does not know ends in errorNotify 3050.
        client.getPreAuth(0, unknown, listener);
        assertNotNull(listener.await("error 3050"));

        // The purchase is made with plain, yet 4002 and 1510 are awaited on listener, so the test
        // expects the Recorder given to earlier calls to hear this transaction too.
        client.purchase(0, new FinancialRequest(150000, "NOK", 0, 0, "E-6"), plain);
        assertNotNull(listener.await("response 4002"));
        client.cancel();
        assertNotNull(listener.await("complete 1510"));
        // plainHeard is filled on another thread, and with no await for it, the pause gives those
        // notify calls time to land.
        Thread.sleep(200);
        assertTrue(plainHeard.contains(4));
        assertTrue(plainHeard.contains(1510));
    }
}
