/*
 * A stand-in for the app's back end (cloud.trace.example), NOT the real server.
 *
 * A small HTTP server on 127.0.0.1 that answers every call in app/remote/api/ApiService.kt. Its
 * data is kept in memory, seeded from /traceserver/seed.json on the class path, and every answer
 * is computed from the request and that data. Sign-in is a plain stand-in: the app sends its
 * password RSA-encrypted and this server has no private key, so only the password's shape (Base64
 * of one RSA-1024 block) is checked.
 *
 * Start: TraceServer.start(port) (0 = a free port), or main with the port as args[0] (default 8089).
 */
package traceserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request is matched to a call by the end of its path, and route then runs it while holding
 * the server's lock, so the shared maps are read and changed by one request at a time. Every
 * answer is sent with HTTP status 200. Success or refusal is carried in the envelope's code: 200,
 * the Refusal's code, or 500 for any other runtime error. A client first gets an auth code from
 * getPlatformAuthCode, then logs in with it in the authCode header. Every other call needs login's
 * token header together with that same authCode. List calls page their results through page, and
 * the bind and outbound calls check every item before they change any record.
 */
public final class TraceServer {
    private static final String VERSION = "1.0";
    private static final String SEED = "/traceserver/seed.json";
    /** The calls of ApiService, matched as the end of the request path (the host is ignored). */
    private static final String[] CALLS = {
            "supplier-web/getPlatformAuthCode", "supplier-web/app-login", "supplier-web/logout",
            "mobile-web/warehouse/wareHouseList", "mobile-web/goodsSourcePackage/packageList",
            "mobile-web/goodsSource/searchSourceCodeList", "mobile-web/goodsSourcePackage/searchGoods2",
            "mobile-web/outbound/selectCode", "thousand-web/packing/notBindSourceCode",
            "thousand-web/packing/notBindPacking", "thousand-web/goodsSource/bindSourceGoods",
            "thousand-web/packing/bindSourcePacking", "mobile-web/outbound/getOutBoundCode",
            "mobile-web/outbound/save"};

    /** A refused request: answered as an envelope with this code and message. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Session {
        final JSONObject account;
        final String authCode;

        Session(JSONObject account, String authCode) {
            this.account = account;
            this.authCode = authCode;
        }

        String supplierId() {
            return account.getString("supplierId");
        }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private JSONObject platform;
    private String qrPrefix;
    private final Map<String, String> supplierNames = new HashMap<>();
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final List<JSONObject> warehouses = new ArrayList<>();
    private final Map<String, JSONObject> commodities = new LinkedHashMap<>(); // by id
    private final Map<String, JSONObject> packages = new LinkedHashMap<>();    // by sourcePackageCode
    private final Map<String, JSONObject> codes = new LinkedHashMap<>();       // by sourceCode
    private final Map<String, JSONObject> boxes = new LinkedHashMap<>();       // by packingCode
    private final Set<String> authCodes = new HashSet<>();
    private final Map<String, Session> sessions = new HashMap<>();             // by token
    private final Set<String> outboundCodes = new HashSet<>();                 // issued, not yet used
    private int outboundSeq;

    private TraceServer(int port) throws IOException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static TraceServer start(int port) throws IOException {
        return new TraceServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        TraceServer server = start(port);
        System.out.println("TraceServer (stand-in back end) on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = TraceServer.class.getResourceAsStream(SEED);
        if (in == null) throw new IOException(SEED + " is not on the class path");
        JSONObject seed;
        try {
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
        platform = seed.getJSONObject("platform");
        qrPrefix = seed.getString("qrPrefix");
        for (JSONObject s : objects(seed, "suppliers")) supplierNames.put(s.getString("id"), s.getString("name"));
        for (JSONObject a : objects(seed, "accounts")) accounts.put(a.getString("account"), a);
        warehouses.addAll(objects(seed, "warehouses"));
        for (JSONObject c : objects(seed, "commodities")) {
            c.put("attrSku", JSON.toJSONString(c.get("attrSku"))); // the app reads attrSku as a JSON string
            commodities.put(c.getString("id"), c);
        }
        for (JSONObject p : objects(seed, "packages")) packages.put(p.getString("sourcePackageCode"), p);
        JSONObject range = seed.getJSONObject("codeRange");
        if (range != null) {
            long base = millis(range.getString("createDate"));
            for (int i = range.getIntValue("from"); i <= range.getIntValue("to"); i++) {
                JSONObject c = (JSONObject) range.clone();
                String n = String.format("%04d", i);
                c.put("id", range.getString("idPrefix") + n);
                c.put("sourceCode", range.getString("prefix") + n);
                c.put("createDate", format(base + i * 60000L));
                codes.put(c.getString("sourceCode"), c);
            }
        }
        for (JSONObject c : objects(seed, "codes")) codes.put(c.getString("sourceCode"), c);
        for (JSONObject b : objects(seed, "boxes")) boxes.put(b.getString("packingCode"), b);
    }

    private static List<JSONObject> objects(JSONObject seed, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = seed.getJSONArray(key);
        if (array != null) for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String call = null;
        for (String c : CALLS) if (path.endsWith("/" + c)) call = c;
        // Calls whose data is a string get "" on refusal, so the app's String adapters still read it.
        Object failData = "supplier-web/getPlatformAuthCode".equals(call)
                || "mobile-web/outbound/getOutBoundCode".equals(call) ? "" : null;
        String answer;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (call == null) throw new Refusal(404, "接口不存在: " + path);
            Object data;
            synchronized (this) {
                data = route(call, query, body, ex.getRequestHeaders());
            }
            answer = envelope(200, "操作成功", data);
        } catch (Refusal r) {
            answer = envelope(r.code, r.getMessage(), failData);
        } catch (RuntimeException e) {
            answer = envelope(500, "服务器错误: " + e, failData);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /**
     * The envelope always has all four keys (data may be null); inside data, null values are left
     * out, so the app's adapters apply their defaults.
     */
    private static String envelope(int code, String message, Object data) {
        return "{\"code\":" + code + ",\"message\":" + JSON.toJSONString(message)
                + ",\"data\":" + JSON.toJSONString(data) + ",\"version\":\"" + VERSION + "\"}";
    }

