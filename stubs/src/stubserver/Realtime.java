package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The server side of the app's GraphQL-over-websocket subscriptions (the subscriptions-transport-ws
 * style that AppSync realtime speaks): connection_init → connection_ack (sent once, also on open,
 * for clients that wait for a welcome before sending their topics), "ka" keep-alives with a fresh
 * id every second, start → start_ack, stop → complete, and "data" frames for events published to
 * the subscribed ids and channels (the monitorIDs(idPairs: [{id, chan}]) query of the chat
 * sockets) or to the arguments of another subscription field (badges).
 */
public final class Realtime {
    /** One "start" of one socket: its id, its field, its (id, chan) pairs or arguments. */
    public static final class Subscription {
        public final WebSocket socket;
        public final String id;
        public final String field;
        public final List<String[]> idPairs = new ArrayList<>();
        public final Map<String, String> args = new ConcurrentHashMap<>();
        public final List<String> selection = new ArrayList<>();

        Subscription(WebSocket socket, String id, String query) {
            this.socket = socket;
            this.id = id;
            this.field = GraphQl.topField(query);
            Matcher m = Pattern.compile("id\\s*:\\s*\\\\?\"([^\"\\\\]*)\\\\?\"\\s*,\\s*chan\\s*:\\s*(\\d+)").matcher(query);
            while (m.find()) idPairs.add(new String[]{m.group(1), m.group(2)});
            args.putAll(GraphQl.topArgs(query));
            selection.addAll(GraphQl.topSelection(query));
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-realtime-ka");
        t.setDaemon(true);
        return t;
    });
    private final List<WebSocket> open = new CopyOnWriteArrayList<>();
    private final AtomicLong pings = new AtomicLong();
    private final Consumer<Subscription> onStart;

    public Realtime(Consumer<Subscription> onStart) {
        this.onStart = onStart;
        timer.scheduleAtFixedRate(() -> {
            // Each keep-alive carries a new numeric id here, unlike subscriptions-transport-ws,
            // whose "ka" message has only a type.
            for (WebSocket ws : open) ws.send(Json.obj("type", "ka", "id", String.valueOf(pings.incrementAndGet())).toString());
        }, 1, 1, TimeUnit.SECONDS);
    }

    public List<Subscription> subscriptions() {
        return subscriptions;
    }

    /** A listener for one upgraded connection. */
    public WebSocketListener listener() {
        return new WebSocketListener() {
            private boolean acked;

            private void ack(WebSocket ws) {
                if (acked) return;
                acked = true;
                ws.send(Json.obj("type", "connection_ack", "payload", Json.obj("connectionTimeoutMs", 300000)).toString());
            }

            @Override
            public void onOpen(WebSocket ws, Response response) {
                open.add(ws);
                ack(ws);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                JsonObject msg;
                try {
                    msg = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    ws.send(Json.obj("type", "error", "payload", Json.obj("message", "Not JSON: " + text)).toString());
                    return;
                }
                String type = DataStore.text(msg, "type");
                String id = DataStore.text(msg, "id");
                if ("connection_init".equals(type)) {
                    ack(ws);
                } else if ("start".equals(type)) {
                    JsonObject payload = msg.has("payload") && msg.get("payload").isJsonObject() ? msg.getAsJsonObject("payload") : new JsonObject();
                    String query = DataStore.text(payload, "query");
                    if (query == null && payload.has("data")) {
                        JsonObject data = JsonParser.parseString(DataStore.text(payload, "data")).getAsJsonObject();
                        query = DataStore.text(data, "query");
                        if (data.has("variables") && data.get("variables").isJsonObject()) {
                            query = GraphQl.inline(query, data.getAsJsonObject("variables"));
                        }
                    }
                    if (query == null) {
                        ws.send(Json.obj("type", "error", "id", id, "payload", Json.obj("message", "start without a query")).toString());
                        return;
                    }
                    if (payload.has("variables") && payload.get("variables").isJsonObject()) {
                        query = GraphQl.inline(query, payload.getAsJsonObject("variables"));
                    }
                    subscriptions.removeIf(s -> s.socket == ws && s.id.equals(id));
                    Subscription s = new Subscription(ws, id, query);
                    subscriptions.add(s);
                    ws.send(Json.obj("type", "start_ack", "id", id).toString());
                    onStart.accept(s);
                } else if ("stop".equals(type)) {
                    subscriptions.removeIf(s -> s.socket == ws && s.id.equals(id));
                    ws.send(Json.obj("type", "complete", "id", id).toString());
                } else if ("connection_terminate".equals(type)) {
                    ws.close(1000, "terminated");
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                forget(ws);
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                forget(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                forget(ws);
            }
        };
    }

    private void forget(WebSocket ws) {
        open.remove(ws);
        subscriptions.removeIf(s -> s.socket == ws);
    }

    /** Sends a monitorIDs event {id, chan, body} to every subscription watching (id, chan). */
    public int publish(String id, int chan, String body) {
        int sent = 0;
        for (Subscription s : subscriptions) {
            for (String[] pair : s.idPairs) {
                if (pair[0].equals(id) && pair[1].equals(String.valueOf(chan))) {
                    JsonObject event = Json.obj("id", id, "chan", chan, "body", body, "dropped", false);
                    send(s, Json.obj("monitorIDs", event));
                    sent++;
                    break;
                }
            }
        }
        return sent;
    }

    /**
     * Sends {field: record} to every subscription whose field is {@code field} (any field but
     * monitorIDs when null) and whose arguments the record matches, with the fields it selects.
     */
    public int publishField(String field, JsonObject record) {
        int sent = 0;
        for (Subscription s : subscriptions) {
            boolean fieldOk = field == null ? !s.field.equals("monitorIDs") && !s.field.isEmpty() : field.equals(s.field);
            if (!fieldOk || !GraphQl.matches(record, s.args)) continue;
            send(s, Json.obj(s.field, GraphQl.select(record, s.selection)));
            sent++;
        }
        return sent;
    }

    private static void send(Subscription s, JsonObject data) {
        s.socket.send(Json.obj("type", "data", "id", s.id, "payload", Json.obj("data", data)).toString());
    }

    public void close() {
        timer.shutdownNow();
        for (WebSocket ws : open) ws.close(1001, "server stopping");
    }
}
