package stubserver;

import com.google.gson.JsonObject;

/** Tokens issued by oauth/token, kept in the "tokens" collection, and the user each stands for. */
public final class Auth {
    private Auth() {
    }

    static final String USER_URN = "urn:branelor:global:sso:user:";

    /** A user id as the data keeps it: the app may send the plain id or its URN form. */
    public static String plain(String userId) {
        return userId != null && userId.startsWith(USER_URN) ? userId.substring(USER_URN.length()) : userId;
    }

    /** The URN form the rooms API answers with (whoami, wards, participants' userId). */
    public static String urn(String userId) {
        return userId == null ? null : USER_URN + plain(userId);
    }

    /** True when the path's user is the signed-in user (by plain id or URN). */
    public static boolean isMe(Call call, String userId) {
        return call.user != null && DataStore.same(call.user, "id", plain(userId));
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
