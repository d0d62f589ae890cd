/*
 * classFor resolves the path's class by id, or else by room_id. It grants access to the class's
 * students, its teachers and guardians of its students, and every handler here answers 404 when it
 * gives null; maySee further limits per-student views. Awards and notes are listed newest first. A
 * student's balance is the sum of the values of their awarded incentives, skipping awards whose
 * incentive no longer exists. streams filters posts by status and type, then pages them by a
 * numeric offset token. For assignment posts it asks ClassworkArea for the user's submission,
 * which submission turns into the stream's status enum.
 */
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
 * class_id, stream_type STREAM_TYPE_ANNOUNCEMENT|STREAM_TYPE_ASSIGNMENT|STREAM_TYPE_ASSESSMENT, status
 * PUBLISHED|DRAFT, title, content, author_user_id, created_at, translations {lang: text}; an
 * assignment also max_points, due_on and assignment_id, the assignment it posts, whose id its content
 * carries with the user's submission of it {graded, grade, status}).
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

    /**
     * The class's posts in the app's StreamsApi shape: published ones (or ?filter=FILTER_<STATUS>),
     * of one ?type= when given (STREAM_TYPE_UNSPECIFIED: every type), newest first, ?page_size= of
     * them after the ?page_token= (the offset; blank: the first page). Each item carries stream_id,
     * stream_type, author {first_name, last_name, avatar} and content of its type; next_key is the
     * next page's token ("" on the last page), position the page's offset.
     */
    Reply streams(Call c) {
        JsonObject k = classFor(c);
        if (k == null) return Reply.error(404, "No class " + c.path("classId"));
        String type = c.query("type");
        String filter = c.query("filter");
        String wanted = filter == null || filter.isBlank() ? "PUBLISHED" : filter.replace("FILTER_", "");
        List<JsonObject> list = Json.sorted(c.store.where("streams", o -> DataStore.same(o, "class_id", DataStore.text(k, "id"))
                && wanted.equals(DataStore.text(o, "status"))
                && (type == null || type.isBlank() || "STREAM_TYPE_UNSPECIFIED".equals(type) || DataStore.same(o, "stream_type", type))), "created_at", true);
        String token = c.query("page_token");
        int offset = token == null || token.isBlank() ? 0 : Integer.parseInt(token);
        int pageSize = c.queryInt("page_size", 20);
        JsonArray items = new JsonArray();
        for (JsonObject s : list.subList(Math.min(offset, list.size()), Math.min(offset + pageSize, list.size()))) {
            JsonObject author = c.store.byId("users", DataStore.text(s, "author_user_id"));
            JsonObject content = new JsonObject();
            String assignmentId = s.has("assignment_id") ? DataStore.text(s, "assignment_id") : DataStore.text(s, "id");
            content.addProperty("id", assignmentId);
            content.addProperty("title", DataStore.text(s, "title"));
            content.addProperty("text", DataStore.text(s, "content"));
            content.addProperty("body", DataStore.text(s, "content"));
            content.addProperty("description", DataStore.text(s, "content"));
            content.addProperty("created_at", DataStore.text(s, "created_at"));
            for (String f : new String[]{"max_points", "due_on", "due_date", "max_score", "passing_score"}) {
                if (s.has(f)) content.add(f, s.get(f));
            }
            content.add("attachment_urls", s.has("attachment_urls") ? s.get("attachment_urls") : new JsonArray());
            content.add("attachments", new JsonArray());
            content.add("materials", new JsonArray());
            if (s.has("assignment_id")) content.add("submission", submission(ClassworkArea.assignmentSubmission(c, assignmentId, false)));
            items.add(Json.obj("stream_id", DataStore.text(s, "id"), "stream_type", DataStore.text(s, "stream_type"),
                    "author", author == null ? new JsonObject() : Json.obj("first_name", DataStore.text(author, "first_name"),
                            "last_name", DataStore.text(author, "last_name"), "avatar", DataStore.text(author, "avatar_url")),
                    "content", content));
        }
        // For example, with 45 posts and page_size 20, token "20" gives items 20 to 39 and
        // next_key "40". Token "40" gives five items and next_key "", as 60 is not below 45.
        String next = offset + pageSize < list.size() ? String.valueOf(offset + pageSize) : "";
        return Reply.json(Json.obj("items", items, "next_key", next, "position", offset));
    }

    /**
     * The user's submission of a post's assignment as the stream shows it: graded, grade and the
     * status as ASSIGNMENT_SUBMISSION_STATUS_<STATUS> (no submission, assigned or draft: CREATED).
     */
    static JsonObject submission(JsonObject s) {
        String status = s == null ? "assigned" : DataStore.text(s, "status");
        if (status == null || "assigned".equals(status) || "draft".equals(status)) status = "created";
        String grade = s == null ? null : DataStore.text(s, "grade");
        return Json.obj("graded", "graded".equals(status), "grade", grade == null ? "" : grade,
                "status", "ASSIGNMENT_SUBMISSION_STATUS_" + status.toUpperCase(java.util.Locale.ROOT));
    }

    /** A post's text in ?lang= (from its translations), or 404 when that language is not there. */
    Reply translate(Call c) {
        JsonObject s = c.store.byId("streams", c.path("streamId"));
        if (s == null) return Reply.error(404, "No post " + c.path("streamId"));
        String lang = c.query("lang");
        JsonObject tr = s.has("translations") ? s.getAsJsonObject("translations") : new JsonObject();
        if (lang == null || !tr.has(lang)) return Reply.error(404, "No translation to " + lang);
        // subtitle and footer are the translated title and text, as the app's PostTranslation reads them.
        return Reply.json(Json.obj("id", DataStore.text(s, "id"), "lang", lang, "content", DataStore.text(tr, lang),
                "subtitle", DataStore.text(s, "title"), "footer", DataStore.text(tr, lang)));
    }
}
