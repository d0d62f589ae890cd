package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.Area;
import stubserver.Auth;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Dates;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Sections;
import stubserver.StubServer;

/**
 * School info: notifications (app/notifications/NotificationsApi.kt), pages
 * (app/pages/PagesApi.kt), staff directory (directory/data/DirectoryApi.kt), dining menus
 * (app/menus/api/MenuApi.kt), forms v2 as JSON:API (forms/FormsApi.kt), the older forms
 * (formsapi/FormsApi.kt) and push notification groups.
 *
 * <p>Collections: notifications (section_id, message, sent_at), pages (section_id, title, content,
 * url, position), staff (section_id, filter_id, first_name, last_name, title, email, phone,
 * avatar, position), menus (section_id, query_id, date, description, lunch, dinner, notes,
 * vegetarian, allergens, author), forms (school_id, title, description, ...), form_elements
 * (form_id, element_type, label, required, position, choices[]), form_responses (form_id, user_id,
 * answers), notification_groups (id, name, org_id), notification_group_members (user_id, group_id),
 * legacy_forms (section_id, font_color, fields[name, title, hint, type, options[]]),
 * legacy_form_submissions (section_id, properties).
 */
public final class SchoolInfoArea implements Area {
    static final String FORM_TYPE = "forms";
    static final String ELEMENT_TYPE = "elements";
    static final String CHOICE_TYPE = "element_choices";
    static final String RESPONSE_TYPE = "responses";

    @Override
    public void register(Router r, StubServer server) {
        r.open("GET", "v2/s/{section_id}/notifications.json", this::notifications);
        r.open("GET", "v1/o/{school_id}/s/{section_id}/pages.json", this::pages);
        r.open("GET", "v1/o/{school_id}/s/{section_id}/form.json", this::legacyForm);
        r.open("POST", "v1/o/{school_id}/s/{section_id}/form_submissions.json", this::legacyFormSubmit);
        r.open("GET", "v2/s/{section_id}/directories.json", this::directories);
        r.open("GET", "v2/s/{section_id}/directories/search", this::searchDirectories);
        r.open("GET", "v2/s/{section_id}/menus.json", this::menus);
        r.open("GET", "api/v1/forms", this::forms);
        r.open("GET", "api/v1/forms/{formId}/elements", this::formElements);
        r.open("POST", "api/v1/forms/{formId}/responses", this::submitForm);
        // The app sends its push subscriber as the user: the district's id when it lists the groups,
        // the device's push registration id (school_devices) when it turns one on or off.
        r.open("GET", "v1/users/{user_id}/notification_groups", this::groups);
        r.open("POST", "v1/users/{user_id}/notification_groups", this::enableGroup);
        r.open("DELETE", "v1/users/{user_id}/notification_groups/{group_id}", this::disableGroup);
    }

    // ---- notifications: newest first, day and month computed from sent_at ----

    Reply notifications(Call c) {
        List<JsonObject> list = Json.sorted(Sections.inSection(c, "notifications"), "sent_at", true);
        return Sections.page(c, "notifications", list, n -> {
            JsonObject o = Json.without(n, "section_id", "filter_id");
            o.addProperty("day", Dates.format(DataStore.text(n, "sent_at"), "d"));
            o.addProperty("month", Dates.format(DataStore.text(n, "sent_at"), "MMM"));
            return o;
        });
    }

    // ---- pages of a section of a school ----

    Reply pages(Call c) {
        String school = c.path("school_id");
        String section = c.path("section_id");
        JsonObject s = c.store.byId("sections", section);
        if (s == null || !DataStore.same(s, "school_id", school)) return Reply.error(404, "No section " + section + " in school " + school);
        List<JsonObject> list = Json.sorted(c.store.where("pages", o -> DataStore.same(o, "section_id", section)), "position", false);
        return Reply.json(Json.obj("pages", Json.withoutAll(list, "section_id")));
    }

    // ---- older (v1) forms: one form a forms section, answers sent as section.properties ----

    Reply legacyForm(Call c) {
        String school = c.path("school_id");
        String section = c.path("section_id");
        JsonObject s = c.store.byId("sections", section);
        if (s == null || !DataStore.same(s, "school_id", school)) return Reply.error(404, "No section " + section + " in school " + school);
        JsonObject form = c.store.first("legacy_forms", o -> DataStore.same(o, "section_id", section));
        if (form == null) return Reply.error(404, "No form in section " + section);
        JsonObject out = Json.without(form, "section_id", "id");
        out.addProperty("submit_form_url", "v1/o/" + school + "/s/" + section + "/form_submissions.json");
        return Reply.json(Json.obj("form", out));
    }

