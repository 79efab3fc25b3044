/*
 * Sends requests from the client to the pospay handler over HTTP, and checks whether the service
 * port is reachable. makeServiceRequest and makeClientRequest build a URI from config.HANDLER_URL
 * and pass it to createRequest. createRequest serializes the payload to JSON, opens a POST
 * connection, waits for the output stream through initHttpWriter, checks for HTTP 200 and
 * deserializes the body into JSONData. Checked failures there are logged and turned into a null
 * result, so callers must test for null. getDefaultServiceClient and makeEventRequest instead
 * build Apache HttpClient instances through getClient and getParams, which share the registry
 * field.
 */
package com.obvoza.pospay.client.communication.util;

import com.obvoza.pospay.client.core.exceptions.JSONDeserializationException;
import com.obvoza.pospay.client.core.exceptions.JSONSerializationException;
import com.obvoza.pospay.communication.utils.CommonConfig;
import com.obvoza.pospay.utils.JSON.JSONData;
import com.obvoza.pospay.utils.JSON.JSONWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import net.sf.json.JSONException;

import org.apache.commons.lang.NullArgumentException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionHelper {

	/**
	 * Shared by every client that getClient builds; each getClient call registers a scheme on it
	 * for config.PROTOCOL.
	 */
	private SchemeRegistry registry = new SchemeRegistry();
	static final Logger LOG = LoggerFactory.getLogger(ConnectionHelper.class);
	/**
	 * Taken from the CommonConfig singleton. Ports are held as strings and parsed with
	 * Integer.parseInt where needed, so a non-numeric port throws NumberFormatException in those
	 * callers.
	 */
	public CommonConfig config = CommonConfig.getInstance();
	
	public DefaultHttpClient getDefaultServiceClient() throws ClientProtocolException, IOException {
		return getClient(getParams(), Integer.parseInt(config.SERVICE_PORT));
	}

	public HttpResponse makeEventRequest(String action) throws ClientProtocolException, IOException {
		DefaultHttpClient client = getClient(getParams(), Integer.parseInt(config.EVENT_PORT));
		// BASE_URI, EVENT_PORT, manage/events/ and action are joined with no separators added
		// here, so the config values must already carry any ':' or '/' they need.
		HttpGet get = new HttpGet(config.BASE_URI + config.EVENT_PORT + "manage/events/" + action);
		return client.execute(get);
	}
	
	public JSONData makeServiceRequest(String service, JSONData data) {
		// Passes null as the response class to JSONWrapper.deserialize.
		return makeServiceRequest(service, data, null);
	}
	
	public JSONData makeServiceRequest(String service, JSONData data, Class<?> responseClass) {
		// Fails before any connection is opened. For service pingService the URI ends in
		// /service/pingService.
		if (service == null) { throw new NullArgumentException("service"); }
		String uri = config.HANDLER_URL + "/" + "service/" + service;
		return createRequest(uri, data, responseClass);
	}
	
	public JSONData makeClientRequest(JSONData request, String clientMethod) {
		return makeClientRequest(request, clientMethod, null);
	}
	
	public JSONData makeClientRequest(JSONData request, String clientMethod, Class<?> responseClass) {
		return createRequest(config.HANDLER_URL + "/" + "client/" + clientMethod, request, responseClass);
	}

	/**
	 * Returns null on a serialization, URL, HTTP status, I/O or deserialization failure. Only the
	 * RuntimeException from a timed-out connect and other unchecked exceptions reach the caller.
	 */
	private JSONData createRequest(String uri, Object requestData, Class<?> responseClass) {
		try {
			URL url = new URL(uri);
			String serializedData = "";
			// A null payload is not an error: the POST is still sent, with an empty body.
			if (requestData != null) {
				try {
					serializedData = JSONWrapper.serialize(requestData);
				} catch (JSONException e) {
					LOG.error("Could not serialize requestData", e);
					// Rethrown as the checked type so the outer catch logs it and the method
					// returns null.
					throw new JSONSerializationException("Could not serialize data");
				}
			}
			
			
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			LOG.info("Opened connection: " + uri);
			// Output must be enabled before initHttpWriter calls getOutputStream, and the method
			// must be set before the connection is opened.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
	        OutputStreamWriter writer = initHttpWriter(connection,"utf-8");

	        // Null means initHttpWriter used up CONNECT_TIMEOUT. This RuntimeException is not
	        // among the caught types, so it reaches the caller.
	        if (writer == null) {
	        	LOG.error("Failed to connect to pospay service within timeout.");
	        	throw new RuntimeException("Failed to connect to pospay service within timeout.");
	        }
			
	        LOG.info("Sending data -->");
	        LOG.debug(serializedData);
			writer.write(serializedData);
			writer.flush();
			// Closing the writer ends the request body; getResponseCode below then completes the
			// exchange and reads the status.
			writer.close();
			
			// Check response code for errors
			int responseCode = connection.getResponseCode();
			// Any status other than 200, including other 2xx codes, becomes an
			// HttpResponseException and therefore a null result.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String errorString = "Wrong response code recieved RC: " + responseCode;
				throw new HttpResponseException(responseCode, errorString);
			}
			
			LOG.info("<-- Recieving data");
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
			StringBuilder builder = new StringBuilder();
			String line = null;
			// readLine strips line breaks, so a multi-line body is joined into one string without
			// them.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			reader.close();
			connection.disconnect();
			LOG.debug(builder.toString());
			LOG.info("Closed connection: " + uri);
			// The cast requires the deserialized object to be JSONData; any other type throws
			// ClassCastException, which is not caught here.
			JSONData response = (JSONData) JSONWrapper.deserialize(builder.toString(), responseClass);
			LOG.debug("Deserialized response: " + response.toString());
			return response;
		} catch (JSONDeserializationException e) {
			LOG.error("Could not deserialize response", e);
		} catch (MalformedURLException e) {
			LOG.error("Provided URL is malformed: " + uri, e);
		} catch (JSONSerializationException e) {
			LOG.error("Could not serialize", e);
		} catch (HttpResponseException e) {
			LOG.error(e.getMessage(), e);
		} catch (IOException e) {
			LOG.error("Detected unexpected EOF while reading response", e);
		} catch (ClassNotFoundException e) {
			LOG.error("Could not deserialize response because JSONWrapper was unable to load correct class. This is either because of a malformed serialized JSONData with no enclosingType set or non-shared class reference", e);
		}
		return null;
	}

	/** Initiates the writer towards the current Services
	 * 
	 * If the service isn't reachable yet, the client-thread
	 * keeps retrying until the timeout is exhausted, then gives up.
	 * 
	 * @param connection HttpURLConnection for the request in question
	 * @param charSet character set used for the writer
	 * @return The initiated Writer, or null if timeout exhausted, look for error lines
	 */
	private OutputStreamWriter initHttpWriter(HttpURLConnection connection, String charSet) {
		LOG.debug("initHttpWriter starting. charSet=" + charSet + " connection=" + connection);		
		
	    // Timer
	    boolean timerExhausted = false;
	    // A CONNECT_TIMEOUT of 0 disables the limit, and the loop retries until a stream is
	    // obtained.
	    long timeout = config.CONNECT_TIMEOUT;
	    long retryInterval = config.CONNECT_RETRYINTERVAL;
	    long timer = System.currentTimeMillis();

		OutputStreamWriter writer = null;

	    while (writer == null && !timerExhausted) {
			
			// attempt to get output stream, if fails, wait and retry
			try {
				// getOutputStream opens the connection. On IOException this pass sleeps and the
				// loop tries again.
				writer = new OutputStreamWriter(connection.getOutputStream(), charSet);
			} catch (IOException ioe) {
				try {
					// Calls getOutputStream a second time only to log it; the result is discarded
					// and any failure is ignored.
					LOG.debug("initHttpWriter connection.getOutputStream()=" + connection.getOutputStream());
				} catch (IOException e) {
					// just do nothing, this is just for printing
				}
				LOG.debug("initHttpWriter charSet=" + charSet);
				
				// Wait before trying again
				try {
					LOG.debug("Failed to connect to pospay service. Retrying in " + retryInterval + " milliseconds if timer is not exhausted..");
					Thread.sleep(retryInterval);
				} catch (InterruptedException e) {
					// interruption is ignored, the loop simply retries
				}
			}
			
			// Checked after the sleep. With a timeout of 5000 and an interval of 1000, the sixth
			// failed pass is the first to exceed the limit. A successful attempt ends the loop
			// whatever the timer shows.
			timerExhausted = timeout != 0L && (System.currentTimeMillis() - timer) > timeout;
			if (timerExhausted) {
				LOG.warn("Connect timer exhausted. Failed to connect within timeout of " + timeout + " milliseconds. charSet=" + charSet + " connection=" + connection);
			}
		}
		
		LOG.debug("initHttpWriter returning result");
		return writer;
	}
	
	public boolean isServiceRunning() {
		try {
			// The Socket constructor either connects or throws, so reaching the next line already
			// means the port accepted a TCP connection.
			Socket socket = new Socket(config.HOST, Integer.parseInt(config.SERVICE_PORT));
			boolean connected = socket.isConnected();
			socket.close();
			return connected;
		} catch (Exception e) {
			return false;
		}
	}
	
	private DefaultHttpClient getClient(HttpParams params, int port) {
		// Each call registers on the shared registry and returns a client backed by a new
		// ThreadSafeClientConnManager using plain sockets.
		registry.register(new Scheme(config.PROTOCOL, port, PlainSocketFactory.getSocketFactory()));
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(registry);
		return new DefaultHttpClient(manager, params);
	}

	private HttpParams getParams() {
		// New parameters on each call: HTTP/1.1 with UTF-8 as the content charset.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "utf-8");
		return params;
	}
	
}
