/**
 * Part of the parking-backend stand-in: the picture server ({@code /fs/image?type=..&fileName=..}, the app's
 * Base_Url_downClient), the web pages the app opens (agreements, news, ads: {@code /html/<name>}) and the installation
 * package that an offered version is downloaded from ({@code /fs/apk/<name>}).
 * Uploaded pictures are kept in memory and served back; a seeded picture name gets a plain generated image.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Pics {

    private static final Map<String, byte[]> STORE = new HashMap<>();

    private Pics() {
    }

    static void put(String key, byte[] image) {
        synchronized (STORE) {
            STORE.put(key, image);
        }
    }

    static boolean has(String key) {
        synchronized (STORE) {
            return STORE.containsKey(key);
        }
    }

    /** The uploaded file of a request (part "content"), refused when there is none. */
    static byte[] upload(Req r) {
        Object[] f = r.files.get("content");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || ((byte[]) f[1]).length == 0) throw Backend.no("请选择要上传的图片");
        return (byte[]) f[1];
    }

    /** Address of a stored or seeded picture. */
    static String url(String type, String fileName) {
        return Backend.root() + "/fs/image?type=" + type + "&fileName=" + fileName;
    }

    /** Address of one of the pages below. */
    static String page(String name) {
        return Backend.root() + "/html/" + name;
    }

    /** Address of the installation package of a version. */
    static String apk(String versionname) {
        return Backend.root() + "/fs/apk/epark-" + versionname + ".apk";
    }

    /** An installation package: a small file that names its version. */
    static void apk(HttpExchange ex) throws IOException {
        byte[] b = ex.getRequestURI().getPath().substring("/fs/apk/".length()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        Backend.decodeInto(ex.getRequestURI().getRawQuery(), q);
        String type = q.getOrDefault("type", "");
        String name = q.getOrDefault("fileName", "");
        byte[] img;
        synchronized (STORE) {
            img = type.equals("head") ? STORE.get("head:" + q.getOrDefault("u", "")) : STORE.get(name);
        }
        if (img == null && !type.equals("head") && !name.isEmpty()) img = generated(name);
        if (img == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.sendResponseHeaders(200, img.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(img);
        }
    }

    /** A plain picture for a seeded name: a colour band that differs by name. */
    private static byte[] generated(String name) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage bi = new BufferedImage(360, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = bi.createGraphics();
            float hue = (name.hashCode() & 0xffff) / 65535f;
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.9f));
            g.fillRect(0, 0, 360, 180);
            g.setColor(Color.getHSBColor(hue, 0.6f, 0.6f));
            g.fillRect(0, 140, 360, 40);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(bi, "png", out);
            return out.toByteArray();
        } catch (IOException | RuntimeException | Error e) {
            return null;
        }
    }

    /** The web pages: agreements by type, news articles, ads and promotions by id. */
    static void page(HttpExchange ex, String name) throws IOException {
        // Callers may append "&name=..." to a page address that has no query.
        if (name.contains("&")) name = name.substring(0, name.indexOf('&'));
        String title = null, body = null;
        synchronized (Backend.LOCK) {
            if (name.startsWith("agreement-")) {
                J a = Db.one("agreement", "type", name.substring("agreement-".length()));
                if (a != null) {
                    title = a.s("title");
                    body = a.s("body");
                }
            } else if (name.startsWith("news-")) {
                J n = Db.one("news", "id", name.substring("news-".length()));
                if (n != null) {
                    title = n.s("Title");
                    body = n.s("ArticleContent");
                }
            } else if (name.startsWith("promotion-")) {
                J p = Db.one("promotion", "id", name.substring("promotion-".length()));
                if (p != null) {
                    title = p.s("title");
                    body = p.s("content");
                }
            } else if (name.startsWith("banner-")) {
                J b = Db.one("banner", "id", name.substring("banner-".length()));
                if (b != null) {
                    title = b.s("title");
                    body = b.s("shortcontent");
                }
            } else if (name.startsWith("page-")) {
                J p = Db.one("webpage", "name", name.substring("page-".length()));
                if (p != null) {
                    title = p.s("title");
                    body = p.s("body");
                }
            }
        }
        if (title == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + paragraphs(body) + "</body></html>";
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String p : text.split("\n")) if (!p.trim().isEmpty()) sb.append("<p>").append(esc(p)).append("</p>");
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
