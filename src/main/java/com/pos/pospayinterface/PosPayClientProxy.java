/*
 * Brings up and hands out PosPay client connections for the process through one lazily created
 * instance. initialize builds the request helper and HTTP event proxy, optionally starts the local
 * PosPay service, fetches the context holder and version from the service, and finally starts the
 * event thread; a state flag lets only one call run this setup. Each getPosPayClient overload runs
 * initialize first, then picks or adds a merchant/terminal context and wraps the current context
 * in a PosPayClientImpl wired to the shared helper, version and event proxy. shutdown stops the
 * event thread and the service and clears the instance so a later getInstance starts over.
 */
package com.pos.pospayinterface;

import com.obvoza.pospay.client.communication.EventProxy;
import com.obvoza.pospay.client.communication.HttpEventProxy;
import com.obvoza.pospay.client.communication.util.ConnectionHelper;
import com.obvoza.pospay.client.util.PosPayContextHolder;
import com.obvoza.pospay.client.util.stringapi.APIRequestHelper;
import com.obvoza.pospay.client.util.stringapi.APITagUtils;
import com.obvoza.pospay.client.util.stringapi.StringAPIConfigHelper;
import com.obvoza.pospay.communication.utils.CommonConfig;
import com.obvoza.pospay.utils.JSON.JSONData;
import com.pos.client.api.PosPayClientImpl;
import com.pos.client.events.PosPayEvent;
import com.pos.client.util.DefaultPosPayContextHolder;
import com.pos.pospayinterface.exceptions.MultiplePosPayClientException;
import com.pos.pospayinterface.exceptions.PosPayClientNotFoundException;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.Version;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the central class for the Client-connection. This is where the communication between applications and PosPay is resolved.
 */
public class PosPayClientProxy {
    private static final Logger LOG = LoggerFactory.getLogger(PosPayClientProxy.class);

    private static PosPayClientProxy instance = null;

    private FileReader lockFileReader;
    /**
     * Moves from NOT_INITIALIZED to INITIALIZING to INITIALIZED in initialize, and back to
     * NOT_INITIALIZED on failure. It is compared with != by reference, so it must only ever hold
     * one of the three constants below.
     */
    private Integer currentState = NOT_INITIALIZED;

    public static final Integer NOT_INITIALIZED = new Integer(0);
    public static final Integer INITIALIZING = new Integer(1);
    public static final Integer INITIALIZED = new Integer(2);

    private PosPayContextHolder contextHolder;
    private EventProxy eventProxy;

    private Thread eventProxyThread;
    private ConnectionHelper connectionHelper;
    private CommonConfig config;
    private Version version;
    private APIRequestHelper requestHelper;
    
    //current defaults
	private static final String PARAMETER_SEPERATOR = "}";
	/**
	 * Request strings are split with these: each parameter ends at '}' and its tag is separated
	 * from its value by '{', e.g. "t1{12}t2{3}". The same pair is handed to APIRequestHelper.
	 */
	private static final String TAG_SEPERATOR = "{";

    /**
     * Reads the config directory from the pospay-api-config system property, or lets CommonConfig
     * use its default when the property is absent. If the config is not found, the error is logged
     * and config stays null.
     */
    private PosPayClientProxy() {
        try {
            String configDir = System.getProperty("pospay-api-config");
            if (configDir != null) {
                LOG.info("Trying to get config from: " + configDir);
                config = CommonConfig.getInstance(configDir);
            } else {
                config = CommonConfig.getInstance(null);
            }
        } catch (FileNotFoundException e) {
            LOG.error("Config not found", e);
        }
    }

    public Integer getState() {
        synchronized (currentState) {
            return currentState;
        }

    }

    /**
     * Adds and selects a context only when both ids are positive; otherwise the current one is
     * kept, e.g. the one set by initializeContextHolder. Each call returns a new PosPayClientImpl
     * bound to whichever context is current at that moment.
     */
    public IPosPayClient getPosPayClient(int merchantId, int terminalId) throws PosPayClientNotFoundException, MultiplePosPayClientException{
    LOG.info("getPosPayClient starting");
        
        // This form of initialize swallows any failure, so a failed setup is caught here only when
        // it left contextHolder null.
        initialize(null,null);
        // Build context holder and create context
        if (contextHolder == null) {
        // Not initialized, aborting
            String s = "Unable to obtain context holder. Connection failed. Aborting.";
            LOG.error(s);
            throw new PosPayClientNotFoundException(s);
        }
        
        // create context and make it the current context
        if (merchantId > 0 && terminalId > 0) {
            // addContext also makes this pair the current context, so the client built below is
            // bound to it.
            contextHolder.addContext(merchantId, terminalId);
        }

    LOG.info("Getting client for merchant "+contextHolder.getMerchantId()+" and terminal "+contextHolder.getTerminalId());
        
        // Abort if no merchant context is available
        if (contextHolder.size() < 1) {
            String s = "No merchants found. Aborting.";
            LOG.error(s);
            throw new PosPayClientNotFoundException(s);
        }
        PosPayClientImpl ppcl = new PosPayClientImpl(contextHolder.getCurrentContext());
        ppcl.setVersionInfo(this.version);
        ppcl.setRequestHelper(requestHelper);
        ppcl.setEventProxy(eventProxy);
        
        LOG.info("getPosPayClient returning result");
        return ppcl;
    }