    Reply legacyFormSubmit(Call c) {
        String section = c.path("section_id");
        if (c.store.first("legacy_forms", o -> DataStore.same(o, "section_id", section)) == null) return Reply.error(404, "No form in section " + section);
        JsonObject body = c.json();
        JsonObject sec = body.has("section") && body.get("section").isJsonObject() ? body.getAsJsonObject("section") : null;
        if (sec == null || !sec.has("properties") || !sec.get("properties").isJsonObject()) return Reply.error(422, "section.properties is required.");
        JsonObject stored = Json.obj("section_id", section, "properties", sec.getAsJsonObject("properties").deepCopy(),
                "submitted_at", java.time.Instant.now().toString());
        c.store.insert("legacy_form_submissions", stored);
        return Reply.json(201, Json.obj("id", stored.get("id").getAsInt()));
    }

    // ---- staff directory ----

    static JsonObject staff(JsonObject s) {
        JsonObject o = Json.without(s, "section_id", "filter_id");
        o.addProperty("full_name", (DataStore.text(s, "first_name") + " " + DataStore.text(s, "last_name")).trim());
        return o;
    }

    Reply directories(Call c) {
        List<JsonObject> list = Json.sorted(Sections.inSection(c, "staff"), "last_name", false);
        return Sections.page(c, "directories", list, SchoolInfoArea::staff);
    }

