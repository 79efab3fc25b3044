/*
 * A stand-in for the PosPay service: the local service that drives the payment terminal (PED)
 * and the link to the bank, and that this library reaches over HTTP. It is not the real service.
 * It keeps one merchant (1997) with one terminal (11), approves what it is asked to do, and
 * answers from the requests it gets: their amounts, posReference, ARN, ids and input values are
 * what its results, events and receipts carry. JDK only.
 *
 * Start it with: java stubs/PosPayService.java [servicePort eventPort]   (8085 and 8090 by default)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class PosPayService {
    public static final int MERCHANT = 1997;
    public static final int TERMINAL = 11;
    private static final String API = "/pospayclient/api/";
    private static final Object[] OK = {200, null};

    private final HttpServer service;
    private final HttpServer events;
    private final List<String[]> received = new ArrayList<>();
    private final Map<String, String> properties = new HashMap<>();
    private final List<BlockingQueue<String>> streams = new CopyOnWriteArrayList<>();
    private final List<String> backlog = new ArrayList<>();
    private final Queue<Map<String, Object>> polled = new ArrayDeque<>();
    private final Map<String, Map<String, Object>> preAuths = new HashMap<>();
    private Map<String, Object> fetchedPreAuth;
    private Map<String, Object> result;
    private String waitingOp;
    private Map<String, Object> waitingReq;
    private String dialogId;
    private String report = "";
    private String cardInfo = "";
    private long sequence = 100000000000L;
    private long balance;
    private int count;
    private long total;

    public static void main(String[] args) throws IOException {
        int servicePort = args.length > 1 ? Integer.parseInt(args[0]) : 8085;
        int eventPort = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        start(servicePort, eventPort);
        System.out.println("PosPay service stand-in: service on port " + servicePort + ", events on port " + eventPort);
    }

    public static PosPayService start(int servicePort, int eventPort) throws IOException {
        return new PosPayService(servicePort, eventPort);
    }

    private PosPayService(int servicePort, int eventPort) throws IOException {
        service = HttpServer.create(new InetSocketAddress(servicePort), 0);
        service.createContext("/", this::handle);
        service.setExecutor(Executors.newCachedThreadPool());
        service.start();
        events = HttpServer.create(new InetSocketAddress(eventPort), 0);
        events.createContext(API + "eventstream/add/", this::stream);
        events.setExecutor(Executors.newCachedThreadPool());
        events.start();
    }

    /** The bodies received on a path such as "/pospayclient/api/purchase", oldest first. */
    public synchronized List<String> requests(String path) {
        List<String> bodies = new ArrayList<>();
        for (String[] r : received) {
            if (r[0].equals(path)) {
                bodies.add(r[1]);
            }
        }
        return bodies;
    }

    /** The last body received on a path, or null. */
    public synchronized String lastRequest(String path) {
        List<String> bodies = requests(path);
        return bodies.isEmpty() ? null : bodies.get(bodies.size() - 1);
    }

    public synchronized String property(String name) {
        return properties.get(name);
    }

    public void stop() {
        for (BlockingQueue<String> stream : streams) {
            stream.add("");
        }
        service.stop(0);
        events.stop(1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        Object[] answer;
        synchronized (this) {
            received.add(new String[] {path, body});
            try {
                @SuppressWarnings("unchecked")
                Map<String, Object> request = body.isEmpty() ? new HashMap<>() : (Map<String, Object>) new Parser(body).value();
                answer = answer(path, request);
            } catch (RuntimeException e) {
                answer = error(400, "BadRequest", String.valueOf(e));
            }
        }
        byte[] bytes = answer[1] == null ? null : json(answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders((Integer) answer[0], bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
        if (path.equals("/client/shutdown")) {
            new Thread(this::stop).start();
        }
    }

    private Object[] answer(String path, Map<String, Object> req) {
        String op = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/client/") || path.startsWith("/service/")) {
            return clientAnswer(op, req);
        }
        switch (op) {
            case "purchase": case "refund": case "lateDebit": case "lateCredit": case "loyaltyCash":
            case "balance": case "deposit": case "withdrawal": case "verify": case "activate": case "voidActivation":
                raise(4, "Waiting for response");
                if (op.equals("purchase") && num(req, "amount") >= 100000) {
                    dialogId = "ID" + (++sequence);
                    waitFor(op, req);
                    raise(4002, "Input requested: dialog " + dialogId);
                    return OK;
                }
                balance += op.equals("deposit") ? num(req, "amount") : op.equals("withdrawal") ? -num(req, "amount") : 0;
                complete(op, req, 1700, "Approved " + str(req, "posReference"));
                return OK;
            case "reverse":
                raise(4, "Waiting for response");
                complete(op, req, 1710, "Reversal approved " + str(req, "posReference"));
                return OK;
            case "preAuthorization":
                raise(4, "Waiting for response");
                req.put("arn", str(req, "arn") != null ? str(req, "arn") : String.valueOf(++sequence));
                if (num(req, "amount") >= 100000) {
                    waitFor(op, req);
                    raise(2001, "Waiting for authorization code, ARN " + req.get("arn"));
                    return OK;
                }
                preAuths.put(str(req, "arn"), req);
                complete(op, req, 1700, "Approved, ARN " + req.get("arn"));
                return OK;
            case "adjustPreAuth": case "closePreAuth": case "deletePreAuth": case "getPreAuth":
                return preAuth(op, req);
            case "eventBasedVoiceAuth":
                if (!"preAuthorization".equals(waitingOp)) {
                    return error(409, "NothingWaiting", "No authorization waits for a code");
                }
                waitingReq.put("voiceAuthCode", str(req, "authCode"));
                preAuths.put(str(waitingReq, "arn"), waitingReq);
                complete(waitingOp, waitingReq, 1700, "Approved, ARN " + waitingReq.get("arn"));
                waitingOp = null;
                return OK;
            case "sendInput":
                if (dialogId == null || !dialogId.equals(str(req, "dialogId"))) {
                    return error(404, "UnknownDialog", "No dialog " + str(req, "dialogId") + " waits");
                }
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> inputs = (List<Map<String, Object>>) req.get("inputResponses");
                waitingReq.put("idNumber", inputs.isEmpty() ? "" : str(inputs.get(0), "value"));
                complete(waitingOp, waitingReq, 1700, "Approved, ID number " + waitingReq.get("idNumber"));
                waitingOp = null;
                dialogId = null;
                return OK;
            case "cancel": case "cancelInput":
                if (waitingOp == null || (op.equals("cancelInput") && dialogId == null)) {
                    return error(409, "NothingToCancel", "Nothing waits to be cancelled");
                }
                record(waitingOp, waitingReq, false);
                raise(1510, "Cancelled " + str(waitingReq, "posReference"));
                waitingOp = null;
                dialogId = null;
                return OK;
            case "ping":
                raise(4, "Waiting for response");
                raise(1905, "Ping approved");
                return OK;
            case "cardInfo": case "cardToken":
                raise(4, "Waiting for response");
                cardInfo = "Card " + screened(card(req)) + ", expires " + expiry();
                raise(1902, cardInfo);
                return OK;
            case "reconciliation":
                raise(4, "Waiting for response");
                report = "Reconciliation for merchant " + MERCHANT + ": " + count + " transactions, total " + money(total);
                count = 0;
                total = 0;
                raise(1900, "Reconciliation approved");
                return OK;
            case "openPed": case "closePed": case "stopCardToken": case "sendOfflines": case "tmsUpdate":
                raise(4, "Waiting for response");
                raise(1700, op + " done");
                return OK;
            case "event":
                Map<String, Object> event = polled.poll();
                return event != null ? new Object[] {200, event} : error(404, "NoEvent", "No event waits");
            case "transactionResult":
                return result != null ? new Object[] {200, result} : error(404, "NoTransaction", "No transaction yet");
            case "inputDialog":
                if (dialogId == null) {
                    return error(404, "NoDialog", "No dialog waits");
                }
                return new Object[] {200, map("dialogId", dialogId, "dialogText", "Enter the customer's ID number",
                        "textInputs", List.of(map("inputId", "idNumber", "type", "NUMERIC", "text", "ID number",
                                "minLength", 6, "maxLength", 11)), "optional", false)};
            case "getPreAuthResponse":
                if (fetchedPreAuth == null) {
                    return error(404, "NoPreAuth", "No pre-authorization fetched");
                }
                Map<String, Object> p = fetchedPreAuth;
                return new Object[] {200, map("preAuthorizationId", p.get("arn"), "originalRequestType", "preAuthorization",
                        "authorizationCode", p.get("authorizationCode"), "amount", p.get("amount"), "totalAmount", p.get("amount"),
                        "cardNumberScreened", screened(card(p)), "multiMerchantId", String.valueOf(merchant(p)),
                        "terminalId", String.valueOf(TERMINAL), "transactionTime", p.get("time"), "currencyString", "NOK")};
            case "getCardInfoResponse":
                return new Object[] {200, map("response", cardInfo)};
            case "getReportResponse":
                return new Object[] {200, map("reportResponse", report)};
            case "getItemsValidatedResponse":
                return new Object[] {200, map("response", result == null ? "No items"
                        : "Items validated for " + result.get("posReference"))};
            case "merchantInformation":
                return new Object[] {200, map("multiMerchantId", MERCHANT, "terminalId", TERMINAL, "name", "PosPay stand-in shop",
                        "address", "Storgata 1, Oslo", "organizationNumber", 987654321, "currency", 578)};
            default:
                return error(404, "UnknownTarget", "No target " + path);
        }
    }

    private Object[] preAuth(String op, Map<String, Object> req) {
        raise(4, "Waiting for response");
        Map<String, Object> held = preAuths.get(str(req, "arn"));
        if (held == null) {
            raise(3050, "Unknown pre-authorization, ARN " + str(req, "arn"));
            return OK;
        }
        if (op.equals("getPreAuth")) {
            fetchedPreAuth = held;
            raise(1904, "Pre-authorization found, ARN " + held.get("arn"));
        } else if (op.equals("deletePreAuth")) {
            preAuths.remove(held.get("arn"));
            raise(1903, "Pre-authorization deleted, ARN " + held.get("arn"));
        } else {
            held.put("amount", num(req, "amount"));
            if (op.equals("closePreAuth")) {
                preAuths.remove(held.get("arn"));
            }
            complete(op, held, 1700, "Approved, ARN " + held.get("arn"));
        }
        return OK;
    }

    private Object[] clientAnswer(String op, Map<String, Object> req) {
        switch (op) {
            case "contextHolder":
                return data(MERCHANT + ":" + TERMINAL, "java.lang.String", false);
            case "version":
                return data(map("posPayJavaVersion", "stand-in 1.0", "posPayNativeVersion", "none", "pinPadVersion", "stand-in PED",
                        "pinPadDriverVersion", "none", "preparedNativeVersion", "none", "retVal", 0),
                        "com.pos.pospayinterface.util.Version", false);
            case "availableMerchants":
                return data(List.of(map("merchantId", MERCHANT, "terminalId", TERMINAL, "orgName", "PosPay stand-in shop",
                        "orgAddress", "Storgata 1, Oslo", "orgNo", 987654321, "currency", 578)),
                        "com.pos.pospayinterface.util.MerchantVo", true);
            case "setPropery":
                String[] property = str(req, "object").split(";", 2);
                properties.put(property[0], property.length > 1 ? property[1] : null);
                return data(req.get("object"), "java.lang.String", false);
            case "shutdown":
                return data("stopping", "java.lang.String", false);
            case "reportService":
                @SuppressWarnings("unchecked")
                Map<String, Object> wanted = (Map<String, Object>) req.get("object");
                raise(4, "Waiting for response");
                report = "Report type " + num(wanted, "reportType") + " for merchant " + num(wanted, "merchantId")
                        + ", acquirer " + num(wanted, "acquirerId") + ", shift " + num(wanted, "shiftNum");
                raise(1901, "Report ready");
                return data(0, "java.lang.Integer", false);
            default:
                return error(404, "UnknownTarget", "No client method " + op);
        }
    }

    private void waitFor(String op, Map<String, Object> req) {
        waitingOp = op;
        waitingReq = req;
    }

    private void complete(String op, Map<String, Object> req, int eventId, String text) {
        record(op, req, true);
        raise(eventId, text);
    }

    /** Keeps the transaction as the one transactionResult describes. */
    private void record(String op, Map<String, Object> req, boolean approved) {
        long amount = num(req, "amount");
        long cashback = num(req, "cashbackAmount");
        String posRef = str(req, "posReference");
        String code = str(req, "voiceAuthCode") != null ? str(req, "voiceAuthCode") : String.format("%06d", ++sequence % 1000000);
        String time = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").format(OffsetDateTime.now());
        req.put("authorizationCode", code);
        req.put("time", time);
        if (approved) {
            count++;
            total += amount + cashback;
        }
        String receipt = "PosPay stand-in shop\nMerchant " + merchant(req) + " Terminal " + TERMINAL + "\n" + op + " " + posRef
                + "\nAmount NOK " + money(amount) + (cashback > 0 ? "\nCashback NOK " + money(cashback) : "")
                + "\nTotal NOK " + money(amount + cashback) + "\n" + (approved ? "APPROVED " + code : "CANCELLED");
        result = map("merchantId", String.valueOf(merchant(req)), "terminalId", String.valueOf(TERMINAL),
                "posReference", posRef, "originalRequestType", op, "transactionTime", time,
                "operatorId", str(req, "operatorId"), "currency", "NOK",
                "amount", map("originalAmount", amount, "totalAmount", amount + cashback,
                        "cashbackAmount", cashback > 0 ? cashback : null,
                        "balanceAmount", op.equals("balance") ? balance : null),
                "authInformation", map("approved", approved, "canceled", !approved, "authorizationCode", code,
                        "arn", str(req, "arn"), "entryMode", str(req, "pan") != null ? "MANUAL" : "CHIP",
                        "hostResponseCode", approved ? "00" : "17"),
                "cardInformation", map("cardNumber", card(req), "cardNumberScreened", screened(card(req)),
                        "acquirerString", "BBS", "agreementId", String.valueOf(merchant(req)), "expireDate", expiry(),
                        "cardOwnerID", str(req, "idNumber")),
                "receipt", map("customer", "CUSTOMER COPY\n" + receipt, "merchant", "MERCHANT COPY\n" + receipt),
                "vatOnReceipt", req.containsKey("vatAmount"));
    }

    private synchronized void raise(int eventId, String text) {
        Map<String, Object> event = map("eventId", eventId, "eventDescription", text);
        polled.add(event);
        if (streams.isEmpty()) {
            backlog.add(json(event));
        }
        for (BlockingQueue<String> stream : streams) {
            stream.add(json(event));
        }
    }

    /** Holds the event stream open, one line per event; events raised while no stream was open come first. */
    private void stream(HttpExchange exchange) throws IOException {
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        synchronized (this) {
            queue.addAll(backlog);
            backlog.clear();
            streams.add(queue);
        }
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        String line = null;
        try {
            while (!(line = queue.take()).isEmpty()) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                line = null;
            }
        } catch (IOException | InterruptedException e) {
            // the client went away: the event it missed waits for the next stream
        } finally {
            synchronized (this) {
                streams.remove(queue);
                if (line != null && !line.isEmpty() && streams.isEmpty()) {
                    backlog.add(line);
                }
            }
            exchange.close();
        }
    }

    private static int merchant(Map<String, Object> req) {
        return req.containsKey("multiMerchantId") ? (int) num(req, "multiMerchantId") : MERCHANT;
    }

    private static String card(Map<String, Object> req) {
        return str(req, "pan") != null ? str(req, "pan") : "4571999900001234";
    }

    private static String screened(String card) {
        return card.substring(0, 6) + "*".repeat(card.length() - 10) + card.substring(card.length() - 4);
    }

    private static String expiry() {
        return DateTimeFormatter.ofPattern("yyMM").format(OffsetDateTime.now().plusYears(2));
    }

    private static String money(long minor) {
        return String.format("%d.%02d", minor / 100, minor % 100);
    }

    private static Object[] error(int status, String error, String message) {
        return new Object[] {status, map("error", error, "message", message)};
    }

    private static Object[] data(Object object, String type, boolean collection) {
        return new Object[] {200, map("collection", collection, "enclosingType", type, "object", object)};
    }

    /** A JSON object of the given keys and values; null values are left out. */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    private static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static long num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8).trim();
    }

    private static String json(Object value) {
        if (value == null) {
            return "null";
        } else if (value instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c == '\n' ? "\\n" : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return b.append('"').toString();
        } else if (value instanceof Map) {
            StringBuilder b = new StringBuilder();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return b.length() == 0 ? "{}" : b.append('}').toString();
        } else if (value instanceof List) {
            StringBuilder b = new StringBuilder();
            for (Object o : (List<?>) value) {
                b.append(b.length() == 0 ? "[" : ",").append(json(o));
            }
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        return String.valueOf(value);
    }

    /** Reads JSON into maps, lists, strings, numbers, booleans and null. */
    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                if (next('}')) {
                    return map;
                }
                do {
                    skip();
                    String key = string();
                    skip();
                    i++;
                    map.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                if (next(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return list;
            } else if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",:}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("null")) {
                return null;
            } else if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        private boolean next(char close) {
            i++;
            skip();
            if (s.charAt(i) == close) {
                i++;
                return true;
            }
            return false;
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if ("nrtbf".indexOf(c) >= 0) {
                        c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