    private Object route(String call, Map<String, String> q, String body, Headers h) {
        if (call.equals("supplier-web/getPlatformAuthCode")) return issueAuthCode(json(body));
        if (call.equals("supplier-web/app-login")) return login(json(body), h.getFirst("authCode"));
        Session s = sessions.get(h.getFirst("token"));
        if (s == null || !s.authCode.equals(h.getFirst("authCode"))) throw new Refusal(422, "登录已失效，请重新登录");
        switch (call) {
            case "supplier-web/logout":
                sessions.remove(h.getFirst("token"));
                return null;
            case "mobile-web/warehouse/wareHouseList": return warehouseList(s, q);
            case "mobile-web/goodsSourcePackage/packageList": return packageList(s, q);
            case "mobile-web/goodsSource/searchSourceCodeList": return codeList(s, q);
            case "mobile-web/goodsSourcePackage/searchGoods2": return goodsList(q);
            case "mobile-web/outbound/selectCode": return searchData(code(s, q.get("sourceCode")));
            case "thousand-web/packing/notBindSourceCode": return freeCode(s, q.get("sourceCode"));
            case "thousand-web/packing/notBindPacking": return freeBox(q.get("packingCode"));
            case "thousand-web/goodsSource/bindSourceGoods": return bindGoods(s, json(body));
            case "thousand-web/packing/bindSourcePacking": return bindPacking(s, json(body));
            case "mobile-web/outbound/getOutBoundCode": return issueOutboundCode();
            default: return saveOutbound(s, json(body));
        }
    }

    // ---------------------------------------------------------------- sign-in

    private String issueAuthCode(JSONObject b) {
        if (!platform.getString("account").equals(b.getString("account"))
                || !platform.getString("password").equals(b.getString("password")))
            throw new Refusal(401, "平台账号或密码错误");
        String code = randomHex(16);
        authCodes.add(code);
        return code;
    }

