/*
 * Implements the PosPay client interface as a thin front over a ServiceInvoker: each operation
 * picks a service id string, fills missing merchant and terminal ids from the optional
 * PosPayContext, registers the caller's listener with the EventProxy, and hands request and
 * listener to the invoker, returning its long result. Requests that take no caller data reuse one
 * shared standardRequest, which initialize replaces. Most operations are synchronized on the
 * client, so calls from several threads run one at a time; openPED, closePED, verification,
 * activation, voidActivation and validate are not. The request helper and event proxy are injected
 * through setters after construction.
 */
package com.pos.client.api;

import com.obvoza.pospay.client.api.util.ReportRequest;
import com.obvoza.pospay.client.api.util.TMSUpdateRequest;
import com.obvoza.pospay.client.communication.EventProxy;
import com.obvoza.pospay.client.communication.ServiceInvoker;
import com.obvoza.pospay.client.core.ServiceNames;
import com.obvoza.pospay.client.util.PosPayContext;
import com.obvoza.pospay.client.util.stringapi.APIRequestHelper;
import com.pos.pospayinterface.IPosPayClient;
import com.pos.pospayinterface.IPosPayEventListener;
import com.pos.pospayinterface.exceptions.MultiplePosPayClientException;
import com.pos.pospayinterface.exceptions.PosPayClientNotFoundException;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ResponseVo;
import com.pos.pospayinterface.util.Version;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PosPay client implementation
 */
public class PosPayClientImpl implements IPosPayClient, ServiceNames {

        final static Logger LOG = LoggerFactory.getLogger(PosPayClientImpl.class);

        /**
         * Shared request for operations without caller data; setMerchantAndTerminalIdIfNotPresent
         * fills its ids in place, so ids filled once stay until initialize replaces it.
         */
        private PosPayRequest standardRequest;

        /**
         * Created once per client and never replaced; service calls, cancel, input and receipt
         * requests go through it.
         */
        private final ServiceInvoker serviceController;

        private Version version;
        /**
         * Null when built with the no-argument constructor; then no ids are filled in.
         */
        private PosPayContext context;
        /**
         * Both stay null until their setters run; sendRequest needs the helper, while a missing
         * proxy only means listeners are not registered.
         */
        private APIRequestHelper requestHelper = null;
        private EventProxy eventProxy = null;


        /**
         * Initializes the service invoker and the default request.
         */
        public PosPayClientImpl() {
                this.serviceController = new ServiceInvoker();
                standardRequest = new PosPayRequest();
        }

        public PosPayClientImpl(PosPayContext context) {
                // Runs the no-argument constructor first so the invoker and shared request exist
                // before the context is stored.
                this();
                this.context = context;
        }

        //TODO: get rid of one of info's
        public void setVersionInfo(Version version) {
                this.version = version;
        }

        public void setRequestHelper(APIRequestHelper requestHelper) {
                this.requestHelper = requestHelper;
        }

        public void setEventProxy(EventProxy eventProxy) {
                this.eventProxy = eventProxy;
        }

        @Override
        synchronized public long initialize(String applicationCode) {
                // Starts over with a fresh shared request, dropping ids filled in earlier; the
                // application code is not used and the result is always 0.
                this.standardRequest = new PosPayRequest();
                LOG.info("Initializing client...");
                return 0L;
        }

        @Override
        public long openPED(int profileNumber, PosPayRequest request, IPosPayEventListener listener) {
                return requestService("openPEDService", request, getListener(listener));
        }
        @Override
        public long closePED(int profileNumber, PosPayRequest request, IPosPayEventListener listener) {
                // Calls the invoker directly, so unlike openPED the request's ids are not filled
                // from the context here.
                return serviceController.request("closePEDService", request, getListener(listener));
        }

        @Override
        synchronized public long purchase(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                // A non-empty ARN routes the purchase to the late debit service; a null or empty
                // ARN gives a normal purchase, so an ARN of "" goes to purchaseService.
                if (request.getArn() != null && !request.getArn().isEmpty())
                        return requestService("lateDebitService", request, getListener(listener));

                return requestService("purchaseService", request, getListener(listener));
        }

        @Override
        synchronized public long purchaseWithCashback(int profileNumber, FinancialRequest request, IPosPayEventListener l) {
                return requestService("purchaseWithCashBackService", request, getListener(l));
        }

        @Override
        synchronized public long loyaltyCash(int profileNumber, FinancialRequest request, IPosPayEventListener l) {
                return requestService("cashService", request, getListener(l));
        }