    /**
     * Same as passing 0 and 0: no context is added and the current one is used.
     */
    public IPosPayClient getPosPayClient() throws MultiplePosPayClientException, PosPayClientNotFoundException {
        return getPosPayClient(0, 0);
    }

    public synchronized IPosPayClient getPosPayClient(PosPayRequest ppRequest) throws PosPayClientNotFoundException,
            MultiplePosPayClientException {
        return getPosPayClient(ppRequest.getMerchantId(), ppRequest.getTerminalId());
    }

    /**
     * Parses a tagged string into a tag-to-value map and reads tags t1 and t2 as merchant and
     * terminal id. Example: "t1{12}t2{3}" splits on '}' into "t1{12" and "t2{3". Each of these
     * splits on '{' into tag and value, giving t1=12 and t2=3, and then a call to
     * getPosPayClient(12, 3).
     */
    public synchronized IPosPayClient getPosPayClient(String requestData) throws PosPayClientNotFoundException,
            MultiplePosPayClientException {
    	LOG.info("getPosPayClient starting");
        
    	Map<String, String> map = new HashMap<String, String>();
        
        
    	StringTokenizer stTagParam = new StringTokenizer(requestData, PARAMETER_SEPERATOR);
        while (stTagParam.hasMoreElements()) {
            StringTokenizer stTag = new StringTokenizer((String) stTagParam.nextElement(), TAG_SEPERATOR);
            // A segment with no value after '{' is skipped, a repeated tag overwrites the earlier
            // value, and both tag and value are trimmed.
            if (stTag.hasMoreElements()) {
                String tag = (String) stTag.nextElement();
                if (stTag.hasMoreElements()) {
                    map.put(tag.trim() ,((String)stTag.nextElement()).trim());
                }
            }
        }
        
        String mId = map.get("t1");
        String tId = map.get("t2");
       
        // Both ids must be present. A non-numeric id is reported as PosPayClientNotFoundException
        // rather than NumberFormatException.
        if (mId!=null&&tId!=null){
        	
        	try{
        		return getPosPayClient(Integer.parseInt(mId), Integer.parseInt(tId));
        	}catch(NumberFormatException e){
        		String s = "Merchant id/terminal id in request is wrongly formatted";
                LOG.error(s);
                LOG.info("getPosPayClient failed");
        		throw new PosPayClientNotFoundException(s);
        	}
        } 
        String s = "Merchant id/terminal id in request is missing";
        LOG.error(s);
        throw new PosPayClientNotFoundException(s);
    }

