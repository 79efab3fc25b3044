/*
 * Exercises PosPayClientProxy against the in-process service that StandIn starts: the example
 * start in ApiInitializer.main, how each getPosPayClient overload binds a client to a merchant,
 * the proxy's state and property calls, and its behaviour once the service is stopped. Each test
 * reads back what the service received through StandIn.last, so the checks rest on the request
 * bodies the client posts and not only on return values. Tests that call shutdown leave a new,
 * uninitialized proxy for whoever calls getInstance next.
 */
package com.pos.pospayinterface;

import static com.pos.pospayinterface.StandIn.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pos.client.api.PosPayClientImpl;
import com.pos.init.ApiInitializer;
import com.pos.pospayinterface.StandIn.Recorder;
import com.pos.pospayinterface.exceptions.PosPayClientNotFoundException;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.PosPayRequest;

import java.util.List;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.Test;

/** The example start, getting a client, and the proxy's own calls. */
class ProxyTest {

    /**
     * The request itself carries merchant 0 and terminal 0, so the multiMerchantId read from the
     * last /purchase body shows the merchant the client is bound to.
     */
    private static int merchantOfAPurchaseBy(IPosPayClient client) throws Exception {
        client.purchase(0, new FinancialRequest(100, "NOK", 0, 0, "X-1"), new Recorder());
        return last("purchase").getInt("multiMerchantId");
    }

    @Test
    void exampleStartMakesItsPurchase() throws Exception {
        // ApiInitializer.main posts a purchase of its own, so the service has to be up before it
        // runs; the checks below read that purchase's body.
        StandIn.service();
        ApiInitializer.main(new String[0]);

        JSONObject sent = last("purchase");
        assertEquals(10000, sent.getInt("amount"));
        assertEquals("1231231555523", sent.getString("posReference"));
        assertEquals(1997, sent.getInt("multiMerchantId"));
    }

    @Test
    void clientsBoundToTheServiceOrTheGivenMerchant() throws Exception {
        StandIn.client();
        PosPayClientProxy proxy = PosPayClientProxy.getInstance();
        // Merchant 0 gives the service's merchant 1997, and a named merchant gives itself. The
        // no-argument overload then gives the one bound just before, 2001 here, so the order of
        // these four lines matters.
        assertEquals(1997, merchantOfAPurchaseBy(proxy.getPosPayClient(0, 0)));
        assertEquals(2001, merchantOfAPurchaseBy(proxy.getPosPayClient(2001, 5)));
        assertEquals(2001, merchantOfAPurchaseBy(proxy.getPosPayClient()));
        assertEquals(1997, merchantOfAPurchaseBy(proxy.getPosPayClient(new PosPayRequest(1997, 11))));

        // a client made without a context leaves the merchant to the service
        assertEquals(0, new PosPayClientImpl().purchase(0, new FinancialRequest(100, "NOK", 0, 0, "X-2"), new Recorder()));
        // Checking for the missing key is stricter than checking for 0: the body must not name a
        // merchant at all.
        assertFalse(last("purchase").containsKey("multiMerchantId"));
    }

    @Test
    void versionAndMerchants() throws Exception {
        IPosPayClient client = StandIn.client();
        assertEquals("stand-in 1.0", client.getVersion().getPosPayJavaVersion());
        MerchantVo merchant = client.getMerchantInformation();
        assertEquals(1997, merchant.getMerchantId());
        assertEquals(11, merchant.getTerminalId());
        assertEquals("PosPay stand-in shop", merchant.getOrgName());

        // getAvailableMerchants is asked of the proxy, not of a client, and the service lists
        // exactly one merchant.
        List<MerchantVo> merchants = PosPayClientProxy.getInstance().getAvailableMerchants();
        assertEquals(1, merchants.size());
        assertEquals(1997, merchants.get(0).getMerchantId());
        assertEquals("Storgata 1, Oslo", merchants.get(0).getOrgAddress());
    }

    @Test
    void proxyAdministration() throws Exception {
        StandIn.client();
        PosPayClientProxy proxy = PosPayClientProxy.getInstance();
        // StandIn.client has already fetched a client, and that is what leaves the proxy
        // INITIALIZED.
        assertEquals(PosPayClientProxy.INITIALIZED, proxy.getState());
        assertTrue(proxy.isServiceRunning());
        // setProperty is passed on to the service, and the check reads the value back from the
        // service's own store.
        proxy.setProperty("pospay.client.receipt.width", "40");
        assertEquals("40", StandIn.service().property("pospay.client.receipt.width"));

        // After shutdown, getInstance builds a new proxy that stays NOT_INITIALIZED until its
        // first getPosPayClient connects it again.
        proxy.shutdown();
        PosPayClientProxy fresh = PosPayClientProxy.getInstance();
        assertNotSame(proxy, fresh);
        assertEquals(PosPayClientProxy.NOT_INITIALIZED, fresh.getState());
        assertEquals(1997, merchantOfAPurchaseBy(fresh.getPosPayClient(1997, 11)));
        assertEquals(PosPayClientProxy.INITIALIZED, fresh.getState());
    }

    @Test
    void noClientWhileTheServiceIsDown() throws Exception {
        StandIn.client();
        // The proxy is shut down before the service stops, so the next getInstance has no client
        // and must reach the service by itself, which fails.
        PosPayClientProxy.getInstance().shutdown();
        StandIn.stop();
        try {
            PosPayClientProxy proxy = PosPayClientProxy.getInstance();
            assertThrows(PosPayClientNotFoundException.class, () -> proxy.getPosPayClient(1997, 11));
            assertEquals(PosPayClientProxy.NOT_INITIALIZED, proxy.getState());
            assertFalse(proxy.isServiceRunning());
        } finally {
            // The restart sits in finally so that later tests find the service running even when
            // an assertion here fails.
            StandIn.service();
        }
    }
}