        @Override
        synchronized public long returnOfGoods(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                // Same ARN rule as purchase, choosing between the late credit and the normal
                // return services.
                if (request.getArn() != null && !request.getArn().isEmpty())
                        return requestService("lateCreditService", request, getListener(listener));

                return requestService("returnService", request, getListener(listener));
        }

        @Override
        synchronized public long cancel() {
                // Cancel goes straight to the invoker without a listener or request.
                return serviceController.cancel();
        }

        @Override
        synchronized public long reverseTransaction(int profileNumber, PosPayRequest request, IPosPayEventListener listener) {
                return requestService("manualReversalService", request, getListener(listener));
        }

        @Override
        public long verification(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("verificationService", request, getListener(listener));
        }

        @Override
        public long activation(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("activationService", request, getListener(listener));
        }

        @Override
        public long voidActivation(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("voidActivationService", request, getListener(listener));
        }

        @SuppressWarnings("deprecation")
        @Deprecated
        synchronized public long addVoiceAuthCode(String code) {
            return serviceController.addVoiceAuthCode(code);
        }

        @Deprecated
        synchronized public long acceptPersonalId(boolean isFine) {
                // Only logs a warning and returns 0; nothing reaches the service.
                LOG.warn("AcceptPersonalId is depracated. Replaced by 4002 event");
                return 0l;
        }

        @Deprecated
        synchronized public long verifyTransaction(boolean isOk) {
                LOG.warn("VerifyTransaction is depracated. Replaced by getReceipt with argument 'RE'");
                return 0l;
        }

        @Override
        synchronized public long reconciliation(int profileNumber, PosPayRequest request, IPosPayEventListener listener) {
                // Sends the shared request, not the one passed in, so the caller's request fields
                // do not reach the reconciliation service.
                return requestService("reconciliationService", standardRequest, getListener(listener));
        }

        @Override
        synchronized public long requestReport(int reqProfile, int reportType, int acquirerId, PosPayRequest request, IPosPayEventListener listener) {
                // Fills ids on the caller's request before delegating, so the full overload copies
                // them into the report request; the nested synchronized call does not block
                // because Java monitors are reentrant.
                setMerchantAndTerminalIdIfNotPresent(request);
                return requestReport(reqProfile, reportType, acquirerId, 0, null, null, request, listener);
        }

        @Override
        synchronized public long requestReport(int reqProfile, int reportType, int acquirerId, int shiftNum, String fromDate, String toDate, PosPayRequest request, IPosPayEventListener listener) {
                // Wraps the report parameters in a new ReportRequest; with no caller request it is
                // built from the report parameters alone, otherwise it also takes the caller's
                // merchant and terminal ids.
                request = request == null ? new ReportRequest(reqProfile, reportType, acquirerId, shiftNum, fromDate, toDate)
                                : new ReportRequest(request.getMerchantId(), request.getTerminalId(),
                                                reqProfile, reportType, acquirerId, shiftNum, fromDate, toDate);
                setMerchantAndTerminalIdIfNotPresent(request);
                // Ids were filled just above, so the invoker is called directly.
                return serviceController.request("reportService", request, getListener(listener));
        }

        @Override
        synchronized public long sendRequest(int profileNumber, String request, IPosPayEventListener listener) {
                // Delegates the raw string request to the helper with this client and profile 0,
                // whatever profileNumber was passed; setRequestHelper must have run first.
                return requestHelper.callRequestService(this, 0, request, getListener(listener));
        }

        @Override
        synchronized public long sendInput(String newInputData) {
                return serviceController.sendInput(newInputData);
        }

        @Override
        synchronized public long cancelInput(String eventId) {
                return serviceController.cancelInput(eventId);
        }

        @Override
        synchronized public ResponseVo getResponse(int profileNumber, String responseType, String raw) {
                // The invoker's result is cast to ResponseVo, so any other type fails with
                // ClassCastException.
                return (ResponseVo) serviceController.getResponse(profileNumber, responseType, raw);
        }

        @Override
        synchronized public ResponseVo getReceipt(int profileNumber, String flag) {
                return (ResponseVo) serviceController.getReceipt(profileNumber, flag);
        }

        @Override
        synchronized public long getCardInfo(String deviceName, String posPayServer, IPosPayEventListener listener) {
                // Card reads and ping use the shared request; the device name, server and number
                // arguments are not passed on.
                return requestService("cardInfoService", standardRequest, getListener(listener));
        }

        @Override
        synchronized public long readCardQuietly(String deviceName, String posPayServer, IPosPayEventListener listener) {
                return requestService("cardTokenService", standardRequest, getListener(listener));
        }

        @Override
        synchronized public long stopReadCardQuietly(String deviceName, String posPayServer, IPosPayEventListener listener) {
                return requestService("stopCardTokenService", standardRequest, getListener(listener));
        }

