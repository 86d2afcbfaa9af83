// Stand-in for the app's backend (not served here): a loopback HTTP server (JDK HttpServer + Gson)
// answering the app's POST rest/... calls (Api), taking the OSS SDK's PUT uploads into memory and
// serving stored files under files/<key>. Sessions are the "SID" cookie set by rest/login/goLogin.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Api api;

    private BackendServer(File seedFile) throws IOException {
        try {
            store = Store.load(seedFile);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad seed file " + seedFile, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        api = new Api(store, "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    /** Starts a server on 127.0.0.1 and a free port, with its state read from seedFile. */
    public static BackendServer start(File seedFile) throws IOException {
        BackendServer s = new BackendServer(seedFile);
        s.server.start();
        return s;
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return api.base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(new File(args.length > 0 ? args[0] : "stubs/backend/seed.json"));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("POST") && path.startsWith("rest/")) {
                Api.Req q = new Api.Req(new String(body, StandardCharsets.UTF_8));
                if (ex.getRequestURI().getRawQuery() != null) {
                    q.addForm(ex.getRequestURI().getRawQuery());
                }
                q.sid = sessionId(ex.getRequestHeaders().getFirst("cookie"));
                String json;
                synchronized (store) {
                    Map<String, Object> answer = api.handle(path, q);
                    json = answer == null ? null : GSON.toJson(answer);
                }
                if (json == null) {
                    send(ex, 404, "application/json;charset=UTF-8", GSON.toJson(Api.fail(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (q.setSid != null) {
                    ex.getResponseHeaders().add("Set-Cookie", "SID=" + q.setSid + "; Path=/; HttpOnly");
                }
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT")) {
                // OSS PutObject: path style /<bucket>/<key>, or /<key> with the bucket in the Host name
                String key = decode(path);
                if (key.startsWith(store.bucket + "/")) {
                    key = key.substring(store.bucket.length() + 1);
                }
                synchronized (store) {
                    // Any PUT is stored under its key without checking the request's Authorization
                    // signature, unlike OSS, which refuses a badly signed request with a 403
                    // SignatureDoesNotMatch error.
                    store.files.put(key, body);
                }
                ex.getResponseHeaders().add("ETag", "\"" + Store.md5Bytes(body) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Store.newKey());
                send(ex, 200, null, null);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                String key = decode(path);
                if (key.equals(store.mediaPath) || (key + "/").equals(store.mediaPath)) {
                    send(ex, 200, "text/html;charset=UTF-8", mediaPage().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                key = key.startsWith("files/") ? key.substring(6) : key.startsWith(store.bucket + "/") ? key.substring(store.bucket.length() + 1) : key;
                byte[] data;
                synchronized (store) {
                    data = store.files.get(key);
                }
                if (data == null) {
                    // A missing key gets a plain-text "not found" body here, whereas OSS answers a
                    // GET for a missing object with a 404 XML error whose code is NoSuchKey.
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(key), method.equals("HEAD") ? null : data);
                }
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The SID value of the "cookie" header (the app echoes back the stored Set-Cookie string). */
    static String sessionId(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split("[;,]")) {
            String p = part.trim();
            if (p.startsWith("SID=")) {
                return p.substring(4);
            }
        }
        return null;
    }

    private static String decode(String rawPath) {
        return URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : k.endsWith(".gif") ? "image/gif"
                : k.endsWith(".mp4") ? "video/mp4" : k.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private String mediaPage() {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>媒体服务</title></head><body><ul>");
        synchronized (store) {
            for (Map.Entry<String, byte[]> e : store.files.entrySet()) {
                sb.append("<li><a href=\"").append(api.base).append("files/").append(e.getKey()).append("\">").append(e.getKey())
                        .append("</a> (").append(e.getValue().length).append(" B)</li>");
            }
        }
        return sb.append("</ul></body></html>").toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, data == null || head ? -1 : data.length);
        if (data != null && !head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
