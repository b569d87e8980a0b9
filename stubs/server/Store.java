/* Part of the stand-in server (stubs/server): its data. The tables come from the JSON files in
 * the data folder (an array each: users.json, courses.json, ...); what the app sends is kept in
 * memory beside them. */
package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> signTokens = new HashMap<>();

    @SuppressWarnings("unchecked")
    Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dataDir.getAbsolutePath());
        }
        for (File file : files) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<Object>) Json.parse(StandInServer.readFile(file))) {
                rows.add((Map<String, Object>) row);
            }
            tables.put(file.getName().replace(".json", ""), rows);
        }
    }

    /** A table of the data folder, or one the app's requests filled; empty when neither. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> Collections.synchronizedList(new ArrayList<>()));
    }

    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> findAll(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Keeps a row the app sent, with the time it came. */
    public synchronized Map<String, Object> add(String table, Map<String, ?> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        row.put("id", (long) table(table).size() + 1);
        row.put("recordTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        table(table).add(row);
        return row;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** A new sign token for a user who logged in; the app sends it back as userSignToken. */
    public synchronized String signIn(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        signTokens.put(token, userId);
        return token;
    }

    /** The user a sign token belongs to, or null. */
    public synchronized Map<String, Object> signedInUser(String token) {
        Integer id = token == null ? null : signTokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /**
     * The phone number a one-tap login token stands for: the carrier stand-in (the ShanYan stand-in
     * in stubs/) hands out the URL-safe Base64 of "<phone>:<random>". Null for any other token.
     */
    public static String phoneOfFlashToken(String token) {
        try {
            String text = new String(java.util.Base64.getUrlDecoder().decode(token.trim()), java.nio.charset.StandardCharsets.UTF_8);
            String phone = text.substring(0, text.indexOf(':'));
            return phone.matches("1\\d{10}") ? phone : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Records that a user bought a course (the config text of OrderDetails: "subject,materiaProper,
     * flag|..."). No request can do this: only a test's own call.
     */
    public synchronized void recordPurchase(int userId, String config) {
        Map<String, Object> user = find("users", "id", userId);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", userId);
        order.put("config", config);
        order.put("etime", "2099-12-31 23:59:59");
        user.put("orderDetial", order);
    }

    /** The order config ("subject,materiaProper,flag|...") of the user, "" when none. */
    static String orderConfig(Map<String, Object> user) {
        Object order = user == null ? null : user.get("orderDetial");
        Object config = order instanceof Map ? ((Map<?, ?>) order).get("config") : null;
        return config == null ? "" : String.valueOf(config);
    }

    /** Whether the order config names the subject. */
    static boolean bought(String config, Object subject) {
        for (String entry : config.split("\\|")) {
            if (entry.contains(",") && entry.substring(0, entry.indexOf(',')).equals(String.valueOf(subject))) {
                return true;
            }
        }
        return false;
    }
}