    /**
     * Gets {@link PosPayClientProxy} instance. Required before calling {@link #getPosPayClient(PosPayRequest)}
     * 
     * @return PosPayClientProxy instance
     */
    public static synchronized PosPayClientProxy getInstance() {
        // A shutdown hook is registered each time a new instance is created, including after
        // shutdown cleared the old one. The hook reads instance when the JVM exits and skips
        // shutdown if it is already null.
        if (instance == null) {
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    LOG.info("shutting down...");
                    try {
                        // an explicit shutdown has already reset the instance
                        PosPayClientProxy proxy = instance;
                        if (proxy != null)
                            proxy.shutdown();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            instance = new PosPayClientProxy();
        }
        return instance;
    }

    /**
     * Supplies a no-op listener and discards any exception, so callers learn the outcome only
     * through getState or later calls.
     */
    public void initialize(String pppHome, String osTypeArch) {
        try {
            initialize(pppHome, osTypeArch, new NullPospayEventListener());
        } catch (Exception e) {
            // just catch noysy exception
        }
    }

    public void initialize(String pppHome, String osTypeArch, IPosPayEventListener eventListener) throws Exception {
        LOG.info("initialize starting");
        // Only the caller that finds NOT_INITIALIZED proceeds. Any other caller returns at once
        // without waiting, including one that arrives while setup is still running.
        synchronized (currentState) {
            if (currentState != NOT_INITIALIZED) {
                return;
            }
            currentState = INITIALIZING;
        }

        try {
            LOG.info("Starting PosPay Client...");
            // The config helper is initialized before the tag utilities that read it, and both are
            // ready before the request helper is built from them.
            StringAPIConfigHelper apiConfigHelper = new StringAPIConfigHelper();
            apiConfigHelper.init();
            
            APITagUtils tagUtils = new APITagUtils(apiConfigHelper);
            tagUtils.init();
            
            requestHelper = new APIRequestHelper(apiConfigHelper, tagUtils, PARAMETER_SEPERATOR, TAG_SEPERATOR);
            
            eventProxy = new HttpEventProxy();
            // The event proxy is run as its own thread, so this cast relies on HttpEventProxy
            // being a Thread. The thread is started only at the end, after every service call has
            // succeeded.
            eventProxyThread = (Thread) eventProxy;

            // The listener is cast to PosPayEventListener, so the three-argument form needs that
            // subtype; otherwise the cast fails and the catch block below rolls back.
            eventProxy.addListener((PosPayEventListener) eventListener);

            connectionHelper = new ConnectionHelper();

            // The event proxy must exist before this step, because startPosPayService dispatches
            // its progress events through it.
            if (config.USE_POSPAY_SERVICE) {
                checkBeforeStartPosPayService();
            }
            
            
            // An existing context holder is kept when setup is retried; otherwise one is fetched
            // from the service, which also sets the field.
            if (contextHolder == null){
            	contextHolder = initializeContextHolder();
            	if(contextHolder==null){
            		throw new PosPayClientNotFoundException("Could not retrieve config from core. Aborting");
            	}
            }
            
            version = getVersion();
            
            eventProxyThread.start();
            currentState = INITIALIZED;

            LOG.info("API Client done initializing");
        } catch (Exception e) {
            LOG.info("initialize failed");
            if (eventProxyThread != null) {
                if (eventProxyThread.isAlive())
                    eventProxyThread.interrupt();
                eventProxy.removeListener((PosPayEventListener) eventListener);
                eventProxy = null;
            }
            currentState = NOT_INITIALIZED;
            LOG.error("Failed to initialize client proxy", e);
            throw e;
        }
        LOG.info("initialize finished");
    }

    private void checkBeforeStartPosPayService() throws Exception {
        boolean isRunning = getPosPayServiceStatus();
        if (!isRunning) {
            startPosPayService();
        }
    }

    /**
     * Starts the service with the platform's command and reports progress as events with id 999.
     * On Windows without the native service, the runClient.vbs script is launched and not waited
     * for. Otherwise the process is awaited, and a non-zero exit code is turned into an exception
     * carrying stderr; with the native service, a status check that still fails is treated the
     * same way. Every successful path ends with a 2.5 second sleep.
     */
    private void startPosPayService() throws Exception {
    LOG.info("startPosPayService starting");
        Process startServiceProcess;
        boolean use_runClient = false;
        IPosPayEvent event = new PosPayEvent(999, "Starting PosPayService");
        eventProxy.dispatchEvent(event);
        if (isWindows()) {
            if (!config.EXEC_NATIVE_SERVICE) {
                startServiceProcess = Runtime.getRuntime().exec(
                        "cmd /c " + System.getProperty("PPP_HOME") + "/bin/runClient.vbs");
                use_runClient = true;
                LOG.info(String.valueOf(use_runClient));
            } else {
                startServiceProcess = Runtime.getRuntime().exec("cmd /c net start PosPayService");
            }
        } else {
            startServiceProcess = Runtime.getRuntime().exec(
                    new String[] { "/bin/bash", "-c", "service pospay-daemon start" });
        }
        if (!use_runClient) {
            startServiceProcess.waitFor();

            BufferedReader processReader = null;

            if (startServiceProcess.exitValue() != 0
                    || (config.EXEC_NATIVE_SERVICE && !getPosPayServiceStatus())) {
                processReader = new BufferedReader(new InputStreamReader(startServiceProcess.getErrorStream()));
                StringBuffer errorBuf = new StringBuffer();
                String line;
                while ((line = processReader.readLine()) != null) {
                    LOG.error(line);
                    errorBuf.append(line);
                }
                processReader.close();
                event = new PosPayEvent(999, "PosPayService failed");
                eventProxy.dispatchEvent(event);
                throw new Exception("Failed to start PosPayService. Process returned exitcode "
                        + startServiceProcess.exitValue() + ". Message: " + errorBuf.toString());
            }

            processReader = new BufferedReader(new InputStreamReader(startServiceProcess.getInputStream()));
            String line;
            while ((line = processReader.readLine()) != null) {
                LOG.info(line);
                
            }
            processReader.close();
            event = new PosPayEvent(999, "Started PosPayService");
            eventProxy.dispatchEvent(event);

            if (LOG.isDebugEnabled() && isWindows() && config.EXEC_NATIVE_SERVICE) {
                String command = "cmd /c sc query PosPayService ";
                Process p = Runtime.getRuntime().exec(command);
                p.waitFor();
                

                BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

                while ((line = reader.readLine()) != null) {
                    LOG.debug(line);
                }
                reader.close();
            } 
        } else {
            event = new PosPayEvent(999, "Started PosPayService");
            eventProxy.dispatchEvent(event);
        }
        LOG.info("startPosPayService sleeping");
        Thread.sleep(2500);
    }
    
    
    /**
     * Asks the service for a "merchant:terminal" string, e.g. "12:3", and creates a holder with
     * that single context, which becomes current. A reply without a colon or with non-numeric
     * parts throws, and initialize treats that as a failed setup.
     */
    public PosPayContextHolder initializeContextHolder(){
    	JSONData request = connectionHelper.makeClientRequest(null,"contextHolder");
        String[] ids = ((String)request.getObject()).split(":");
        contextHolder = new DefaultPosPayContextHolder();
        contextHolder.addContext(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]));
        
