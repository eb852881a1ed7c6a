/*
 * Runs one HttpServer on the loopback address and sends every request through handle, which reads
 * the whole body, adds "METHOD uri" to requests and routes by path alone. A path
 * /appinfo/<action>.gx goes to Backend with the query parameters and, for form posts, the body
 * parameters merged, so a body value overwrites a query value of the same key. /gx/fileUpload.json
 * stores the first multipart part named file in uploads under a numbered key, so the first upload
 * of "a b.png" becomes /files/up/1_a_b.png. A path that uploads or Backend.names knows is made by
 * serveFile from its ending. Any other path answers 404, a RuntimeException becomes a 500 carrying
 * its text, and every exchange is closed in finally.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * STAND-IN for servers the app talks to and that can't be had here:
 * <ul>
 * <li>the app's server {@code HttpUrl.HTTP_ROOT} (http://203.0.113.1:8087): every call of
 * {@code com.gx.sazx.http.HttpPostService} under {@code /appinfo/...gx} (logic in {@link Backend});</li>
 * <li>the picture server on port 8091: {@code POST /gx/fileUpload.json}, multipart part "file";</li>
 * <li>the files their answers name, and only those that the data file names or that were uploaded:
 * {@code /pic/<name>.png} (generated solid pictures), {@code /files/...} (uploads, the APK of a
 * version, course videos as placeholder bytes); any other name answers 404;</li>
 * <li>the SMS gateway: check codes are printed on this console (tests read {@link #lastCode}).</li>
 * </ul>
 * The app keeps its fixed addresses; a run points the JVM at this server with
 * {@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>}, so requests come in absolute form for
 * any host and port: routing uses the path only, answers name files on the host the request named.
 * Standalone: {@code java stubserver.StubServer [port=8087] [dataFile=stubs/server/data.json]}.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadSeq = new AtomicInteger();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean verbose;

    private StubServer(int port, String dataFile) throws IOException {
        backend = new Backend(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port, see {@link #getPort}). */
    public static StubServer start(int port, String dataFile) {
        try {
            return new StubServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last check code "sent" to this mobile (by sendCode or getCode), or null. */
    public String lastCode(String mobile) {
        return backend.lastCode(mobile);
    }

    /** Every request served so far, as "METHOD uri" (tests read it). */
    public List<String> requests() {
        return requests;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8087;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        StubServer s = start(port, dataFile);
        s.verbose = true;
        System.out.println("[stub] app server stand-in on http://127.0.0.1:" + s.getPort() + " data " + dataFile
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String root = root(ex);
            byte[] body = ex.getRequestBody().readAllBytes();
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            if (verbose) {
                System.out.println("[stub] " + ex.getRequestMethod() + " " + root + path);
            }
            if (path.startsWith("/appinfo/") && path.endsWith(".gx")) {
                String action = path.substring("/appinfo/".length(), path.length() - ".gx".length());
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject answer = backend.call(action, params, root);
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/gx/fileUpload.json")) {
                send(ex, 200, "application/json;charset=UTF-8", upload(ex, body, root).getBytes(StandardCharsets.UTF_8));
            } else if (uploads.containsKey(path) || backend.names(path)) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("没有这个地址: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** "http://host:port" the request named: its absolute URI (proxy form) or its Host header. */
    private String root(HttpExchange ex) {
        URI uri = ex.getRequestURI();
        if (uri.getHost() != null) {
            return "http://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + getPort());
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Stores the multipart part "file"; answers a PictureBean (not in the envelope). */
    private String upload(HttpExchange ex, byte[] body, String root) {
        JsonObject answer = new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        String text = new String(body, StandardCharsets.ISO_8859_1);  // byte-per-char, so indexes match
        if (b.find()) {
            String delimiter = "--" + b.group(1);
            for (int at = text.indexOf(delimiter); at >= 0; ) {
                int headStart = at + delimiter.length() + 2;
                int headEnd = text.indexOf("\r\n\r\n", headStart);
                int next = text.indexOf("\r\n" + delimiter, headStart);
                if (headEnd < 0 || next < 0 || headEnd > next) {
                    break;
                }
                String head = text.substring(headStart, headEnd);
                if (Pattern.compile("name=\"file\"").matcher(head).find()) {
                    Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    String name = fn.find() ? fn.group(1).replaceAll("[^\\w.-]", "_") : "file";
                    String key = "/files/up/" + uploadSeq.incrementAndGet() + "_" + name;
                    uploads.put(key, text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                    answer.addProperty("resultCode", "SUCCESS");
                    answer.addProperty("resultMsg", root + key);
                    return GSON.toJson(answer);
                }
                at = next + 2;
            }
        }
        answer.addProperty("resultCode", "FAIL");
        answer.addProperty("resultMsg", "没有收到上传的文件");
        return GSON.toJson(answer);
    }

    /** An uploaded file, or one that the data file names: made from its name (".png", ".apk", ".mp4"). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        if (bytes == null && name.endsWith(".png")) {
            bytes = png(name);
        } else if (bytes == null && name.endsWith(".apk")) {
            bytes = apk(name);
        } else if (bytes == null && name.endsWith(".mp4")) {
            // Not a playable video: a bare 'ftyp' box, enough for a player to receive bytes.
            bytes = ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII))
                    .putInt(512).put("isommp41".getBytes(StandardCharsets.US_ASCII)).array();
        }
        if (bytes == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("文件不存在: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    /** A zip named like the APK (not installable: only an entry telling what it stands in for). */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: stubserver (stand-in for " + name + ")\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A solid-colour PNG; colour from the name, banners wide, everything else square. */
    static byte[] png(String name) {
        int[] palette = {0x2E7D32, 0x1565C0, 0xF9A825, 0xC62828, 0x00838F, 0x6A1B9A, 0xEF6C00, 0x558B2F};
        int w = name.contains("banner") ? 360 : 160;
        int h = 160;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, palette[Math.floorMod(name.hashCode(), palette.length)]);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
