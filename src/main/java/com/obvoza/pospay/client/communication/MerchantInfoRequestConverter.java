/*
 * Maps a merchant info JSON object onto a MerchantVo, reading every key without a containsKey
 * check, so a missing or non-numeric value makes the json-lib getter throw.
 */
package com.obvoza.pospay.client.communication;

import com.pos.pospayinterface.util.MerchantVo;

import net.sf.json.JSONObject;

public class MerchantInfoRequestConverter {
    public static MerchantVo convert(JSONObject request) {

        MerchantVo merchantVo = new MerchantVo();
        // The multiMerchantId key feeds merchantId.
        merchantVo.setMerchantId(request.getInt("multiMerchantId"));
        merchantVo.setTerminalId(request.getInt("terminalId"));
        merchantVo.setOrgName(request.getString("name"));
        merchantVo.setOrgAddress(request.getString("address"));
        merchantVo.setOrgNo(request.getInt("organizationNumber"));
        merchantVo.setCurrency(request.getInt("currency"));

        return merchantVo;
    }
}
