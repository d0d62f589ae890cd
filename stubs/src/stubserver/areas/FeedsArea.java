/*
 * Serves the read-only school feed endpoints from the DataStore. Each handler picks the records of
 * the path's section, or of every section of the school, and narrows them by query, date or
 * filter_ids (parsed by idList). It then sorts them by their date field and reshapes each one with
 * a view builder (article, album, event, game or combinedItem). These builders strip section_id,
 * filter_id and school_id and add formatted dates before Sections.page pages the result. Home
 * merges news and albums into homeItem cards, with at most 10 feed cards and 5 events from today
 * on.
 */
package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Area;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Dates;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Sections;
import stubserver.StubServer;

/**
 * School feeds: home (app/network/api/HomeApi.kt), combined feed (feeds/api/CombinedFeedApi.kt),
 * live feed (app/network/live/LiveFeedApi.kt), news, events, calendar and athletics.
 *
 * <p>Collections (each record has section_id and may have filter_id): news (id, title, content,
 * content_text, published_at, author, author_avatar, cover_image, link, gallery_images), live_feeds
 * (albums: id, created, name, description, provider_name, attachments[]), events (id, title,
 * venue, description, all_day, start, end, latitude, longitude), athletics (id, title, home_team,
 * away_team, home_score, away_score, address, date, latitude, longitude, is_versus, multi_line,
 * score_lines[], sport, level, is_home, notes, url); schools may carry menu_icon_url and menu_items
 * [{id, title, url}] for home.
 */
public final class FeedsArea implements Area {
    @Override
    public void register(Router r, StubServer server) {
        r.open("GET", "v2/o/{school_id}/home.json", this::home);
        r.open("GET", "v2/s/{section_id}/combined_feeds.json", this::combined);
        r.open("GET", "v2/s/{section_id}/live_feeds.json", this::liveFeeds);
        r.open("GET", "v2/s/{section_id}/news.json", this::news);
        r.open("GET", "v2/s/{section_id}/news/{id}.json", this::newsArticle);
        r.open("GET", "v2/s/{section_id}/events.json", this::events);
        r.open("GET", "v2/s/{section_id}/events/calendar.json", this::calendar);
        r.open("GET", "v2/s/{section_id}/athletics.json", this::athletics);
    }

    // ---- news ----

    static JsonObject article(JsonObject n) {
        JsonObject a = Json.without(n, "section_id", "filter_id", "school_id");
        a.addProperty("time_ago", Dates.timeAgo(DataStore.text(n, "published_at")));
        return a;
    }

    static List<JsonObject> newsOf(Call c) {
        return Json.sorted(Sections.inSection(c, "news"), "published_at", true);
    }

    Reply news(Call c) {
        String q = c.query("query");
        List<JsonObject> list = Json.filter(newsOf(c), o -> Json.matchesText(o, q, "title", "content_text"));
        return Sections.page(c, "articles", list, FeedsArea::article);
    }

    Reply newsArticle(Call c) {
        JsonObject n = c.store.first("news", o -> DataStore.same(o, "id", c.path("id")) && DataStore.same(o, "section_id", c.path("section_id")));
        return n == null ? Reply.error(404, "No such article") : Reply.json(article(n));
    }

    // ---- live feed ----

    static List<JsonObject> albumsOf(Call c) {
        return Json.sorted(Sections.inSection(c, "live_feeds"), "created", true);
    }

    /** An album with latest_date computed from its newest attachment (times stay ISO, as the data has them). */
    static JsonObject album(JsonObject a) {
        JsonObject out = Json.without(a, "section_id", "filter_id", "school_id");
        String latest = DataStore.text(a, "created");
        JsonElement atts = a.get("attachments");
        if (atts != null && atts.isJsonArray()) {
            for (JsonElement e : atts.getAsJsonArray()) {
                String t = DataStore.text(e.getAsJsonObject(), "created");
                if (t != null && (latest == null || t.compareTo(latest) > 0)) latest = t;
            }
        }
        out.addProperty("latest_date", Dates.format(latest, "MMM d, yyyy"));
        return out;
    }

    Reply liveFeeds(Call c) {
        return Sections.page(c, "sections", albumsOf(c), FeedsArea::album);
    }

    // ---- combined feed: news and live-feed albums of the section, newest first ----

