/*
 * Translates pospayinterface calls into HTTP API requests and translates the replies back.
 * Outgoing transactions are chosen by service name in request, turned into JSON by
 * ServiceRequestConverter and POSTed. Polling calls choose a response type in getResponse, GET a
 * fixed path, and wrap the JSON in a ResponseVo, ReceiptVo or MerchantVo. Each HTTP API call
 * creates its own SendHttpApiRequest, so no reply body carries over between calls. The only shared
 * state is the input-response schema loaded in the constructor, which sendInput uses to validate
 * XML dialog answers before converting them to JSON.
 */
package com.obvoza.pospay.client.communication;

import com.obvoza.pospay.client.api.util.ReportRequest;
import com.obvoza.pospay.client.api.util.TMSUpdateRequest;
import com.obvoza.pospay.client.communication.util.ConnectionHelper;
import com.obvoza.pospay.client.service.handler.ReportServiceHttpTransportWrapper;
import com.obvoza.pospay.client.util.InputDialogUtils;
import com.obvoza.pospay.utils.JSON.JSONData;
import com.pos.client.events.Events;
import com.pos.pospayinterface.IPosPayClient;
import com.pos.pospayinterface.IPosPayEventListener;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ReceiptVo;
import com.pos.pospayinterface.util.ResponseVo;
import com.pos.pospayinterface.util.ReversalRequest;
import com.pos.pospayinterface.util.TransactionResultParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Functions as a bridge between the transaction calls in pospayinterface and the http api.
 */
public class ServiceInvoker {

    static final Logger LOG = LoggerFactory.getLogger(ServiceInvoker.class);
    /**
     * Joins an event id to its description in event responses. For example, id 7 and description
     * "Done" become "7}Done".
     */
    private final String parameterSeparator = "}";
    /**
     * Stays null if loading fails in initializeSchema, because those errors are only logged.
     */
    private Schema inputResponseSchema;
    private final String inputResponseSchemaName = "InputResponse.xsd";
    
    public ServiceInvoker() {
        initializeSchema();
    }
    
    /**
     * Reads InputResponse.xsd from the classpath as UTF-8 and compiles it once. Every later
     * validateXML call builds its validator from this compiled Schema.
     */
    private void initializeSchema() {
        try {
            SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

            InputStreamReader reader = new InputStreamReader(this.getClass()
                    .getClassLoader().getResourceAsStream(inputResponseSchemaName), "UTF-8");
            StreamSource ss = new StreamSource(reader);
            inputResponseSchema = sf.newSchema(ss);
            reader.close();
        } catch (SAXException se) {
            LOG.error("Error parsing schema", se);
        } catch (UnsupportedEncodingException uee) {
            LOG.error("Wrong encoding on xml schema", uee);
        } catch (IOException ioe) {
            LOG.error("Error closing xml schema", ioe);
        }   
    }
    
    /**
     * Returns a MerchantVo only when the status is 0. Any other status gives null.
     */
    public Object getMerchantInfo(PosPayRequest ppRequest ){
        SendHttpApiRequest sendRequest= new SendHttpApiRequest();
        MerchantVo merchantVo = null;   
        if(sendRequest.sendGet("/pospayclient/api/merchantInformation") == 0) {
            JSONObject response =sendRequest.getResponse();
            merchantVo = MerchantInfoRequestConverter.convert(response);
        }
        return merchantVo;
    }

    /**
     * The type is trimmed and upper-cased, so " ge " matches "GE". "IR" and "DR" both fetch the
     * input dialog, and an unknown type returns null instead of a ResponseVo.
     */
    public Object getResponse(int profileId, String responseType, String extra) {
        responseType = responseType.trim().toUpperCase();
        
        if (responseType.equals("GE")) {
            return getEventResponse(); 
        } else if (responseType.equals("IR")) {
            return getInputDialogResponse();
        } else if (responseType.equals("GP")) {
            return getPreAuthResponse ( profileId );
        } else if (responseType.equals("DR")) {
            return getInputDialogResponse();
        } else if (responseType.equals("CA")) {
            return getCardInfoResponse();
        } else if (responseType.equals("RP")) {
            return getReportResponse();
        } else if (responseType.equals("RE")) {
            return getReceipt(profileId, extra);
        } else if(responseType.equals( "IV") ) {
            return getItemsValidatedResponse();
        }
        return null;
    }

    private Object getEventResponse() {
        SendHttpApiRequest sendRequest = new SendHttpApiRequest();
        long status = sendRequest.sendGet("/pospayclient/api/event");

        if (status == 0) {
            JSONObject response = sendRequest.getResponse();
            String eventVal = response.getString("eventId") + parameterSeparator
                    + response.getString("eventDescription");
            return new ResponseVo(eventVal, null, 0L);
        } else if (status == IPosPayClient.SYNCH_FAILED) {
            String noEvent = String.valueOf(Events.NO_EVENT) + parameterSeparator + "";
            return new ResponseVo(noEvent, null, 0L);
        } else {
            return new ResponseVo(null, null, status);
        }
    }

