// Stand-in for the app's backend: the in-memory model of stub.server.StubServer, seeded from data.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Every top-level array of data.json is a table of JSON records (users, workers, orders, links, kanchas,
 * completes, orderMaterials, repairs, chargers, materials, banners, exampleImgs, questions, versions,
 * dailyTasks ...). Records are the JSON the app parses, plus link fields such as kdWorkerId / kdOrderId.
 * Tests read and change it freely; lock on this object while the server may be answering.
 */
public final class State {
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Per table: every field a new record gets (the app's beans want them all non-null). */
    public final JsonObject defaults;
    public final JsonObject config;
    /** Login token (without "Bearer ") to userId. Remove one to make the app see 401. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Mobile to the last SMS code sent to it (api/sendSms/{mobile}). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Captcha uuid to its text. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Stored name to bytes of uploaded files, served at baseUrl + "files/" + name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** "METHOD path" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    State(JsonObject seed) {
        long now = System.currentTimeMillis();
        JsonObject d = (JsonObject) times(seed, now);
        defaults = d.has("defaults") ? d.getAsJsonObject("defaults") : new JsonObject();
        config = d.has("config") ? d.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) insert(e.getKey(), r.getAsJsonObject());
        }
        for (JsonObject o : table("orders")) { // contact count and times follow the seeded contact records
            List<JsonObject> ls = where("links", "kdOrderId", o.get("id").getAsLong());
            o.addProperty("linkTime", ls.size());
            for (JsonObject l : ls) {
                long t = l.get("linkTime").getAsLong();
                if (o.get("firtLinkTime").getAsLong() == 0 || t < o.get("firtLinkTime").getAsLong()) o.addProperty("firtLinkTime", t);
                if (t > o.get("lastLinkTime").getAsLong()) { o.addProperty("lastLinkTime", t); o.addProperty("linkResult", l.get("linkResult").getAsString()); }
            }
        }
    }

    /** Loads the seed from a file path, or from the class path resource stub/server/data.json when path is null. */
    public static State load(String path) {
        try (InputStream in = path != null ? Files.newInputStream(Path.of(path))
                : Objects.requireNonNull(State.class.getResourceAsStream("data.json"), "stub/server/data.json not on class path")) {
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "now", "+Nd", "-Nd" become epoch ms N days from now. */
    static JsonElement times(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), times(x.getValue(), now)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(times(x, now)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.equals("now")) return new JsonPrimitive(now);
            if (s.matches("[+-]\\d+d")) return new JsonPrimitive(now + Long.parseLong(s.substring(0, s.length() - 1)) * 86_400_000L);
        }
        return e;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static String idKey(String table) {
        return table.equals("users") ? "userId" : table.equals("materials") ? "kdMaterialServiceId" : "id";
    }

    public long nextId(String table) {
        return table(table).stream().mapToLong(r -> r.has(idKey(table)) ? r.get(idKey(table)).getAsLong() : 0).max().orElse(0) + 1;
    }

    /** Adds a record: the table's defaults, then rec's fields, with a fresh id when rec has none. */
    public JsonObject insert(String table, JsonObject rec) {
        JsonObject r = defaults.has(table) ? defaults.getAsJsonObject(table).deepCopy() : new JsonObject();
        rec.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        if (!rec.has(idKey(table))) r.addProperty(idKey(table), nextId(table));
        table(table).add(r);
        return r;
    }

    public JsonObject byId(String table, long id) {
        return table(table).stream().filter(r -> r.has(idKey(table)) && r.get(idKey(table)).getAsLong() == id).findFirst().orElse(null);
    }

    /** Records whose field equals value (numbers compare by value: 5 matches 5.0). */
    public List<JsonObject> where(String table, String field, Object value) {
        return table(table).stream().filter(r -> same(r.get(field), String.valueOf(value))).collect(Collectors.toList());
    }

    static boolean same(JsonElement e, String v) {
        if (e == null || !e.isJsonPrimitive()) return false;
        if (e.getAsString().equals(v)) return true;
        try { return Double.parseDouble(e.getAsString()) == Double.parseDouble(v); } catch (NumberFormatException x) { return false; }
    }

    public JsonObject userByName(String name) {
        return table("users").stream().filter(u -> u.get("userName").getAsString().equals(name)).findFirst().orElse(null);
    }

    public JsonObject workerOfUser(long userId) {
        List<JsonObject> w = where("workers", "userId", userId);
        return w.isEmpty() ? null : w.get(0);
    }

    /** The worker that the live token belongs to, or null. */
    public JsonObject workerOfToken(String token) {
        Integer uid = tokens.get(token.replace("Bearer ", "").trim());
        return uid == null ? null : workerOfUser(uid);
    }
}