    private Map<String, Object> login(JSONObject b, String authCode) {
        if (authCode == null || !authCodes.contains(authCode)) throw new Refusal(401, "授权码无效");
        JSONObject account = accounts.get(trim(b.getString("account")));
        if (account == null) throw new Refusal(400, "账号不存在");
        byte[] block;
        try {
            block = Base64.getDecoder().decode(trim(b.getString("password")).replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            block = new byte[0];
        }
        if (block.length != 128) throw new Refusal(400, "密码格式错误");
        String token = randomHex(24);
        sessions.put(token, new Session(account, authCode));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userId", account.getString("userId"));
        data.put("supplierId", account.getString("supplierId"));
        return data;
    }

    // ---------------------------------------------------------------- lists

    private Map<String, Object> warehouseList(Session s, Map<String, String> q) {
        String supplierId = q.get("supplierId").isEmpty() ? s.supplierId() : q.get("supplierId");
        String text = q.get("code");
        List<Object> list = new ArrayList<>();
        for (JSONObject w : warehouses) {
            if (!supplierId.equals(w.getString("supplierId"))) continue;
            if (!contains(w.getString("code"), text) && !contains(w.getString("wareHouseName"), text)) continue;
            JSONObject o = (JSONObject) w.clone();
            o.put("supplierName", supplierNames.get(supplierId));
            o.put("isNewRecord", false);
            list.add(o);
        }
        return page(list, q);
    }

    /**
     * operateMethod picks packages by what the caller can do with their codes, with the same
     * values as the code list's bindStatus: "2" = holds codes not yet bound (bind), "1" = holds
     * bound codes still in stock (put); anything else ("0", empty) = every package.
     */
    private Map<String, Object> packageList(Session s, Map<String, String> q) {
        String method = q.get("operateMethod");
        String text = q.get("sourcePackageCode");
        List<Object> list = new ArrayList<>();
        for (JSONObject p : packages.values()) {
            if (!s.supplierId().equals(p.getString("supplierId"))) continue;
            if (!contains(p.getString("sourcePackageCode"), text) && !contains(p.getString("sourcePackageName"), text))
                continue;
            int number = 0, bindable = 0, puttable = 0;
            JSONObject goods = null;
            for (JSONObject c : codes.values()) {
                if (!p.getString("sourcePackageCode").equals(c.getString("package"))) continue;
                number++;
                if ("2".equals(c.getString("bindStatus"))) bindable++;
                if ("1".equals(c.getString("bindStatus"))) {
                    if (goods == null) goods = commodities.get(c.getString("goodsId"));
                    if ("2".equals(c.getString("outboundStatus"))) puttable++;
                }
            }
            if ("2".equals(method) && bindable == 0 || "1".equals(method) && puttable == 0) continue;
            JSONObject o = (JSONObject) p.clone();
            o.remove("supplierId");
            o.put("supplierName", supplierNames.get(s.supplierId()));
            o.put("sourceNumber", number);
            o.put("isHasGoods", goods == null ? "0" : "1");
            o.put("goodsId", goods == null ? null : goods.getString("id"));
            o.put("goodsName", goods == null ? null : goods.getString("title"));
            o.put("skuId", goods == null ? null : goods.getString("skuId"));
            o.put("isNewRecord", false);
            list.add(o);
        }
        return page(list, q);
    }

    /** Codes of one package (by its code, or by its name; empty = every package of the supplier). */
    private Map<String, Object> codeList(Session s, Map<String, String> q) {
        String pkg = q.get("sourcePackageCode").trim();
        String bind = q.get("bindStatus"), out = q.get("outboundStatus");
        List<Object> list = new ArrayList<>();
        for (JSONObject c : codes.values()) {
            JSONObject p = packages.get(c.getString("package"));
            if (!s.supplierId().equals(p.getString("supplierId"))) continue;
            if (!pkg.isEmpty() && !pkg.equals(p.getString("sourcePackageCode"))
                    && !pkg.equals(p.getString("sourcePackageName"))) continue;
            if (!bind.isEmpty() && !bind.equals(c.getString("bindStatus"))) continue;
            if (!out.isEmpty() && !out.equals(c.getString("outboundStatus"))) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("id"));
            o.put("sourceCode", c.getString("sourceCode"));
            o.put("createDate", c.getString("createDate"));
            o.put("state", c.getString("bindStatus"));
            o.put("bindStatus", c.getString("bindStatus"));
            o.put("outboundStatus", c.getString("outboundStatus"));
            o.put("supplierName", supplierNames.get(p.getString("supplierId")));
            o.put("twoDimensionalUrl", qrPrefix + c.getString("sourceCode"));
            o.put("isNewRecord", false);
            JSONObject g = commodities.get(c.getString("goodsId"));
            if (g != null) {
                o.put("goodsTitle", g.getString("title"));
                o.put("goodsCode", g.getString("code"));
                o.put("attrSku", g.getString("attrSku"));
                o.put("brandName", g.getString("brandName"));
                o.put("goodsPicture", g.getString("pictureList"));
                o.put("pictureList", g.getString("pictureList"));
            }
            list.add(o);
        }
        return page(list, q);
    }

    private Map<String, Object> goodsList(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (JSONObject g : commodities.values()) {
            if (!contains(g.getString("title"), q.get("code"))) continue;
            JSONObject o = (JSONObject) g.clone();
            o.put("isNewRecord", false);
            list.add(o);
        }
        return page(list, q);
    }

