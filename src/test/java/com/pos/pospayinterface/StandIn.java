package com.pos.pospayinterface;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sf.json.JSONObject;

import stubs.PosPayService;

/**
 * The PosPay service stand-in, started in-process on the ports of the tests' settings
 * (src/test/config), and an event listener that keeps what it hears.
 */
public final class StandIn {
    /**
     * Must match the ports in the tests' settings under src/test/config, or clients connect
     * elsewhere.
     */
    public static final int SERVICE_PORT = 18085;
    public static final int EVENT_PORT = 18090;
    private static PosPayService service;

    private StandIn() {
    }

    /**
     * Lazily starts one service shared by all tests in the JVM. It is started again after stop().
     */
    public static synchronized PosPayService service() throws IOException {
        if (service == null) {
            service = PosPayService.start(SERVICE_PORT, EVENT_PORT);
        }
        return service;
    }

    public static synchronized void stop() {
        if (service != null) {
            service.stop();
            // Cleared so that the next service() call starts a new one.
            service = null;
        }
    }

    /** A client as a cash register gets one: bound to the service's merchant 1997 and terminal 11. */
    public static IPosPayClient client() throws Exception {
        service();
        // The proxy is fetched anew each time because shutdown replaces the instance.
        return PosPayClientProxy.getInstance().getPosPayClient(PosPayService.MERCHANT, PosPayService.TERMINAL);
    }

    /** The last request the stand-in received on /pospayclient/api/{target}. */
    public static JSONObject last(String target) throws IOException {
        String body = service().lastRequest("/pospayclient/api/" + target);
        // Null when that target has not received any request yet.
        return body == null ? null : JSONObject.fromObject(body);
    }

    public static int count(String target) throws IOException {
        return service().requests("/pospayclient/api/" + target).size();
    }

    /** Keeps each event as "method id" and its description. */
    public static class Recorder implements PosPayEventListener {
        /**
         * Events are added from the delivery thread while tests iterate, hence a copy-on-write
         * list.
         */
        private final List<String[]> heard = new CopyOnWriteArrayList<String[]>();

        public void processCompleteNotify(IPosPayEvent e) {
            heard.add(new String[] {"complete " + e.getEventId(), e.getEventDescription()});
        }

        public void errorNotify(IPosPayEvent e) {
            heard.add(new String[] {"error " + e.getEventId(), e.getEventDescription()});
        }

        public void statusNotify(IPosPayEvent e) {
            heard.add(new String[] {"status " + e.getEventId(), e.getEventDescription()});
        }

        public void uiNotify(IPosPayEvent e) {
            heard.add(new String[] {"ui " + e.getEventId(), e.getEventDescription()});
        }

        public void responseNotify(IPosPayEvent e) {
            heard.add(new String[] {"response " + e.getEventId(), e.getEventDescription()});
        }

        /** How often the event was heard with a description that holds the text. */
        public int times(String methodAndId, String text) {
            int times = 0;
            for (String[] event : heard) {
                // Counts every event heard so far, not only those since the last check.
                if (event[0].equals(methodAndId) && event[1].contains(text)) {
                    times++;
                }
            }
            return times;
        }

        /** Waits up to ten seconds for the event, e.g. await("complete 1700"); its description, or null. */
        public String await(String methodAndId) throws InterruptedException {
            return await(methodAndId, "");
        }

        /** Waits up to ten seconds for the event with a description that holds the text. */
        public String await(String methodAndId, String text) throws InterruptedException {
            // 200 polls of 50 ms give the ten seconds. The first match wins, so pass a text to
            // tell repeated ids apart.
            for (int i = 0; i < 200; i++) {
                for (String[] event : heard) {
                    if (event[0].equals(methodAndId) && event[1].contains(text)) {
                        return event[1];
                    }
                }
                Thread.sleep(50);
            }
            return null;
        }
    }
}
