/**
 * Stand-in for the parking backend server that the app's Retrofit services call (every call is
 * {@code GET/POST <base>/data?method=...}; uploads go to {@code /fs/upClient}; pictures come from
 * {@code /fs/image?...}). It runs in this JVM on a free loopback port and answers each method from a small state:
 * the seed file {@code stubs/device/backend/seed.json} plus what the app's own calls create.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replies follow the app's envelope: {@code {"state":1,"msg":"...","ts":<ms>, ...}}; state 1 is success, 2 an
 * expired login, anything else an error whose msg the app shows. The handlers live in the *Api classes beside
 * this one, one table of method name to handler each.
 * <p>
 * {@link #start()} is the one entry point (for the start command and the tests): it is idempotent, points the
 * app's network layer at the server (system property {@code epark.baseUrl}) and the app's picture addresses too.
 * {@link #reset()} puts the state back to the seed. Set {@code -Dbackend.log=true} to print each call; SMS codes
 * are always printed ("backend: SMS to ...").
 * <p>
 * What the seed holds: the accounts 13900000001 (a driver: plate 赣H12345, 50.00 yuan, one arrear, a 2-yuan
 * coupon), 13900000002 (boss of the merchant M501 at the 陶溪川 lot), 13900000003 (its staff) and 13900000004
 * (a driver without arrears: plate 赣H20240, 20.00 yuan, parked post-paid on berth 100210 since 95 minutes before
 * the start, to pay on leaving), 13900000005 (a new member, registered a day ago, who never
 * parked: the main screen pops the new-member promotion A5 up once and the home page offers the first stop A6),
 * password 123456 each; road sections whose six-digit berth numbers are the section's prefix and 01.. (100101-100112,
 * 100201-100210, 100301-100308, 200101-200112, 200201-200210); parking lots P301-P304; charging piles
 * 1001001-1001006 and 1002001-1002002; CDK codes JDZPARK2024 and CIDU10; an unpaid order of 赣H88888 to pay
 * for someone else; the driver's valid 30-yuan night month card (MC1) at the 景德镇站 lot, to renew.
 */
public final class Backend {

    /** A handler of one method. */
    interface Handler {
        J handle(Req r) throws Exception;
    }

    /** A refusal: the reply carries this state and message (state 2 = login expired). */
    static final class Refuse extends RuntimeException {
        final int state;

        Refuse(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    static final Map<String, Handler> METHODS = new HashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Holds the state: every call runs under it, one at a time. */
    static final Object LOCK = new Object();
    static final boolean LOG = Boolean.getBoolean("backend.log");

    private static final String PROP_URL = "epark.baseUrl";
    /** Set by the first server of this JVM, so that a copy of this class in another class loader reuses it. */
    private static final String PROP_ROOT = "epark.backend.root";

    private static HttpServer server;
    private static String root;

    private Backend() {
    }

    /**
     * Starts the server once (later calls return the same address) and points the app at it.
     *
     * @return the base address of the API ({@code http://127.0.0.1:<port>/system/})
     */
    public static synchronized String start() {
        if (root == null) {
            String running = System.getProperty(PROP_ROOT);
            if (running != null) {
                root = running;
            } else {
                try {
                    Db.load();
                    AccountApi.register();
                    InfoApi.register();
                    ParkingApi.register();
                    PayApi.register();
                    CardApi.register();
                    ChargeApi.register();
                    ReserveApi.register();
                    MerchantApi.register();
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    server.createContext("/", Backend::exchange);
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "backend");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                } catch (IOException e) {
                    throw new IllegalStateException("backend: cannot start", e);
                }
                try {
                    root = "http://127.0.0.1:" + Front.start(server.getAddress().getPort());
                } catch (IOException e) {
                    throw new IllegalStateException("backend: cannot start", e);
                }
                System.setProperty(PROP_ROOT, root);
            }
        }
        String base = root + "/system/";
        System.setProperty(PROP_URL, base);
        com.lanlatro.epark.publics.http.HttpUrl.Base_Url_Rx = base;
        com.lanlatro.epark.publics.http.HttpUrl.Base_Url_downClient = root + "/fs/image?";
        com.lanlatro.epark.publics.http.HttpUrl.Base_Url_upClientEx = root + "/fs/upClient";
        return base;
    }

