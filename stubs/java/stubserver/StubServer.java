// Stands in for the app's server (which can't be had): a small HTTP server on this machine that serves the
// endpoints of the app's Retrofit services on in-memory state seeded from stubs/seed.json.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;

    private StubServer(HttpServer http, ExecutorService executor, State state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. The seed is stubs/seed.json (or -Dstubserver.seed). */
    public static StubServer start(int port) {
        try {
            State state = new State(new String(Files.readAllBytes(seedFile()), "UTF-8"));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            http.createContext("/", new Handler(state));
            http.setExecutor(executor);
            http.start();
            return new StubServer(http, executor, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL ending in a slash, as Retrofit wants it. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Finds the seed: the system property, else stubs/seed.json in the working folder or one above it. */
    private static Path seedFile() {
        String property = System.getProperty("stubserver.seed");
        if (property != null) return Paths.get(property);
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 3 && dir != null; i++, dir = dir.getParent()) {
            Path seed = dir.resolve("stubs").resolve("seed.json");
            if (Files.exists(seed)) return seed;
        }
        return Paths.get("stubs", "seed.json");
    }

    public static void main(String[] args) throws InterruptedException {
        Handler.log = true;
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server stand-in listening on " + server.url());
        Thread.currentThread().join();
    }
}
