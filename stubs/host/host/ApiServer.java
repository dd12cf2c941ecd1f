// Stand-in for the app's API server (get_apps_server_list.php, all_app_login.php, updateLiveStatus.php) on loopback.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's form posts with JSON, from the data file /server_list.json on the classpath.
 * Users, mailed codes and live-status calls are kept in memory. Requests are handled one at a time
 * (the server's default executor).
 */
public class ApiServer {
    private final int port;
    private final String apiKey;
    private final JsonArray servers;
    private final Map<String, Integer> ads = new LinkedHashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, String> mailedCodes = new HashMap<>();
    private final Map<String, String> liveStatus = new HashMap<>();
    private final List<String[]> liveStatusCalls = new ArrayList<>();
    private HttpServer server;

    public ApiServer(int port, String apiKey) {
        this.port = port;
        this.apiKey = apiKey;
        JsonObject data = readData("/server_list.json");
        servers = data.getAsJsonArray("servers");
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("app_ads").entrySet()) {
            ads.put(entry.getKey(), entry.getValue().getAsInt());
        }
    }

    /** Reads a stand-in's data file from the classpath. */
    static JsonObject readData(String name) {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the classpath");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Sets one of the ten app_ads counts that get_apps_server_list.php replies with. */
    public synchronized void setAd(String name, int value) {
        ads.put(name, value);
    }

    /** The last code "mailed" to this email (the iotp of an all_app_login.php call for an unknown email). */
    public synchronized String mailedCode(String email) {
        return mailedCodes.get(email);
    }

    /** The last is_connect recorded for this uid and sid, or null. */
    public synchronized String liveStatus(String uid, String sid) {
        return liveStatus.get(uid + "/" + sid);
    }

    /**
     * The updateLiveStatus.php calls in order, each as
     * {is_connect, app_name_symbol, sid, device_id, app_id, uid, api_key}.
     */
    public synchronized List<String[]> liveStatusCalls() {
        return new ArrayList<>(liveStatusCalls);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        synchronized (this) {
            if (path.equals("/get_apps_server_list.php")) {
                reply = serverList(form);
            } else if (path.equals("/all_app_login.php")) {
                reply = login(form);
            } else if (path.equals("/updateLiveStatus.php")) {
                reply = updateLiveStatus(form);
            } else {
                reply = null;
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private JsonObject serverList(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        if (apiKey.equals(form.get("api_key"))) {
            JsonObject serverList = new JsonObject();
            for (JsonElement element : servers) {
                JsonObject server = element.getAsJsonObject();
                String country = server.get("cname").getAsString();
                if (!serverList.has(country)) {
                    serverList.add(country, new JsonArray());
                }
                serverList.getAsJsonArray(country).add(server);
            }
            reply.addProperty("status", "1");
            reply.addProperty("msg", "Server list");
            reply.add("server_list", serverList);
        } else {
            reply.addProperty("status", "0");
            reply.addProperty("msg", "Invalid api key");
        }
        // app_ads is a string that holds JSON
        JsonObject android = new JsonObject();
        for (Map.Entry<String, Integer> entry : ads.entrySet()) {
            android.addProperty(entry.getKey(), entry.getValue());
        }
        JsonObject appAds = new JsonObject();
        appAds.add("android", android);
        reply.addProperty("app_ads", appAds.toString());
        return reply;
    }

    private JsonObject login(Map<String, String> form) {
        String email = form.get("iemail");
        String pass = form.get("ipass");
        String known = users.get(email);
        String status;
        if ("1".equals(form.get("is_register"))) {
            if (known == null) {
                users.put(email, pass);
                status = "1";
            } else {
                status = known.equals(pass) ? "1" : "3";
            }
        } else if (known == null) {
            String code = form.get("iotp");
            mailedCodes.put(email, code);
            System.out.println("[api] mail to " + email + ": code " + code);
            status = "2";
        } else {
            status = known.equals(pass) ? "1" : "3";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private JsonObject updateLiveStatus(Map<String, String> form) {
        String uid = form.get("uid");
        String sid = form.get("sid");
        liveStatusCalls.add(new String[]{form.get("is_connect"), form.get("app_name_symbol"), sid,
                form.get("device_id"), form.get("app_id"), uid, form.get("api_key")});
        liveStatus.put(uid + "/" + sid, form.get("is_connect"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        return reply;
    }
}
