package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub server's data: named collections of JSON records, loaded from the data file given at
 * start and changed in memory by what the app sends. Records are kept in the wire shape the app
 * reads (snake_case field names), plus the link fields (school_id, section_id, class_id, user_id,
 * ...) that the handlers filter on. Every access goes through the server's dispatcher, which holds
 * this object's lock.
 */
public final class DataStore {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    public DataStore(JsonObject root) {
        JsonObject copy = root.deepCopy();
        for (Map.Entry<String, JsonElement> e : copy.entrySet()) {
            List<JsonObject> records = new ArrayList<>();
            if (e.getValue().isJsonArray()) {
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    if (r.isJsonObject()) records.add(r.getAsJsonObject());
                }
            }
            collections.put(e.getKey(), records);
        }
    }

    public static DataStore load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new DataStore(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The live list of a collection (created empty when the file has none). */
    public List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) if (test.test(o)) out.add(o);
        return out;
    }

    public JsonObject first(String collection, Predicate<JsonObject> test) {
        for (JsonObject o : all(collection)) if (test.test(o)) return o;
        return null;
    }

    /** The record whose field {@code field} has the text value {@code value} (ids compare as text). */
    public JsonObject byField(String collection, String field, String value) {
        if (value == null) return null;
        return first(collection, o -> value.equals(text(o, field)));
    }

    public JsonObject byId(String collection, String id) {
        return byField(collection, "id", id);
    }

    /** Adds a record, giving it the next numeric id of its collection when it has none. */
    public JsonObject insert(String collection, JsonObject record) {
        if (!record.has("id") || record.get("id").isJsonNull()) {
            record.addProperty("id", nextId(collection));
        }
        all(collection).add(record);
        return record;
    }

    public boolean remove(String collection, Predicate<JsonObject> test) {
        return all(collection).removeIf(test);
    }

    public long nextId(String collection) {
        long max = 0;
        for (JsonObject o : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(text(o, "id")));
            } catch (NumberFormatException | NullPointerException ignored) {
                // ids that are not numbers do not take part in numbering
            }
        }
        return max + 1;
    }

    /** A field as text: strings as they are, numbers and booleans in their JSON form, else null. */
    public static String text(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    public static boolean same(JsonObject o, String field, String value) {
        String t = text(o, field);
        return t != null && t.equals(value);
    }

    /** True when the record's array field holds the value (compared as text). */
    public static boolean contains(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonArray() || value == null) return false;
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive() && value.equals(x.getAsString())) return true;
        }
        return false;
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) a.add(o);
        return a;
    }
}
