/*
 * Keeps chat threads, messages, flags and badges in the DataStore and pushes every change over the
 * one Realtime instance that register creates, so register must run before any handler or socket
 * upgrade. Thread handlers first check through thread() that the signed-in user is a participant,
 * change the record they got from the store, then publish the message view on both the thread id
 * and its class id. sendMessage skips a repeated delivery_id, marks the sender as having read, and
 * raises the other participants' badges through bumpBadge, while markRead sets the reader's badge
 * back to zero. graphql matches badge records against the operation's top-level arguments, and a
 * resetBadge operation zeroes them.
 */
package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import stubserver.Area;
import stubserver.Auth;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.GraphQl;
import stubserver.Json;
import stubserver.Realtime;
import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;

/**
 * Class messages and badges: the chat REST API (at the client settings' chat_url, this server's
 * /chat/), the chat websocket (ws_chat_url, this server's /chat/query, as the app opens it)
 * with monitorIDs subscriptions, the AppSync-style badge GraphQL endpoint (badges_url,
 * POST) and its realtime socket (the same URL upgraded, ws_badges_url; graphql_websockets_url).
 *
 * <p>Socket channels: 1 new message, 2 read, 3 message updated, 8 message deleted, 6 flag changed (also
 * sent as 3, as the message changed).
 *
 * <p>Collections: chat_threads (id, class_id, client_id, title, participant_user_ids[],
 * created_at, read_by {user_id: time}), chat_messages (id, chat_thread_id, delivery_id, content,
 * created_at, created_by, attachment_ids[], association, flagged, flag_details, deleted,
 * translations {language: text}),
 * message_flags (id, message_id, chat_thread_id, reported_by, reason, reason_type,
 * additional_info, status), badges (id, user_id, client_urn, class_id, badge_id, count).
 */
public final class MessagesArea implements Area {
    private Realtime realtime;

    @Override
    public void register(Router r, StubServer server) {
        realtime = new Realtime(s -> { });
        r.open("GET", "query", this::socket);
        r.open("GET", "graphql", this::socket);
        r.open("GET", "graphql/realtime", this::socket);
        r.open("POST", "graphql", this::graphql);
        r.auth("POST", "v1/chat_threads/find", this::findThread);
        r.auth("POST", "v1/chat_threads", this::createThread);
        r.auth("GET", "v1/chat_threads", this::threads);
        r.auth("GET", "v1/chat_threads/{thread_id}/messages", this::messages);
        r.auth("POST", "v1/chat_threads/{thread_id}/messages", this::sendMessage);
        r.auth("PUT", "v1/chat_threads/{thread_id}/messages/{message_id}", this::editMessage);
        r.auth("DELETE", "v1/chat_threads/{thread_id}/messages/{message_id}", this::deleteMessage);
        r.auth("POST", "v1/chat_threads/{thread_id}/flags", this::flagMessage);
        r.auth("DELETE", "v1/chat_threads/{thread_id}/flags/{flag_id}", this::unflagMessage);
        r.auth("GET", "v1/chat_threads/{thread_id}/participants", this::participants);
        r.auth("POST", "v1/chat_threads/{thread_id}/read", this::markRead);
        r.auth("GET", "v1/chat_threads/messages/{message_id}/translation", this::translate);
    }

    /** A websocket upgrade (chat at chat_url + "query", badges at the GraphQL URL). */
    Reply socket(Call c) {
        String upgrade = c.header("Upgrade");
        if (upgrade == null || !upgrade.equalsIgnoreCase("websocket")) return Reply.error(400, "Expected a websocket upgrade");
        return Reply.webSocket(realtime.listener());
    }

    public Realtime realtime() {
        return realtime;
    }

    static String me(Call c) {
        return DataStore.text(c.user, "id");
    }

    static JsonObject participant(Call c, String userId) {
        JsonObject u = c.store.byId("users", userId);
        if (u == null) return Json.obj("id", userId, "userId", Auth.urn(userId));
        return Json.obj("id", userId, "userId", Auth.urn(userId),
                "firstName", DataStore.text(u, "first_name"), "lastName", DataStore.text(u, "last_name"),
                "email", DataStore.text(u, "email"), "avatarUrl", DataStore.text(u, "avatar_url"),
                "entityType", DataStore.text(u, "rooms_role"));
    }

