package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * Class side: behavior points (behavior/api/BehaviorApi.kt), class info with teachers, and the
 * class stream.
 *
 * <p>Collections: behavior_incentives (id, class_id, title, value, type INCENTIVE_POSITIVE|INCENTIVE_NEGATIVE|INCENTIVE_REWARD, icon, budget_cost), behavior_awards
 * (class_id, student_user_id, incentive_id, created_at), behavior_notes (id, class_id,
 * student_user_id, author_user_id, note, created_at), classes (see AccountArea), streams (id,
 * class_id, stream_type STREAM_TYPE_ANNOUNCEMENT|STREAM_TYPE_CLASSWORK|..., status PUBLISHED|DRAFT,
 * title, content, author_user_id, created_at, translations {lang: text}).
 */
public final class ClassroomArea implements Area {
    @Override
    public void register(Router r, StubServer server) {
        r.auth("GET", "v1/classes/{classId}/behaviors/incentives", this::classIncentives);
        r.auth("GET", "v1/classes/{classId}/behaviors/{studentUserId}/incentives", this::studentIncentives);
        r.auth("GET", "v1/classes/{classId}/behaviors/{studentUserId}/notes", this::studentNotes);
        r.auth("GET", "v1/classes/{classId}", this::classInfo);
        r.auth("GET", "v1/classes/{classId}/teachers", this::teachers);
        r.auth("GET", "v1/classes/{classId}/streams", this::streams);
        r.auth("GET", "v1/streams/{streamId}/translate", this::translate);
    }

    /**
     * The class (named by its id or its room id, which the app holds as classRoomId) when the user
     * is in it, teaches it, or is the guardian of one of its students.
     */
    static JsonObject classFor(Call c) {
        JsonObject k = c.store.byId("classes", c.path("classId"));
        if (k == null) k = c.store.byField("classes", "room_id", c.path("classId"));
        if (k == null) return null;
        String me = DataStore.text(c.user, "id");
        if (DataStore.contains(k, "student_ids", me) || DataStore.contains(k, "teacher_user_ids", me)) return k;
        for (String ward : wards(c)) if (DataStore.contains(k, "student_ids", ward)) return k;
        return null;
    }

    static List<String> wards(Call c) {
        List<String> out = new java.util.ArrayList<>();
        if (c.user.has("ward_ids")) for (var e : c.user.getAsJsonArray("ward_ids")) out.add(e.getAsString());
        return out;
    }

    /** A student of the class whom the user may see: themself, a ward, or anyone when teaching. */
    static boolean maySee(Call c, JsonObject k, String student) {
        String me = DataStore.text(c.user, "id");
        if (!DataStore.contains(k, "student_ids", student)) return false;
        return me.equals(student) || wards(c).contains(student) || DataStore.contains(k, "teacher_user_ids", me);
    }

    static JsonObject incentive(JsonObject i) {
        JsonObject o = Json.without(i, "class_id");
        o.addProperty("id", DataStore.text(i, "id"));
        return o;
    }

    Reply classIncentives(Call c) {
        JsonObject k = classFor(c);
        if (k == null) return Reply.error(404, "No class " + c.path("classId"));
        JsonArray list = new JsonArray();
        for (JsonObject i : c.store.where("behavior_incentives", o -> DataStore.same(o, "class_id", DataStore.text(k, "id")))) list.add(incentive(i));
        return Reply.json(Json.obj("incentives", list));
    }

    /** The student's overview: profile, awarded incentives (newest first) and the balance they add up to. */
    Reply studentIncentives(Call c) {
        JsonObject k = classFor(c);
        String student = Auth.plain(c.path("studentUserId"));
        if (k == null || !maySee(c, k, student)) return Reply.error(404, "No student " + student + " in class " + c.path("classId"));
        JsonObject u = c.store.byId("users", student);
        JsonArray awarded = new JsonArray();
        int balance = 0;
        for (JsonObject a : Json.sorted(c.store.where("behavior_awards", o -> DataStore.same(o, "class_id", DataStore.text(k, "id"))
                && DataStore.same(o, "student_user_id", student)), "created_at", true)) {
            JsonObject i = c.store.byId("behavior_incentives", DataStore.text(a, "incentive_id"));
            if (i == null) continue;
            JsonObject o = incentive(i);
            o.addProperty("createdAt", DataStore.text(a, "created_at"));
            balance += i.has("value") ? i.get("value").getAsInt() : 0;
            awarded.add(o);
        }
        return Reply.json(Json.obj("student", Json.obj(
                "personId", u == null ? "" : DataStore.text(u, "person_id"),
                "userId", student,
                "firstName", u == null ? "" : DataStore.text(u, "first_name"),
                "lastName", u == null ? "" : DataStore.text(u, "last_name"),
                "email", u == null ? "" : DataStore.text(u, "email"),
                "avatarUrl", u == null ? "" : DataStore.text(u, "avatar_url"),
                "balance", balance,
                "incentives", awarded)));
    }

