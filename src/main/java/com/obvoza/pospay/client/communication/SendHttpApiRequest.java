/*
 * Sends a JSON request to the HTTP API and turns the reply into a numeric status for
 * pospayinterface callers. sendPost and sendGet follow one path: build the URI from CommonConfig,
 * run the request with fixed headers in performRequest, parse any body into the response field,
 * then map the HTTP code in getProcessStatus. Parsing must come before the status mapping, because
 * the 404 branch and the error log read the parsed body. Callers read that body afterwards through
 * getResponse.
 */
package com.obvoza.pospay.client.communication;

import com.obvoza.pospay.communication.utils.CommonConfig;
import com.pos.pospayinterface.IPosPayClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

import net.sf.json.JSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends http requests to Http API
 */
public class SendHttpApiRequest {
    static final Logger LOG = LoggerFactory.getLogger(SendHttpApiRequest.class);
    /**
     * Last parsed reply body, null until a reply with a body arrives. It is overwritten only when
     * a reply has a body, so on a reused instance it can still hold an earlier reply.
     */
    private JSONObject response;

    /**
     * Only meaningful after sendPost or sendGet. The callers shown read it only when the returned
     * status is 0.
     */
    public JSONObject getResponse() {
        return response;
    }
    
    /**
     * Returns 0 on success or an IPosPayClient code. Transport failures come out as a
     * RuntimeException from performRequest, not as a status.
     */
    public long sendPost(String target, JSONObject request) {
        LOG.info("Sending POST request to service target '" + target);
        // Logged through printableRequest, so a pan field appears masked.
        LOG.info(printableRequest(request));
        HttpPost httpPost = new HttpPost(getUriForService(target));

        try {
            StringEntity entity = new StringEntity(request.toString(), "UTF-8");
            httpPost.setEntity(entity);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error setting JSON body on request", e);
        }

        HttpResponse httpResponse = performRequest(httpPost);
        setJSONResponse(httpResponse);
        return getProcessStatus(httpResponse);
    }

    // returns the request as a string with the pan masked, for logging
    private String printableRequest(JSONObject request) {
        JSONObject printableRequest = JSONObject.fromObject(request);

        // Expects a pan of at least nine characters. The first five and the last four are kept
        // with six stars between them, so a 16-digit pan logs as 5 + 6 + 4 = 15 characters.
        if (request.containsKey("pan")) {
            String pan = printableRequest.getString("pan");
            pan = pan.substring(0, 5) + "******" + pan.substring(pan.length() - 4, pan.length());
            printableRequest.remove("pan");
            printableRequest.put("pan", pan);
        }

        return printableRequest.toString();
    }
    
    public long sendGet(String target) {
        LOG.info("Sending GET request to service target '" + target);
        HttpUriRequest getRequest = new HttpGet(getUriForService(target));

        HttpResponse httpResponse = performRequest(getRequest);
        setJSONResponse(httpResponse);
        return getProcessStatus(httpResponse);
    }

    /**
     * Codes 200, 202 and 408 all map to 0 (success), and 409 maps to PROCESS_BUSY. Any code not
     * listed becomes PROCESS_FAILED_TO_START. For example, a 404 whose body has error "NoEvent"
     * yields SYNCH_FAILED, while any other 404 yields INVALID_PARAMETER.
     */
    private long getProcessStatus(HttpResponse httpResponse) {
        int returnCode = httpResponse.getStatusLine().getStatusCode();
        LOG.info("Status code " + returnCode);
        switch (returnCode) {
            case HttpURLConnection.HTTP_OK:
                returnCode = 0;
                break;
            case HttpURLConnection.HTTP_ACCEPTED:
                returnCode = 0; // The request has been accepted for processing, but the processing has not been completed
                break;
            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                returnCode = 0;
                break;
            case HttpURLConnection.HTTP_CONFLICT:
                returnCode = IPosPayClient.PROCESS_BUSY;
                break;

            case HttpURLConnection.HTTP_FORBIDDEN:
                returnCode = IPosPayClient.SYNCH_FAILED;
                break;

            case HttpURLConnection.HTTP_NOT_FOUND:
                if (errorCode("NoEvent")) {
                    returnCode = IPosPayClient.SYNCH_FAILED;
                } else {
                    returnCode = IPosPayClient.INVALID_PARAMETER;
                }
                break;

            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_BAD_METHOD:
            case HttpURLConnection.HTTP_GONE:
                returnCode = IPosPayClient.INVALID_PARAMETER;
                break;

            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                returnCode = IPosPayClient.INVALID_PARAMETER;
                break;
            default:
                LOG.warn("Unspecified return code " + returnCode + " from http api. Treating this as unstarted service");
                returnCode = IPosPayClient.PROCESS_FAILED_TO_START;
                break;
        }
        // Error details come from the parsed body's error and message fields, so this relies on
        // setJSONResponse having run first.
        if (returnCode != 0 && response != null) {
            LOG.error("Http API returned error '" + response.getString("error") + " - "
                    + response.getString("message") + "'");
        }
        return returnCode;
    }

    /**
     * Compares the given value with the body's error field. With no parsed body the result is
     * false, which sends a 404 to INVALID_PARAMETER.
     */
    private boolean errorCode(String errorCode) {
        if (response != null) {
            return errorCode.equals(response.getString("error"));
        }
        return false;
    }
    
    private void setJSONResponse(HttpResponse httpResponse) {
        HttpEntity entity = httpResponse.getEntity();

        // getContentLength is negative when the length is unknown. Bodies without a declared
        // length, and empty bodies, are therefore not parsed, and the field keeps its previous
        // value.
        if (entity != null && entity.getContentLength() > 0) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            try {
                entity.writeTo(byteArrayOutputStream);
            } catch (IOException e) {
                throw new RuntimeException("Unable to read request response body", e);
            }

            String responseText;
            try {
                responseText = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            response = JSONObject.fromObject(responseText);
        }
    }

    private HttpResponse performRequest(HttpUriRequest httpRequest) {
        // Each call gets a new client and a Connection: close header, so no connection is reused
        // between requests. The JSON Content-Type is set on GETs too.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpRequest.setHeader("Content-Type", "application/json;charset=utf-8");
        // Date header in xsd:dateTime form, including the local time zone offset.
        httpRequest.setHeader("Date", DatatypeConverter
                .printDateTime(GregorianCalendar.getInstance()));
        httpRequest.setHeader("Connection", "close");

        try {
            LOG.debug("Executing httprequest");
            return httpClient.execute(httpRequest);
        } catch (ClientProtocolException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private String getUriForService(String target) {
        // Plain concatenation with no separator inserted; the targets passed in all start with
        // "/".
        CommonConfig config = CommonConfig.getInstance();
        return config.BASE_URI + config.SERVICE_PORT + target;
    }
}
