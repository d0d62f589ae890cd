/*
 * Serves the classwork routes over the shared store, with answers, submissions and attachment
 * deletion scoped to the caller's user id. Answers are upserted per question, and the first post
 * creates an in_progress assessment submission that a completion flag turns into submitted;
 * results then score each question with its points_given if set, otherwise full points only when
 * the picked choice ids equal the correct set. An attachment is created first, then gets its bytes
 * by PUT to its upload path and only then can be downloaded. Assignment submissions are created on
 * first read or write, and each update or turn-in adds a history entry.
 */
package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.Area;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;

/**
 * Classwork: assessments (assessments/AssessmentApi.kt), attachments with their upload URL
 * (app/attachments2/AttachmentsApi.kt), the class's classwork list, assignments, submissions and
 * submission history.
 *
 * <p>Collections: assessments (id, class_id, title, description, due_at, questions[] {id, title,
 * description, type CHOICE|MULTANSWER|SHORT_TEXT|LONG_TEXT, max_points, char_limit, choices[] {id,
 * title, correct}}), assessment_answers (assessment_id, user_id, question_id, choice_ids[],
 * text_answer), assessment_submissions (assessment_id, user_id, status, submitted_at),
 * attachments (id, section, file_name, mime_type, alt_text, size, content_base64), assignments (id,
 * class_id, title, description, due_at, max_points), submissions (id, assignment_id, user_id,
 * status, content, attachment_ids[], grade, feedback), submission_histories (submission_id,
 * history_type, message {...}, created_at).
 */
public final class ClassworkArea implements Area {
    @Override
    public void register(Router r, StubServer server) {
        r.auth("GET", "v1/assessments/{assessment_id}/questions", this::questions);
        r.auth("GET", "v1/assessments/{assessment_id}/student_submission", this::studentSubmission);
        r.auth("GET", "v1/assessments/{assessment_id}/student_results", this::studentResults);
        r.auth("POST", "v1/assessments/{assessment_id}/answers", this::postAnswers);
        r.auth("POST", "v1/{sectionName}/attachments", this::createAttachment);
        r.auth("DELETE", "v1/{sectionName}/attachments", this::deleteAttachments);
        r.open("PUT", "uploads/{id}", this::upload);
        r.open("GET", "files/{id}/{name}", this::download);
        r.auth("GET", "v1/classes/{class_id}/classwork", this::classwork);
        r.auth("GET", "v1/assignments/{assignment_id}", this::assignment);
        r.auth("POST", "v1/assignments/{assignment_id}/submission", this::updateSubmission);
        r.auth("POST", "v1/assignments/{assignment_id}/submission/turn_in", this::turnIn);
        r.auth("GET", "v1/submissions/{submission_id}/histories", this::histories);
    }

    static String me(Call c) {
        return DataStore.text(c.user, "id");
    }

    // ---- assessments ----

    static JsonObject assessment(Call c) {
        return c.store.byId("assessments", c.path("assessment_id"));
    }

    static List<JsonObject> questionsOf(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement qs = a.get("questions");
        if (qs != null && qs.isJsonArray()) for (JsonElement q : qs.getAsJsonArray()) out.add(q.getAsJsonObject());
        return out;
    }

    static JsonObject answerOf(Call c, String assessmentId, String questionId) {
        return c.store.first("assessment_answers", o -> DataStore.same(o, "assessment_id", assessmentId)
                && DataStore.same(o, "user_id", me(c)) && DataStore.same(o, "question_id", questionId));
    }

    static JsonObject submissionOf(Call c, String assessmentId) {
        return c.store.first("assessment_submissions", o -> DataStore.same(o, "assessment_id", assessmentId) && DataStore.same(o, "user_id", me(c)));
    }

    /** A question without the answer key; the user's saved answer marks the choices (selected) and text. */
    static JsonObject questionView(Call c, String assessmentId, JsonObject q, boolean withKey) {
        JsonObject out = q.deepCopy();
        JsonObject ans = answerOf(c, assessmentId, DataStore.text(q, "id"));
        JsonArray choices = new JsonArray();
        JsonElement cs = q.get("choices");
        if (cs != null && cs.isJsonArray()) {
            for (JsonElement e : cs.getAsJsonArray()) {
                JsonObject ch = e.getAsJsonObject().deepCopy();
                if (!withKey) ch.remove("correct");
                ch.addProperty("selected", ans != null && DataStore.contains(ans, "choice_ids", DataStore.text(ch, "id")));
                choices.add(ch);
            }
        }
        out.add("choices", choices);
        out.addProperty("text_answer", ans == null ? "" : String.valueOf(DataStore.text(ans, "text_answer") == null ? "" : DataStore.text(ans, "text_answer")));
        return out;
    }

