package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes by method and path pattern. A pattern is the path as the app's API interface writes it,
 * with {name} standing for a path parameter (also inside a segment, as in "{folder_id}.json").
 * Routes are tried in the order registered. A request whose path starts with "api/" also matches
 * the pattern without it (the school-media base URL ends in /api/), and so does one under "chat/"
 * (the chat API's base URL, chat_url).
 */
public final class Router {
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern[] parts;
        final List<List<String>> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            String[] raw = trim(pattern).split("/");
            parts = new Pattern[raw.length];
            Pattern param = Pattern.compile("\\{([^}]+)}");
            for (int i = 0; i < raw.length; i++) {
                List<String> segNames = new ArrayList<>();
                StringBuilder regex = new StringBuilder();
                Matcher m = param.matcher(raw[i]);
                int last = 0;
                while (m.find()) {
                    regex.append(Pattern.quote(raw[i].substring(last, m.start()))).append("(.*?)");
                    segNames.add(m.group(1));
                    last = m.end();
                }
                regex.append(Pattern.quote(raw[i].substring(last)));
                parts[i] = Pattern.compile(regex.toString());
                names.add(segNames);
            }
        }

        boolean matches(List<String> segments, Call call) {
            if (segments.size() != parts.length) return false;
            List<String[]> found = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                Matcher m = parts[i].matcher(segments.get(i));
                if (!m.matches()) return false;
                for (int g = 0; g < names.get(i).size(); g++) {
                    found.add(new String[]{names.get(i).get(g), m.group(g + 1).trim()});
                }
            }
            for (String[] p : found) call.pathParams.put(p[0], p[1]);
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    static String trim(String pattern) {
        String p = pattern;
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** A route open to anyone (school side, sign-in). */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that needs the Authorization header of a signed-in user. */
    public void auth(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    Reply handle(Call call) throws Exception {
        List<String> segs = call.segments;
        Reply r = tryRoutes(call, segs);
        // the chat API lives under chat/ (the client settings' chat_url); school-media under api/
        for (String prefix : new String[]{"chat", "api"}) {
            if (r == null && !segs.isEmpty() && segs.get(0).equals(prefix)) {
                segs = segs.subList(1, segs.size());
                r = tryRoutes(call, segs);
            }
        }
        return r != null ? r : Reply.error(404, "No such endpoint: " + call.method + " /" + String.join("/", segs));
    }

    private Reply tryRoutes(Call call, List<String> segs) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            call.pathParams.clear();
            if (!route.matches(segs, call)) continue;
            pathKnown = true;
            if (!route.method.equals(call.method)) continue;
            if (route.auth) {
                call.user = Auth.userFor(call);
                if (call.user == null) return Reply.error(401, "Not signed in or the token has expired.");
            } else {
                call.user = Auth.userFor(call);
                // school-side calls carry the chosen school's token (SchoolPathInterceptor); an unknown one is refused
                String schoolToken = call.query("token");
                if (schoolToken != null && call.store.byField("schools", "token", schoolToken) == null) {
                    return Reply.error(401, "Unknown school token.");
                }
            }
            return route.handler.handle(call);
        }
        return pathKnown ? Reply.error(405, "Method not allowed: " + call.method) : null;
    }
}
