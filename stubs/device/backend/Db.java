/**
 * Part of the parking-backend stand-in: the server's state, as named tables of rows. It starts from the seed
 * file {@code stubs/device/backend/seed.json} (read relative to the working directory, the project directory)
 * and grows with what the app's calls create.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Db {

    static final String SEED = "stubs/device/backend/seed.json";

    private static final Map<String, List<J>> TABLES = new HashMap<>();
    private static final Map<String, Object> SETTINGS = new HashMap<>();
    private static long seq = 1000;

    private Db() {
    }

    /** Loads the seed: every top-level array is a table, the "settings" object holds single values. */
    @SuppressWarnings("unchecked")
    static void load() throws IOException {
        Path p = Paths.get(System.getProperty("backend.seed", SEED));
        if (!Files.exists(p)) p = Paths.get(System.getProperty("user.dir")).resolve(SEED);
        String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        TABLES.clear();
        SETTINGS.clear();
        J seed = (J) J.norm(Backend.GSON.fromJson(text, Map.class));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) TABLES.put(e.getKey(), (List<J>) e.getValue());
            else if (e.getValue() instanceof J) SETTINGS.putAll((J) e.getValue());
        }
        Seed.expand();
    }

    static J settings() {
        J j = new J();
        j.putAll(SETTINGS);
        return j;
    }

    static String setting(String key) {
        return J.str(SETTINGS.get(key));
    }

    static List<J> t(String table) {
        return TABLES.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static J one(String table, String key, Object value) {
        String v = J.str(value);
        for (J row : t(table)) if (row.s(key).equals(v)) return row;
        return null;
    }

    static List<J> all(String table, String key, Object value) {
        return where(table, row -> row.is(key, value));
    }

    static List<J> where(String table, Predicate<J> test) {
        List<J> l = new ArrayList<>();
        for (J row : t(table)) if (test.test(row)) l.add(row);
        return l;
    }

    static J add(String table, J row) {
        t(table).add(row);
        return row;
    }

    /** A new id: a running number, with a prefix when given. */
    static String id(String prefix) {
        return prefix + (++seq);
    }
}
