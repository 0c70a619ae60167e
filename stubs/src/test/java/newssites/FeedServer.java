// Stand-in for the news sites, which can't be reached here: a small HTTP server on this machine
// that the JVM's HTTP proxy settings point the app's fixed feed addresses at.
package newssites;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Answers each proxied request for http://host/path?query with the file folder/host/path (the
 * query dropped), else 404.
 */
public final class FeedServer implements Closeable {
    private final HttpServer server;
    private volatile CountDownLatch held = new CountDownLatch(0);

    public FeedServer(Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Unlike a real site, every answer first waits on the hold, and after five seconds
                // it is sent anyway.
                held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            URI uri = exchange.getRequestURI();
            Path file = folder.resolve(uri.getHost() + uri.getPath());
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Holds back every answer until release() is called, or for five seconds at most. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** Stops answering; the proxy settings stay, so feeds then fail to connect. */
    @Override
    public void close() {
        server.stop(0);
    }
}
