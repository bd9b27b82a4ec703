package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the parking API server behind the app's RetrofitClient base URL: every endpoint of
 * app.net.api.ParkingApi, on 127.0.0.1, with its state in memory (drivers, SMS codes, sessions,
 * vehicles, parking orders) and the fixed tables of ReferenceData. It also stands in for the SMS
 * gateway: each code is written to stdout and can be read with lastCode(mobile).
 *
 * Every answer is HTTP 200 with the envelope {code, status, message, data}: code 200 on success,
 * otherwise a refusal code (401 no session, 404 not found, 422 bad input) and a Chinese message.
 * Calls about a driver's own data need "Authorization: Bearer <token>" from login or register.
 *
 * Units are the app's: weights in 克 (the app shows weight/500 斤), amounts in 分 (shown /100),
 * times in epoch seconds. Fee rule: total_amount = product_weight / 500 * FEN_PER_JIN, i.e. ￥1 per
 * whole 斤 of goods, the same rule the prepaid form uses; the total_amount the app sends is ignored.
 * Drivers, vehicles and orders take their ids from one counter starting at 1.
 */
public final class ParkingApiServer {

    public static final int FEN_PER_JIN = 100;
    static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9\\u4e00-\\u9fa5]{5,6}$");
    private static final long CODE_TTL_MILLIS = 10 * 60 * 1000;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Driver> drivers = new LinkedHashMap<>();      // by phone
    private final Map<String, Driver> sessions = new HashMap<>();           // by token
    private final Map<String, String[]> codes = new HashMap<>();            // mobile -> {code, expiry}
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;

    private static final class Driver {
        int id;
        String phone, password, name = "", cardNo = "", createdAt;
    }

    private static final class Vehicle {
        int id, driverId, typeId, weight, isDefault;
        String no;
    }

    private static final class Order {
        int id, driverId;
        JsonObject fields;
    }

    /** A refusal answered with its code and message. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ParkingApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ParkingApiServer start(int port) {
        try {
            ParkingApiServer server = new ParkingApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the parking API stand-in", e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to this mobile and not yet used, or null. */
    public synchronized String lastCode(String mobile) {
        String[] entry = codes.get(mobile);
        return entry == null ? null : entry[0];
    }

    /** Marks the order with this number paid, as the payment notice would; false if unknown. */
    public synchronized boolean markPaid(String orderNo) {
        for (Order order : orders) {
            if (order.fields.get("no").getAsString().equals(orderNo)) {
                order.fields.addProperty("status", 1);
                order.fields.addProperty("payment_method", 1);
                order.fields.addProperty("paid_at", dateTime(new Date()));
                return true;
            }
        }
        return false;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ParkingApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String message = "success";
        JsonElement data;
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = "POST".equals(method) || "PUT".equals(method)
                    ? parseForm(readBody(exchange.getRequestBody())) : new HashMap<>();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                data = route(method, path, query, form, auth);
            }
        } catch (Refusal r) {
            code = r.code;
            message = r.getMessage();
            data = JsonNull.INSTANCE;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = "服务器错误";
            data = JsonNull.INSTANCE;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("status", code == 200 ? "success" : "error");
        envelope.addProperty("message", message);
        envelope.add("data", data);
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        log(method + " " + exchange.getRequestURI() + " -> " + code + " " + message);
    }

    private JsonElement route(String method, String path, Map<String, String> q, Map<String, String> f,
                              String auth) {
        switch (method + " " + path) {
            case "GET /api/sms-code": return sendSmsCode(q.get("mobile"));
            case "GET /api/sms-code/is-valid": return checkCode(q.get("mobile"), q.get("sms_code"), false);
            case "POST /api/driver/register": return register(f);
            case "POST /api/driver/login-for-mobile": return login(f);
            case "PUT /api/driver/reset-password-for-sms": return resetPassword(f);
            case "GET /api/driver/profile": return profile(driver(auth));
            case "PUT /api/driver": return updateDriver(driver(auth), f);
            case "GET /api/transport-types": return obj("transport_types", transportTypes());
            case "GET /api/markets": return obj("markets", rows(ReferenceData.MARKETS, -1, "id", "name"));
            case "GET /api/product-categories": return productCategories(q.get("market_id"));
            case "GET /api/districts/provinces": return rows(ReferenceData.PROVINCES, -1, "id", "name");
            case "GET /api/districts/cities": return rows(ReferenceData.CITIES, num(q, "province_id"), "id", "name");
            case "GET /api/districts/areas": return rows(ReferenceData.AREAS, num(q, "city_id"), "id", "name");
            case "GET /api/transports": return listVehicles(driver(auth), q);
            case "POST /api/transports": return saveVehicle(driver(auth), null, f);
            case "GET /api/parking-orders": return listOrders(driver(auth));
            case "POST /api/parking-orders": return createOrder(driver(auth), f);
            case "POST /api/alipay": return alipay(driver(auth), f.get("order_id"));
            default:
                break;
        }
        if (path.startsWith("/api/transports/") && ("PUT".equals(method) || "DELETE".equals(method))) {
            Driver driver = driver(auth);
            Vehicle vehicle = ownVehicle(driver, path.substring("/api/transports/".length()));
            if ("PUT".equals(method)) {
                return saveVehicle(driver, vehicle, f);
            }
            vehicles.remove(vehicle);
            return obj("transport_id", vehicle.id);
        }
        throw new Refusal(404, "接口不存在");
    }

    // ---- drivers and SMS codes ----

    private JsonElement sendSmsCode(String mobile) {
        requirePhone(mobile);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MILLIS)});
        log("SMS to " + mobile + ": 验证码 " + code);
        return obj("mobile", mobile);
    }

    /** Refuses a missing, wrong or expired code; a used code is removed. */
    private JsonObject checkCode(String mobile, String code, boolean use) {
        String[] entry = mobile == null ? null : codes.get(mobile);
        if (entry == null || !entry[0].equals(code) || Long.parseLong(entry[1]) < System.currentTimeMillis()) {
            throw new Refusal(422, "验证码错误");
        }
        if (use) {
            codes.remove(mobile);
        }
        return new JsonObject();
    }

    private JsonElement register(Map<String, String> f) {
        String phone = f.get("phone");
        requirePhone(phone);
        requirePassword(f.get("password"));
        if (drivers.containsKey(phone)) {
            throw new Refusal(422, "该手机号已注册");
        }
        checkCode(phone, f.get("sms_code"), true);
        Driver driver = new Driver();
        driver.id = nextId++;
        driver.phone = phone;
        driver.password = f.get("password");
        driver.createdAt = dateTime(new Date());
        drivers.put(phone, driver);
        return session(driver);
    }

    private JsonElement login(Map<String, String> f) {
        Driver driver = drivers.get(f.get("phone"));
        if (driver == null || !driver.password.equals(f.get("password"))) {
            throw new Refusal(422, "手机号或密码错误");
        }
        return session(driver);
    }

    private JsonElement resetPassword(Map<String, String> f) {
        Driver driver = drivers.get(f.get("phone"));
        if (driver == null) {
            throw new Refusal(422, "该手机号未注册");
        }
        requirePassword(f.get("password"));
        checkCode(driver.phone, f.get("sms_code"), true);
        driver.password = f.get("password");
        return new JsonObject();
    }

    /** A new token for the driver; answers the profile with token and token_type. */
    private JsonElement session(Driver driver) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), driver);
        JsonObject answer = profile(driver);
        answer.addProperty("token", token.toString());
        answer.addProperty("token_type", "Bearer");
        return answer;
    }

    private JsonObject profile(Driver d) {
        return obj("user_driver_id", String.valueOf(d.id), "phone", d.phone, "name", d.name,
                "card_no", d.cardNo, "card_type", 1, "status", 1, "created_at", d.createdAt);
    }

    private JsonElement updateDriver(Driver driver, Map<String, String> f) {
        String name = f.getOrDefault("name", "").trim();
        String phone = f.get("phone");
        String cardNo = f.getOrDefault("card_no", "");
        if (name.isEmpty()) {
            throw new Refusal(422, "司机姓名未输入");
        }
        requirePhone(phone);
        if (!ID_CARD.matcher(cardNo).matches()) {
            throw new Refusal(422, "身份证号或驾驶证号格式不正确");
        }
        if (!phone.equals(driver.phone)) {
            if (drivers.containsKey(phone)) {
                throw new Refusal(422, "该手机号已注册");
            }
            drivers.remove(driver.phone);
            drivers.put(phone, driver);
            driver.phone = phone;
        }
        driver.name = name;
        driver.cardNo = cardNo;
        return profile(driver);
    }

    /** The driver of the "Bearer <token>" header, or a 401 refusal. */
    private Driver driver(String auth) {
        Driver driver = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7).trim()) : null;
        if (driver == null) {
            throw new Refusal(401, "未登录或登录已过期，请重新登录");
        }
        return driver;
    }

    // ---- reference data ----

    private JsonArray transportTypes() {
        JsonArray list = new JsonArray();
        for (Object[] row : ReferenceData.TRANSPORT_TYPES) {
            list.add(obj("id", row[0], "name", row[2], "price", row[3]));
        }
        return list;
    }

    private JsonElement productCategories(String marketId) {
        int id = marketId == null ? 0 : parseInt(marketId, "market_id");
        if (ReferenceData.find(ReferenceData.MARKETS, id) == null) {
            throw new Refusal(404, "市场不存在");
        }
        return obj("product_categories",
                rows(ReferenceData.PRODUCT_CATEGORIES, id, "product_category_id", "product_category_name"));
    }

    /** The rows under this parent (all when parent is -1) as {idKey, nameKey} objects. */
    private JsonArray rows(Object[][] table, int parent, String idKey, String nameKey) {
        JsonArray list = new JsonArray();
        for (Object[] row : table) {
            if (parent == -1 || (Integer) row[1] == parent) {
                list.add(obj(idKey, row[0], nameKey, row[2]));
            }
        }
        return list;
    }

    // ---- vehicles ----

    private JsonElement listVehicles(Driver driver, Map<String, String> q) {
        List<JsonObject> mine = new ArrayList<>();
        for (Vehicle v : vehicles) {
            if (v.driverId == driver.id) {
                mine.add(vehicleJson(v));
            }
        }
        int perPage = q.containsKey("per_page") ? Math.max(1, num(q, "per_page")) : 15;
        int page = q.containsKey("page") ? Math.max(1, num(q, "page")) : 1;
        return obj("transports", paged(mine, page, perPage));
    }

    /** Creates (vehicle null) or updates a vehicle; a default vehicle makes the others not default. */
    private JsonElement saveVehicle(Driver driver, Vehicle vehicle, Map<String, String> f) {
        String no = f.getOrDefault("transport_no", "").trim();
        if (no.isEmpty()) {
            throw new Refusal(422, "车牌号码不能为空");
        }
        if (!PLATE.matcher(no).matches()) {
            throw new Refusal(422, "车牌号码格式不正确");
        }
        int typeId = num(f, "transport_type_id");
        if (ReferenceData.find(ReferenceData.TRANSPORT_TYPES, typeId) == null) {
            throw new Refusal(422, "车辆类型不存在");
        }
        int weight = num(f, "transport_weight");
        int isDefault = "1".equals(f.get("is_default")) ? 1 : 0;
        for (Vehicle other : vehicles) {
            if (other.driverId == driver.id && other != vehicle && other.no.equals(no)) {
                throw new Refusal(422, "该车牌号已存在");
            }
        }
        if (vehicle == null) {
            vehicle = new Vehicle();
            vehicle.id = nextId++;
            vehicle.driverId = driver.id;
            vehicles.add(vehicle);
        }
        vehicle.no = no;
        vehicle.typeId = typeId;
        vehicle.weight = weight;
        vehicle.isDefault = isDefault;
        if (isDefault == 1) {
            for (Vehicle other : vehicles) {
                if (other.driverId == driver.id && other != vehicle) {
                    other.isDefault = 0;
                }
            }
        }
        return obj("transport", vehicleJson(vehicle));
    }

    private Vehicle ownVehicle(Driver driver, String id) {
        for (Vehicle v : vehicles) {
            if (v.driverId == driver.id && String.valueOf(v.id).equals(id)) {
                return v;
            }
        }
        throw new Refusal(404, "车辆不存在");
    }

    private JsonObject vehicleJson(Vehicle v) {
        return obj("transport_id", v.id, "transport_no", v.no, "transport_type_id", v.typeId,
                "transport_type_name", ReferenceData.find(ReferenceData.TRANSPORT_TYPES, v.typeId)[2],
                "transport_weight", v.weight, "is_default", v.isDefault);
    }

    // ---- parking orders and payment ----

    private JsonElement listOrders(Driver driver) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).driverId == driver.id) {
                mine.add(orders.get(i).fields);
            }
        }
        return obj("parking_orders", paged(mine, 1, Math.max(1, mine.size())));
    }

    /** Answers {parking_order: {...}} with every value as a string, as BillResponseBean reads it. */
    private JsonElement createOrder(Driver driver, Map<String, String> f) {
        Object[] market = ReferenceData.find(ReferenceData.MARKETS, num(f, "market_id"));
        if (market == null) {
            throw new Refusal(422, "市场不存在");
        }
        Object[] category = ReferenceData.find(ReferenceData.PRODUCT_CATEGORIES, num(f, "product_category_id"));
        if (category == null || !category[1].equals(market[0])) {
            throw new Refusal(422, "商品类型不存在");
        }
        Object[] type = ReferenceData.find(ReferenceData.TRANSPORT_TYPES, num(f, "transport_type_id"));
        if (type == null) {
            throw new Refusal(422, "车辆类型不存在");
        }
        for (String key : new String[]{"driver_name", "driver_phone", "card_no", "transport_no", "product_name",
                "product_origin", "supplier_name", "supplier_phone", "shop_manager", "shop_phone"}) {
            if (f.getOrDefault(key, "").trim().isEmpty()) {
                throw new Refusal(422, "参数错误：" + key + " 不能为空");
            }
        }
        int productWeight = num(f, "product_weight");
        Order order = new Order();
        order.id = nextId++;
        order.driverId = driver.id;
        Date now = new Date();
        long seconds = now.getTime() / 1000;
        JsonObject o = obj("parking_order_id", order.id,
                "no", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", order.id),
                "market_id", String.valueOf(market[0]), "market_name", market[2],
                "driver_name", f.get("driver_name"), "driver_phone", f.get("driver_phone"), "card_no", f.get("card_no"),
                "transport_no", f.get("transport_no"), "transport_type_id", type[0], "transport_type_name", type[2],
                "transport_weight", num(f, "transport_weight"),
                "product_name", f.get("product_name"), "product_category_id", category[0],
                "product_category_name", category[2], "product_origin", f.get("product_origin"),
                "product_weight", productWeight,
                "supplier_name", f.get("supplier_name"), "supplier_phone", f.get("supplier_phone"),
                "shop_manager", f.get("shop_manager"), "shop_phone", f.get("shop_phone"),
                "total_amount", productWeight / 500 * FEN_PER_JIN, "payment_method", 0, "paid_at", "",
                "status", 0, "sort", 0, "remark", "", "created_at", seconds, "enter_at", seconds);
        order.fields = o;
        orders.add(order);
        JsonObject strings = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            strings.addProperty(e.getKey(), e.getValue().getAsString());
        }
        return obj("parking_order", strings);
    }

    /** An Alipay-style order string for an unpaid order of the driver (not signed). */
    private JsonElement alipay(Driver driver, String orderId) {
        int id = parseInt(orderId, "order_id");
        Order order = null;
        for (Order o : orders) {
            if (o.driverId == driver.id && o.id == id) {
                order = o;
            }
        }
        if (order == null) {
            throw new Refusal(404, "订单不存在");
        }
        if (order.fields.get("status").getAsInt() == 1) {
            throw new Refusal(422, "订单已支付");
        }
        int fen = order.fields.get("total_amount").getAsInt();
        JsonObject biz = obj("out_trade_no", order.fields.get("no").getAsString(),
                "total_amount", String.format("%d.%02d", fen / 100, fen % 100),
                "subject", "停车预付费-" + order.fields.get("market_name").getAsString(),
                "product_code", "QUICK_MSECURITY_PAY");
        // The sign field is fixed text, unlike a real Alipay order string, whose sign must be the
        // RSA2 signature that sign_type names.
        String info = "app_id=2021000000000000&biz_content=" + encode(gson.toJson(biz))
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + encode(dateTime(new Date())) + "&version=1.0&sign=STUB";
        return new JsonPrimitive(info);
    }

    // ---- helpers ----

    /** Laravel-style page: {current_page, data, from, last_page, per_page, to, total, *_page_url}. */
    private JsonObject paged(List<JsonObject> all, int page, int perPage) {
        JsonArray data = new JsonArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(all.size(), from + perPage); i++) {
            data.add(all.get(i));
        }
        int lastPage = Math.max(1, (all.size() + perPage - 1) / perPage);
        return obj("current_page", page, "data", data, "from", data.size() == 0 ? null : from + 1,
                "last_page", lastPage, "per_page", perPage, "to", data.size() == 0 ? null : from + data.size(),
                "total", all.size(), "first_page_url", "", "last_page_url", "",
                "next_page_url", page < lastPage ? "" + (page + 1) : null);
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            JsonElement json = value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value);
            o.add((String) keysAndValues[i], json);
        }
        return o;
    }

    private static void requirePhone(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Refusal(422, "手机号码格式不正确");
        }
    }

    private static void requirePassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new Refusal(422, "密码格式不正确");
        }
    }

    private static int num(Map<String, String> params, String key) {
        return parseInt(params.get(key), key);
    }

    /** Whole numbers; "12.0" (an id that went through a double) is read as 12. */
    private static int parseInt(String value, String key) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new Refusal(422, "参数错误：" + key);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static void log(String line) {
        System.out.println("[parking-api-stub] " + line);
    }
}
