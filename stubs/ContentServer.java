/*
 * Stand-in for the app's content server (the one that sends the screens' JSON, takes uploaded
 * tracks and beacon reports, and logs users in). Run it with
 *
 *     java stubs/ContentServer.java PORT FOLDER
 *
 * (PORT 0 picks a free one; the port is printed as "listening on PORT", then a line for each
 * request: method, path and query). It listens on loopback only. GET serves the file under FOLDER that the path names (the query is ignored). POST, PUT and
 * DELETE store what is sent to them under FOLDER/posted/ (with its method, path, query and
 * headers), then answer like GET where the path names a file, or with {"stored":"NAME"}. In the
 * JSON and HTML files it serves, http://SERVER stands for this server's own address. Paths
 * under /private/ answer 401 unless the request carries an Authorization header, as a server does
 * for a screen that needs a login.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ContentServer {

    private static final AtomicInteger COUNT = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
        System.out.flush();
    }

    private static void handle(HttpExchange exchange, Path folder) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        System.out.println(method + " " + exchange.getRequestURI());
        System.out.flush();
        if (path.startsWith("/private/") && exchange.getRequestHeaders().getFirst("Authorization") == null) {
            send(exchange, 401, "application/json", "{\"error\":\"login required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = folder.resolve(path.substring(1)).normalize();
        if (!file.startsWith(folder)) {
            send(exchange, 403, "text/plain", new byte[0]);
            return;
        }
        String stored = null;
        if (!method.equals("GET") && !method.equals("HEAD")) {
            stored = store(exchange, folder, method, path);
        }
        if (Files.isRegularFile(file)) {
            byte[] content = Files.readAllBytes(file);
            String type = contentType(file);
            if (type.contains("json") || type.contains("html")) {
                String self = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
                content = new String(content, StandardCharsets.UTF_8).replace("http://SERVER", self).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, type, content);
        } else if (stored != null) {
            send(exchange, 200, "application/json", ("{\"stored\":\"" + stored + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Writes the request to FOLDER/posted/NUMBER-METHOD-PATH.txt: a line with method, path and
     * query, the headers, an empty line, then the body as it came.
     */
    private static String store(HttpExchange exchange, Path folder, String method, String path) throws IOException {
        Path posted = folder.resolve("posted");
        Files.createDirectories(posted);
        String name = String.format("%04d-%s-%s.txt", COUNT.incrementAndGet(), method, path.replaceAll("[^A-Za-z0-9._-]", "_"));
        StringBuilder head = new StringBuilder(method + " " + exchange.getRequestURI() + "\n");
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet())
            head.append(header.getKey()).append(": ").append(String.join(", ", header.getValue())).append('\n');
        head.append('\n');
        try (InputStream body = exchange.getRequestBody(); OutputStream out = Files.newOutputStream(posted.resolve(name))) {
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            body.transferTo(out);
        }
        return name;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json"))
            return "application/json; charset=utf-8";
        if (name.endsWith(".html"))
            return "text/html; charset=utf-8";
        if (name.endsWith(".png"))
            return "image/png";
        if (name.endsWith(".mp3"))
            return "audio/mpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length != 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
