package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import okhttp3.HttpUrl;

/** Small helpers the area handlers share: paging, search, copies without private fields. */
public final class Json {
    private Json() {
    }

    /** One page (numbered from 1) of a list; a page size of 0 or less means all. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) return new ArrayList<>(all);
        int from = Math.max(0, (Math.max(1, pageNo) - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public static int totalPages(int total, int pageSize) {
        if (pageSize <= 0) return total == 0 ? 0 : 1;
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * Paging metadata in the forms the app's DTOs read: counts (total_items/total_pages, also
     * total/current_page/page_no/page_size) and links (first, last, next, previous) to the same request with
     * another page number in {@code pageParam}.
     */
    public static JsonObject meta(Call call, String pageParam, int total, int pageNo, int pageSize) {
        int pages = totalPages(total, pageSize);
        int page = Math.max(1, pageNo);
        JsonObject meta = new JsonObject();
        meta.addProperty("total_items", total);
        meta.addProperty("total_pages", pages);
        meta.addProperty("total", total);
        meta.addProperty("current_page", page);
        meta.addProperty("page_no", page);
        meta.addProperty("page_size", pageSize);
        JsonObject links = new JsonObject();
        links.addProperty("first", pageUrl(call, pageParam, 1));
        links.addProperty("last", pageUrl(call, pageParam, Math.max(1, pages)));
        links.addProperty("next", page < pages ? pageUrl(call, pageParam, page + 1) : null);
        links.addProperty("previous", page > 1 ? pageUrl(call, pageParam, page - 1) : null);
        meta.add("links", links);
        return meta;
    }

    static String pageUrl(Call call, String pageParam, int page) {
        HttpUrl u = call.url.newBuilder().setQueryParameter(pageParam, String.valueOf(page)).build();
        return u.toString();
    }

    /** True when any of the record's text fields contains the query, ignoring case. */
    public static boolean matchesText(JsonObject o, String query, String... fields) {
        if (query == null || query.isBlank()) return true;
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String t = DataStore.text(o, f);
            if (t != null && t.toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

    public static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (test.test(o)) out.add(o);
        return out;
    }

    /** Sorts by a text/number field, newest (largest) first when {@code descending}. */
    public static List<JsonObject> sorted(List<JsonObject> list, String field, boolean descending) {
        List<JsonObject> out = new ArrayList<>(list);
        Comparator<JsonObject> c = (a, b) -> compare(DataStore.text(a, field), DataStore.text(b, field));
        out.sort(descending ? c.reversed() : c);
        return out;
    }

    /** Numbers compare as numbers, other values as text; a missing value comes first. */
    static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** A copy of the record without the given fields (passwords, link fields that are not wire data). */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }

    public static JsonArray withoutAll(List<JsonObject> list, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(without(o, fields));
        return a;
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String k = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
            else if (v instanceof com.google.gson.JsonElement) o.add(k, (com.google.gson.JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