    private ResponseVo getInputDialogResponse() {
        SendHttpApiRequest sendRequest = new SendHttpApiRequest();
        if (sendRequest.sendGet("/pospayclient/api/inputDialog") == 0) {
            // The dialog JSON is converted to XML by InputDialogUtils before it is handed to the
            // interface.
            String response = new InputDialogUtils().toXML(sendRequest.getResponse());
            return new ResponseVo(response, 0L);
        }
        // Any non-zero status is replaced by SYNCH_FAILED, so the specific code from
        // getProcessStatus is not passed on. The same holds for the items, card info, report and
        // pre-auth fetchers below.
        return new ResponseVo(null, IPosPayClient.SYNCH_FAILED);

    }

    private ResponseVo getItemsValidatedResponse() {
        SendHttpApiRequest sendRequest = new SendHttpApiRequest();
        if ( sendRequest.sendGet( "/pospayclient/api/getItemsValidatedResponse" )== 0 ) {
            JSONObject response = sendRequest.getResponse();
            // Only the reply's "response" field is returned, as text.
            String items = response.getString("response");
            return new ResponseVo(items, 0L) ;
        }
        return new ResponseVo(null, IPosPayClient.SYNCH_FAILED);

    }
    
    
    private ResponseVo getCardInfoResponse() {
        SendHttpApiRequest sendRequest = new SendHttpApiRequest();
        if (sendRequest.sendGet("/pospayclient/api/getCardInfoResponse") == 0) {
            JSONObject response = sendRequest.getResponse();

            // Returns the reply's "response" field, with status 0.
            String cardInfoVal = response.getString("response");
            return new ResponseVo(cardInfoVal, null, 0L);
        }
        return new ResponseVo(null, null, IPosPayClient.SYNCH_FAILED);
    }

    private Object getReportResponse() {
        SendHttpApiRequest sendRequest = new SendHttpApiRequest();
        if (sendRequest.sendGet("/pospayclient/api/getReportResponse") == 0) {
            JSONObject response = sendRequest.getResponse();

            // Returns the reply's reportResponse field, with status 0.
            String reportResponse = response.getString("reportResponse");
            return new ResponseVo(reportResponse, null, 0L);
        }
        return new ResponseVo(null, null, IPosPayClient.SYNCH_FAILED);
    }

    private Object getPreAuthResponse(int profileId) {
        SendHttpApiRequest sendRequest = new SendHttpApiRequest();
        if (sendRequest.sendGet("/pospayclient/api/getPreAuthResponse") == 0) {
            JSONObject response = sendRequest.getResponse();
            // The ReceiptVo is built from the whole reply, and the ResponseVo carries only that
            // receipt and the status.
            ReceiptVo receiptVo = GetPreAuthResponseConverter.getReceiptVo(response);
            return new ResponseVo(null, null, null, receiptVo, 0L);
        }
        return new ResponseVo(null, null, IPosPayClient.SYNCH_FAILED);
    }

    public Object getReceipt(int profileId, String extra) {
        SendHttpApiRequest sendHttpApiRequest = new SendHttpApiRequest();
        long processStatus = sendHttpApiRequest.sendGet("/pospayclient/api/transactionResult");
        // Unlike the other fetchers, failure here returns null rather than a ResponseVo with a
        // status.
        if (processStatus == 0) {
            JSONObject response = sendHttpApiRequest.getResponse();
            return new TransactionResultParser().getResponseVo(response);
        }
        return null;
    }

