// Backend replacement (not the real backend, which can't be had here): a small HTTP server on
// loopback that serves the app lists of stubs/backend/apps.tsv, keeps the device tokens posted to
// it and serves the images of stubs/backend/images, under the paths AppConfig's URLs use.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    private final HttpServer server;
    private final Path dir;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private BackendServer(int port, Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dj/service/app_link/", this::appList);
        server.createContext("/dj/service/GS/max_player", this::token);
        server.createContext("/dj/images/", this::image);
        server.start();
    }

    /** Starts on the given loopback port (0: a free one), with the data folder holding apps.tsv and images/. */
    public static BackendServer start(int port, Path dir) throws IOException {
        return new BackendServer(port, dir);
    }

    /** http://127.0.0.1:port, the server's own address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last device token posted for the app id, or null. */
    public String token(String appId) {
        return tokens.get(appId);
    }

    public void stop() {
        server.stop(0);
    }

    // GET /dj/service/app_link/<list>/<appId>; a list path may end in '/', giving "//".
    private void appList(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/dj/service/app_link/".length()).split("/+");
        StringBuilder data = new StringBuilder();
        if (parts.length == 2) {
            for (String line : Files.readAllLines(dir.resolve("apps.tsv"))) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 7 || !f[0].equals(parts[1]) || !f[1].equals(parts[0])) {
                    continue;
                }
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"application_name\":").append(quote(f[2]))
                        .append(",\"application_link\":").append(quote(f[3]))
                        .append(",\"icon_link\":").append(quote(url() + "/dj/images/" + f[4]))
                        .append(",\"banner\":").append(quote(f[5]))
                        .append(",\"desc\":").append(quote(f[6])).append('}');
            }
        }
        if (data.length() == 0) {
            send(exchange, 200, "application/json", "{\"status\":false}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = "{\"status\":true,\"privacy_link\":" + quote(url() + "/dj/privacy")
                + ",\"ac_link\":" + quote(url() + "/dj/ac") + ",\"data\":[" + data + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    // POST form fields app_id and device_token.
    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = form.get("device_token");
        boolean ok = "POST".equals(exchange.getRequestMethod()) && token != null && !token.isEmpty();
        if (ok) {
            tokens.put(String.valueOf(form.get("app_id")), token);
        }
        send(exchange, 200, "application/json", ("{\"status\":" + ok + "}").getBytes(StandardCharsets.UTF_8));
    }

    // GET /dj/images/<name> from the images folder.
    private void image(HttpExchange exchange) throws IOException {
        Path images = dir.resolve("images");
        Path file = images.resolve(exchange.getRequestURI().getPath().substring("/dj/images/".length())).normalize();
        if (!file.startsWith(images) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    /** Runs alone: BackendServer [port, default 8080] [data folder, default stubs/backend]. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/backend"));
        System.out.println("Backend replacement at " + backend.url() + "/dj/service (images at "
                + backend.url() + "/dj/images/)");
    }
}