    static JsonObject combinedItem(JsonObject o, boolean isNews) {
        JsonObject item = new JsonObject();
        item.addProperty("id", DataStore.text(o, "id"));
        item.addProperty("type", isNews ? "news" : "live_feed");
        String date = DataStore.text(o, isNews ? "published_at" : "created");
        item.addProperty("date", date);
        item.addProperty("time_ago", Dates.timeAgo(date));
        if (isNews) {
            item.addProperty("title", DataStore.text(o, "title"));
            item.addProperty("content", DataStore.text(o, "content_text"));
            item.addProperty("news_image_url", DataStore.text(o, "cover_image"));
            item.add("article", article(o));
        } else {
            item.addProperty("title", DataStore.text(o, "name"));
            item.addProperty("content", DataStore.text(o, "description"));
            JsonElement atts = o.get("attachments");
            String image = null;
            if (atts != null && atts.isJsonArray() && atts.getAsJsonArray().size() > 0) {
                image = DataStore.text(atts.getAsJsonArray().get(0).getAsJsonObject(), "base_image");
            }
            item.addProperty("live_image_url", image);
            item.add("live_feed", album(o));
        }
        return item;
    }

    /** News and albums of every section of the school that the path's section belongs to (filter_id narrows news). */
    static List<JsonObject> combinedOf(Call c) {
        JsonObject section = c.store.byId("sections", c.path("section_id"));
        String school = section == null ? null : DataStore.text(section, "school_id");
        List<String> sectionIds = new ArrayList<>();
        for (JsonObject s : c.store.where("sections", Sections.inSchool(school))) sectionIds.add(DataStore.text(s, "id"));
        String filter = c.query("filter_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : c.store.where("news", o -> sectionIds.contains(DataStore.text(o, "section_id"))
                && (filter == null || filter.isBlank() || DataStore.same(o, "filter_id", filter)))) items.add(combinedItem(n, true));
        if (filter == null || filter.isBlank()) {
            for (JsonObject a : c.store.where("live_feeds", o -> sectionIds.contains(DataStore.text(o, "section_id")))) items.add(combinedItem(a, false));
        }
        return Json.sorted(items, "date", true);
    }

    Reply combined(Call c) {
        return Sections.page(c, "items", combinedOf(c), o -> o);
    }

    // ---- events and calendar ----

    static JsonObject event(JsonObject e) {
        JsonObject out = Json.without(e, "section_id", "filter_id", "school_id");
        boolean allDay = e.has("all_day") && e.get("all_day").getAsBoolean();
        String pattern = allDay ? "EEE, MMM d, yyyy" : "EEE, MMM d, yyyy h:mm a";
        out.addProperty("formatted_start", Dates.format(DataStore.text(e, "start"), pattern));
        out.addProperty("formatted_end", Dates.format(DataStore.text(e, "end"), pattern));
        return out;
    }

    /** Events of the section from today on (or from ?date=yyyy-mm-dd), soonest first, searchable by ?query=. */
    Reply events(Call c) {
        String from = c.query("date");
        LocalDate start = from != null ? LocalDate.parse(from) : LocalDate.now();
        String q = c.query("query");
        List<JsonObject> list = Json.filter(Json.sorted(Sections.inSection(c, "events"), "start", false), o -> {
            OffsetDateTime end = Dates.parse(DataStore.text(o, o.has("end") ? "end" : "start"));
            return (end == null || !end.toLocalDate().isBefore(start)) && Json.matchesText(o, q, "title", "description", "venue");
        });
        return Sections.page(c, "events", list, FeedsArea::event);
    }

    /**
     * Number of events a day ({data: {event_counts: {"yyyy-mm-dd": n}}}) for the section, for the
     * filters in ?filter_ids=[a,b] (all when absent), from ?date= (default: the first of this month)
     * on, at most ?limit= days.
     */
    Reply calendar(Call c) {
        String section = c.path("section_id");
        List<String> filters = idList(c.query("filter_ids"));
        String from = c.query("date");
        LocalDate start = from != null ? LocalDate.parse(from) : LocalDate.now().withDayOfMonth(1);
        int limit = c.queryInt("limit", 0);
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject e : c.store.where("events", o -> DataStore.same(o, "section_id", section)
                && (filters.isEmpty() || filters.contains(DataStore.text(o, "filter_id"))))) {
            OffsetDateTime t = Dates.parse(DataStore.text(e, "start"));
            if (t == null || t.toLocalDate().isBefore(start)) continue;
            counts.merge(t.toLocalDate().toString(), 1, Integer::sum);
        }
        JsonObject days = new JsonObject();
        int n = 0;
        for (Map.Entry<String, Integer> d : counts.entrySet()) {
            if (limit > 0 && n++ >= limit) break;
            days.addProperty(d.getKey(), d.getValue());
        }
        return Reply.json(Json.obj("data", Json.obj("event_counts", days)));
    }

    static List<String> idList(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null) return out;
        for (String s : raw.replace("[", "").replace("]", "").split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    // ---- athletics ----

    static JsonObject game(JsonObject g) {
        JsonObject out = Json.without(g, "section_id", "filter_id", "school_id", "date");
        String date = DataStore.text(g, "date");
        out.addProperty("start_date", Dates.format(date, "yyyy-MM-dd HH:mm:ss"));
        out.addProperty("formatted_date", Dates.format(date, "EEE, MMM d, yyyy h:mm a"));
        if (!out.has("score_lines")) out.add("score_lines", new JsonArray());
        return out;
    }

    /** Games of the section for ?filter_ids=[..] from ?date= on (all when absent), soonest first, paged. */
    Reply athletics(Call c) {
        String section = c.path("section_id");
        List<String> filters = idList(c.query("filter_ids"));
        String from = c.query("date");
        LocalDate start = from == null || from.isBlank() ? null : LocalDate.parse(from.substring(0, Math.min(10, from.length())));
        List<JsonObject> list = Json.sorted(c.store.where("athletics", o -> DataStore.same(o, "section_id", section)
                && (filters.isEmpty() || filters.contains(DataStore.text(o, "filter_id")))
                && (start == null || isOnOrAfter(DataStore.text(o, "date"), start))), "date", false);
        return Sections.page(c, "schedules", list, FeedsArea::game);
    }

    // ---- home: the school's appearance and menu, its upcoming events and its latest news / albums ----

    /** A home card: a news entry is an "article" card (HomeFeedAdapter's type), an album keeps its type. */
    static JsonObject homeItem(JsonObject item) {
        boolean isNews = "news".equals(DataStore.text(item, "type"));
        JsonObject out = Json.obj("id", Long.parseLong(DataStore.text(item, "id")), "type", isNews ? "article" : DataStore.text(item, "type"),
                "title", DataStore.text(item, "title"), "date", DataStore.text(item, "date"), "content", DataStore.text(item, "content"),
                "image_url", DataStore.text(item, isNews ? "news_image_url" : "live_image_url"));
        if (item.has("article")) out.add("article", item.get("article"));
        return out;
    }

    Reply home(Call c) {
        String schoolId = c.path("school_id");
        JsonObject school = c.store.byId("schools", schoolId);
        if (school == null) return Reply.error(404, "No school " + schoolId);
        List<String> sectionIds = new ArrayList<>();
        for (JsonObject s : c.store.where("sections", Sections.inSchool(schoolId))) sectionIds.add(DataStore.text(s, "id"));
        LocalDate today = LocalDate.now();
        List<JsonObject> events = Json.sorted(c.store.where("events", o -> sectionIds.contains(DataStore.text(o, "section_id"))
                && isOnOrAfter(DataStore.text(o, "start"), today)), "start", false);
        List<JsonObject> feed = new ArrayList<>();
        for (JsonObject n : c.store.where("news", o -> sectionIds.contains(DataStore.text(o, "section_id")))) feed.add(combinedItem(n, true));
        for (JsonObject a : c.store.where("live_feeds", o -> sectionIds.contains(DataStore.text(o, "section_id")))) feed.add(combinedItem(a, false));
        feed = Json.sorted(feed, "date", true);
        JsonArray ev = new JsonArray();
        for (JsonObject e : Json.page(events, 1, 5)) ev.add(event(e));
        JsonArray fd = new JsonArray();
        for (JsonObject f : Json.page(feed, 1, 10)) fd.add(homeItem(f));
        JsonObject out = new JsonObject();
        out.add("appearance", Json.obj("menu_icon_url", DataStore.text(school, "menu_icon_url")));
        out.add("feed", fd);
        out.add("events", ev);
        out.add("menu_items", school.has("menu_items") ? school.get("menu_items").deepCopy() : new JsonArray());
        return Reply.json(out);
    }

    static boolean isOnOrAfter(String iso, LocalDate day) {
        OffsetDateTime t = Dates.parse(iso);
        return t != null && !t.toLocalDate().isBefore(day);
    }
}
