package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Just enough GraphQL for the badge queries and subscriptions: the first field of the operation,
 * its arguments (literals or $variables) and the names it selects one level down. A record
 * answers a field when its fields (camelCase names matched to the data's snake_case ones) equal
 * the arguments.
 */
public final class GraphQl {
    private GraphQl() {
    }

    /** The operation's body: the text inside its outermost braces. */
    static String body(String query) {
        int open = query.indexOf('{');
        int close = query.lastIndexOf('}');
        return open < 0 || close <= open ? "" : query.substring(open + 1, close).trim();
    }

    public static String topField(String query) {
        Matcher m = Pattern.compile("^([A-Za-z_][A-Za-z0-9_]*)\\s*(?::\\s*([A-Za-z_][A-Za-z0-9_]*))?").matcher(body(query));
        if (!m.find()) return "";
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    /** The response name of the first field (its alias when it has one). */
    public static String topResponseName(String query) {
        Matcher m = Pattern.compile("^([A-Za-z_][A-Za-z0-9_]*)").matcher(body(query));
        return m.find() ? m.group(1) : "";
    }

    /** Arguments of the first field as text (quotes dropped); $variables need {@link #inline} first. */
    public static Map<String, String> topArgs(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        String b = body(query);
        int p = b.indexOf('(');
        int brace = b.indexOf('{');
        if (p < 0 || (brace >= 0 && brace < p)) return out;
        int end = b.indexOf(')', p);
        if (end < 0) return out;
        Matcher m = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[^,\\s)\\[{]+)").matcher(b.substring(p + 1, end));
        while (m.find()) {
            String v = m.group(2);
            // Only the outer quotes are dropped, so a backslash escape such as \" stays as two
            // characters, unlike GraphQL string literals, where the escape stands for the single
            // character.
            if (v.startsWith("\"")) v = v.substring(1, v.length() - 1);
            out.put(m.group(1), v);
        }
        return out;
    }

    /** Names selected one level under the first field. */
    public static List<String> topSelection(String query) {
        List<String> out = new ArrayList<>();
        String b = body(query);
        int open = b.indexOf('{');
        if (open < 0) return out;
        int depth = 0;
        StringBuilder level = new StringBuilder();
        for (int i = open + 1; i < b.length(); i++) {
            char ch = b.charAt(i);
            if (ch == '{') depth++;
            else if (ch == '}') {
                if (depth == 0) break;
                depth--;
            } else if (depth == 0) level.append(ch);
        }
        Matcher m = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*").matcher(level.toString().replaceAll("\\([^)]*\\)", " "));
        while (m.find()) out.add(m.group());
        return out;
    }

    /** Replaces $name by the variable's value (strings quoted) so arguments read as literals. */
    public static String inline(String query, JsonObject variables) {
        String q = query;
        for (Map.Entry<String, JsonElement> v : variables.entrySet()) {
            String value = v.getValue().isJsonNull() ? "null"
                    : v.getValue().isJsonPrimitive() && v.getValue().getAsJsonPrimitive().isString()
                    ? "\"" + v.getValue().getAsString() + "\"" : v.getValue().toString();
            q = q.replaceAll("\\$" + Pattern.quote(v.getKey()) + "(?![A-Za-z0-9_])", Matcher.quoteReplacement(value));
        }
        // declarations "($userId: String!, ...)" of the operation are no longer needed
        return q.replaceFirst("^(\\s*(query|subscription|mutation)\\s*[A-Za-z0-9_]*\\s*)\\([^)]*\\)", "$1");
    }

    static String snake(String camel) {
        return camel.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    static JsonElement field(JsonObject record, String name) {
        if (record.has(name)) return record.get(name);
        return record.get(snake(name));
    }

    public static boolean matches(JsonObject record, Map<String, String> args) {
        for (Map.Entry<String, String> a : args.entrySet()) {
            if ("null".equals(a.getValue())) continue;
            JsonElement f = field(record, a.getKey());
            if (f == null || f.isJsonNull()) return false;
            String t = f.isJsonPrimitive() ? f.getAsString() : f.toString();
            if (!t.equals(a.getValue()) && !t.equals(Auth.plain(a.getValue()))) return false;
        }
        return true;
    }

    /** The record with only the selected fields (and __typename), null where the record has none. */
    public static JsonObject select(JsonObject record, List<String> selection) {
        JsonObject out = new JsonObject();
        if (selection.isEmpty()) return record.deepCopy();
        for (String name : selection) {
            if (name.equals("__typename")) {
                JsonElement t = record.get("__typename");
                out.addProperty("__typename", t == null ? "Badge" : t.getAsString());
                continue;
            }
            JsonElement f = field(record, name);
            out.add(name, f == null ? com.google.gson.JsonNull.INSTANCE : f.deepCopy());
        }
        return out;
    }

    public static JsonArray selectAll(List<JsonObject> records, List<String> selection) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) a.add(select(r, selection));
        return a;
    }
}