    /** One page of a list: data {count, firstResult, html, list, maxResults, pageNo, pageSize}. */
    private static Map<String, Object> page(List<Object> all, Map<String, String> q) {
        int pageNo = Math.max(1, number(q.get("pageNo"), 1));
        int pageSize = number(q.get("pageSize"), 20);
        if (pageSize <= 0) pageSize = 20;
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", all.size());
        data.put("firstResult", from);
        data.put("html", "");
        data.put("list", new ArrayList<>(all.subList(from, to)));
        data.put("maxResults", pageSize);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        return data;
    }

    // ---------------------------------------------------------------- single records

    /** A code of the signed-in supplier, or a refusal. */
    private JSONObject code(Session s, String sourceCode) {
        String key = trim(sourceCode);
        if (key.isEmpty()) throw new Refusal(400, "请输入溯源码");
        JSONObject c = codes.get(key);
        if (c == null) for (JSONObject other : codes.values()) if (key.equals(other.getString("id"))) c = other;
        if (c == null || !s.supplierId().equals(packages.get(c.getString("package")).getString("supplierId")))
            throw new Refusal(404, "溯源码不存在: " + key);
        return c;
    }

    private Map<String, Object> searchData(JSONObject c) {
        JSONObject g = commodities.get(c.getString("goodsId"));
        JSONObject w = null;
        for (JSONObject x : warehouses) if (x.getString("id").equals(c.getString("warehouseId"))) w = x;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sourceCodeId", c.getString("id"));
        d.put("sourceCode", c.getString("sourceCode"));
        d.put("sourceCreateDate", millis(c.getString("createDate")));
        d.put("bindStatus", c.getString("bindStatus"));
        d.put("outboundStatus", c.getString("outboundStatus"));
        d.put("outboundCode", c.getString("outboundCode"));
        d.put("orderId", c.getString("orderId"));
        d.put("warehouseName", w == null ? null : w.getString("wareHouseName"));
        d.put("goodsTitle", g == null ? null : g.getString("title"));
        d.put("goodsCode", g == null ? null : g.getString("code"));
        d.put("attrSku", g == null ? null : g.getString("attrSku"));
        d.put("brandName", g == null ? null : g.getString("brandName"));
        d.put("goodsPicture", g == null ? null : g.getString("pictureList"));
        d.put("isNewRecord", false);
        return d;
    }

