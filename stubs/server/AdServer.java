/*
 * Stand-in for the ad SDK's ad server (an ad service; not rebuilt). It answers AdRequester's
 * request for a position from ad-data.json beside this file, with pictures, a video and tracking
 * addresses that point back at it, and counts the hits on each tracking address. Start it with
 * AdServer.start() and point the setting xuanyin.adserver at baseUrl().
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AdServer {
    private final HttpServer http;
    private final JsonObject positions;
    private final Map<String, Integer> hits = new HashMap<>();

    private AdServer() throws IOException {
        positions = new JsonParser().parse(new InputStreamReader(AdServer.class.getResourceAsStream("ad-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("positions");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AdServer start() throws IOException {
        return new AdServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** How often a path such as track/click/1 was requested. */
    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        hits.merge(path, 1, Integer::sum);
        if (path.equals("ads")) {
            String position = AppServer.parameters(exchange.getRequestURI().getRawQuery()).get("physic");
            JsonObject reply = new JsonObject();
            boolean known = positions.has(position);
            reply.addProperty("code", known ? 0 : 4004);
            reply.addProperty("msg", known ? "" : "广告位不存在");
            if (known) {
                reply.add("ads", AppServer.absolute(positions.get(position), baseUrl()));
            }
            AppServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("img/")) {
            AppServer.send(exchange, 200, "image/png", AppServer.picture(path));
        } else if (path.startsWith("track/") || path.startsWith("video/") || path.startsWith("files/")) {
            AppServer.send(exchange, 200, "application/octet-stream", path.getBytes(StandardCharsets.UTF_8));
        } else {
            AppServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