        @Override
        synchronized public long balance(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("balanceService", request, getListener(listener));
        }

        @Override
        synchronized public long deposit(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("depositService", request, getListener(listener));
        }

        @Override
        synchronized public long withdrawal(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("withdrawalService", request, getListener(listener));
        }

        @Override
        synchronized public long pingPosPayServer(int profileNumber, int number, IPosPayEventListener listener) {
                return requestService("pingService", standardRequest, getListener(listener));
        }

        @Override
        synchronized public long sendOfflines(IPosPayEventListener listener) {
                return requestService("sendOfflines", standardRequest, getListener(listener));

        }

        @Override
        synchronized public long preAuth(int profileNumber, FinancialRequest request, IPosPayEventListener listener) {
                return requestService("preAuthService", request, getListener(listener));

        }

        @Override
        synchronized public long preAuthAdjust(int profileNumber, PreAuthRequest request, IPosPayEventListener listener) {
                // Pre-auth changes go through getRequest, which prepares a new request with ids
                // and ARN filled in.
                return requestService("preAuthAdjustService", getRequest(request), getListener(listener));
        }

        @Override
        synchronized public long closePreAuth(int profileNumber, PreAuthRequest request, IPosPayEventListener listener) {
                return requestService("closeService", getRequest(request), getListener(listener));
        }

        @Override
        synchronized public long deletePreAuth(int profileNumber, PreAuthRequest request, IPosPayEventListener listener) {
                return requestService("deletePreAuthService", getRequest(request), getListener(listener));

        }
        @Override
        synchronized public long getPreAuth(int profileNumber, PreAuthRequest request, IPosPayEventListener listener) {
                return requestService("getPreAuthService", getRequest(request), getListener(listener));

        }

        @Override
        synchronized public long startPreAuthClient(PosPayRequest request) {
                return 0; // Not implemented
        }

        @Override
        synchronized public MerchantVo getMerchantInformation() {
                // Merchant information is read with the shared request and cast to MerchantVo.
                return (MerchantVo) serviceController.getMerchantInfo(standardRequest);
        }

        @Override
        synchronized public Version getVersion() {
                try {
                        // Returns whatever setVersionInfo stored, null until it is called.
                        return version;
                } catch (Throwable t) {
                        LOG.error("Unknown exception", t);
                        return new Version(null, null, null, null, null, SYNCH_FAILED);
                }
        }

        /**
         * Performs no check, so every id pair passes without an exception.
         */
        @Override
        public void validate(int merchantId, int terminalId)
                throws MultiplePosPayClientException, PosPayClientNotFoundException {
        }

        /**
         * Builds a new PreAuthRequest from the caller's one, fills missing ids, and when the ARN
         * is blank under StringUtils.isBlank (null, empty or whitespace) copies the pre-auth id
         * into it.
         */
        private PreAuthRequest getRequest(PreAuthRequest request) {
                PreAuthRequest r = new PreAuthRequest(request);
                setMerchantAndTerminalIdIfNotPresent(r);
                if (StringUtils.isBlank(r.getArn()))
                        r.setArn(r.getPreAuthId());
                return r;
        }


        private IPosPayEventListener getListener(IPosPayEventListener listener) {
                // the running event proxy hands this call's events to the listener
                if (listener != null && eventProxy != null)
                        eventProxy.addListener(listener);
                // The listener is returned unchanged, so a null listener reaches the invoker as
                // null.
                return listener;
        }

        private long requestService(String id, PosPayRequest message, IPosPayEventListener listener) {
                // Fills missing ids in place on the message before the invoker sees it, so the
                // caller's request object is changed too.
                setMerchantAndTerminalIdIfNotPresent(message);
                return serviceController.request(id, message, listener);
        }

        private void setMerchantAndTerminalIdIfNotPresent(PosPayRequest message) {
                // a client made without a context leaves the ids to the service
                if (context == null)
                        return;
                // Zero counts as absent: with a context merchant id of 42, a request id of 0
                // becomes 42 while a request id of 7 stays 7; the terminal id follows the same
                // rule.
                if (message.getMerchantId() == 0)
                        message.setMerchantId(context.getMerchantId());
                if (message.getTerminalId() == 0)
                        message.setTerminalId(context.getTerminalId());
        }

        @Override
        synchronized public long tmsUpdateRequest(int serviceId, IPosPayEventListener listener) {
                // The service id alone builds a TMSUpdateRequest, which then gets the usual id
                // filling and listener registration.
                PosPayRequest request = new TMSUpdateRequest(serviceId);
                return requestService("tmsUpdateService", request, getListener(listener));
        }

}
