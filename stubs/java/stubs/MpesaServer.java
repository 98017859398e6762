package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the M-Pesa Express (STK push) REST service the app pays through, on this machine's
 * loopback. {@code POST stk/push} (form fields amount, msisdn, transactionDesc, userId; header
 * access-token) records the request and answers {"data":{"code":1001,...}} when the fields are
 * good, or another code with a message when not; {@code GET transactions/list} lists the recorded
 * requests. A wrong access-token gets HTTP 401. An accepted request is also filed, as the payment
 * backend files it, under TRANSACTIONS/<userId>/<checkoutRequestId> in the server stand-in
 * (k6.h_2): a pending transaction (transactionStatus 0, usageDays 0). Nobody pays here, so it
 * never completes: the server grants no access and never touches the user's account node.
 */
public final class MpesaServer {
    public static final String DEFAULT_TOKEN = "local-express-token";

    public final String token;
    private final HttpServer server;
    private final List<JSONObject> requests = new ArrayList<>();

    private MpesaServer(int port, String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on port (0 picks a free one), answering requests that carry token. */
    public static MpesaServer start(int port, String token) throws IOException {
        return new MpesaServer(port, token);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The push requests recorded so far, oldest first. */
    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Points the server stand-in's settings node (mbivilia10) at this server: expressUrl and
     * expressToken, and stamps the settings change (VersionStamps/aps) as the server does.
     */
    public void publish() {
        k6.h_2.a().b("mbivilia10/expressUrl").e(baseUrl());
        k6.h_2.a().b("mbivilia10/expressToken").e(token);
        k6.h_2.a().b("VersionStamps/aps").e(String.valueOf(System.currentTimeMillis()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!token.equals(ex.getRequestHeaders().getFirst("access-token"))) {
                reply(ex, 401, data(401, "Invalid access token"));
            } else if (path.endsWith("/stk/push") && ex.getRequestMethod().equals("POST")) {
                reply(ex, 200, push(form(ex.getRequestBody())));
            } else if (path.endsWith("/transactions/list") && ex.getRequestMethod().equals("GET")) {
                JSONArray list = new JSONArray();
                for (JSONObject r : requests()) {
                    list.put(r);
                }
                reply(ex, 200, new JSONObject().put("data", list));
            } else {
                reply(ex, 404, data(404, "Not found"));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            ex.close();
        }
    }

    private JSONObject push(Map<String, String> f) throws JSONException {
        int amount;
        try {
            amount = Integer.parseInt(f.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String msisdn = f.getOrDefault("msisdn", "");
        String userId = f.getOrDefault("userId", "");
        if (amount <= 0) {
            return data(1002, "Invalid amount");
        }
        if (!msisdn.matches("254[0-9]{9}")) {
            return data(1003, "Invalid phone number");
        }
        if (userId.isEmpty()) {
            return data(1004, "Missing user");
        }
        String id = "ws_CO_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JSONObject record = new JSONObject()
                .put("checkoutRequestId", id)
                .put("amount", amount)
                .put("msisdn", msisdn)
                .put("transactionDesc", f.getOrDefault("transactionDesc", ""))
                .put("userId", userId)
                .put("status", "PENDING")
                .put("requestDate", System.currentTimeMillis());
        Map<String, Object> pending = new LinkedHashMap<>();
        pending.put("transactionId", id);
        pending.put("paidAmount", amount);
        pending.put("transactionDate", String.valueOf(record.getLong("requestDate")));
        pending.put("phoneNumber", msisdn);
        pending.put("owner", userId);
        pending.put("paymentMethod", "MPESA");
        pending.put("transactionStatus", 0);
        pending.put("otherDetails", record.getString("transactionDesc"));
        pending.put("usageDays", 0);
        try {
            k6.h_2.a().b("TRANSACTIONS").b(userId).b(id).e(pending);
        } catch (IllegalArgumentException e) {
            return data(1004, "Invalid user");
        }
        synchronized (this) {
            requests.add(record);
        }
        return data(1001, "Request accepted for processing").put("checkoutRequestId", id);
    }

    private static JSONObject data(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static void reply(HttpExchange ex, int status, JSONObject body) throws IOException, JSONException {
        JSONObject out = body.has("data") ? body : new JSONObject().put("data", body);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    /** Runs both local servers on their seed ports (8090, 8091) until stopped. */
    public static void main(String[] args) throws IOException {
        MpesaServer mpesa = start(8090, DEFAULT_TOKEN);
        AudioServer audio = AudioServer.start(8091);
        System.out.println("M-Pesa API: " + mpesa.baseUrl() + "  audio: " + audio.baseUrl());
    }
}
