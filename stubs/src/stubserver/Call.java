package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request as a handler sees it: method, path, path/query parameters, headers, body, user. */
public final class Call {
    public final String method;
    public final List<String> segments;
    public final HttpUrl url;
    public final DataStore store;
    public final String baseUrl;
    final RecordedRequest request;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    private final byte[] bytes;
    private final String body;
    /** The signed-in user (a record of "users"), set for routes that need the Authorization header. */
    public JsonObject user;

    Call(RecordedRequest request, HttpUrl url, List<String> segments, DataStore store, String baseUrl) {
        this.request = request;
        this.method = request.getMethod();
        this.url = url;
        this.segments = segments;
        this.store = store;
        this.baseUrl = baseUrl;
        this.bytes = request.getBodySize() > 0 ? request.getBody().clone().readByteArray() : new byte[0];
        this.body = new String(bytes, StandardCharsets.UTF_8);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    /** An integer query parameter, or {@code fallback} when absent or not a number. */
    public int queryInt(String name, int fallback) {
        String v = query(name);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    public String body() {
        return body;
    }

    /** The body as sent, for uploads that are not text. */
    public byte[] bodyBytes() {
        return bytes.clone();
    }

    /** The body as a JSON object; an empty or non-object body gives an empty object. */
    public JsonObject json() {
        if (body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Text fields of a multipart/form-data or url-encoded form body, by field name. */
    public Map<String, String> form() {
        Map<String, String> out = new LinkedHashMap<>();
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return out;
            for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (!n.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                out.put(n.group(1), value);
            }
        } else if (!body.isBlank()) {
            HttpUrl parsed = HttpUrl.get("http://form.invalid/?" + body);
            for (String name : parsed.queryParameterNames()) out.put(name, parsed.queryParameter(name));
        }
        return out;
    }
}
