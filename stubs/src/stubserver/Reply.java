package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/** What a handler answers: a status with a JSON body, or a websocket upgrade. */
public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int code;
    final String body;
    byte[] bytes;
    final String contentType;
    final WebSocketListener socket;
    final java.util.List<String[]> headers = new java.util.ArrayList<>();

    private Reply(int code, String body, String contentType, WebSocketListener socket) {
        this.code = code;
        this.body = body;
        this.contentType = contentType;
        this.socket = socket;
    }

    public static Reply json(JsonElement body) {
        return new Reply(200, GSON.toJson(body), "application/json; charset=utf-8", null);
    }

    public static Reply json(int code, JsonElement body) {
        return new Reply(code, GSON.toJson(body), "application/json; charset=utf-8", null);
    }

    public static Reply text(int code, String body, String contentType) {
        return new Reply(code, body, contentType, null);
    }

    public static Reply bytes(int code, byte[] body, String contentType) {
        Reply r = new Reply(code, "", contentType, null);
        r.bytes = body.clone();
        return r;
    }

    public static Reply noContent() {
        return new Reply(204, "", null, null);
    }

    /**
     * An error as the app's network code reads it: a JSON object whose "error" field is the message
     * (the chat API's callers read "message" and "code").
     */
    public static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("error_description", message);
        o.addProperty("message", message);
        o.addProperty("code", code);
        return json(code, o);
    }

    /** Adds a response header (e.g. Set-Cookie); returns this reply. */
    public Reply header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    public static Reply webSocket(WebSocketListener listener) {
        return new Reply(101, "", null, listener);
    }

    MockResponse toMockResponse() {
        if (socket != null) return new MockResponse().withWebSocketUpgrade(socket);
        MockResponse r = new MockResponse().setResponseCode(code);
        if (contentType != null) r.setHeader("Content-Type", contentType);
        for (String[] h : headers) r.addHeader(h[0], h[1]);
        if (bytes != null) r.setBody(new okio.Buffer().write(bytes));
        else if (code != 204) r.setBody(body);
        return r;
    }
}