    /** A code that may go into a packing box: in use and not in a box yet. */
    private Map<String, Object> freeCode(Session s, String sourceCode) {
        JSONObject c = code(s, sourceCode);
        if ("0".equals(c.getString("bindStatus"))) throw new Refusal(400, "溯源码未启用: " + c.getString("sourceCode"));
        if (c.getString("packingCode") != null)
            throw new Refusal(400, "溯源码已装箱: " + c.getString("sourceCode") + " (" + c.getString("packingCode") + ")");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.getString("id"));
        d.put("sourceCode", c.getString("sourceCode"));
        d.put("createDate", c.getString("createDate"));
        d.put("isNewRecord", false);
        return d;
    }

    /** A packing box that holds no code yet. */
    private Map<String, Object> freeBox(String packingCode) {
        JSONObject b = boxes.get(trim(packingCode));
        if (b == null) throw new Refusal(404, "外箱码不存在: " + trim(packingCode));
        for (JSONObject c : codes.values())
            if (b.getString("packingCode").equals(c.getString("packingCode")))
                throw new Refusal(400, "外箱已装箱: " + b.getString("packingCode"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", b.getString("id"));
        d.put("packingCode", b.getString("packingCode"));
        d.put("createDate", b.getString("createDate"));
        d.put("isNewRecord", false);
        return d;
    }

    // ---------------------------------------------------------------- changes (all or nothing)

    /** BindCodeBean {bindList: [{goodsId, skuId, id, sourceCode, bindBy, ...}]}. */
    private Object bindGoods(Session s, JSONObject b) {
        List<JSONObject> items = list(b, "bindList", "请选择要绑定的溯源码");
        List<JSONObject> targets = new ArrayList<>();
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject item : items) {
            JSONObject g = commodities.get(item.getString("goodsId"));
            String sku = trim(item.getString("skuId"));
            if (g == null || !sku.isEmpty() && !sku.equals(g.getString("skuId")))
                throw new Refusal(400, "商品不存在: " + item.getString("goodsId") + "/" + item.getString("skuId"));
            JSONObject c = code(s, first(item.getString("sourceCode"), item.getString("id")));
            if (targets.contains(c)) throw new Refusal(400, "溯源码重复: " + c.getString("sourceCode"));
            if ("1".equals(c.getString("bindStatus"))) throw new Refusal(400, "溯源码已绑定: " + c.getString("sourceCode"));
            if (!"2".equals(c.getString("bindStatus"))) throw new Refusal(400, "溯源码未启用: " + c.getString("sourceCode"));
            targets.add(c);
            goods.add(g);
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).put("bindStatus", "1");
            targets.get(i).put("goodsId", goods.get(i).getString("id"));
            targets.get(i).put("bindBy", first(items.get(i).getString("bindBy"), s.account.getString("userId")));
        }
        return null;
    }

    /** BindEncaseBean {list: [{id, packingCode, packingBindStatus, sourceCode}]}. */
    private Object bindPacking(Session s, JSONObject b) {
        List<JSONObject> items = list(b, "list", "请扫描要装箱的溯源码");
        String box = null;
        List<JSONObject> targets = new ArrayList<>();
        for (JSONObject item : items) {
            String p = trim(item.getString("packingCode"));
            if (box != null && !box.equals(p)) throw new Refusal(400, "一次只能装入一个外箱");
            box = p;
            JSONObject c = code(s, first(item.getString("sourceCode"), item.getString("id")));
            if (targets.contains(c)) throw new Refusal(400, "溯源码重复: " + c.getString("sourceCode"));
            freeCode(s, c.getString("sourceCode"));
            targets.add(c);
        }
        if (box.isEmpty()) throw new Refusal(400, "请扫描外箱码");
        freeBox(box);
        for (JSONObject c : targets) c.put("packingCode", box);
        return null;
    }

    private String issueOutboundCode() {
        String code = "CK" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++outboundSeq);
        outboundCodes.add(code);
        return code;
    }

    /** PutCodeBean {operatorMethod, outBoundList: [OutBean]} (also read under "list"). */
    private Object saveOutbound(Session s, JSONObject b) {
        List<JSONObject> items = list(b, b.containsKey("outBoundList") ? "outBoundList" : "list", "请选择要出库的溯源码");
        List<JSONObject> targets = new ArrayList<>();
        List<JSONObject> stores = new ArrayList<>();
        Set<String> used = new HashSet<>();
        for (JSONObject item : items) {
            String outboundCode = trim(item.getString("outboundCode"));
            if (!outboundCodes.contains(outboundCode)) throw new Refusal(400, "出库编码无效: " + outboundCode);
            used.add(outboundCode);
            String wid = trim(item.getString("warehouseId"));
            JSONObject w = null;
            for (JSONObject x : warehouses)
                if (s.supplierId().equals(x.getString("supplierId")) && (wid.equals(x.getString("id")) || wid.equals(x.getString("code"))))
                    w = x;
            if (w == null) throw new Refusal(400, "仓库不存在: " + wid);
            JSONObject c = code(s, item.getString("sourceCode"));
            if (targets.contains(c)) throw new Refusal(400, "溯源码重复: " + c.getString("sourceCode"));
            if (!"1".equals(c.getString("bindStatus"))) throw new Refusal(400, "溯源码未绑定商品: " + c.getString("sourceCode"));
            if ("1".equals(c.getString("outboundStatus"))) throw new Refusal(400, "溯源码已出库: " + c.getString("sourceCode"));
            targets.add(c);
            stores.add(w);
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).put("outboundStatus", "1");
            targets.get(i).put("warehouseId", stores.get(i).getString("id"));
            targets.get(i).put("outboundCode", trim(items.get(i).getString("outboundCode")));
        }
        outboundCodes.removeAll(used);
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject json(String body) {
        try {
            JSONObject o = JSON.parseObject(body);
            if (o != null) return o;
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Refusal(400, "请求格式错误");
    }

    private static List<JSONObject> list(JSONObject body, String key, String emptyMessage) {
        JSONArray array = body.getJSONArray(key);
        if (array == null || array.isEmpty()) throw new Refusal(400, emptyMessage);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    /** Query parameters; a parameter not sent reads as "". */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                throw new Refusal(400, "请求参数错误");
            }
        }
        return q;
    }

    private static boolean contains(String value, String text) {
        return text == null || text.trim().isEmpty() || value != null && value.toLowerCase().contains(text.trim().toLowerCase());
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String first(String a, String b) {
        return a == null || a.trim().isEmpty() ? b : a;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in seed: " + date, e);
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
