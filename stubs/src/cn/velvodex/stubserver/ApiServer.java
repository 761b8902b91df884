// Stand-in for the app's REST api (hf_config api_url: the class forum's /classforum/*, the STS
// token /sts/getOssToken and the course reports' /social/*, which CommerceHandlers answers), for the
// Aliyun OSS bucket the token points at, with its upload callback,
// and for the download of an original photo: a small HTTP server on this machine. It keeps what it
// is sent in PhotoHandlers' state: an uploaded file becomes a resource whose ResId the callback
// answer carries, a batch added lists in its class's feed (REST and socket alike). The app reaches
// it as its HTTP proxy (http.proxyHost/http.proxyPort), so the addresses in the settings stay as
// they are.
package cn.velvodex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class ApiServer {

    /** The bucket the tokens name; OSS paths start with it when the client uses path style. */
    public static final String BUCKET = "app-photos";
    /** Where the tokens send the uploads and where original photos are downloaded from. */
    public static final String OSS_ENDPOINT = "http://oss.app.example";
    public static final String DOWNLOAD_BASE = "http://res.app.example/res/org/";

    private static HttpServer server;

    /** Starts the server on the loopback address (port 0: a free port) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ApiServer::handle);
            // each exchange on its own thread: a slow one (a download, a client that stops
            // reading) does not hold up the others
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":.*", "");
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String method = exchange.getRequestMethod();
            if ("PUT".equals(method) && (host.startsWith(BUCKET + ".") || host.startsWith("oss."))) {
                putObject(exchange, path);
            } else if (path.startsWith("/res/org/")) {
                download(exchange, path.substring("/res/org/".length()));
            } else if (path.equals("/sts/getOssToken")) {
                ossToken(exchange, query);
            } else if (path.equals("/classforum/getlist")) {
                batchList(exchange, query);
            } else if (path.equals("/classforum/addBatch")) {
                addBatch(exchange);
            } else if (path.equals("/classforum/getBatchInfo")) {
                PhotoHandlers.Batch batch = store().batch(Integer.parseInt(query.get("batchId")));
                sendJson(exchange, batch == null ? envelope(1, "no such batch", null) : envelope(0, "", batchJson(batch)));
            } else if (path.equals("/classforum/delbatch")) {
                boolean deleted = store().deleteBatch(Integer.parseInt(query.get("batchid")), Integer.parseInt(query.get("userid")));
                sendJson(exchange, envelope(deleted ? 0 : 1, deleted ? "" : "not deleted", null));
            } else if (path.startsWith("/social/")) {
                sendJson(exchange, CommerceHandlers.socialApi(path, query,
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else {
                send(exchange, 404, new byte[0], null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static PhotoHandlers.Store store() {
        return PhotoHandlers.store();
    }

    /** An STS token for a signed-in account: its user id and the MD5 of its password. */
    private static void ossToken(HttpExchange exchange, Map<String, String> query) throws IOException {
        ServerState.Account account = StandInServer.state().accountByLogin(query.getOrDefault("userid", ""));
        if (account == null || !account.password.equalsIgnoreCase(query.getOrDefault("userkey", ""))) {
            sendJson(exchange, envelope(1, "用户验证失败", null));
            return;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject token = new JsonObject();
        token.addProperty("BucketName", BUCKET);
        token.addProperty("ObjectPath", query.get("method") + "/" + account.id + "/");
        token.addProperty("AccessKeyId", "STS.standin" + account.id);
        token.addProperty("AccessKeySecret", Long.toHexString(Double.doubleToLongBits(Math.random())));
        token.addProperty("SecurityToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        token.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        token.addProperty("EndPoint", OSS_ENDPOINT);
        token.addProperty("CallbackUrl", "http://api.app.example/oss/callback");
        token.addProperty("CallbackBody", "{\"object\":${object},\"authorid\":${x:authorid},\"md5\":${x:md5code}}");
        token.addProperty("CallbackBodyType", "application/json");
        sendJson(exchange, envelope(0, "", token));
    }

    /**
     * An upload: the object is kept as a new resource and, as OSS does after an upload with a
     * callback, the callback's answer is the body of the reply: {"data":{"ResId":id}}.
     */
    private static void putObject(HttpExchange exchange, String path) throws IOException {
        String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.substring(1);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        Map<String, String> vars = new HashMap<>();
        String varHeader = exchange.getRequestHeaders().getFirst("x-oss-callback-var");
        if (varHeader != null) {
            JsonObject json = JsonParser.parseString(new String(Base64.getDecoder().decode(varHeader), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : json.keySet()) {
                vars.put(name, json.get(name).getAsString());
            }
        }
        if (exchange.getRequestHeaders().getFirst("x-oss-callback") == null) {
            exchange.getResponseHeaders().add("ETag", "\"" + PhotoHandlers.md5(bytes) + "\"");
            send(exchange, 200, new byte[0], null);
            return;
        }
        String refused = store().failedCallbackFor;
        if (refused != null && key.contains(refused)) {
            sendJson(exchange, envelope(1, "callback failed", null));
            return;
        }
        String uploadMethod = key.contains("/") ? key.substring(0, key.indexOf('/')) : key;
        int resId = store().upload(uploadMethod, key, bytes, vars);
        JsonObject data = new JsonObject();
        data.addProperty("ResId", resId);
        exchange.getResponseHeaders().add("ETag", "\"" + PhotoHandlers.md5(bytes) + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", "standin-" + resId);
        sendJson(exchange, envelope(0, "", data));
    }

    private static void download(HttpExchange exchange, String name) throws IOException {
        PhotoHandlers.Resource resource = null;
        try {
            resource = store().resource(Integer.parseInt(name.replaceAll("\\..*", "")));
        } catch (NumberFormatException e) {
            // no such resource
        }
        if (resource == null) {
            send(exchange, 404, new byte[0], null);
        } else {
            send(exchange, 200, resource.bytes, "application/octet-stream");
        }
    }

    /** The batches of a class (classid 0: of every class) below the cursor, newest first. */
    private static void batchList(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<PhotoHandlers.Batch> batches = store().batchesBefore(Integer.parseInt(query.get("classid")),
                Integer.parseInt(query.get("after")), Integer.parseInt(query.get("limit")));
        JsonArray list = new JsonArray();
        for (PhotoHandlers.Batch batch : batches) {
            list.add(batchJson(batch));
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        sendJson(exchange, envelope(0, "", data));
    }

    private static void addBatch(HttpExchange exchange) throws IOException {
        JsonObject req = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        int userId = req.get("userId").getAsInt();
        ServerState.Account sender = StandInServer.state().account(userId);
        if (sender == null) {
            sendJson(exchange, envelope(1, "no such user", null));
            return;
        }
        PhotoHandlers.Batch batch = store().addBatch(req.get("classId").getAsInt(), sender,
                req.has("batchDesc") ? req.get("batchDesc").getAsString() : "");
        for (com.google.gson.JsonElement photo : req.getAsJsonArray("photoList")) {
            batch.photoIds.add(photo.getAsInt());
        }
        JsonObject data = new JsonObject();
        data.addProperty("batchId", batch.batchId);
        sendJson(exchange, envelope(0, "", data));
    }

    private static JsonObject batchJson(PhotoHandlers.Batch batch) {
        JsonObject json = new JsonObject();
        json.addProperty("batchId", batch.batchId);
        json.addProperty("batchType", batch.contentType);
        json.addProperty("batchDesc", batch.description);
        json.add("photoList", new Gson().toJsonTree(batch.photoIds));
        json.addProperty("senderId", batch.senderId);
        json.addProperty("senderName", batch.senderName);
        json.addProperty("senderIcon", batch.senderIcon);
        json.addProperty("batchTime", batch.time);
        json.addProperty("className", batch.className);
        return json;
    }

    private static JsonObject envelope(int code, String msg, com.google.gson.JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().add("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
