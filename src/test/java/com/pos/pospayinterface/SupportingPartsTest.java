/*
 * Tests the pieces around the client one at a time, without calling the service: reading
 * properties files into ConfigHelper and CommonConfig, round trips through JSONWrapper and
 * JSONHelper, the APIValidator checks on amounts, card data, tags and requests, and the context
 * holder with its placeholder expansion. ConfigHelper and CommonConfig are singletons, so the
 * settings test disposes both before and after, then rebuilds CommonConfig from the
 * pospay-api-config system property for the other tests. Most validator checks sit at an edge,
 * with the last accepted value next to the first refused one.
 */
package com.pos.pospayinterface;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvoza.pospay.client.util.DefaultPosPayContext;
import com.obvoza.pospay.client.util.json.JSONHelper;
import com.obvoza.pospay.client.util.stringapi.APIValidator;
import com.obvoza.pospay.communication.utils.CommonConfig;
import com.obvoza.pospay.communication.utils.ConfigHelper;
import com.obvoza.pospay.utils.JSON.JSONData;
import com.obvoza.pospay.utils.JSON.JSONRequest;
import com.obvoza.pospay.utils.JSON.JSONResponse;
import com.obvoza.pospay.utils.JSON.JSONWrapper;
import com.pos.client.api.config.Tag;
import com.pos.client.util.DefaultPosPayContextHolder;
import com.pos.pospayinterface.util.Amount;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.ManualCardData;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.Version;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Settings, JSON helpers, request rules and contexts. */
class SupportingPartsTest {

    @Test
    void settingsWithPrefixAndDefaults(@TempDir Path folder) throws Exception {
        // Only lines in .properties files that carry the pospay.client. prefix count. The
        // commented line, the other. prefix and notes.txt are all ignored, which leaves two keys,
        // and the host value is trimmed.
        Files.write(folder.resolve("api.properties"), Arrays.asList("# pospay.client.api.protocol=ftp",
                "pospay.client.api.host=  till-7  ", "other.client.api.event.port=1", "pospay.client.api.service.port=9085"));
        Files.write(folder.resolve("notes.txt"), Arrays.asList("pospay.client.api.event.port=2"));
        // Both singletons are dropped first so that getInstance reads this folder instead of
        // returning what an earlier test built.
        ConfigHelper.disposeInstance();
        CommonConfig.disposeInstance();
        try {
            ConfigHelper helper = ConfigHelper.getInstance(folder.toString(), null);
            // getKey takes the key without its prefix.
            assertEquals("till-7", helper.getKey("api.host"));
            assertEquals(2, helper.getConfig().size());

            CommonConfig config = CommonConfig.getInstance(folder.toString());
            assertEquals("till-7", config.HOST);
            assertEquals("9085", config.SERVICE_PORT);
            // Keys missing from the file fall back to defaults: event port 8090, protocol http,
            // service use on, and a connect timeout of 5000. HANDLER_URL is joined from protocol,
            // host and service port.
            assertEquals("8090", config.EVENT_PORT);
            assertEquals("http", config.PROTOCOL);
            assertTrue(config.USE_POSPAY_SERVICE);
            assertEquals(5000, config.CONNECT_TIMEOUT);
            assertEquals("http://till-7:9085", config.HANDLER_URL);
        } finally {
            ConfigHelper.disposeInstance();
            CommonConfig.disposeInstance();
            // Rebuilds CommonConfig from the pospay-api-config system property so later tests see
            // the configuration they started with.
            CommonConfig.getInstance(System.getProperty("pospay-api-config"));
        }
    }

    @Test
    void jsonWrapperRoundTrips() throws Exception {
        // JSONData carries a class next to its object, so a String, a single Version and a List
        // each come back as their own type. For a list, the class given is the class of its
        // elements.
        JSONData text = (JSONData) JSONWrapper.deserialize(JSONWrapper.serialize(new JSONData("1997:11", String.class)));
        assertEquals("1997:11", text.getObject());

        Version version = new Version("1.2", "n", "p", "d", "x", 0L);
        JSONData one = (JSONData) JSONWrapper.deserialize(JSONWrapper.serialize(new JSONData(version, Version.class)));
        assertEquals("1.2", ((Version) one.getObject()).getPosPayJavaVersion());

        List<MerchantVo> merchants = Arrays.asList(new MerchantVo(1997, 11, "Shop", "Street 1", 42, 578),
                new MerchantVo(2001, 5, "Other", "Street 2", 43, 752));
        JSONData many = (JSONData) JSONWrapper.deserialize(JSONWrapper.serialize(new JSONData(merchants, MerchantVo.class)));
        List<?> back = (List<?>) many.getObject();
        assertEquals(2, back.size());
        assertEquals("Other", ((MerchantVo) back.get(1)).getOrgName());
        assertEquals(752, ((MerchantVo) back.get(1)).getCurrency());
    }

