/*
 * inSection picks one section's records, narrowed by filter_id when that is given; page then
 * slices them through Json.page and adds meta plus a copy of it, pagination, whose page is at
 * least 1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The school side's paged section lists: records of one collection that belong to the section in
 * the path ({section_id}), narrowed by filter_id when given, sorted, cut to the page the app asks
 * for (page_no / page_size, numbered from 1) and wrapped as {key: [...], meta: {...}} (the meta
 * also under "pagination").
 */
public final class Sections {
    private Sections() {
    }

    public static List<JsonObject> inSection(Call c, String collection) {
        String section = c.path("section_id");
        String filter = c.query("filter_id");
        return c.store.where(collection, o -> DataStore.same(o, "section_id", section)
                && (filter == null || filter.isBlank() || DataStore.same(o, "filter_id", filter)));
    }

    public static Reply page(Call c, String key, List<JsonObject> records, Function<JsonObject, JsonObject> view) {
        return page(c, key, records, view, 20);
    }

    public static Reply page(Call c, String key, List<JsonObject> records, Function<JsonObject, JsonObject> view, int defaultSize) {
        int pageNo = c.queryInt("page_no", 1);
        int pageSize = c.queryInt("page_size", defaultSize);
        JsonArray items = new JsonArray();
        for (JsonObject o : Json.page(records, pageNo, pageSize)) items.add(view.apply(o));
        JsonObject out = new JsonObject();
        out.add(key, items);
        JsonObject meta = Json.meta(c, "page_no", records.size(), pageNo, pageSize);
        out.add("meta", meta);
        JsonObject pagination = meta.deepCopy();
        pagination.addProperty("page", Math.max(1, pageNo));
        out.add("pagination", pagination);
        return Reply.json(out);
    }

    public static Predicate<JsonObject> inSchool(String schoolId) {
        return o -> DataStore.same(o, "school_id", schoolId);
    }
}
