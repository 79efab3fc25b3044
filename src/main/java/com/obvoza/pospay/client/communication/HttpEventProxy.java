/*
 * Runs as a background thread that keeps an HTTP GET open to the core's event stream and turns
 * each received line into a PosPayEvent for the registered listeners. run loops without end:
 * openConnection retries the GET until it succeeds or its timer runs out, listenForEvents reads
 * the body line by line, and the private dispatchEvent picks a listener method by event id range.
 * After every round, the loop pauses two seconds and closes expired connections before
 * reconnecting.
 */
package com.obvoza.pospay.client.communication;

import com.obvoza.pospay.client.core.exceptions.JSONDeserializationException;
import com.obvoza.pospay.communication.utils.CommonConfig;
import com.pos.client.events.Events;
import com.pos.client.events.PosPayEvent;
import com.pos.pospayinterface.IPosPayEvent;
import com.pos.pospayinterface.IPosPayEventListener;
import com.pos.pospayinterface.PosPayEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sf.json.JSONObject;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpEventProxy extends Thread implements EventProxy {
	static final Logger LOG = LoggerFactory.getLogger(HttpEventProxy.class);
	
	/**
	 * Copy-on-write, so each dispatch loop iterates a snapshot and is not disturbed by listeners
	 * added or removed meanwhile.
	 */
	private final List<IPosPayEventListener> listeners = new CopyOnWriteArrayList<IPosPayEventListener>();
	private static EventProxy instance = null;
	private final CommonConfig config = CommonConfig.getInstance();
	private final String eventURL = config.EVENT_HANDLER_URL + "/pospayclient/api/eventstream";

	private HttpClient httpClient;
	
	/**
	 * Creation is lazy and synchronized; the returned proxy polls only after start() is called on
	 * it.
	 */
	public synchronized static EventProxy getInstance() {
		if(instance == null)
			instance = new HttpEventProxy();
		
		return instance;
	}
	
	public HttpEventProxy() {
		initiateConnectionManager();
	}

	
	private void initiateConnectionManager() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "utf-8");
		SchemeRegistry registry = new SchemeRegistry();
		// Only plain http on EVENT_PORT is registered, and a non-numeric port makes
		// Integer.parseInt throw NumberFormatException from the constructor.
		registry.register(new Scheme("http", Integer.parseInt(config.EVENT_PORT), PlainSocketFactory.getSocketFactory()));
		ClientConnectionManager manager = new SingleClientConnManager(registry);
		httpClient = new DefaultHttpClient(manager, params);
	}
	
	public void run() {
		
		LOG.info("Starting event handling service");

		for (;;) {
				HttpResponse resp = null;
				try {
					resp = openConnection();
					
					// If openConnection returned null, this call throws NullPointerException,
					// which the catch-all handler logs before the next round.
					int statusCode = resp.getStatusLine().getStatusCode();
					if(statusCode == 200) {
						listenForEvents(resp);
					}else{
						LOG.warn("Failed to get event from core, received HTTP responsecode: " + statusCode);
					}
					
				} catch (ClientProtocolException e) {
					//TODO: Should we close the connection here?
					LOG.error("Error starting http client", e);
				} catch (IOException e) {
					LOG.error("Connection error:" + e.toString()); 
					//We need to reconnect to core
				} catch (InterruptedException e) {
					LOG.warn("Stopping thread: " + getName());
					// This is the loop's only break. The finally block still sleeps before the
					// break takes effect, and an interrupt during that sleep is swallowed.
					break;
				} catch (Throwable t) {
					LOG.error("Unspecified error", t);
				} finally {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e){
						// Ignored
					}
					httpClient.getConnectionManager().closeExpiredConnections();
				}
		}
	}

	private HttpResponse openConnection() throws ClientProtocolException,
			IOException {
		final String uri = this.eventURL + "/add/";
		LOG.info("Sending request to core: " + uri);
		HttpResponse response = null;
		boolean timerExhausted = false;
		
		// Example with timeout 10000 and retry interval 2000, where each connect fails at once:
		// the checks at 2000, 4000, 6000, 8000 and 10000 ms don't exceed the limit, but the one at
		// about 12000 ms does, so six attempts are made.
		long timeout = config.CONNECT_TIMEOUT;
		long retryInterval = config.CONNECT_RETRYINTERVAL;
		long timer = System.currentTimeMillis(); 
		
		while(response == null && !timerExhausted){
			try{
				response = httpClient.execute(new HttpGet(uri));
			}catch(IOException ioe){
				try {LOG.debug("Failed to connect to pospay event service. Retrying in " + retryInterval + " milliseconds if timer is not exhausted..");
					// An interrupt here is swallowed, so retrying continues until a request
					// succeeds or the timer runs out.
					Thread.sleep(retryInterval);
				} catch (InterruptedException ie) {
					// Do nothing
				} 
			}
			// A timeout of 0 means retry forever; otherwise stop once the elapsed time exceeds it.
			timerExhausted = (timeout != 0 && ((System.currentTimeMillis() - timer) > timeout));
			if(timerExhausted){ LOG.warn("Connect timer exhausted."); }
		}
			
		return response;
	}

	private void listenForEvents(HttpResponse resp) throws IOException,
			IllegalStateException, ClassNotFoundException,
			InterruptedException, JSONDeserializationException {
		
		InputStream stream = resp.getEntity().getContent();
		
		String eventStr = null;
		BufferedReader rd = new BufferedReader(new InputStreamReader(stream, "utf-8"));
		// Blocks on each line until the server ends the stream; returning then makes run
		// reconnect.
		while((eventStr=rd.readLine()) != null){
			// Lines reading "EMPTY" or "{}" carry no event and are skipped.
			if(!"EMPTY".equals(eventStr) && !"{}".equals(eventStr)){
				PosPayEvent posPayEvent = null;
				try{
					JSONObject event = JSONObject.fromObject(eventStr);
					// A line that isn't JSON, lacks an integer eventId or has a non-string
					// eventDescription throws here, is logged at debug level and is dropped.
					posPayEvent = new PosPayEvent(event.getInt("eventId"), (String)event.get("eventDescription"));
				}catch(Exception e) {
					LOG.debug("Unable to parse event response: " + eventStr, e);
				}
				if (posPayEvent != null) {
					// Passing a PosPayEvent selects the more specific private overload, which
					// routes by id range, instead of the public one that always calls
					// statusNotify.
					dispatchEvent(posPayEvent);
				}
			}
		}
		
		rd.close();
	}

	/**
	 * Dispatch an event to registered listeners
	 * @param event
	 */
	private void dispatchEvent(PosPayEvent event) {
		int eventId = event.getEventId();
		for (IPosPayEventListener listener : listeners) {
			// Ranges are tested in the order complete, status, error, UI, response. The first
			// match wins, and ids outside every range reach no listener.
			if ((eventId >= Events.COMPLETE_STATE_MIN) && (eventId <= Events.COMPLETE_STATE_MAX)) {
				listener.processCompleteNotify(event);
			}else if ((eventId >= Events.STATUS_STATE_MIN) && (eventId <= Events.STATUS_STATE_MAX)) {
				listener.statusNotify(event);
			}else if ((eventId >= Events.ERROR_STATE_MIN) && (eventId <= Events.ERROR_STATE_MAX)) {
				listener.errorNotify(event);
			}else if ((eventId >= Events.UI_STATE_MIN) && (eventId <= Events.UI_STATE_MAX)) {
				listener.uiNotify(event);
			}else if (eventId >= Events.RESPONSE_STATE_MIN && eventId <= Events.RESPONSE_STATE_MAX) {
				// Response events reach only listeners that are PosPayEventListener instances.
				if (listener instanceof PosPayEventListener) {
					((PosPayEventListener) listener).responseNotify(event);
				}
			}
		}
	}
	
	/**
	 * Dispatch an event to registered listeners
	 * @param event
	 */
	public void dispatchEvent(IPosPayEvent event) {
		// Every event given here goes to statusNotify, whatever its id.
		for (IPosPayEventListener listener : listeners) {
			listener.statusNotify(event);
		}
	}

	public void addListener(IPosPayEventListener listener) {
		// The lock makes the contains check and the add one step, so a listener is never
		// registered twice.
		synchronized (listeners) {
			if (listeners.contains(listener)) {
				return;
			}
			listeners.add(listener);
			LOG.info("Listener no. " + listeners.size() + " added: " + listener.getClass().getName());
		}
	}

	public void removeListener(PosPayEventListener listener) {
		synchronized (listeners) {
			// The removal is logged whenever the list is non-empty, even if this listener was not
			// in it.
			if (!listeners.isEmpty()) {
				LOG.info("Listener removed");
				listeners.remove(listener);
			}else{
				LOG.warn("Tried to remove listener, but there were none to remove.");
			}
		}
	}
	
}
