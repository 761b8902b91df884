// Stand-in for the app's version-check service (hf_config checkVerUrl, read by UpdateManager) and
// its download of the new package: a small HTTP server on this machine. It keeps the releases that
// were published to it; a POST from the app (packetname, versionname, versioncode) is answered with
// the newest release above the app's version code ("update" 1, or 2 when that release is forced),
// or with "update" 0 when the app is up to date. The app reaches it as its HTTP proxy
// (http.proxyHost/http.proxyPort), so the address in hf_config stays as it is.
package cn.velvodex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class VersionCheckServer {

    /** A published release of the app. */
    public static class Release {
        public int versionCode;
        public String versionName;
        public String log;
        public boolean forced;
        public byte[] apk;
    }

    private static final TreeMap<Integer, Release> RELEASES = new TreeMap<>();
    private static HttpServer server;

    /** Starts the server on the loopback address (port 0: a free port) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/checkver", VersionCheckServer::check);
            server.createContext("/download/", VersionCheckServer::download);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        synchronized (RELEASES) {
            RELEASES.clear();
        }
    }

    public static void publish(Release release) {
        synchronized (RELEASES) {
            RELEASES.put(release.versionCode, release);
        }
    }

    private static void check(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        int clientCode;
        try {
            clientCode = Integer.parseInt(form.getOrDefault("versioncode", ""));
        } catch (NumberFormatException e) {
            send(exchange, 400, "versioncode missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Release newest;
        synchronized (RELEASES) {
            Map.Entry<Integer, Release> last = RELEASES.lastEntry();
            newest = last != null && last.getKey() > clientCode ? last.getValue() : null;
        }
        JSONObject answer = new JSONObject();
        try {
            if (newest == null) {
                answer.put("update", 0);
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                answer.put("update", newest.forced ? 2 : 1)
                        .put("version_code", String.valueOf(newest.versionCode))
                        .put("version_name", newest.versionName)
                        .put("version_log", newest.log)
                        .put("download_url", "http://" + host + "/download/" + newest.versionCode + ".apk");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        Release release = null;
        try {
            synchronized (RELEASES) {
                release = RELEASES.get(Integer.parseInt(name.replace(".apk", "")));
            }
        } catch (NumberFormatException e) {
            // no such release
        }
        if (release == null || release.apk == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, release.apk);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
