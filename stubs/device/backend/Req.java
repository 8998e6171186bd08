/**
 * Part of the parking-backend stand-in: one request to the API, its parameters (query, form body and the
 * text parts of a multipart body), its uploaded files, and the account its u/v/t identify.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    /** The call's "method" parameter (from the query, the form body or a text part). */
    String method;
    final Map<String, String> p;
    /** Uploaded files by part name: [file name, bytes]. */
    final Map<String, Object[]> files = new HashMap<>();

    Req(Map<String, String> params) {
        this.p = params;
        this.method = params.containsKey("method") ? params.get("method") : "";
    }

    static Req parse(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Backend.decodeInto(ex.getRequestURI().getRawQuery(), params);
        byte[] body = Backend.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req(params);
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, body, type);
        } else if (body.length > 0) {
            Backend.decodeInto(new String(body, StandardCharsets.UTF_8), params);
        }
        r.method = params.containsKey("method") ? params.get("method") : "";
        return r;
    }

    /** Splits a multipart body: text parts become parameters, file parts go to {@link #files}. */
    private static void multipart(Req r, byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) r.files.put(name, new Object[]{fileName, content});
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- parameters

    /** The parameter, or "" when absent or "null". */
    String s(String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    /** The first of the keys that is present. */
    String any(String... keys) {
        for (String k : keys) if (!s(k).isEmpty()) return s(k);
        return "";
    }

    /** The parameter, refused with the message when absent. */
    String need(String key, String msg) {
        String v = s(key);
        if (v.isEmpty()) throw Backend.no(msg);
        return v;
    }

    int i(String key, int def) {
        try {
            return s(key).isEmpty() ? def : (int) Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String key, double def) {
        try {
            return s(key).isEmpty() ? def : Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- the caller

    /** The account the request's u with v or t identifies; refused as an expired login otherwise. */
    J user() {
        J a = userOpt();
        if (a == null) throw new Backend.Refuse(2, "登录已失效，请重新登录");
        return a;
    }

    /** The account of the request, or null when it carries no user; a stale u/v/t is refused as expired. */
    J userOpt() {
        String u = s("u");
        if (u.isEmpty()) u = any("mebid", "mebId", "memberId", "user_id");
        if (u.isEmpty()) return null;
        J a = Db.one("account", "mebid", u);
        boolean tokens = !s("v").isEmpty() || !s("t").isEmpty();
        if (a == null || a.is("cancelled", true)
                || tokens && !(a.is("v", s("v")) && !s("v").isEmpty() || a.is("t", s("t")) && !s("t").isEmpty())) {
            throw new Backend.Refuse(2, "登录已失效，请重新登录");
        }
        return a;
    }

    @Override
    public String toString() {
        return method + " " + p;
    }
}