    static List<String> ids(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** The thread when the signed-in user takes part in it. */
    static JsonObject thread(Call c) {
        JsonObject t = c.store.byId("chat_threads", c.path("thread_id"));
        return t != null && DataStore.contains(t, "participant_user_ids", me(c)) ? t : null;
    }

    static JsonObject threadView(Call c, JsonObject t) {
        JsonObject o = Json.without(t, "read_by");
        String id = DataStore.text(t, "id");
        List<JsonObject> msgs = Json.sorted(c.store.where("chat_messages", m -> DataStore.same(m, "chat_thread_id", id) && !isTrue(m, "deleted")), "created_at", true);
        o.add("last_message", msgs.isEmpty() ? null : message(c, msgs.get(0)));
        String readAt = t.has("read_by") && t.getAsJsonObject("read_by").has(me(c)) ? DataStore.text(t.getAsJsonObject("read_by"), me(c)) : "";
        int unread = 0;
        for (JsonObject m : msgs) {
            if (!DataStore.same(m, "created_by", me(c)) && String.valueOf(DataStore.text(m, "created_at")).compareTo(readAt) > 0) unread++;
        }
        o.addProperty("unread_count", unread);
        JsonArray ps = new JsonArray();
        for (String p : ids(t, "participant_user_ids")) ps.add(participant(c, p));
        o.add("participants", ps);
        return o;
    }

    static boolean isTrue(JsonObject o, String f) {
        return o.has(f) && o.get(f).isJsonPrimitive() && o.get(f).getAsBoolean();
    }

    static JsonObject message(Call c, JsonObject m) {
        JsonObject o = Json.without(m, "attachment_ids", "created_by", "read_by");
        o.add("created_by", participant(c, DataStore.text(m, "created_by")));
        JsonArray atts = new JsonArray();
        for (String id : ids(m, "attachment_ids")) {
            JsonObject a = c.store.byId("attachments", id);
            if (a == null) continue;
            atts.add(Json.obj("id", id, "file_name", DataStore.text(a, "file_name"), "mime_type", DataStore.text(a, "mime_type"),
                    "alt_text", DataStore.text(a, "alt_text"), "url", c.baseUrl + "files/" + id + "/" + DataStore.text(a, "file_name")));
        }
        o.add("attachments", atts);
        if (!o.has("flagged")) o.addProperty("flagged", false);
        return o;
    }

    /** Publishes a message event on the thread's id and its class's id. */
    void publish(Call c, JsonObject t, int chan, JsonObject m) {
        JsonObject view = message(c, m);
        String body = Json.obj("payload", view, "post", view).toString();
        realtime.publish(DataStore.text(t, "id"), chan, body);
        String classId = DataStore.text(t, "class_id");
        if (classId != null) realtime.publish(classId, chan, body);
    }

    // ---- threads ----

    static Set<String> participantsOf(Call c, JsonObject body) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement e = body.has("participantUserIds") ? body.get("participantUserIds") : body.get("participant_user_ids");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(Auth.plain(x.getAsString()));
        out.add(me(c));
        return out;
    }

    static String classOf(JsonObject body) {
        String k = DataStore.text(body, "class_id");
        return k != null ? k : DataStore.text(body, "classId");
    }

    JsonObject findExisting(Call c, String classId, Set<String> people) {
        String room = roomOf(c, classId);
        return c.store.first("chat_threads", t -> room.equals(roomOf(c, DataStore.text(t, "class_id")))
                && new LinkedHashSet<>(ids(t, "participant_user_ids")).equals(people));
    }

    /**
     * The room id of the class the app names by its id, its room id, or its number (the app's
     * ClassInfo.classId, the number after the colon in the class's name); else the name as given.
     */
    static String roomOf(Call c, String classId) {
        if (classId == null) return "";
        JsonObject cls = c.store.first("classes", o -> DataStore.same(o, "id", classId) || DataStore.same(o, "room_id", classId)
                || String.valueOf(DataStore.text(o, "name")).endsWith(":" + classId));
        return cls == null ? classId : DataStore.text(cls, "room_id");
    }

    Reply findThread(Call c) {
        JsonObject body = c.json();
        JsonObject t = findExisting(c, classOf(body), participantsOf(c, body));
        // Not found answers as the chat API does (code 5, NOT_FOUND): the app then starts a new thread.
        if (t == null) return Reply.json(404, Json.obj("error", "No chat thread with these participants.",
                "message", "No chat thread with these participants.", "code", 5));
        return Reply.json(threadView(c, t));
    }

