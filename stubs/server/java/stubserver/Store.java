package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in school server: its in-memory store. Named tables of JSON objects,
 * loaded from the seed files on the class path (seed.json, then seed-<area>.json for each
 * area; a missing file is skipped, arrays of the same name are appended to one table). A seed's
 * {today}, {today+N} or {today-N} becomes that date (yyyy-MM-dd) relative to the day it is loaded.
 * Also the sessions (table "sessions"), the uploaded files and the SMS gateway's stand-in
 * (map sms: phone -> the last code sent).
 */
public class Store {

    static final String[] AREAS = {"core", "account", "notice", "attend", "facehealth", "message", "staff"};
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The SMS gateway's stand-in: phone -> last code sent. */
    public final Map<String, Object> sms = new HashMap<>();

    public Store() {
        reset();
    }

    /** Drops everything and loads the seed again. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        sms.clear();
        load("seed.json");
        for (String area : AREAS) {
            load("seed-" + area + ".json");
        }
    }

    private void load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                return;
            }
            Matcher m = TODAY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            StringBuilder text = new StringBuilder();
            while (m.find()) {
                int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                m.appendReplacement(text, LocalDate.now().plusDays(days).toString());
            }
            m.appendTail(text);
            JsonObject seed = new Gson().fromJson(text.toString(), JsonObject.class);
            for (Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The table of that name (created empty when missing). */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /**
     * Rows whose fields equal the values, given as pairs field, value, ... (compared as text, so 1
     * matches "1"; null matches a missing field).
     */
    public synchronized List<JsonObject> where(String table, Object... fieldValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                String v = str(row, (String) fieldValues[i]);
                Object value = fieldValues[i + 1];
                match &= value == null ? v == null : String.valueOf(value).equals(v);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose fields equal the values (pairs field, value, ...), or null. */
    public synchronized JsonObject find(String table, Object... fieldValues) {
        List<JsonObject> rows = where(table, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest id in the table. */
    public synchronized int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    /** Adds the row, giving it the next id when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose fields equal the values (pairs field, value, ...); returns how many. */
    public synchronized int delete(String table, Object... fieldValues) {
        List<JsonObject> rows = where(table, fieldValues);
        for (JsonObject row : rows) {
            table(table).remove(row);
        }
        return rows.size();
    }

    /** Issues a new token for the account row (a parent or a staff row): session {token, role, id, account}. */
    public synchronized String login(JsonObject account, String role) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("token", token);
        s.addProperty("role", role);
        s.add("id", account.get("id"));
        s.add("account", account.get("account"));
        table("sessions").add(s);
        return token;
    }

    /** The session of a token, or null when the token is unknown. */
    public synchronized JsonObject session(String token) {
        return token == null ? null : find("sessions", "token", token);
    }

    public synchronized void logout(String token) {
        delete("sessions", "token", token);
    }

    /** Keeps the bytes, served back by a GET of that path; returns the path. */
    public synchronized String putFile(String path, byte[] data) {
        files.put(path, data);
        return path;
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** A field as text, or null when missing or JSON null. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
