/**
 * Part of the parking-backend stand-in: one JSON object (a reply, or a row of the server's state), kept in
 * insertion order, with typed readers that accept whatever the seed file or a request put there.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class J extends LinkedHashMap<String, Object> {

    static J of(Object... kv) {
        J j = new J();
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    J with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** Adds every entry of the other object. */
    J merge(Map<String, ?> other) {
        putAll(other);
        return this;
    }

    /** Copies the given keys that are present. */
    J pick(String... keys) {
        J j = new J();
        for (String k : keys) if (containsKey(k)) j.put(k, get(k));
        return j;
    }

    J copy() {
        J j = new J();
        j.putAll(this);
        return j;
    }

    String s(String key) {
        return str(get(key));
    }

    double d(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        String s = str(v);
        if (s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    long l(String key) {
        return Math.round(d(key));
    }

    int i(String key) {
        return (int) l(key);
    }

    boolean b(String key) {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        String s = str(v);
        return s.equals("true") || s.equals("1");
    }

    @SuppressWarnings("unchecked")
    List<J> list(String key) {
        Object v = get(key);
        if (v instanceof List) return (List<J>) v;
        List<J> l = new ArrayList<>();
        put(key, l);
        return l;
    }

    J obj(String key) {
        Object v = get(key);
        return v instanceof J ? (J) v : new J();
    }

    boolean is(String key, Object value) {
        return s(key).equals(str(value));
    }

    /** Text of a value: integral numbers without ".0", null as "". */
    static String str(Object v) {
        if (v == null) return "";
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return String.valueOf(v);
    }

    /** Turns what Gson parsed (maps, lists, doubles) into J rows, lists and longs where integral. */
    @SuppressWarnings("unchecked")
    static Object norm(Object v) {
        if (v instanceof Map) {
            J j = new J();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) j.put(e.getKey(), norm(e.getValue()));
            return j;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) l.add(norm(o));
            return l;
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return (long) d;
        }
        return v;
    }
}