    Reply questions(Call c) {
        JsonObject a = assessment(c);
        if (a == null) return Reply.error(404, "No assessment " + c.path("assessment_id"));
        JsonArray qs = new JsonArray();
        for (JsonObject q : questionsOf(a)) qs.add(questionView(c, DataStore.text(a, "id"), q, false));
        return Reply.json(Json.obj("id", DataStore.text(a, "id"), "title", DataStore.text(a, "title"), "questions", qs));
    }

    Reply studentSubmission(Call c) {
        JsonObject a = assessment(c);
        if (a == null) return Reply.error(404, "No assessment " + c.path("assessment_id"));
        String id = DataStore.text(a, "id");
        JsonObject s = submissionOf(c, id);
        JsonArray answers = new JsonArray();
        for (JsonObject ans : c.store.where("assessment_answers", o -> DataStore.same(o, "assessment_id", id) && DataStore.same(o, "user_id", me(c)))) {
            answers.add(Json.without(ans, "assessment_id", "user_id"));
        }
        return Reply.json(Json.obj("assessment_id", id,
                "status", s == null ? "not_started" : DataStore.text(s, "status"),
                "submitted_at", s == null ? null : DataStore.text(s, "submitted_at"),
                "answers", answers));
    }

    /** Points a question earns: choices all right (and none wrong) give full points; text answers wait for a teacher's grade. */
    static JsonObject grade(Call c, String assessmentId, JsonObject q) {
        JsonObject ans = answerOf(c, assessmentId, DataStore.text(q, "id"));
        String type = DataStore.text(q, "type");
        int max = q.has("max_points") ? q.get("max_points").getAsInt() : 0;
        boolean text = "SHORT_TEXT".equals(type) || "LONG_TEXT".equals(type);
        int points = 0;
        if (ans != null && ans.has("points_given")) {
            points = ans.get("points_given").getAsInt();
        } else if (ans != null && !text) {
            Set<String> right = new LinkedHashSet<>();
            for (JsonElement e : q.getAsJsonArray("choices")) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.has("correct") && ch.get("correct").getAsBoolean()) right.add(DataStore.text(ch, "id"));
            }
            Set<String> picked = new LinkedHashSet<>();
            JsonElement ids = ans.get("choice_ids");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) picked.add(e.getAsString());
            points = !right.isEmpty() && right.equals(picked) ? max : 0;
        }
        return Json.obj("question", questionView(c, assessmentId, q, true),
                "points_given", points,
                "auto_graded", !text,
                "answer_text", ans == null ? "" : DataStore.text(ans, "text_answer"),
                "feedback", ans == null ? null : DataStore.text(ans, "feedback"),
                "reviewer", ans == null ? null : ans.get("reviewer"));
    }

    Reply studentResults(Call c) {
        JsonObject a = assessment(c);
        if (a == null) return Reply.error(404, "No assessment " + c.path("assessment_id"));
        String id = DataStore.text(a, "id");
        JsonObject s = submissionOf(c, id);
        if (s == null || !("submitted".equals(DataStore.text(s, "status")) || "graded".equals(DataStore.text(s, "status")))) return Reply.error(404, "Not submitted yet.");
        JsonArray results = new JsonArray();
        int total = 0;
        int max = 0;
        for (JsonObject q : questionsOf(a)) {
            JsonObject r = grade(c, id, q);
            total += r.get("points_given").getAsInt();
            max += q.has("max_points") ? q.get("max_points").getAsInt() : 0;
            results.add(r);
        }
        return Reply.json(Json.obj("assessment_id", id, "points", total, "max_points", max,
                "question_count", results.size(), "questions", results));
    }

    /**
     * Saves answers ({questions|answers: [{id|question_id, choices [{id}] | choice_ids [], text_answer}]})
     * and, with is_complete true, submits the assessment; a submitted assessment takes no more answers.
     */
    Reply postAnswers(Call c) {
        JsonObject a = assessment(c);
        if (a == null) return Reply.error(404, "No assessment " + c.path("assessment_id"));
        String id = DataStore.text(a, "id");
        JsonObject s = submissionOf(c, id);
        if (s != null && "submitted".equals(DataStore.text(s, "status"))) return Reply.error(422, "This assessment was already submitted.");
        JsonObject body = c.json();
        JsonElement list = body.has("questions") ? body.get("questions") : body.get("answers");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                String qid = DataStore.text(in, in.has("question_id") ? "question_id" : "id");
                if (qid == null) continue;
                JsonArray ids = new JsonArray();
                JsonElement chs = in.has("choices") ? in.get("choices") : in.get("choice_ids");
                if (chs != null && chs.isJsonArray()) {
                    for (JsonElement ch : chs.getAsJsonArray()) ids.add(ch.isJsonObject() ? DataStore.text(ch.getAsJsonObject(), "id") : ch.getAsString());
                }
                JsonObject ans = answerOf(c, id, qid);
                if (ans == null) ans = c.store.insert("assessment_answers", Json.obj("assessment_id", id, "user_id", me(c), "question_id", qid));
                ans.add("choice_ids", ids);
                String text = DataStore.text(in, in.has("text_answer") ? "text_answer" : "text");
                ans.addProperty("text_answer", text == null ? "" : text);
            }
        }
        boolean complete = isTrue(body, "is_complete") || isTrue(body, "complete") || isTrue(body, "submit");
        if (s == null) s = c.store.insert("assessment_submissions", Json.obj("assessment_id", id, "user_id", me(c), "status", "in_progress"));
        if (complete) {
            s.addProperty("status", "submitted");
            s.addProperty("submitted_at", Instant.now().toString());
        }
        return Reply.json(Json.obj("assessment_id", id, "status", DataStore.text(s, "status")));
    }

    static boolean isTrue(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() && o.get(field).getAsBoolean();
    }

    // ---- attachments: create, upload to the presigned URL, read back, delete ----

    Reply createAttachment(Call c) {
        JsonObject body = c.json();
        String name = DataStore.text(body, "file_name");
        if (name == null || name.isBlank()) return Reply.error(422, "file_name is required");
        JsonObject att = c.store.insert("attachments", Json.obj("section", c.path("sectionName"), "user_id", me(c),
                "file_name", name, "mime_type", DataStore.text(body, "mime_type"), "alt_text", DataStore.text(body, "alt_text"),
                "uploaded", false));
        String id = DataStore.text(att, "id");
        return Reply.json(attachmentView(c, att, id));
    }

    static JsonObject attachmentView(Call c, JsonObject att, String id) {
        return Json.obj("id", id,
                "presignedUrl", c.baseUrl + "uploads/" + id,
                "publicUrl", fileUrl(c, att, id),
                "fileName", DataStore.text(att, "file_name"),
                "mimeType", DataStore.text(att, "mime_type"),
                "alt_text", DataStore.text(att, "alt_text"),
                "isFlagged", false);
    }

    /** Where an attachment is read: its uploaded file, or for a link (MIME type "link") the link. */
    static String fileUrl(Call c, JsonObject att, String id) {
        return "link".equals(DataStore.text(att, "mime_type")) ? DataStore.text(att, "file_name")
                : c.baseUrl + "files/" + id + "/" + DataStore.text(att, "file_name");
    }

    Reply upload(Call c) {
        JsonObject att = c.store.byId("attachments", c.path("id"));
        if (att == null) return Reply.error(404, "No attachment " + c.path("id"));
        byte[] data = c.bodyBytes();
        att.addProperty("content_base64", Base64.getEncoder().encodeToString(data));
        att.addProperty("size", data.length);
        att.addProperty("uploaded", true);
        return Reply.text(200, "", "text/plain");
    }

    Reply download(Call c) {
        JsonObject att = c.store.byId("attachments", c.path("id"));
        if (att == null || !DataStore.same(att, "uploaded", "true")) return Reply.error(404, "No file " + c.path("id"));
        String type = DataStore.text(att, "mime_type");
        byte[] data = Base64.getDecoder().decode(String.valueOf(DataStore.text(att, "content_base64")));
        return Reply.bytes(200, data, type == null ? "application/octet-stream" : type);
    }

    /** Deletes the user's attachments named in attachment_ids ("[a, b]" or "a,b"). */
    Reply deleteAttachments(Call c) {
        List<String> ids = FeedsArea.idList(c.query("attachment_ids"));
        if (ids.isEmpty()) return Reply.error(422, "attachment_ids is required");
        c.store.remove("attachments", o -> ids.contains(DataStore.text(o, "id")) && DataStore.same(o, "user_id", me(c)));
        return Reply.noContent();
    }

    // ---- classwork list, assignments, submissions ----

    /** The class's assignments and assessments, due soonest first, with the user's status. */
    Reply classwork(Call c) {
        // The class is named by its id or by its room id (the app's classRoomId); ?type= keeps one kind.
        JsonObject byRoom = c.store.byField("classes", "room_id", c.path("class_id"));
        String classId = byRoom != null ? DataStore.text(byRoom, "id") : c.path("class_id");
        String type = c.query("type");
        List<JsonObject> items = new ArrayList<>();
        if (type == null || type.isBlank() || "assignment".equals(type))
        for (JsonObject a : c.store.where("assignments", o -> DataStore.same(o, "class_id", classId))) {
            JsonObject o = Json.without(a, "class_id");
            o.addProperty("type", "assignment");
            JsonObject s = assignmentSubmission(c, DataStore.text(a, "id"), false);
            o.addProperty("status", s == null ? "assigned" : DataStore.text(s, "status"));
            items.add(o);
        }
        if (type == null || type.isBlank() || "assessment".equals(type))
        for (JsonObject a : c.store.where("assessments", o -> DataStore.same(o, "class_id", classId))) {
            JsonObject o = Json.without(a, "class_id", "questions");
            o.addProperty("type", "assessment");
            o.addProperty("question_count", String.valueOf(questionsOf(a).size()));
            JsonObject s = submissionOf(c, DataStore.text(a, "id"));
            o.addProperty("status", s == null ? "assigned" : DataStore.text(s, "status"));
            // A graded assessment's row shows its score: the points given out of the questions' points.
            if (s != null && "graded".equals(DataStore.text(s, "status"))) {
                int points = 0;
                int max = 0;
                for (JsonObject q : questionsOf(a)) {
                    points += grade(c, DataStore.text(a, "id"), q).get("points_given").getAsInt();
                    max += q.has("max_points") ? q.get("max_points").getAsInt() : 0;
                }
                o.addProperty("points", points);
                o.addProperty("max_points", max);
                o.addProperty("submitted_at", DataStore.text(s, "submitted_at"));
                o.addProperty("graded_at", DataStore.text(s, "graded_at"));
            }
            items.add(o);
        }
        items = Json.sorted(items, "due_at", false);
        int pageNo = c.queryInt("page_no", 1);
        int pageSize = c.queryInt("page_size", 50);
        return Reply.json(Json.obj("items", Json.withoutAll(Json.page(items, pageNo, pageSize)),
                "meta", Json.meta(c, "page_no", items.size(), pageNo, pageSize)));
    }

    static JsonObject assignmentSubmission(Call c, String assignmentId, boolean create) {
        JsonObject s = c.store.first("submissions", o -> DataStore.same(o, "assignment_id", assignmentId) && DataStore.same(o, "user_id", me(c)));
        if (s == null && create) {
            s = c.store.insert("submissions", Json.obj("assignment_id", assignmentId, "user_id", me(c), "status", "assigned",
                    "content", "", "attachment_ids", new JsonArray()));
        }
        return s;
    }

    Reply assignment(Call c) {
        JsonObject a = c.store.byId("assignments", c.path("assignment_id"));
        if (a == null) return Reply.error(404, "No assignment " + c.path("assignment_id"));
        JsonObject out = a.deepCopy();
        // The teacher questions about the assignment go to: the class's first teacher.
        JsonObject cls = c.store.byId("classes", DataStore.text(a, "class_id"));
        JsonElement teacherIds = cls == null ? null : cls.get("teacher_user_ids");
        JsonObject teacher = teacherIds != null && teacherIds.isJsonArray() && teacherIds.getAsJsonArray().size() > 0
                ? c.store.byId("users", teacherIds.getAsJsonArray().get(0).getAsString()) : null;
        if (teacher != null) {
            out.add("teacher", Json.obj("id", DataStore.text(teacher, "person_id"), "user_id", DataStore.text(teacher, "id"),
                    "first_name", DataStore.text(teacher, "first_name"), "last_name", DataStore.text(teacher, "last_name"),
                    "avatar_url", DataStore.text(teacher, "avatar_url")));
        }
        JsonObject s = assignmentSubmission(c, DataStore.text(a, "id"), true);
        out.add("submission", submissionView(c, s));
        return Reply.json(out);
    }

    static JsonObject submissionView(Call c, JsonObject s) {
        JsonObject o = Json.without(s, "user_id");
        JsonArray atts = new JsonArray();
        JsonElement ids = s.get("attachment_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject att = c.store.byId("attachments", id.getAsString());
                if (att != null) {
                    atts.add(Json.obj("id", id.getAsString(), "fileName", DataStore.text(att, "file_name"),
                            "url", fileUrl(c, att, id.getAsString()),
                            "mimeType", DataStore.text(att, "mime_type"), "altText", DataStore.text(att, "alt_text"), "isFlagged", false));
                }
            }
        }
        o.add("attachments", atts);
        return o;
    }

    void history(Call c, JsonObject s, String type, String action) {
        c.store.insert("submission_histories", Json.obj("submission_id", DataStore.text(s, "id"), "historyType", type,
                "createdAt", Instant.now().toString(),
                "message", Json.obj("action", action, "author", (DataStore.text(c.user, "first_name") + " " + DataStore.text(c.user, "last_name")).trim(),
                        "content", DataStore.text(s, "content"), "status", DataStore.text(s, "status"),
                        "attachments", submissionView(c, s).get("attachments"), "feedback", DataStore.text(s, "feedback"))));
    }

    /** Updates the submission's text and attachments ({content, attachment_ids}). */
    Reply updateSubmission(Call c) {
        JsonObject a = c.store.byId("assignments", c.path("assignment_id"));
        if (a == null) return Reply.error(404, "No assignment " + c.path("assignment_id"));
        JsonObject s = assignmentSubmission(c, DataStore.text(a, "id"), true);
        if ("turned_in".equals(DataStore.text(s, "status"))) return Reply.error(422, "Already turned in.");
        JsonObject body = c.json();
        if (body.has("content")) s.addProperty("content", DataStore.text(body, "content"));
        if (body.has("attachment_ids") && body.get("attachment_ids").isJsonArray()) s.add("attachment_ids", body.get("attachment_ids").deepCopy());
        s.addProperty("status", "draft");
        history(c, s, "UPDATED", "updated");
        return Reply.json(submissionView(c, s));
    }

    Reply turnIn(Call c) {
        JsonObject a = c.store.byId("assignments", c.path("assignment_id"));
        if (a == null) return Reply.error(404, "No assignment " + c.path("assignment_id"));
        JsonObject s = assignmentSubmission(c, DataStore.text(a, "id"), true);
        if ("turned_in".equals(DataStore.text(s, "status"))) return Reply.error(422, "Already turned in.");
        s.addProperty("status", "turned_in");
        s.addProperty("turned_in_at", Instant.now().toString());
        history(c, s, "TURNED_IN", "turned_in");
        return Reply.json(submissionView(c, s));
    }

    Reply histories(Call c) {
        String id = c.path("submission_id");
        JsonObject s = c.store.byId("submissions", id);
        if (s == null || !DataStore.same(s, "user_id", me(c))) return Reply.error(404, "No submission " + id);
        List<JsonObject> list = Json.sorted(c.store.where("submission_histories", o -> DataStore.same(o, "submission_id", id)), "createdAt", true);
        JsonArray out = new JsonArray();
        for (JsonObject h : list) {
            JsonObject o = Json.without(h, "submission_id");
            o.addProperty("id", DataStore.text(h, "id"));
            out.add(o);
        }
        return Reply.json(Json.obj("submissionId", id, "submissionHistories", out));
    }
}
