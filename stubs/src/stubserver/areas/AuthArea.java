/*
 * token accepts a JSON body or, when that body is empty, form fields. A refresh removes the stored
 * token record, so each refresh_token works once. A sign-in matches the e-mail without regard to
 * case and the password exactly. issue stores the new pair in tokens and builds both tokens with
 * jwt, whose iat and exp come from the same clock second plus EXPIRES_IN. Device tokens are
 * changed only under the caller's own user id, as checked by Auth.isMe, and recordDevice replaces
 * an earlier record with the same token. acceptTerms clears pending_terms_of_use on the user
 * record, so tokens issued later carry false in that claim.
 */
package stubserver.areas;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubserver.Area;
import stubserver.Auth;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;

/**
 * Auth API (app/auth/network/AuthApi.kt): oauth/token (sign-in by e-mail and password, and
 * refresh), users/password (reset), subscriptions, device tokens, terms of use.
 *
 * <p>Collections: users (id, email, password, first_name, last_name, avatar_url, rooms_role,
 * pending_terms_of_use, client_id, ward_ids, ...), tokens (access_token, refresh_token, user_id,
 * created_at), subscriptions (client_id, type, id, subscriptions[]), device_tokens (user_id, id,
 * token, ...), terms_of_use (id, content, ...), password_resets (email, requested_at).
 */
public final class AuthArea implements Area {
    static final int EXPIRES_IN = 7200;

    @Override
    public void register(Router r, StubServer server) {
        r.open("POST", "oauth/token", this::token);
        r.open("POST", "users/password", this::resetPassword);
        r.auth("GET", "api/v1/clients/{clientId}/subscriptions", this::subscriptions);
        r.auth("DELETE", "api/v1/users/{user_id}/device_tokens/{token_id}", this::deleteDeviceToken);
        r.auth("POST", "api/v1/users/{user_id}/record_device", this::recordDevice);
        r.open("GET", "api/v1/terms_of_use", this::termsOfUse);
        r.auth("POST", "api/v1/terms_of_use/accept", this::acceptTerms);
    }

    /** Sign-in (email + password) or refresh (refresh_token); a bad pair gets 401 {"error": ...}. */
    Reply token(Call c) {
        JsonObject body = c.json();
        if (body.entrySet().isEmpty()) {
            for (Map.Entry<String, String> e : c.form().entrySet()) body.addProperty(e.getKey(), e.getValue());
        }
        String refresh = DataStore.text(body, "refresh_token");
        String grant = DataStore.text(body, "grant_type");
        if (refresh != null || "refresh_token".equals(grant)) {
            JsonObject old = refresh == null ? null : c.store.byField("tokens", "refresh_token", refresh);
            if (old == null) return Reply.error(401, "The refresh token is invalid or was already used.");
            String userId = DataStore.text(old, "user_id");
            c.store.all("tokens").remove(old);
            return Reply.json(issue(c, c.store.byId("users", userId)));
        }
        String email = DataStore.text(body, "email");
        if (email == null) email = DataStore.text(body, "username");
        String password = DataStore.text(body, "password");
        String wanted = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        JsonObject user = c.store.first("users",
                u -> wanted.equals(String.valueOf(DataStore.text(u, "email")).toLowerCase(Locale.ROOT)));
        if (user == null || password == null || !password.equals(DataStore.text(user, "password"))) {
            return Reply.error(401, "Invalid email or password.");
        }
        return Reply.json(issue(c, user));
    }

    static JsonObject issue(Call c, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject t = Json.obj(
                "access_token", jwt(user, now, UUID.randomUUID().toString()),
                "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "user_id", DataStore.text(user, "id"),
                "created_at", now);
        c.store.insert("tokens", t);
        return Json.obj(
                "access_token", DataStore.text(t, "access_token"),
                "token_type", "Bearer",
                "expires_in", EXPIRES_IN,
                "refresh_token", DataStore.text(t, "refresh_token"),
                "scope", "public",
                "created_at", now,
                "id_token", jwt(user, now, null));
    }