        return contextHolder;
    }
    
    public Version getVersion(){
    	JSONData response = connectionHelper.makeClientRequest(null,"version", Version.class);
        return (Version)response.getObject();
    }
    
    public List<MerchantVo> getAvailableMerchants(){
        JSONData response = connectionHelper.makeClientRequest(null,"availableMerchants", MerchantVo.class);
        return (List<MerchantVo>) response.getObject();
    }
    
    /**
     * Clearing instance lets the next getInstance build a fresh proxy; the event thread is
     * interrupted here but not joined.
     */
    public synchronized void shutdown() throws IOException, InterruptedException {
        if (eventProxyThread != null)
            eventProxyThread.interrupt();
        if (config.USE_POSPAY_SERVICE) {
            checkBeforeStopPosPayService();
        }
        // reset instance so we can start it again later
        instance = null;
    }

    /**
     * Sends the pair to the service as one "property;value" string, e.g. property "timeout" and
     * value "30" become "timeout;30".
     */
    public void setProperty(String property,String value){
    	JSONData data = new JSONData(property+";"+value,String.class);
    	connectionHelper.makeClientRequest(data,"setPropery");
    }
    
    private void checkBeforeStopPosPayService() throws IOException, InterruptedException {
        boolean isRunning = getPosPayServiceStatus();
        if (isRunning) {
            stopPosPayService();
        }

    }

    /**
     * On Windows without the native service, the service connection is asked directly. With the
     * native service, the service counts as running when the first line of sc query filtered
     * through find mentions PosPayService, and no output counts as not running. On other systems,
     * it counts as running when the status command exits with 0.
     */
    private boolean getPosPayServiceStatus() throws IOException, InterruptedException {
        Process p;
        if (isWindows()) {
            if (!config.EXEC_NATIVE_SERVICE) {
                return isServiceRunning();
            }
            p = Runtime.getRuntime().exec("cmd /c sc query | find \"PosPayService\"");
        } else {
            p = Runtime.getRuntime().exec(new String[] { "/bin/bash", "-c", "service pospay-daemon status" });
        }

        p.waitFor();

        if (!isWindows()) {
            return p.exitValue() == 0;
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line = reader.readLine();
        reader.close();

        if (line == null) {
            LOG.warn("PosPay Service was not running when trying to shut it down");
            return false;
        }

        return line.contains("PosPayService");

    }

    /**
     * On Windows without the native service, the stop is a shutdown request sent to the service
     * itself, so there is no process to wait for.
     */
    private void stopPosPayService() throws IOException, InterruptedException {
        Process stopServiceProcess = null;
        if (isWindows()) {
            if (!config.EXEC_NATIVE_SERVICE) {
                connectionHelper.makeClientRequest(null, "shutdown");
            } else {
                stopServiceProcess = Runtime.getRuntime().exec("cmd /c net stop PosPayService");
            }
        } else {
            stopServiceProcess = Runtime.getRuntime().exec(
                    new String[] { "/bin/bash", "-c", "service pospay-daemon stop" });
        }
        if (stopServiceProcess != null)
            stopServiceProcess.waitFor();
    }

    /**
     * Any os.name containing "win", in any letter case, counts as Windows.
     */
    private boolean isWindows() {
        String os = System.getProperty("os.name").toLowerCase();
        return (os.indexOf("win") >= 0);
    }

    public boolean isServiceRunning() {
        return connectionHelper.isServiceRunning();
    }

    /**
     * Ignores every callback, so the two-argument initialize can register a listener without the
     * caller supplying one.
     */
    private class NullPospayEventListener implements PosPayEventListener {

        public NullPospayEventListener() {
        }

        public void responseNotify(IPosPayEvent responseEvent) {
        }

        public void errorNotify(IPosPayEvent errorEvent) {
        }

        public void processCompleteNotify(IPosPayEvent completeEvent) {
        }

        public void statusNotify(IPosPayEvent statusEvent) {
        }

        public void uiNotify(IPosPayEvent uiEvent) {
        }

    }

}