    Reply searchDirectories(Call c) {
        String q = c.query("q");
        List<JsonObject> list = Json.sorted(Json.filter(Sections.inSection(c, "staff"),
                o -> Json.matchesText(o, q, "first_name", "last_name", "title", "email")), "last_name", false);
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonObject s : list) items.add(staff(s));
        out.add("directories", items);
        out.add("meta", Json.meta(c, "page_no", list.size(), 1, list.size()));
        return Reply.json(out);
    }

    // ---- dining menus: items of the section (and query_id), by date, with the author ----

    Reply menus(Call c) {
        String section = c.path("section_id");
        String queryId = c.query("query_id");
        List<JsonObject> list = Json.sorted(c.store.where("menus", o -> DataStore.same(o, "section_id", section)
                && (queryId == null || queryId.isBlank() || DataStore.same(o, "query_id", queryId))), "date", false);
        int pageNo = c.queryInt("page_no", 1);
        int pageSize = c.queryInt("page_size", 20);
        JsonArray items = new JsonArray();
        JsonObject author = null;
        for (JsonObject m : Json.page(list, pageNo, pageSize)) {
            JsonObject o = Json.without(m, "section_id", "query_id", "date", "author");
            o.addProperty("title", DataStore.text(m, "date"));
            o.addProperty("month", Dates.format(DataStore.text(m, "date"), "MMM"));
            items.add(o);
            if (author == null && m.has("author")) author = m.getAsJsonObject("author");
        }
        JsonObject info = Json.meta(c, "page_no", list.size(), pageNo, pageSize);
        info.add("author", author == null ? new JsonObject() : author);
        return Reply.json(Json.obj("items", items, "info", info, "meta", info));
    }

    // ---- forms v2 (JSON:API documents) ----

    static JsonObject resource(String type, JsonObject record, String... hidden) {
        JsonObject attrs = Json.without(record, hidden);
        attrs.remove("id");
        return Json.obj("type", type, "id", DataStore.text(record, "id"), "attributes", attrs);
    }

    /**
     * The school's forms visible in the app, searchable by ?query=, 10 a page by ?page[number]=,
     * each with the number of responses stored so far (responses_count).
     */
    Reply forms(Call c) {
        String school = c.query("secondary_organization_id");
        String q = c.query("query");
        List<JsonObject> list = Json.sorted(c.store.where("forms", o -> (school == null || school.isBlank() || DataStore.same(o, "school_id", school))
                && Json.matchesText(o, q, "title", "description")), "id", false);
        int pageNo = c.queryInt("page[number]", 1);
        int pageSize = c.queryInt("page[size]", 10);
        JsonArray data = new JsonArray();
        for (JsonObject f : Json.page(list, pageNo, pageSize)) {
            JsonObject res = resource(FORM_TYPE, f, "school_id");
            String id = DataStore.text(f, "id");
            res.getAsJsonObject("attributes").addProperty("responses_count",
                    c.store.where("form_responses", o -> DataStore.same(o, "form_id", id)).size());
            data.add(res);
        }
        JsonObject meta = Json.meta(c, "page[number]", list.size(), pageNo, pageSize);
        JsonObject links = meta.getAsJsonObject("links").deepCopy();
        links.add("prev", links.get("previous"));
        return Reply.json(Json.obj("data", data, "meta", meta, "links", links));
    }

    /** A form's elements in position order, each with its choices (included as element_choices). */
    Reply formElements(Call c) {
        String formId = c.path("formId");
        if (c.store.byId("forms", formId) == null) return Reply.error(404, "No form " + formId);
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonObject e : Json.sorted(c.store.where("form_elements", o -> DataStore.same(o, "form_id", formId)), "position", false)) {
            JsonObject res = resource(ELEMENT_TYPE, e, "form_id", "choices");
            JsonArray refs = new JsonArray();
            JsonElement choices = e.get("choices");
            if (choices != null && choices.isJsonArray()) {
                for (JsonElement ch : choices.getAsJsonArray()) {
                    JsonObject choice = ch.getAsJsonObject();
                    refs.add(Json.obj("type", CHOICE_TYPE, "id", DataStore.text(choice, "id")));
                    included.add(resource(CHOICE_TYPE, choice));
                }
            }
            res.add("relationships", Json.obj("element_choices", Json.obj("data", refs)));
            data.add(res);
        }
        return Reply.json(Json.obj("data", data, "included", included));
    }

    /**
     * Stores a response to a form: required elements must be answered; the answer is kept in
     * form_responses and the reply is {id, type} (also as a JSON:API "data" object).
     */
    Reply submitForm(Call c) {
        String formId = c.path("formId");
        if (c.store.byId("forms", formId) == null) return Reply.error(404, "No form " + formId);
        JsonObject body = c.json();
        JsonObject source = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        JsonObject attrs = source.has("attributes") && source.get("attributes").isJsonObject() ? source.getAsJsonObject("attributes") : source;
        String answersText = attrs.toString();
        for (JsonObject e : c.store.where("form_elements", o -> DataStore.same(o, "form_id", formId))) {
            boolean required = e.has("required") && e.get("required").getAsBoolean();
            if (required && !answersText.contains("\"" + DataStore.text(e, "id") + "\"")) {
                return Reply.error(422, "Element " + DataStore.text(e, "id") + " is required.");
            }
        }
        JsonObject stored = Json.obj("form_id", formId, "user_id", c.user == null ? null : DataStore.text(c.user, "id"),
                "answers", attrs.deepCopy(), "submitted_at", java.time.Instant.now().toString());
        c.store.insert("form_responses", stored);
        JsonObject out = Json.obj("id", stored.get("id").getAsInt(), "type", RESPONSE_TYPE);
        out.add("data", Json.obj("id", DataStore.text(stored, "id"), "type", RESPONSE_TYPE));
        return Reply.json(201, out);
    }

    // ---- push notification groups of a user ----

    Reply groups(Call c) {
        String user = Auth.plain(c.path("user_id"));
        JsonArray groups = new JsonArray();
        for (JsonObject g : c.store.all("notification_groups")) {
            JsonObject o = g.deepCopy();
            String gid = DataStore.text(g, "id");
            o.addProperty("enabled", c.store.first("notification_group_members",
                    m -> DataStore.same(m, "user_id", user) && DataStore.same(m, "group_id", gid)) != null);
            groups.add(o);
        }
        return Reply.json(Json.obj("groups", groups));
    }

    Reply enableGroup(Call c) {
        String user = Auth.plain(c.path("user_id"));
        JsonObject body = c.json();
        JsonObject group = body.has("group") && body.get("group").isJsonObject() ? body.getAsJsonObject("group") : body;
        String name = DataStore.text(group, "name");
        JsonObject g = c.store.byField("notification_groups", "name", name);
        if (g == null) return Reply.json(404, Json.obj("success", false, "error", "No group " + name));
        String gid = DataStore.text(g, "id");
        if (c.store.first("notification_group_members", m -> DataStore.same(m, "user_id", user) && DataStore.same(m, "group_id", gid)) == null) {
            c.store.insert("notification_group_members", Json.obj("user_id", user, "group_id", gid));
        }
        return Reply.json(Json.obj("success", true));
    }

    Reply disableGroup(Call c) {
        String user = Auth.plain(c.path("user_id"));
        String gid = c.path("group_id");
        boolean removed = c.store.remove("notification_group_members", m -> DataStore.same(m, "user_id", user) && DataStore.same(m, "group_id", gid));
        return Reply.json(Json.obj("success", removed));
    }

}