    Reply studentNotes(Call c) {
        JsonObject k = classFor(c);
        String student = Auth.plain(c.path("studentUserId"));
        if (k == null || !maySee(c, k, student)) return Reply.error(404, "No student " + student + " in class " + c.path("classId"));
        JsonArray notes = new JsonArray();
        for (JsonObject n : Json.sorted(c.store.where("behavior_notes", o -> DataStore.same(o, "class_id", DataStore.text(k, "id"))
                && DataStore.same(o, "student_user_id", student)), "created_at", true)) {
            JsonObject author = c.store.byId("users", DataStore.text(n, "author_user_id"));
            notes.add(Json.obj("id", DataStore.text(n, "id"), "classId", DataStore.text(n, "class_id"), "note", DataStore.text(n, "note"),
                    "createdAt", DataStore.text(n, "created_at"),
                    "author", Json.obj("userId", DataStore.text(n, "author_user_id"),
                            "firstName", author == null ? "" : DataStore.text(author, "first_name"),
                            "lastName", author == null ? "" : DataStore.text(author, "last_name"),
                            "avatarUrl", author == null ? "" : DataStore.text(author, "avatar_url"))));
        }
        return Reply.json(Json.obj("notes", notes));
    }

    Reply classInfo(Call c) {
        JsonObject k = classFor(c);
        if (k == null) return Reply.error(404, "No class " + c.path("classId"));
        return Reply.json(Json.without(k, "student_ids", "teacher_user_ids"));
    }

    /** The class's teachers (users named in teacher_user_ids) for classinfo/data/ClassInfoApi.kt. */
    Reply teachers(Call c) {
        JsonObject k = classFor(c);
        if (k == null) return Reply.error(404, "No class " + c.path("classId"));
        JsonArray list = new JsonArray();
        if (k.has("teacher_user_ids")) for (var id : k.getAsJsonArray("teacher_user_ids")) {
            JsonObject u = c.store.byId("users", id.getAsString());
            if (u == null) continue;
            list.add(Json.obj("user_id", DataStore.text(u, "id"), "first_name", DataStore.text(u, "first_name"),
                    "last_name", DataStore.text(u, "last_name"), "email", DataStore.text(u, "email"),
                    "avatar_url", DataStore.text(u, "avatar_url")));
        }
        return Reply.json(Json.obj("teachers", list));
    }

    /** Published posts of the class (or ?status=), of one ?type= when given, newest first, paged. */
    Reply streams(Call c) {
        JsonObject k = classFor(c);
        if (k == null) return Reply.error(404, "No class " + c.path("classId"));
        String type = c.query("type");
        String status = c.query("status");
        String wanted = status == null || status.isBlank() ? "PUBLISHED" : status.replace("FILTER_", "");
        List<JsonObject> list = Json.sorted(c.store.where("streams", o -> DataStore.same(o, "class_id", DataStore.text(k, "id"))
                && wanted.equals(DataStore.text(o, "status"))
                && (type == null || type.isBlank() || "STREAM_TYPE_UNSPECIFIED".equals(type) || DataStore.same(o, "stream_type", type))), "created_at", true);
        int pageNo = c.queryInt("page_no", 1);
        int pageSize = c.queryInt("page_size", 20);
        JsonArray items = new JsonArray();
        for (JsonObject s : Json.page(list, pageNo, pageSize)) {
            JsonObject o = Json.without(s, "class_id", "translations");
            JsonObject author = c.store.byId("users", DataStore.text(s, "author_user_id"));
            if (author != null) o.add("author", Json.obj("userId", DataStore.text(author, "id"),
                    "firstName", DataStore.text(author, "first_name"), "lastName", DataStore.text(author, "last_name")));
            items.add(o);
        }
        return Reply.json(Json.obj("streams", items, "meta", Json.meta(c, "page_no", list.size(), pageNo, pageSize)));
    }

    /** A post's text in ?lang= (from its translations), or 404 when that language is not there. */
    Reply translate(Call c) {
        JsonObject s = c.store.byId("streams", c.path("streamId"));
        if (s == null) return Reply.error(404, "No post " + c.path("streamId"));
        String lang = c.query("lang");
        JsonObject tr = s.has("translations") ? s.getAsJsonObject("translations") : new JsonObject();
        if (lang == null || !tr.has(lang)) return Reply.error(404, "No translation to " + lang);
        return Reply.json(Json.obj("id", DataStore.text(s, "id"), "lang", lang, "content", DataStore.text(tr, lang)));
    }
}