    /**
     * An unsigned JWT whose claims describe the user (sub, email, avatar, rooms_role,
     * pending_terms_of_use, ...); access tokens carry a unique jti as well, so the web sign-in,
     * which hands the app only the access token, still tells it who signed in.
     */
    static String jwt(JsonObject user, long now, String jti) {
        JsonObject claims = Json.obj(
                "sub", DataStore.text(user, "id"),
                "email", DataStore.text(user, "email"),
                "name", (DataStore.text(user, "first_name") + " " + DataStore.text(user, "last_name")).trim(),
                "avatar", DataStore.text(user, "avatar_url"),
                "rooms_role", DataStore.text(user, "rooms_role"),
                "pending_terms_of_use", user.has("pending_terms_of_use") && user.get("pending_terms_of_use").getAsBoolean(),
                "client_id", DataStore.text(user, "client_id"),
                "iat", now,
                "exp", now + EXPIRES_IN);
        if (jti != null) claims.addProperty("jti", jti);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Password reset request: a known e-mail is recorded and answered 200, an unknown one 404. */
    Reply resetPassword(Call c) {
        Map<String, String> form = c.form();
        String email = form.getOrDefault("user[email]", form.get("email"));
        JsonObject user = email == null ? null
                : c.store.first("users", u -> email.trim().equalsIgnoreCase(DataStore.text(u, "email")));
        if (user == null) return Reply.error(404, "Email not found.");
        c.store.insert("password_resets", Json.obj("email", DataStore.text(user, "email"),
                "requested_at", System.currentTimeMillis() / 1000));
        return Reply.json(Json.obj("message", "You will receive an email with instructions on how to reset your password in a few minutes."));
    }

    Reply subscriptions(Call c) {
        JsonObject s = c.store.byField("subscriptions", "client_id", c.path("clientId"));
        if (s == null) return Reply.error(404, "No subscription for client " + c.path("clientId"));
        return Reply.json(Json.without(s, "client_id"));
    }

    Reply recordDevice(Call c) {
        JsonObject body = c.json();
        String token = DataStore.text(body, "token");
        if (token == null) token = DataStore.text(body, "device_token");
        if (!Auth.isMe(c, c.path("user_id"))) return Reply.error(403, "Not your device list.");
        String userId = Auth.plain(c.path("user_id"));
        String t = token;
        c.store.remove("device_tokens", d -> DataStore.same(d, "user_id", userId) && t != null && DataStore.same(d, "token", t));
        JsonObject record = body.deepCopy();
        record.addProperty("user_id", userId);
        if (token != null) record.addProperty("token", token);
        c.store.insert("device_tokens", record);
        return Reply.json(record);
    }

    Reply deleteDeviceToken(Call c) {
        if (!Auth.isMe(c, c.path("user_id"))) return Reply.error(403, "Not your device list.");
        String userId = Auth.plain(c.path("user_id"));
        String id = c.path("token_id");
        boolean removed = c.store.remove("device_tokens", d -> DataStore.same(d, "user_id", userId)
                && (DataStore.same(d, "id", id) || DataStore.same(d, "token", id)));
        return removed ? Reply.json(new JsonObject()) : Reply.error(404, "No such device token.");
    }

    /** The newest terms of use (highest id). */
    Reply termsOfUse(Call c) {
        JsonObject newest = null;
        for (JsonObject t : c.store.all("terms_of_use")) {
            if (newest == null || Long.parseLong(DataStore.text(t, "id")) > Long.parseLong(DataStore.text(newest, "id"))) newest = t;
        }
        if (newest == null) return Reply.error(404, "No terms of use.");
        return Reply.json(newest);
    }

    Reply acceptTerms(Call c) {
        c.user.addProperty("pending_terms_of_use", false);
        return Reply.json(Json.obj("pending_terms_of_use", false));
    }
}
