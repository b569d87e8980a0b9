/* The stand-in server (stubs/server): the app's own servers can't be reached here, so this small
 * HTTP server on loopback, JDK only, answers the paths of the app's Retrofit interfaces in the
 * envelope BaseResponseData reads ({"S":..,"msg":..,"V":..}). It serves the data files in
 * stubs/server/data and keeps what the app sends (users, logins, answers, records, sign-ups) in
 * memory. Start it alone with: java -cp target/classes server.StandInServer [port] [data dir] */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class StandInServer {

    /** What a request carries: its path, its query and form fields, its uploaded file names. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<String> files = new ArrayList<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String key) {
            return fields.get(key);
        }

        public String get(String key, String fallback) {
            String value = fields.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /**
     * A route's answer: the whole body, or an envelope. A large file may go out at a pace (bytes a
     * second; 0: at once), as over a slow network, while other requests are answered.
     */
    public static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        final int bytesPerSecond;

        Answer(int status, String contentType, byte[] body) {
            this(status, contentType, body, 0);
        }

        Answer(int status, String contentType, byte[] body, int bytesPerSecond) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.bytesPerSecond = bytesPerSecond;
        }
    }

    private final Map<String, Function<Request, Answer>> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;

    public StandInServer(File dataDir) throws IOException {
        store = new Store(dataDir);
        Routes.register(this, store);
    }

    public Store store() {
        return store;
    }

    void route(String path, Function<Request, Answer> handler) {
        routes.put(normalise(path), handler);
    }

    /** Starts on loopback; port 0 takes a free one. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's one server setting takes: http://127.0.0.1:port */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private static String normalise(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.replaceAll("/+", "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Request request = read(exchange);
            Function<Request, Answer> handler = routes.get(request.path);
            if (handler == null && request.path.startsWith("/formal/")) {
                handler = routes.get(request.path.substring("/formal".length()));
            }
            answer = handler != null ? handler.apply(request)
                    : new Answer(404, "text/plain; charset=utf-8", ("no route " + request.path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            answer = envelope("0", "服务器处理出错: " + e, null);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        if (answer.bytesPerSecond > 0) {
            Answer paced = answer;
            Thread sender = new Thread(() -> sendPaced(exchange, paced), "paced answer");
            sender.setDaemon(true);
            sender.start();
            return;
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** The body in tenths of its pace, one each tenth of a second; stops when the client has gone. */
    private static void sendPaced(HttpExchange exchange, Answer answer) {
        int piece = Math.max(1, answer.bytesPerSecond / 10);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int from = 0; from < answer.body.length; from += piece) {
                out.write(answer.body, from, Math.min(piece, answer.body.length - from));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            exchange.close();
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), normalise(exchange.getRequestURI().getPath()));
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, request);
        } else if (type.startsWith("application/json") && body.length > 0) {
            Object json = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof Map) {
                ((Map<?, ?>) json).forEach((k, v) -> request.fields.put(String.valueOf(k), v == null ? null : String.valueOf(v)));
            }
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; file parts are kept by their file names. */
    private static void parseMultipart(byte[] body, String type, Request request) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                request.files.add(file.group(1));
            } else if (name.find()) {
                request.fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** {"S": code, "msg": msg, "V": value}, always with HTTP 200 as the app expects. */
    public static Answer envelope(String code, String msg, Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("S", code);
        body.put("msg", msg);
        body.put("V", value);
        return json(body);
    }

    public static Answer ok(Object value) {
        return envelope("1", "", value);
    }

    public static Answer fail(String msg) {
        return envelope("0", msg, null);
    }

    public static Answer json(Object body) {
        return new Answer(200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Answer page(String html) {
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8808;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = new StandInServer(data).start(port);
        System.out.println("stand-in server on " + server.url() + " (data " + data.getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
