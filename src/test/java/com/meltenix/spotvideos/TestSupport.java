package com.meltenix.spotvideos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * An HTTP server on loopback that both the feed and the player config point at, and a wait that
 * lets the main looper and background loads run.
 */
class TestSupport {

    /** Path to body; any other path answers 404. */
    static final Map<String, String> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    static synchronized void startServer() throws Exception {
        ROUTES.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = ROUTES.get(exchange.getRequestURI().getPath());
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("spotvideos.feedHost", host);
        System.setProperty("vimeo.playerHost", host);
    }

    /** Runs the main looper until the condition holds, for 5 seconds at most. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(4);
        }
        return condition.getAsBoolean();
    }
}
