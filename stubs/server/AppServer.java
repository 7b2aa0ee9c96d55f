/*
 * Replacement for the app's HTTP server (the real one cannot be had): serves every endpoint of
 * ApiService on a free loopback port, computing each answer from app-data.json beside this file
 * and from the request. Pictures named in the data are served as small solid-colour PNGs.
 * Start it with AppServer.start() and point the setting buydiscounts.server at baseUrl().
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AppServer {
    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AppServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                AppServer.class.getResourceAsStream("app-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AppServer start() throws IOException {
        return new AppServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The code that send-sms issued to a phone, as the phone would receive it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            if (path.startsWith("files/")) {
                send(exchange, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = exchange.getRequestMethod().equals("POST") ? new JsonParser().parse(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            JsonElement answer = answer(path, query, body, usersByToken.get(exchange.getRequestHeaders().getFirst("token")));
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        absolute(answer, baseUrl()).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> query, JsonObject body, JsonObject user) {
        if (path.startsWith("columns/2/")) {
            return list(page(columnProducts(path.substring("columns/2/".length())), query));
        }
        switch (path) {
            case "v1/home-products":
                return list(page(products(), query));
            case "v1/materialoptional":
                return list(page(search(query), query));
            case "v1/dependence":
                return list(dependent(Long.parseLong(query.get("num_iid")), Integer.parseInt(query.get("count"))));
            case "v1/productsinfo":
                return list(details(query.get("num_iids")));
            case "v1/tqg":
                return list(page(snapUps(), query));
            case "v1/storp":
                return reply(0, "", shop(query));
            case "v1/product-type":
                return list(data.getAsJsonArray("productTypes"));
            case "columns":
                return list(columns(query.get("column_type"), Integer.parseInt(query.get("size"))));
            case "v1/hotkeywords":
                return list(keywords());
            case "android/releases/latest":
                return reply(0, "", data.get("latestRelease"));
            case "android/promotion-info":
                JsonObject promotions = data.getAsJsonObject("promotions");
                return reply(promotions.has(query.get("type")) ? 0 : 1, "", promotions.get(query.get("type")));
            case "v1/send-sms":
                return sendSms(body.get("phone").getAsString());
            case "v1/users/login":
                return login(body.get("phone").getAsString(), body.get("code").getAsString());
            case "v1/users/bind-phone":
                return bindPhone(body.get("phone").getAsString(), body.get("code").getAsString(),
                        usersByToken.get(body.get("token").getAsString()));
            case "v1/users":
                return user == null ? reply(1, "未登录", null) : reply(0, "", profile(user));
            case "v1/users/collect":
                return collect(user, body);
            case "v1/user/exit":
                usersByToken.values().remove(user);
                return reply(user == null ? 1 : 0, user == null ? "未登录" : "已退出", null);
            case "v1/bind-wechat":
            case "v1/login-wechat":
                // WeChat's authorisation codes can only be checked by WeChat, which is not here.
                return reply(1, "微信授权无效", null);
            default:
                return null;
        }
    }

    private List<JsonObject> products() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        return products;
    }

    private JsonObject product(long numIid) {
        for (JsonObject product : products()) {
            if (product.get("NumIid").getAsLong() == numIid) {
                return product;
            }
        }
        return null;
    }

    private List<JsonObject> columnProducts(String columnId) {
        List<JsonObject> products = new ArrayList<>();
        JsonArray ids = data.getAsJsonObject("columnProducts").getAsJsonArray(columnId);
        if (ids != null) {
            for (JsonElement id : ids) {
                products.add(product(id.getAsLong()));
            }
        }
        return products;
    }

    /**
     * q (a keyword, or with type 分类 a category) must stand in the title or name the product's
     * category; cat, when given, must name the category. Then the sort: total_sales, price or
     * tk_total, with _asc or _des.
     */
    private List<JsonObject> search(Map<String, String> query) {
        String term = query.getOrDefault("q", "");
        String cat = query.getOrDefault("cat", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products()) {
            if ((cat.isEmpty() || Arrays.stream(cat.split(",")).anyMatch(c -> inCategory(product, c)))
                    && (term.isEmpty() || product.get("Title").getAsString().contains(term) || inCategory(product, term))) {
                found.add(product);
            }
        }
        String sort = query.getOrDefault("sort", "");
        String key = sort.startsWith("total_sales") ? "Volume" : sort.startsWith("price") ? "ZkFinalPrice"
                : sort.startsWith("tk_total") ? "TkTotalCommi" : null;
        if (key != null) {
            Comparator<JsonObject> order = Comparator.comparingDouble(p -> p.get(key).getAsDouble());
            found.sort(sort.endsWith("_asc") ? order : order.reversed());
        }
        return found;
    }

    private static boolean inCategory(JsonObject product, String category) {
        for (String key : new String[]{"CategoryId", "LevelOneCategoryId", "CategoryName", "LevelOneCategoryName"}) {
            if (product.get(key).getAsString().equals(category)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> dependent(long numIid, int count) {
        JsonObject of = product(numIid);
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject product : products()) {
            if (of != null && related.size() < count && product != of
                    && product.get("LevelOneCategoryId").equals(of.get("LevelOneCategoryId"))) {
                related.add(product);
            }
        }
        return related;
    }

    private List<JsonObject> details(String numIids) {
        List<JsonObject> details = new ArrayList<>();
        for (String id : numIids.split(",")) {
            JsonObject product = product(Long.parseLong(id.trim()));
            if (product != null) {
                JsonObject detail = product.deepCopy();
                detail.addProperty("CatName", product.get("LevelOneCategoryName").getAsString());
                detail.addProperty("CatLeafName", product.get("CategoryName").getAsString());
                detail.addProperty("Nick", product.get("ShopTitle").getAsString());
                detail.addProperty("FreeShipment", true);
                details.add(detail);
            }
        }
        return details;
    }

    private List<JsonObject> snapUps() {
        List<JsonObject> snapUps = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("snapUp")) {
            JsonObject snapUp = element.getAsJsonObject().deepCopy();
            JsonObject product = product(snapUp.get("NumIid").getAsLong());
            snapUp.add("Title", product.get("Title"));
            snapUp.add("PicUrl", product.get("PictUrl"));
            snapUp.add("ZkFinalPrice", product.get("ZkFinalPrice"));
            snapUp.add("ReservePrice", product.get("ReservePrice"));
            snapUp.add("CategoryName", product.get("CategoryName"));
            snapUp.add("ClickUrl", product.get("ItemUrl"));
            snapUps.add(snapUp);
        }
        return snapUps;
    }

    /** The shops whose title holds q, or whose user id is userid; page n answers the n-th. */
    private JsonElement shop(Map<String, String> query) {
        String q = query.getOrDefault("q", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            JsonObject s = shop.getAsJsonObject();
            if ((!q.isEmpty() && s.get("ShopTitle").getAsString().contains(q))
                    || s.get("UserId").getAsString().equals(query.get("userid"))) {
                found.add(s);
            }
        }
        int index = Integer.parseInt(query.getOrDefault("page_no", "1")) - 1;
        return index >= 0 && index < found.size() ? found.get(index) : null;
    }

    private List<JsonObject> columns(String type, int size) {
        List<JsonObject> columns = new ArrayList<>();
        JsonArray all = data.getAsJsonObject("columns").getAsJsonArray(type);
        for (int i = 0; all != null && i < all.size() && i < size; i++) {
            columns.add(all.get(i).getAsJsonObject());
        }
        return columns;
    }

    private List<JsonObject> keywords() {
        List<JsonObject> keywords = new ArrayList<>();
        for (JsonElement keyword : data.getAsJsonArray("hotKeywords")) {
            JsonObject item = new JsonObject();
            item.add("keyword", keyword);
            keywords.add(item);
        }
        return keywords;
    }

    private JsonObject sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return reply(1, "手机号码格式错误", null);
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return reply(0, "验证码已发送", null);
    }

    private boolean codeMatches(String phone, String code) {
        return code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    private JsonObject login(String phone, String code) {
        if (!codeMatches(phone, code)) {
            return reply(1, "验证码错误", null);
        }
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("user_name", phone);
            user.addProperty("head_imgurl", "");
            users.add(user);
        }
        return signIn(user, "登录成功");
    }

    private JsonObject bindPhone(String phone, String code, JsonObject user) {
        if (user == null) {
            return reply(1, "未登录", null);
        }
        if (!codeMatches(phone, code)) {
            return reply(1, "验证码错误", null);
        }
        user.addProperty("phone", phone);
        return signIn(user, "绑定成功");
    }

    private JsonObject signIn(JsonObject user, String message) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        JsonObject profile = profile(user);
        profile.addProperty("token", token);
        return reply(0, message, profile);
    }

    private JsonObject collect(JsonObject user, JsonObject body) {
        if (user == null) {
            return reply(1, "未登录", null);
        }
        JsonArray collected = user.has("collect") ? user.getAsJsonArray("collect") : new JsonArray();
        JsonElement numIid = body.get("num_iid");
        if (!collected.remove(numIid)) {
            collected.add(numIid);
        }
        user.add("collect", collected);
        return reply(0, "", profile(user));
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject user : users) {
            if (user.get("phone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        for (Map.Entry<String, JsonObject> signedIn : usersByToken.entrySet()) {
            if (signedIn.getValue() == user) {
                profile.addProperty("token", signedIn.getKey());
            }
        }
        return profile;
    }

    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int from = (Integer.parseInt(query.getOrDefault("page_no", "1")) - 1) * size;
        return from >= items.size() ? new ArrayList<JsonObject>() : items.subList(from, Math.min(items.size(), from + size));
    }

    private static JsonObject list(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return reply(0, "", array);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    /** Pictures, files, videos and tracking paths named in the data are on this server: their names become addresses. */
    static JsonElement absolute(JsonElement element, String baseUrl) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            return text.startsWith("img/") || text.startsWith("files/") || text.startsWith("track/") || text.startsWith("video/") ? new JsonPrimitive(baseUrl + text) : element;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(absolute(item, baseUrl));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), absolute(entry.getValue(), baseUrl));
            }
            return object;
        }
        return element;
    }

    static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> parameters(String rawQuery) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                parameters.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return parameters;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