    /**
     * Puts the server's state back to the seed (accounts, orders, balances... as in seed.json), e.g. between
     * tests. Goes through the server itself, so it also reaches a server started from another class loader.
     */
    public static void reset() {
        String r = start().replace("/system/", "/backend/reset");
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(r).openConnection();
            if (c.getResponseCode() != 200) throw new IllegalStateException("backend: reset failed");
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("backend: reset failed", e);
        }
    }

    /**
     * Makes the server offer a newer app version (checkForUpdate), e.g. for a test of the update dialog; the seed's
     * version equals the app's, so by default none is offered. {@link #reset()} takes it back. Goes through the
     * server, as reset does.
     */
    public static void offerVersion(int appcode, String versionname, String description) {
        String r = start().replace("/system/", "/backend/version");
        try {
            r += "?appcode=" + appcode + "&versionname=" + java.net.URLEncoder.encode(versionname, "UTF-8").replace("+", "%20")
                    + "&description=" + java.net.URLEncoder.encode(description, "UTF-8").replace("+", "%20");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(r).openConnection();
            if (c.getResponseCode() != 200) throw new IllegalStateException("backend: offerVersion failed");
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("backend: offerVersion failed", e);
        }
    }

    /** The server's address without a path ({@code http://127.0.0.1:<port>}), once started. */
    static String root() {
        return root;
    }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/fs/image")) {
                Pics.serve(ex);
                return;
            }
            if (path.startsWith("/fs/apk/")) {
                Pics.apk(ex);
                return;
            }
            if (path.equals("/backend/reset")) {
                synchronized (LOCK) {
                    Db.load();
                }
                ex.sendResponseHeaders(200, -1);
                return;
            }
            if (path.equals("/backend/version")) {
                Map<String, String> q = new HashMap<>();
                decodeInto(ex.getRequestURI().getRawQuery(), q);
                synchronized (LOCK) {
                    InfoApi.offerVersion(q);
                }
                ex.sendResponseHeaders(200, -1);
                return;
            }
            if (path.startsWith("/html/")) {
                Pics.page(ex, path.substring("/html/".length()));
                return;
            }
            Req r = Req.parse(ex);
            J reply = call(r);
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Runs one call: the handler's reply, or the reply of its refusal. */
    static J call(Req r) {
        Handler h = METHODS.get(r.method);
        J reply;
        synchronized (LOCK) {
            if (h == null) {
                reply = fail(0, "未知的接口：" + r.method);
            } else {
                try {
                    reply = h.handle(r);
                } catch (Refuse e) {
                    reply = fail(e.state, e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = fail(0, "服务器繁忙，请稍后再试");
                }
            }
        }
        if (LOG) System.out.println("backend: " + r.method + " " + r.p + " -> " + reply.s("state") + " " + reply.s("msg"));
        return reply;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void decodeInto(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String kv : query.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            into.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- replies

    static void on(String method, Handler h) {
        METHODS.put(method, h);
    }

    /** A success reply. */
    static J ok() {
        return J.of("state", 1, "msg", "操作成功", "ts", now());
    }

    static J ok(String msg) {
        return ok().with("msg", msg);
    }

    static J fail(int state, String msg) {
        return J.of("state", state, "msg", msg, "ts", now());
    }

    /** A refusal for the reason given: {@code throw no("...")}. */
    static Refuse no(String msg) {
        return new Refuse(0, msg);
    }

    /** A success reply with a list in {@code data}, paged when the request asks for it. */
    static J list(Req r, List<J> rows) {
        return ok().with("data", page(r, rows)).with("totalCount", String.valueOf(rows.size()));
    }

    /** The page of rows the request asks for (pageIndex from 1, pageSize), or all of them. */
    static List<J> page(Req r, List<J> rows) {
        if (r.s("isPage").equals("0")) return rows;
        int size = r.i("pageSize", r.i("size", 0));
        int index = r.i("pageIndex", r.i("page", r.i("pageNo", 1)));
        if (size <= 0) return rows;
        int from = Math.max(0, (index - 1) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static <T> List<T> newestFirst(List<T> rows) {
        List<T> l = new ArrayList<>(rows);
        Collections.reverse(l);
        return l;
    }

    // ---------------------------------------------------------------- values

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** Money as the app shows it: two decimals. */
    static String money(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round2(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A duration as text: "1小时5分钟". */
    static String duration(long ms) {
        long min = Math.max(0, ms / 60000);
        if (min < 60) return min + "分钟";
        return (min / 60) + "小时" + (min % 60) + "分钟";
    }
}
