/*
 * Stand-in for the shop's HTTP API, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * each request path "/a/b/c" with the file "<data>/a/b/c.json" of the folder it is given (404 when
 * there is none), and keeps every request (method, path, parameters) for a test to read. It holds no
 * shop logic: it returns what it was given. The app is pointed at it with -Dshop.server=<baseUrl()>.
 */
package shop.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    /** One request as it arrived: file parts of a multipart body are kept as their file name. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** Exact path ("/index.php/interfaces/index/index"), or its tail after a '/' ("index/index"). */
        public boolean matches(String p) {
            return path.equals(p) || (!p.startsWith("/") && path.endsWith("/" + p));
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final File data;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    public ShopServer(File data) throws IOException {
        this(data, 0);
    }

    public ShopServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public ShopServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request of the path, or null. */
    public Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).matches(path)) return requests.get(i);
            }
            return null;
        }
    }

    public void clear() {
        synchronized (requests) {
            requests.clear();
        }
    }

    /** The latest request of the path, waiting up to timeoutMs for one to arrive; null if none came. */
    public Request await(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (requests) {
            Request r;
            while ((r = last(path)) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                requests.wait(left);
            }
            return r;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
        }
        synchronized (requests) {
            requests.add(new Request(ex.getRequestMethod(), path, params));
            requests.notifyAll();
        }
        File file = new File(data, path.substring(1) + ".json");
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text fields become values; a file part becomes its file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        // ISO-8859-1 keeps one char per byte, so text values are turned back into UTF-8 below.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = attr(headers, "name");
            if (name == null) continue;
            String filename = attr(headers, "filename");
            String value = filename != null ? filename : part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Runs alone: java shop.server.ShopServer [dataFolder] [port] */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ShopServer s = new ShopServer(data, port).start();
        System.out.println("ShopServer " + s.baseUrl() + " serving " + data.getAbsolutePath());
    }
}