    public long request(String service, PosPayRequest ppRequest, IPosPayEventListener listener) {
        SendHttpApiRequest sendHttpApiRequest = new SendHttpApiRequest();
        JSONObject jsonObj = null;
        String target = null;
        // Service names are matched exactly and case-sensitively. Services with a body set jsonObj
        // and target and fall through to a single POST at the end. The GET-only services (ping,
        // reconciliation, offlines, card info, card token, stop card token, close PED) return
        // their status at once. A request of the wrong subclass for its service throws
        // ClassCastException at the cast.
        if (service.equals("preAuthService")) {  
            jsonObj = ServiceRequestConverter.preAuthRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/preAuthorization";
        } else if (service.equals("purchaseService")) {
            jsonObj = ServiceRequestConverter.purchaseRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/purchase";
        } else if (service.equals("purchaseWithCashBackService")) {
            // Uses the same converter and path as purchaseService, so both go out alike apart from
            // what the request object itself carries.
            jsonObj = ServiceRequestConverter.purchaseRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/purchase";
        } else if (service.equals("returnService")) {
            jsonObj = ServiceRequestConverter.refundRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/refund";
        } else if (service.equals("manualReversalService")) {
            jsonObj = ServiceRequestConverter.reversalRequest((ReversalRequest) ppRequest);
            target = "/pospayclient/api/reverse";
        } else if (service.equals("preAuthAdjustService")) {
            jsonObj = ServiceRequestConverter.preAuthRequest(ppRequest);
            target = "/pospayclient/api/adjustPreAuth";
        } else if (service.equals("closeService")) {
            jsonObj = ServiceRequestConverter.closePreAuth((PreAuthRequest) ppRequest);
            target = "/pospayclient/api/closePreAuth";
        } else if ( service.equals("deletePreAuthService") ) {
            jsonObj = ServiceRequestConverter.deletePreAuth((PreAuthRequest) ppRequest);
            target = "/pospayclient/api/deletePreAuth";
        } else if (service.equals("lateDebitService")) {
            jsonObj = ServiceRequestConverter.lateDebit((FinancialRequest) ppRequest);
            target = "/pospayclient/api/lateDebit";
        } else if (service.equals("lateCreditService")) {
            jsonObj = ServiceRequestConverter.lateCredit((FinancialRequest) ppRequest);
            target = "/pospayclient/api/lateCredit";
        } else if (service.equals("cashService")) {
            jsonObj = ServiceRequestConverter.loyaltyCashRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/loyaltyCash";
        } else if(service.equals("getPreAuthService")){
            jsonObj = ServiceRequestConverter.getPreAuth((PreAuthRequest)ppRequest);
            target = "/pospayclient/api/getPreAuth";
            
        } else if(service.equals("voidActivationService")){
            // Reuses the activation converter and differs from activationService only in the
            // target path.
            jsonObj = ServiceRequestConverter.activationRequest((FinancialRequest)ppRequest);
            target = "/pospayclient/api/voidActivation";
            
        } else if(service.equals("tmsUpdateService")){
            return requestTmsUpdate(ppRequest, sendHttpApiRequest);            
         } else if(service.equals("pingService")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/ping");
         } else if(service.equals("reconciliationService")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/reconciliation");
         }else if(service.equals("sendOfflines")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/sendOfflines");
         }else if(service.equals("openPEDService")){
            jsonObj = ServiceRequestConverter.openPed(ppRequest);
            target = "/pospayclient/api/openPed";
         } else if(service.equals("cardInfoService")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/cardInfo");
         } else if(service.equals("cardTokenService")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/cardToken");
        } else if(service.equals("stopCardTokenService")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/stopCardToken");
        } else if(service.equals("closePEDService")){
            return sendHttpApiRequest.sendGet("/pospayclient/api/closePed");
        } else if(service.equals("verificationService")){
            jsonObj = ServiceRequestConverter.verifyRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/verify";
        } else if(service.equals("activationService")){
            jsonObj = ServiceRequestConverter.activationRequest((FinancialRequest)ppRequest);
            target = "/pospayclient/api/activate";
        } else if(service.equals("balanceService")){
            jsonObj = ServiceRequestConverter.balanceRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/balance";
        } else if(service.equals("withdrawalService")){
            jsonObj = ServiceRequestConverter.withdrawalRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/withdrawal";
        } else if(service.equals("depositService")){
            jsonObj = ServiceRequestConverter.depositRequest((FinancialRequest) ppRequest);
            target = "/pospayclient/api/deposit";
        } else if(service.equals("reportService") ) {
            // Report requests go through ConnectionHelper instead of SendHttpApiRequest. Dates are
            // formatted by dateToFormattedString or passed as null, and the result is the Integer
            // carried by the reply object.
            ReportRequest request = (ReportRequest)ppRequest;
            ConnectionHelper httpConnection = new ConnectionHelper();
            ReportServiceHttpTransportWrapper reportService = new ReportServiceHttpTransportWrapper(
                    0,request.getReportType(), request.getAcquirerId(), request.getShiftNum()
                    , request.getFromDate() != null ? dateToFormattedString( request.getFromDate()) : null
                    , request.getToDate() != null ? dateToFormattedString(request.getToDate()) : null 
                    , ppRequest != null ? ppRequest.getMerchantId() : 0);
            JSONData data = new JSONData(reportService, ReportServiceHttpTransportWrapper.class);
            return (Integer) httpConnection.makeServiceRequest("reportService", data).getObject();
        }
        // Also reached by any service name not matched above, because jsonObj is still null.
        if (jsonObj == null) {
            // the converter refused the request: nothing is sent
            return IPosPayClient.INVALID_PARAMETER;
        }
        return sendHttpApiRequest.sendPost(target, jsonObj);
    }

