/*
 * Covers requests written as tag strings, runs of pairs such as t3{PU} that sendRequest parses,
 * and the configuration that maps tag codes, parameter names and service types. Each request is
 * checked by the body the service got on the path its type leads to, so the tests show which type
 * code reaches which endpoint and which tag fills which JSON field. Broken strings must return
 * INVALID_PARAMETER with nothing sent, and a tag string on its own can choose the merchant a proxy
 * client is bound to.
 */
package com.pos.pospayinterface;

import static com.pos.pospayinterface.StandIn.count;
import static com.pos.pospayinterface.StandIn.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obvoza.pospay.client.util.stringapi.APITagUtils;
import com.obvoza.pospay.client.util.stringapi.StringAPIConfigHelper;
import com.pos.client.api.config.Tag;
import com.pos.pospayinterface.StandIn.Recorder;
import com.pos.pospayinterface.exceptions.PosPayClientNotFoundException;
import com.pos.pospayinterface.util.FinancialRequest;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Requests as tag strings, and the configuration they rest on. */
class TagStringApiTest {
    /**
     * t1 and t2 carry merchant and terminal; this prefix goes in front of most requests so they
     * are made for merchant 1997, terminal 11.
     */
    private static final String TERMINAL = "t1{1997}t2{11}";
    private IPosPayClient client;
    private Recorder listener;

    @BeforeEach
    void getClient() throws Exception {
        client = StandIn.client();
        listener = new Recorder();
    }

    @Test
    void configurationLoads() throws Exception {
        // The configuration must be initialized before APITagUtils is built on it, and APITagUtils
        // then needs its own init.
        StringAPIConfigHelper config = new StringAPIConfigHelper();
        config.init();
        APITagUtils tags = new APITagUtils(config);
        tags.init();

        assertEquals("t5", tags.getTag("PosRef").getTag());
        assertEquals("t37", tags.getTag("ShiftReportToDate").getTag());
        // Short service codes are found regardless of case, so PU and pum give the same service
        // type.
        assertEquals("Purchase", config.getServiceTypeByDescrS("PU").getServiceTypeDescrL());
        assertEquals("Purchase", config.getServiceTypeByDescrS("pum").getServiceTypeDescrL());
        assertEquals(20, config.getServiceTypeByDescrS("VA").getServiceTypeId());
        Tag[] mandatory = config.getMandatoryRequestTags();
        // There are exactly two mandatory tags, in this order: ReqType, then PosRef.
        assertEquals(2, mandatory.length);
        assertEquals("ReqType", mandatory[0].getParameter());
        assertEquals("PosRef", mandatory[1].getParameter());
    }

    @Test
    void purchases() throws Exception {
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{PU}t4{2500}t5{S-1}", listener));
        assertEquals(2500, last("purchase").getInt("amount"));
        assertEquals("S-1", last("purchase").getString("posReference"));

        // PUM carries manual card data: t15 is sent as pan, and t16 and t17 hold the other card
        // fields.
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{PUM}t4{1800}t5{S-2}t15{4925000000000004}t16{2812}t17{123}", listener));
        assertEquals("4925000000000004", last("purchase").getString("pan"));
        assertEquals("S-2", last("purchase").getString("posReference"));
    }

    @Test
    void requestTypesWithPathsOfTheirOwn() throws Exception {
        // PC puts t8 into the cashbackAmount of a purchase.
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{PC}t4{5000}t5{S-3}t8{700}", listener));
        assertEquals(700, last("purchase").getInt("cashbackAmount"));

        // MR needs no t1/t2 prefix: t31 names the merchant and, with t32, the request goes to
        // /reverse.
        assertEquals(0, client.sendRequest(0, "t3{MR}t4{2500}t5{S-4}t31{1997}t32{11}", listener));
        assertEquals(2500, last("reverse").getInt("amount"));
        assertEquals(1997, last("reverse").getInt("multiMerchantId"));

        // Reports leave the /pospayclient/api paths. RP posts to /service/reportService with the
        // report wrapped in an object field, taking t33 as report type and t34 as acquirer.
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{RP}t33{2}t34{4}", listener));
        JSONObject report = JSONObject.fromObject(StandIn.service().lastRequest("/service/reportService")).getJSONObject("object");
        assertEquals(2, report.getInt("reportType"));
        assertEquals(4, report.getInt("acquirerId"));

        // PA sends t28 as arn, while PJ and PL take the arn from t30 and go to adjustPreAuth and
        // closePreAuth.
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{PA}t4{8000}t5{S-5}t28{880001}", listener));
        assertEquals("880001", last("preAuthorization").getString("arn"));
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{PJ}t4{9000}t5{S-5}t30{880001}", listener));
        assertEquals(9000, last("adjustPreAuth").getInt("amount"));
        assertEquals("880001", last("adjustPreAuth").getString("arn"));
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{PL}t4{9000}t5{S-5}t30{880001}", listener));
        assertEquals("880001", last("closePreAuth").getString("arn"));

        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{BA}t5{S-6}", listener));
        assertEquals("S-6", last("balance").getString("posReference"));
        // The openPed body is not checked, so only the request count shows that OP was sent.
        int opened = count("openPed");
        assertEquals(0, client.sendRequest(0, TERMINAL + "t3{OP}t5{S-7}", listener));
        assertEquals(opened + 1, count("openPed"));
    }

    @Test
    void brokenRequestsAreInvalid() throws Exception {
        int purchases = count("purchase");
        // The four refusals are an unknown type, a missing PosRef t5, a non-numeric amount, and
        // PUM with an expiry but no card number. The unchanged purchase count shows none of them
        // reached the service.
        assertEquals(IPosPayClient.INVALID_PARAMETER, client.sendRequest(0, TERMINAL + "t3{XX}t4{100}t5{S-8}", listener));
        assertEquals(IPosPayClient.INVALID_PARAMETER, client.sendRequest(0, TERMINAL + "t3{PU}t4{100}", listener));
        assertEquals(IPosPayClient.INVALID_PARAMETER, client.sendRequest(0, TERMINAL + "t3{PU}t4{10a}t5{S-8}", listener));
        assertEquals(IPosPayClient.INVALID_PARAMETER, client.sendRequest(0, TERMINAL + "t3{PUM}t4{100}t5{S-8}t16{2812}", listener));
        assertEquals(purchases, count("purchase"));
    }

    @Test
    void clientForTheTerminalOfARequest() throws Exception {
        PosPayClientProxy proxy = PosPayClientProxy.getInstance();
        // A tag string binds the client to the merchant in its t1, 2002 here, even though the
        // purchase itself names merchant 0.
        IPosPayClient bound = proxy.getPosPayClient("t1{2002}t2{7}t3{PU}");
        bound.purchase(0, new FinancialRequest(100, "NOK", 0, 0, "S-9"), listener);
        assertEquals(2002, last("purchase").getInt("multiMerchantId"));

        // With t2 missing, or a non-numeric t1, no client is found.
        assertThrows(PosPayClientNotFoundException.class, () -> proxy.getPosPayClient("t1{1997}t3{PU}"));
        assertThrows(PosPayClientNotFoundException.class, () -> proxy.getPosPayClient("t1{abc}t2{11}"));
    }
}
