package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the school server, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers the paths the app calls from an in-memory store loaded from the seed files.
 * Start: main() (port from the system property stub.port, default 8088), or in a test
 * new StubServer(port).start(), reset() between tests, stop() at the end.
 */
public class StubServer {

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public StubServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::dispatch);
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        NoticeRoutes.register(this);
        AttendRoutes.register(this);
        FaceHealthRoutes.register(this);
        MessageRoutes.register(this);
        StaffRoutes.register(this);
    }

    public static void main(String[] args) {
        StubServer server = new StubServer(Integer.getInteger("stub.port", 8088));
        server.start();
        System.out.println("stub school server at http://127.0.0.1:" + server.port() + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Reloads the store from the seed (tokens, uploads and changes are gone). */
    public void reset() {
        store.reset();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers the handler of one exact path, e.g. "/app/parent/login". */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Request r = new Request(ex);
            Handler h = routes.get(r.path());
            byte[] file = store.file(r.path());
            if (h != null) {
                Object body;
                synchronized (store) {
                    try {
                        body = h.handle(r);
                    } catch (Replies.Fail f) {
                        body = Replies.fail(f.code, f.getMessage());
                    }
                }
                if (body instanceof byte[]) {
                    out = (byte[]) body;
                    type = "application/octet-stream";
                } else {
                    out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
                }
            } else if (file != null && "GET".equals(r.method())) {
                out = file;
                type = "application/octet-stream";
            } else {
                status = 404;
                out = ("no such path: " + r.path()).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=UTF-8";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
