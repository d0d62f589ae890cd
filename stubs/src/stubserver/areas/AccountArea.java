/*
 * Each handler reads the caller (c.user) and the in-memory collections and answers in the app's
 * shapes. Private user fields are dropped, and ids become URNs through Auth.urn. Client settings
 * carry this server's own base URL, so the app's chat and badge traffic comes back here. A ward is
 * accepted only when its id is in the user's ward_ids, and availableWards also requires the client
 * URN to end with ":" plus the user's client_id. registerDevice keeps one record per school and
 * token and only refreshes its subscriber on a repeat. teacher_count is sent as a string.
 */
package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Area;
import stubserver.Auth;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;

/**
 * Account side: who am I, wards, client settings (app/wards/ClientApi.kt), classes and their
 * teachers (app/classes/remote/ClassesApi.kt), the organization's schools and sections with their
 * filters, languages, and school-app device registration.
 *
 * <p>Collections: users, clients (id, urn, ...), classes (id, name, gk_guid, room_id, is_active,
 * teachers[], student_ids[], teacher_user_ids[]), organizations (id, name, feature flags), schools
 * (id, organization_id, name, token, organization_alias, position, settings), sections (id,
 * school_id, name, icon, name_underscore, position, features, section_filters[], links), languages
 * (organization_id, language, code), school_devices (school, token, subscriber, enabled).
 */
public final class AccountArea implements Area {
    static final String[] PRIVATE_USER_FIELDS = {"password", "ward_ids", "pending_terms_of_use", "rooms_role"};

    @Override
    public void register(Router r, StubServer server) {
        r.auth("GET", "v1/whoami", this::whoAmI);
        r.auth("GET", "v1/users/available_wards", this::availableWards);
        r.open("GET", "v1/clients/{client_id}/settings", this::clientSettings);
        r.auth("GET", "v1/classes_teachers", this::classesTeachers);
        r.open("GET", "v2/o/{organization_id}/secondary_organizations.json", this::schools);
        r.open("GET", "v2/o/{organization_id}/languages.json", this::languages);
        r.open("POST", "v1/schools/{school}/devices.json", this::registerDevice);
    }

    /** The signed-in user's profile, in the shape of RoomsUser (user_id as URN, first_name, ...). */
    Reply whoAmI(Call c) {
        JsonObject me = Json.without(c.user, PRIVATE_USER_FIELDS);
        me.remove("id");
        me.addProperty("user_id", Auth.urn(DataStore.text(c.user, "id")));
        return Reply.json(me);
    }

    /** The guardian's wards (users named in ward_ids, user_id as URN) for the client given as a URN. */
    Reply availableWards(Call c) {
        String urn = c.query("client_id");
        String clientId = DataStore.text(c.user, "client_id");
        if (urn == null || clientId == null || !urn.endsWith(":" + clientId)) {
            return Reply.error(403, "Not a member of client " + urn);
        }
        JsonArray wards = new JsonArray();
        JsonElement ids = c.user.get("ward_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject w = c.store.byId("users", id.getAsString());
                if (w == null) continue;
                wards.add(Json.obj("user_id", Auth.urn(DataStore.text(w, "id")),
                        "first_name", DataStore.text(w, "first_name"),
                        "last_name", DataStore.text(w, "last_name")));
            }
        }
        return Reply.json(Json.obj("wards", wards));
    }

    /** The client's settings: its record, with the chat, badge and websocket URLs of this server. */
    Reply clientSettings(Call c) {
        String id = c.path("client_id");
        JsonObject client = c.store.byId("clients", id);
        if (client == null) return Reply.error(404, "No client " + id);
        JsonObject out = client.deepCopy();
        String ws = c.baseUrl.replaceFirst("^http", "ws");
        out.addProperty("chat_url", c.baseUrl + "chat/");
        out.addProperty("badges_url", c.baseUrl + "graphql");
        // The chat socket's URL as the app opens it (its listener speaks the "query" protocol).
        out.addProperty("ws_chat_url", ws + "chat/query");
        out.addProperty("ws_badges_url", ws + "graphql");
        out.addProperty("graphql_websockets_url", ws + "graphql/realtime");
        return Reply.json(out);
    }

    /**
     * Classes with their teachers: the ward's classes when the Lms-Ward-Id header names one of the
     * user's wards, else the user's own classes (as student or teacher).
     */
    Reply classesTeachers(Call c) {
        String ward = Auth.plain(c.header("Lms-Ward-Id"));
        String member;
        if (ward != null && !ward.isBlank()) {
            if (!DataStore.contains(c.user, "ward_ids", ward)) return Reply.error(403, "Not a ward of this user: " + ward);
            member = ward;
        } else {
            member = DataStore.text(c.user, "id");
        }
        JsonArray classes = new JsonArray();
        for (JsonObject k : c.store.all("classes")) {
            if (!DataStore.contains(k, "student_ids", member) && !DataStore.contains(k, "teacher_user_ids", member)) continue;
            JsonObject out = Json.without(k, "student_ids", "teacher_user_ids");
            JsonElement teachers = k.get("teachers");
            out.addProperty("teacher_count", String.valueOf(teachers != null && teachers.isJsonArray() ? teachers.getAsJsonArray().size() : 0));
            classes.add(out);
        }
        return Reply.json(Json.obj("classes", classes));
    }

    /** The organization's schools, each with its sections (custom_sections) in position order. */
    Reply schools(Call c) {
        String orgId = c.path("organization_id");
        JsonObject org = c.store.byId("organizations", orgId);
        if (org == null) return Reply.error(404, "No organization " + orgId);
        JsonArray schools = new JsonArray();
        for (JsonObject s : Json.sorted(c.store.where("schools", o -> DataStore.same(o, "organization_id", orgId)), "position", false)) {
            JsonObject out = Json.without(s, "organization_id");
            String sid = DataStore.text(s, "id");
            List<JsonObject> sections = Json.sorted(c.store.where("sections", o -> DataStore.same(o, "school_id", sid)), "position", false);
            out.add("custom_sections", Json.withoutAll(sections, "school_id"));
            schools.add(out);
        }
        JsonObject flags = org.has("feature_flags") ? org.getAsJsonObject("feature_flags") : new JsonObject();
        return Reply.json(Json.obj("secondary_organizations", schools, "parent_organization_feature_flags", flags));
    }

    Reply languages(Call c) {
        String orgId = c.path("organization_id");
        List<JsonObject> list = new ArrayList<>(c.store.where("languages", o -> DataStore.same(o, "organization_id", orgId)));
        return Reply.json(Json.obj("languages", Json.withoutAll(list, "organization_id")));
    }

    /** Registers (or re-registers) a device for a school's push notifications: {device: {id, enabled}}. */
    Reply registerDevice(Call c) {
        JsonObject body = c.json();
        String school = c.path("school");
        String token = DataStore.text(body, "token");
        if (token == null || token.isBlank()) return Reply.error(422, "token is required");
        JsonObject device = c.store.first("school_devices",
                d -> DataStore.same(d, "school", school) && DataStore.same(d, "token", token));
        if (device == null) {
            device = c.store.insert("school_devices", Json.obj("school", school, "token", token, "enabled", true));
        }
        device.addProperty("subscriber", DataStore.text(body, "subscriber"));
        return Reply.json(Json.obj("device", Json.obj("id", device.get("id"), "enabled", device.get("enabled"))));
    }
}