    /** Creates the thread of the class with these participants (or returns the one there is). */
    Reply createThread(Call c) {
        JsonObject body = c.json();
        String classId = classOf(body);
        // The app names a class by its room id (classRoomId); its id is taken too.
        if (classId == null || (c.store.byId("classes", classId) == null && c.store.byField("classes", "room_id", classId) == null)) return Reply.error(422, "Unknown class " + classId);
        Set<String> people = participantsOf(c, body);
        JsonObject t = findExisting(c, classId, people);
        if (t == null) {
            JsonArray ps = new JsonArray();
            for (String p : people) ps.add(p);
            t = c.store.insert("chat_threads", Json.obj("id", UUID.randomUUID().toString(), "class_id", classId,
                    "client_id", DataStore.text(body, "client_id"), "participant_user_ids", ps, "created_at", Instant.now().toString()));
        }
        return Reply.json(threadView(c, t));
    }

    /** The user's threads (of ?class_id= when given), latest activity first, ?page_size= of them. */
    Reply threads(Call c) {
        String classId = c.query("class_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : c.store.where("chat_threads", t -> DataStore.contains(t, "participant_user_ids", me(c))
                && (classId == null || DataStore.same(t, "class_id", classId)))) {
            JsonObject v = threadView(c, t);
            JsonElement last = v.get("last_message");
            v.addProperty("updated_at", last != null && last.isJsonObject() ? DataStore.text(last.getAsJsonObject(), "created_at") : DataStore.text(t, "created_at"));
            list.add(v);
        }
        list = Json.sorted(list, "updated_at", true);
        int pageNo = c.queryInt("page_no", 1);
        int pageSize = c.queryInt("page_size", 20);
        return Reply.json(Json.obj("chat_threads", Json.withoutAll(Json.page(list, pageNo, pageSize)),
                "meta", Json.meta(c, "page_no", list.size(), pageNo, pageSize)));
    }

    /**
     * A page of the thread's messages, newest first: ?page_size= of them after ?page_token= (the
     * token is the id of the last message of the previous page).
     */
    Reply messages(Call c) {
        JsonObject t = thread(c);
        if (t == null) return Reply.error(404, "No chat thread " + c.path("thread_id"));
        String id = DataStore.text(t, "id");
        List<JsonObject> all = Json.sorted(c.store.where("chat_messages", m -> DataStore.same(m, "chat_thread_id", id)), "created_at", true);
        int size = c.queryInt("page_size", 20);
        String token = c.query("page_token");
        int from = 0;
        if (token != null && !token.isBlank()) {
            for (int i = 0; i < all.size(); i++) if (DataStore.same(all.get(i), "id", token)) from = i + 1;
        }
        List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Math.max(1, size)));
        JsonArray out = new JsonArray();
        for (JsonObject m : page) out.add(message(c, m));
        boolean more = from + page.size() < all.size();
        JsonArray ps = new JsonArray();
        for (String p : ids(t, "participant_user_ids")) ps.add(participant(c, p));
        return Reply.json(Json.obj("messages", out,
                "next_page_token", more && !page.isEmpty() ? DataStore.text(page.get(page.size() - 1), "id") : "",
                "previous_page_token", token == null ? "" : token,
                "page_info", Json.obj("total_items", all.size(), "page_size", size, "has_next_page", more),
                "participants", ps));
    }

    /** Adds a message (CreateChatThreadDTO) to the thread, tells the sockets (chan 1) and raises the others' badges. */
    Reply sendMessage(Call c) {
        JsonObject t = thread(c);
        if (t == null) return Reply.error(404, "No chat thread " + c.path("thread_id"));
        JsonObject body = c.json();
        String content = DataStore.text(body, "content");
        JsonArray atts = body.has("attachment_ids") && body.get("attachment_ids").isJsonArray() ? body.getAsJsonArray("attachment_ids") : new JsonArray();
        if ((content == null || content.isBlank()) && atts.size() == 0) return Reply.error(422, "A message needs content or attachments.");
        String delivery = DataStore.text(body, "delivery_id");
        JsonObject same = delivery == null ? null : c.store.first("chat_messages", m -> DataStore.same(m, "delivery_id", delivery));
        if (same != null) return Reply.json(message(c, same));
        JsonObject m = c.store.insert("chat_messages", Json.obj("id", UUID.randomUUID().toString(),
                "chat_thread_id", DataStore.text(t, "id"), "delivery_id", delivery == null ? UUID.randomUUID().toString() : delivery,
                "content", content == null ? "" : content, "created_at", Instant.now().toString(), "created_by", me(c),
                "attachment_ids", atts.deepCopy(), "association", body.has("association") ? body.get("association").deepCopy() : null,
                "flagged", false));
        markReadBy(t, me(c));
        publish(c, t, 1, m);
        for (String p : ids(t, "participant_user_ids")) if (!p.equals(me(c))) bumpBadge(c, p, DataStore.text(t, "class_id"), 1);
        return Reply.json(message(c, m));
    }

    static void markReadBy(JsonObject t, String user) {
        if (!t.has("read_by") || !t.get("read_by").isJsonObject()) t.add("read_by", new JsonObject());
        t.getAsJsonObject("read_by").addProperty(user, Instant.now().toString());
    }

    JsonObject ownMessage(Call c, JsonObject t) {
        return c.store.first("chat_messages", m -> DataStore.same(m, "id", c.path("message_id"))
                && DataStore.same(m, "chat_thread_id", DataStore.text(t, "id")) && DataStore.same(m, "created_by", me(c)));
    }

    Reply editMessage(Call c) {
        JsonObject t = thread(c);
        JsonObject m = t == null ? null : ownMessage(c, t);
        if (m == null) return Reply.error(404, "No message of yours " + c.path("message_id"));
        String content = DataStore.text(c.json(), "content");
        if (content == null || content.isBlank()) return Reply.error(422, "content is required");
        m.addProperty("content", content);
        m.addProperty("edited_at", Instant.now().toString());
        publish(c, t, 3, m);
        return Reply.json(message(c, m));
    }

    Reply deleteMessage(Call c) {
        JsonObject t = thread(c);
        JsonObject m = t == null ? null : ownMessage(c, t);
        if (m == null) return Reply.error(404, "No message of yours " + c.path("message_id"));
        m.addProperty("deleted", true);
        m.addProperty("content", "");
        publish(c, t, 8, m);
        return Reply.noContent();
    }

    /** Reports a message (MessageReportDTO); the message shows as flagged with its flag details. */
    Reply flagMessage(Call c) {
        JsonObject t = thread(c);
        if (t == null) return Reply.error(404, "No chat thread " + c.path("thread_id"));
        JsonObject body = c.json();
        String mid = DataStore.text(body, "message_id");
        JsonObject m = c.store.first("chat_messages", x -> DataStore.same(x, "id", mid) && DataStore.same(x, "chat_thread_id", DataStore.text(t, "id")));
        if (m == null) return Reply.error(404, "No message " + mid);
        if (DataStore.text(body, "reason") == null) return Reply.error(422, "reason is required");
        JsonObject flag = c.store.insert("message_flags", Json.obj("id", UUID.randomUUID().toString(), "message_id", mid,
                "chat_thread_id", DataStore.text(t, "id"), "reported_by", me(c), "reason", DataStore.text(body, "reason"),
                "reason_type", DataStore.text(body, "reason_type"), "additional_info", DataStore.text(body, "additional_info"),
                "status", "pending", "created_at", Instant.now().toString()));
        m.addProperty("flagged", true);
        m.add("flag_details", Json.obj("reported_by", Json.obj("id", me(c), "user_id", me(c),
                "first_name", DataStore.text(c.user, "first_name"), "last_name", DataStore.text(c.user, "last_name"), "friendly_id", me(c)),
                "status", "pending", "message_flag_id", DataStore.text(flag, "id"), "resolved_at", "", "resolution_type", ""));
        publish(c, t, 6, m);
        publish(c, t, 3, m); // the message itself changed (flagged): thread screens store it
        return Reply.json(Json.without(flag, "chat_thread_id"));
    }

    Reply unflagMessage(Call c) {
        JsonObject t = thread(c);
        if (t == null) return Reply.error(404, "No chat thread " + c.path("thread_id"));
        JsonObject flag = c.store.first("message_flags", f -> DataStore.same(f, "id", c.path("flag_id")) && DataStore.same(f, "reported_by", me(c)));
        if (flag == null) return Reply.error(404, "No flag " + c.path("flag_id"));
        c.store.all("message_flags").remove(flag);
        JsonObject m = c.store.byId("chat_messages", DataStore.text(flag, "message_id"));
        if (m != null) {
            m.addProperty("flagged", false);
            m.remove("flag_details");
            publish(c, t, 6, m);
            publish(c, t, 3, m);
        }
        return Reply.noContent();
    }

    Reply participants(Call c) {
        JsonObject t = thread(c);
        if (t == null) return Reply.error(404, "No chat thread " + c.path("thread_id"));
        JsonArray ps = new JsonArray();
        for (String p : ids(t, "participant_user_ids")) ps.add(participant(c, p));
        return Reply.json(Json.obj("participants", ps));
    }

    /** Marks the thread read by the user, clears their message badge for the class, tells the sockets (chan 2). */
    Reply markRead(Call c) {
        JsonObject t = thread(c);
        if (t == null) return Reply.error(404, "No chat thread " + c.path("thread_id"));
        markReadBy(t, me(c));
        bumpBadge(c, me(c), DataStore.text(t, "class_id"), 0);
        realtime.publish(DataStore.text(t, "id"), 2, Json.obj("chat_thread_id", DataStore.text(t, "id"), "user_id", me(c)).toString());
        return Reply.json(threadView(c, t));
    }

    /**
     * A message of one of the user's threads (by its id or delivery id) in ?language=: its content
     * from the message's translations {language: text}; 404 when it has none in that language.
     */
    Reply translate(Call c) {
        String id = c.path("message_id");
        JsonObject m = c.store.first("chat_messages", x -> DataStore.same(x, "id", id) || DataStore.same(x, "delivery_id", id));
        JsonObject t = m == null ? null : c.store.byId("chat_threads", DataStore.text(m, "chat_thread_id"));
        if (t == null || !DataStore.contains(t, "participant_user_ids", me(c))) return Reply.error(404, "No message " + id);
        String lang = c.query("language");
        JsonObject tr = m.has("translations") ? m.getAsJsonObject("translations") : new JsonObject();
        if (lang == null || !tr.has(lang)) return Reply.error(404, "No translation to " + lang);
        JsonObject out = message(c, m);
        out.remove("translations");
        out.addProperty("content", DataStore.text(tr, lang));
        return Reply.json(out);
    }

    // ---- badges ----

    /** Adds {@code delta} to the user's "messages" badge of the class (0 resets it) and publishes it. */
    void bumpBadge(Call c, String userId, String classId, int delta) {
        JsonObject user = c.store.byId("users", userId);
        String urn = "urn:branelor:global:sso:client:" + (user == null ? "" : DataStore.text(user, "client_id"));
        JsonObject b = c.store.first("badges", x -> DataStore.same(x, "user_id", userId) && DataStore.same(x, "class_id", classId)
                && DataStore.same(x, "badge_id", "messages"));
        if (b == null) {
            b = c.store.insert("badges", Json.obj("id", UUID.randomUUID().toString(), "user_id", userId, "client_urn", urn,
                    "class_id", classId, "badge_id", "messages", "count", 0));
        }
        int count = delta == 0 ? 0 : b.get("count").getAsInt() + delta;
        b.addProperty("count", count);
        b.addProperty("updated_at", Instant.now().toString());
        realtime.publishField(null, b);
    }

    /**
     * The badge GraphQL endpoint: the operation's first field is answered with the badge records
     * that match its arguments (variables inlined), as a list, with the selected fields.
     */
    Reply graphql(Call c) {
        JsonObject body = c.json();
        String query = DataStore.text(body, "query");
        if (query == null) return Reply.json(400, Json.obj("errors", arr(Json.obj("message", "query is required"))));
        String q = body.has("variables") && body.get("variables").isJsonObject() ? GraphQl.inline(query, body.getAsJsonObject("variables")) : query;
        String name = GraphQl.topResponseName(q);
        List<JsonObject> found = c.store.where("badges", b -> GraphQl.matches(b, GraphQl.topArgs(q)));
        if ("resetBadge".equals(GraphQl.topField(q))) {
            // the app resets a badge (class, badge id) once its screen was seen
            for (JsonObject b : found) {
                b.addProperty("count", 0);
                b.addProperty("updated_at", Instant.now().toString());
                realtime.publishField(null, b);
            }
        }
        if (GraphQl.topSelection(q).contains("data")) {
            // the app's badge queries select one AWSJSON field "data": the records as JSON text
            return Reply.json(Json.obj("data", Json.obj(name, Json.obj("__typename", "BadgeList",
                    "data", GraphQl.selectAll(found, new ArrayList<>()).toString()))));
        }
        return Reply.json(Json.obj("data", Json.obj(name, GraphQl.selectAll(found, GraphQl.topSelection(q)))));
    }

    static JsonArray arr(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        return a;
    }
}