    @Test
    void jsonHelperRoundTrips() throws Exception {
        MerchantVo merchant = new MerchantVo(1997, 11, "Shop", "Street 1", 42, 578);
        // JSONHelper.serialize returns an object whose toString is the JSON text. deserialize is
        // an instance method, and here it gives back the JSONResponse or JSONRequest that was
        // sent.
        String response = JSONHelper.serialize(new JSONResponse("OK", merchant, MerchantVo.class)).toString();
        JSONResponse back = (JSONResponse) new JSONHelper().deserialize(response);
        assertEquals("OK", back.getResponseCode());
        assertEquals("Shop", ((MerchantVo) back.getResponse()).getOrgName());

        FinancialRequest purchase = new FinancialRequest(2500, "NOK", 1997, 11, "J-1");
        String request = JSONHelper.serialize(new JSONRequest("bundle", "sign", purchase, FinancialRequest.class, true)).toString();
        JSONRequest backRequest = (JSONRequest) new JSONHelper().deserialize(request);
        FinancialRequest backPurchase = (FinancialRequest) backRequest.getRequest();
        assertEquals("J-1", backPurchase.getPosRef());
        // getAmount returns an Amount, so the int passed to the constructor is read back with
        // getValue.
        assertEquals(2500, backPurchase.getAmount().getValue());
        assertEquals("bundle", backRequest.getBundle());
        assertTrue(backRequest.isHighPriority());

        // Plain numbers keep their boxed type, a Long as 5L and an Integer as 7; assertEquals
        // would fail on a Long compared with an Integer.
        String number = JSONHelper.serialize(new JSONResponse("OK", 5L, Long.class)).toString();
        assertEquals(5L, ((JSONResponse) new JSONHelper().deserialize(number)).getResponse());
        number = JSONHelper.serialize(new JSONRequest("bundle", "sign", 7, Integer.class, false)).toString();
        assertEquals(7, ((JSONRequest) new JSONHelper().deserialize(number)).getRequest());
    }

    @Test
    void amountAndNumberRules() {
        // The amount limit is eight digits: 99999999 passes while 100000000 fails, and so do
        // letters and an eleven-digit string. Negative amounts and totals fail, and a number may
        // be neither empty nor negative.
        assertDoesNotThrow(() -> APIValidator.validateAmount("99999999"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateAmount("100000000"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateAmount("12a"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateAmount("99999999999"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateAmount(-1));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateTotalAmount(-1));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateNumber(""));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateNumber("-5"));
    }

    @Test
    void cardDataRules() {
        // The last two digits act as a month, so 12 passes and 13 fails; 5101 fails as well, and
        // null is refused rather than skipped.
        assertDoesNotThrow(() -> APIValidator.validateExpireDateInp("2812"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateExpireDateInp("2813"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateExpireDateInp("5101"));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateExpireDateInp(null));
        // 999 is the largest CVC accepted; 1000 and -1 are refused.
        assertDoesNotThrow(() -> APIValidator.validateCVC(999));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateCVC(1000));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateCVC(-1));
        // A card number with a space and only eight digits is refused even though its expiry and
        // CVC would pass.
        assertThrows(IllegalArgumentException.class,
                () -> APIValidator.validateManualCardData(new ManualCardData("4925 0000", "2812", 1)));
    }

    @Test
    void mandatoryTagsAndRequestRules() {
        // Mandatory tags are matched by their tag code, so the request map must hold the key t5;
        // an empty map fails too.
        Tag posRef = new Tag();
        posRef.setTag("t5");
        HashMap<String, String> request = new HashMap<String, String>();
        request.put("t3", "PU");
        assertThrows(IllegalArgumentException.class, () -> APIValidator.isAllMandatoryTagsInRequest(request, new Tag[] {posRef}));
        assertThrows(IllegalArgumentException.class,
                () -> APIValidator.isAllMandatoryTagsInRequest(new HashMap<String, String>(), new Tag[] {posRef}));
        request.put("t5", "M-1");
        assertDoesNotThrow(() -> APIValidator.isAllMandatoryTagsInRequest(request, new Tag[] {posRef}));

        FinancialRequest purchase = new FinancialRequest(1000, "NOK", 1997, 11, "M-1");
        // The same cash back amount passes with 1 as the Amount's second value and fails with 0,
        // so validateRequest checks that part of the Amount as well.
        purchase.setCashBackAmount(new Amount(200, 1));
        assertDoesNotThrow(() -> APIValidator.validateRequest(purchase));
        purchase.setCashBackAmount(new Amount(200, 0));
        assertThrows(IllegalArgumentException.class, () -> APIValidator.validateRequest(purchase));
    }

    @Test
    void contexts() {
        // The holder keeps every added context and the last one added becomes current, so after
        // these two adds the current merchant is 2001.
        DefaultPosPayContextHolder holder = new DefaultPosPayContextHolder();
        holder.addContext(1997, 11);
        holder.addContext(2001, 5);
        assertEquals(2001, holder.getMerchantId());
        // An unknown pair returns false and leaves the current context unchanged, which is still
        // terminal 5.
        assertFalse(holder.setCurrentContext(3000, 1));
        assertEquals(5, holder.getTerminalId());
        assertTrue(holder.setCurrentContext(1997, 11));
        assertEquals(1997, holder.getCurrentContext().getMerchantId());
        assertEquals(2, holder.size());
        assertNull(holder.getContext(3000, 1));

        // prepareString replaces $(merchantId), $(terminalId), $(home) and $(installHome). home is
        // the install folder plus mm_<merchant>_<terminal>, which here gives
        // /opt/pospay/mm_1997_11.
        DefaultPosPayContext context = new DefaultPosPayContext(1997, 11, new File("/opt/pospay"));
        assertEquals("log/1997-11 /opt/pospay/mm_1997_11 /opt/pospay",
                context.prepareString("log/$(merchantId)-$(terminalId) $(home) $(installHome)"));
    }
}
