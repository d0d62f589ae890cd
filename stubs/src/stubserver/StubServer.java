/*
 * Each request has its empty path segments dropped and is routed by Router while holding a lock on
 * the DataStore, so handlers run one at a time and see each other's changes. Any exception a
 * handler throws becomes a 500 reply. start must come before any request, since it loads the store
 * and lets every Area register its routes. stop closes the messages area's realtime socket before
 * shutting the server down.
 */
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.areas.AccountArea;
import stubserver.areas.AuthArea;
import stubserver.areas.ClassroomArea;
import stubserver.areas.ClassworkArea;
import stubserver.areas.DocumentsArea;
import stubserver.areas.FeedsArea;
import stubserver.areas.MessagesArea;
import stubserver.areas.SchoolInfoArea;
import stubserver.areas.WebSignInArea;

/**
 * Stands in for the app's backend (rooms REST API, school-media API, forms API, chat API, the
 * AppSync-style badge GraphQL endpoint, the chat/badge websockets and the web sign-in page), which cannot be reached
 * here. It listens on the loopback address, keeps its data in memory, starts from a JSON data file
 * and computes every answer from that data; what the app sends (sign-in, messages, submissions,
 * answers, form responses) changes it.
 *
 * <p>Command line: {@code StubServer <data.json> [port]} (port 0 or none: any free port).
 * Tests: {@code new StubServer().start(dataFile, 0)} gives the port; {@link #stop()} ends it.
 */
public final class StubServer {
    private final MockWebServer server = new MockWebServer();
    private final Router router = new Router();
    private final List<Area> areas = new ArrayList<>();
    private DataStore store;
    public boolean log;

    public StubServer() {
        areas.add(new AuthArea());
        areas.add(new AccountArea());
        areas.add(new FeedsArea());
        areas.add(new SchoolInfoArea());
        areas.add(new DocumentsArea());
        areas.add(new ClassworkArea());
        areas.add(new ClassroomArea());
        areas.add(new MessagesArea());
        areas.add(new WebSignInArea());
    }

    /** Loads the data file and starts listening; returns the port. */
    public int start(String dataFile, int port) throws IOException {
        store = DataStore.load(Path.of(dataFile));
        for (Area a : areas) a.register(router, this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        return server.getPort();
    }

    public void stop() throws IOException {
        MessagesArea messages = area(MessagesArea.class);
        if (messages != null && messages.realtime() != null) messages.realtime().close();
        try {
            server.shutdown();
        } catch (IOException e) {
            // The listening socket and the client sockets are closed before shutdown waits (5 s)
            // for its worker queues; a connection still draining then is no reason to fail.
            if (!String.valueOf(e.getMessage()).contains("Gave up waiting")) throw e;
        }
    }

    public int port() {
        return server.getPort();
    }

    /** The server's base URL, ending in "/" (http://host:port/). */
    public String baseUrl() {
        return server.url("/").toString();
    }

    /** The same base URL with the websocket scheme. */
    public String wsBaseUrl() {
        return baseUrl().replaceFirst("^http", "ws");
    }

    public DataStore store() {
        return store;
    }

    public <T extends Area> T area(Class<T> type) {
        for (Area a : areas) if (type.isInstance(a)) return type.cast(a);
        return null;
    }

    MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) return Reply.error(400, "Bad request").toMockResponse();
        List<String> segments = new ArrayList<>();
        for (String s : url.pathSegments()) if (!s.isEmpty()) segments.add(s);
        Call call = new Call(request, url, segments, store, baseUrl());
        Reply reply;
        try {
            synchronized (store) {
                reply = router.handle(call);
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        if (log) System.out.println(request.getMethod() + " " + request.getPath() + " -> " + reply.code);
        return reply.toMockResponse();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer s = new StubServer();
        s.log = true;
        s.start(args[0], port);
        System.out.println("Stub server listening on " + s.baseUrl() + " with data from " + args[0]);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                s.stop();
            } catch (IOException ignored) {
                // the process is ending anyway
            }
        }));
        Thread.currentThread().join();
    }
}
