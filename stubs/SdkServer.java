// A stand-in for the game community SDK's server, which can't be had here. It answers the three
// requests that AppSdk makes from the records in sdk-data.tsv beside it, as UTF-8 text, one record
// a line, fields split by tabs. Start it with: java stubs/SdkServer.java [port] [data file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServer {
    /** The data file's records: a kind (profile, activity, achievement), the user, then fields. */
    private static List<String[]> records = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        String data = args.length > 1 ? args[1] : "stubs/sdk-data.tsv";
        for (String line : Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                records.add(line.split("\t", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SdkServer::answer);
        server.start();
        System.out.println("SdkServer listening on port " + server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String user = query.get("user");
        StringBuilder body = new StringBuilder();
        int status = 200;
        if (path.endsWith("/profile")) {
            for (String[] fields : recordsOf("profile", user)) {
                line(body, fields);
            }
        } else if (path.endsWith("/activities")) {
            List<String[]> activities = recordsOf("activity", user);
            int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "10")));
            int pages = Math.max(1, (activities.size() + size - 1) / size);
            int page = Math.max(1, Math.min(pages, Integer.parseInt(query.getOrDefault("page", "1"))));
            body.append(activities.size()).append('\t').append(page).append('\n');
            for (String[] fields : activities.subList((page - 1) * size, Math.min(activities.size(), page * size))) {
                line(body, fields);
            }
        } else if (path.endsWith("/achievements")) {
            for (String[] fields : recordsOf("achievement", user)) {
                line(body, fields);
            }
        } else {
            status = 404;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String[]> recordsOf(String kind, String user) {
        List<String[]> found = new ArrayList<>();
        for (String[] fields : records) {
            if (fields[0].equals(kind) && fields[1].equals(user)) {
                found.add(fields);
            }
        }
        return found;
    }

    /** Appends the record's fields after its kind and user. */
    private static void line(StringBuilder body, String[] fields) {
        body.append(String.join("\t", java.util.Arrays.copyOfRange(fields, 2, fields.length))).append('\n');
    }
}
