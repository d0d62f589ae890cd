package stubserver.areas;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import stubserver.Area;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;

/**
 * Stand-in for the web sign-in service (Google / Microsoft single sign-on) that the login screen
 * opens in its WebView. oauth/authorize offers the providers; sso/{provider}/sign_in is a plain
 * e-mail and password form checked against the data set's users. It ends the way the app's
 * LoginFragment.LoginState expects: on success the page sets the cookie auth._token.branelor to a
 * fresh access token (the app saves it as its bearer token); on failure it answers 401 and sets
 * the cookie mobile_error to the message to show.
 */
public final class WebSignInArea implements Area {
    static final String TOKEN_COOKIE = "auth._token.branelor";
    static final String ERROR_COOKIE = "mobile_error";

    @Override
    public void register(Router r, StubServer server) {
        r.open("GET", "oauth/authorize", this::providers);
        r.open("GET", "sso/{provider}/sign_in", this::form);
        r.open("POST", "sso/{provider}/sign_in", this::signIn);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    Reply providers(Call c) {
        String body = "<p><a href=\"" + c.baseUrl + "sso/google/sign_in\">Sign in with Google</a></p>"
                + "<p><a href=\"" + c.baseUrl + "sso/microsoft/sign_in\">Sign in with Microsoft</a></p>";
        return Reply.text(200, page("Sign in", body), "text/html; charset=utf-8");
    }

    Reply form(Call c) {
        String provider = c.path("provider");
        if (!provider.equals("google") && !provider.equals("microsoft")) return Reply.error(404, "Unknown provider " + provider);
        String body = "<form method=\"post\" action=\"" + c.baseUrl + "sso/" + esc(provider) + "/sign_in\">"
                + "<p><label>E-mail <input type=\"email\" name=\"email\"></label></p>"
                + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form>";
        return Reply.text(200, page("Sign in with " + provider, body), "text/html; charset=utf-8");
    }

    Reply signIn(Call c) {
        Map<String, String> form = c.form();
        String email = form.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        String password = form.getOrDefault("password", "");
        JsonObject user = c.store.first("users", u -> email.equals(String.valueOf(DataStore.text(u, "email")).toLowerCase(Locale.ROOT)));
        if (user == null || !password.equals(DataStore.text(user, "password"))) {
            String message = "Invalid email or password.";
            return Reply.text(401, page("Sign in failed", "<p>" + message + "</p>"), "text/html; charset=utf-8")
                    .header("Set-Cookie", ERROR_COOKIE + "=" + URLEncoder.encode(message, StandardCharsets.UTF_8).replace("+", "%20") + "; Path=/");
        }
        JsonObject token = AuthArea.issue(c, user);
        return Reply.text(200, page("Signed in", "<p>You can return to the app.</p>"), "text/html; charset=utf-8")
                .header("Set-Cookie", TOKEN_COOKIE + "=" + DataStore.text(token, "access_token") + "; Path=/")
                .header("Set-Cookie", ERROR_COOKIE + "=; Path=/; Max-Age=0");
    }
}