    private long requestTmsUpdate(PosPayRequest ppRequest, SendHttpApiRequest sendHttpApiRequest ) {
        JSONObject request = new JSONObject();
        // Sends a body of the form {"tmsUpdateServer": value}. A request that is not a
        // TMSUpdateRequest throws ClassCastException here.
        request.put("tmsUpdateServer", ((TMSUpdateRequest)ppRequest).getTmsUpdateServer());
        return sendHttpApiRequest.sendPost("/pospayclient/api/tmsUpdate", request);
    }

    private static String dateToFormattedString(Timestamp date) {
        // Gives 14 digits from year to second on a 24-hour clock. A fresh SimpleDateFormat per
        // call avoids sharing that non-thread-safe class.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }
    
    public long sendInput(String input) {
        SendHttpApiRequest sendHttpApiRequest = new SendHttpApiRequest();
        // XML that fails validation or parsing gives null, so nothing is sent and the caller gets
        // SYNCH_FAILED.
        JSONObject response = toInputResponseJSONObject(input);
        if (response != null) {
            return sendHttpApiRequest.sendPost("/pospayclient/api/sendInput", response);
        } else {
            return IPosPayClient.SYNCH_FAILED;
        }
    }

    private JSONObject toInputResponseJSONObject(String inputResponseXML) {
        try {
            // Builds JSON such as
            // {"dialogId":"D1","inputResponses":[{"inputId":"a","value":"1"}]}. With no InputValue
            // children the array is empty. Validation and parse errors both arrive wrapped as
            // IOException, so both end in a null result.
            JSONObject inputResponse = new JSONObject();
            Document document = buildDocument(inputResponseXML, inputResponseSchema);

            String id = document.getRootElement().getChild("Id").getText();
            inputResponse.put("dialogId", id);

            List<Element> elements = document.getRootElement().getChildren("InputValue");
            JSONArray inputResponses = new JSONArray();
            for (Element element : elements) {
                JSONObject responseValue = new JSONObject();
                responseValue.put("inputId", element.getChild("Id").getText());
                responseValue.put("value", element.getChild("Value").getText());
                inputResponses.add(responseValue);
            }
            inputResponse.put("inputResponses", inputResponses);

            return inputResponse;
        } catch (IOException e) {
            LOG.error("Error parsing xml", e);
        }
        return null;
    }

    private Document buildDocument(String xml, Schema schema) 
      throws IOException {
      // Schema validation runs first, so the parser only sees XML that matches InputResponse.xsd.
      // DTD validation is then switched off, because the schema check has already run.
      validateXML(xml, schema);
      SAXBuilder builder = new SAXBuilder();
      builder.setValidation(false);
      // reject DOCTYPE declarations so no external entities are resolved
      builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      try {
        return builder.build(new StringReader(xml));
      } catch (JDOMException e) {
          IOException ioe = new IOException("Failed to build JDOM document");
        ioe.initCause(e);
        throw ioe;
      }
    }
    
    private void validateXML(String xml, Schema schema) 
        throws IOException {
        StreamSource ss = new StreamSource(new StringReader(xml));
        try {
            // A new Validator is made for each call from the shared Schema.
            Validator validator = schema.newValidator();
            // resolve no external DTDs or entities while validating
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
            validator.validate(ss);
        } catch (SAXException e) {
            // The SAX error is wrapped as the cause of an IOException and its trace is printed
            // before rethrowing; toInputResponseJSONObject catches it.
            IOException ioe = new IOException("Failed to validate XML");
            ioe.initCause(e);
            ioe.printStackTrace();
            throw ioe;
        }
    }
    
    public long cancel() {
        SendHttpApiRequest sendHttpApiRequest = new SendHttpApiRequest();

        // Plain GET; returns the status mapped by SendHttpApiRequest.
        return sendHttpApiRequest.sendGet("/pospayclient/api/cancel");
    }

    public long cancelInput(String id) {
        SendHttpApiRequest sendHttpApiRequest = new SendHttpApiRequest();
        // Plain GET to cancelInput; returns the mapped status.
        return sendHttpApiRequest.sendGet("/pospayclient/api/cancelInput");
    }
    
    public long addVoiceAuthCode(String authCode) {
        SendHttpApiRequest sendHttpApiRequest = new SendHttpApiRequest();
        JSONObject request = new JSONObject();
        // Sends a body of the form {"authCode": value} and returns the status mapped by sendPost.
        request.put("authCode", authCode);

        return sendHttpApiRequest.sendPost("/pospayclient/api/eventBasedVoiceAuth", request);
    }
}
