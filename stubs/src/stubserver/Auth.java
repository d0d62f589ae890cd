package stubserver;

import com.google.gson.JsonObject;

/** Tokens issued by oauth/token, kept in the "tokens" collection, and the user each stands for. */
public final class Auth {
    private Auth() {
    }

    /** The user whose access token the Authorization header carries ("Bearer x" or plain "x"). */
    public static JsonObject userFor(Call call) {
        String header = call.header("Authorization");
        if (header == null || header.isBlank()) return null;
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        JsonObject t = call.store.byField("tokens", "access_token", token);
        if (t == null) return null;
        return call.store.byId("users", DataStore.text(t, "user_id"));
    }
}
