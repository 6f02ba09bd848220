// Stand-in for the app's backend: an HTTP server on 127.0.0.1 that serves the paths of
// app/network/ApiService (notes/api.md) from an in-memory State seeded from data.json.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Paths are served both at the root and under /service/ (the app's default base URL ends in /service/),
 * so the app only swaps its base URL for {@link #baseUrl()}. Every answer is HTTP 200 with the JSON
 * envelope of notes/api.md, except files (bytes) and unknown paths (404).
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Endpoints api;

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.api = new Endpoints(state);
        this.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed from the class path. */
    public static StubServer start(int port) {
        return start(port, State.load(null));
    }

    public static StubServer start(int port, State state) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer s = new StubServer(http, state);
            http.createContext("/", s::handle);
            http.setExecutor(s.pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public State state() { return state; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port (default 8080)] [data file (default: the class path seed)]. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, State.load(args.length > 1 ? args[1] : null));
        System.out.println("Stand-in backend at " + s.baseUrl() + " (also under " + s.baseUrl() + "service/)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Object out;
            try {
                Req r = new Req(ex, baseUrl());
                state.requests.add(r.method + " " + r.path);
                synchronized (state) { out = api.dispatch(r); }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = Endpoints.env(500, "服务器错误: " + e, null);
            }
            Raw raw = out instanceof Raw x ? x
                    : new Raw(200, "application/json;charset=utf-8", out.toString().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            ex.getResponseBody().write(raw.bytes);
        }
    }

    /** A non-JSON answer. */
    record Raw(int status, String type, byte[] bytes) { }

    /** One part of a multipart body. */
    record Part(String filename, String type, byte[] bytes) { }

    /** An error answer: the envelope with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: path without the leading "/" and "service/", query, body, and who sent it. */
    static final class Req {
        final String method, path, token, contentType, base;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        String arg = "";
        JsonObject user, worker, json;

        Req(HttpExchange ex, String base) throws IOException {
            this.base = base;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            path = p.startsWith("service/") ? p.substring(8) : p;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            String a = ex.getRequestHeaders().getFirst("Authorization");
            token = a == null ? "" : a.replace("Bearer ", "").trim();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            body = ex.getRequestBody().readAllBytes();
        }

        static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        String q(String k) { return query.getOrDefault(k, ""); }

        /** The JSON body ({} when empty). */
        JsonObject json() {
            if (json == null) {
                try {
                    json = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(500, "请求参数格式错误");
                }
            }
            return json;
        }

        Map<String, Part> parts() {
            Map<String, Part> m = new LinkedHashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!b.find()) return m;
            for (String seg : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int h = seg.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = seg.substring(0, h), data = seg.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                m.put(attr(head, "name"), new Part(attr(head, "filename"), t.find() ? t.group(1) : "", data.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return m;
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
        }
    }

    // ---- images: drawn pixel by pixel, so no fonts or display are needed

    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A GIF showing the digits of text (3x5 dots scaled by 4) on a speckled background. */
    static byte[] captchaGif(String text) {
        BufferedImage im = new BufferedImage(text.length() * 16 + 8, 30, BufferedImage.TYPE_INT_RGB);
        Random rnd = new Random(text.hashCode());
        for (int x = 0; x < im.getWidth(); x++)
            for (int y = 0; y < im.getHeight(); y++) im.setRGB(x, y, rnd.nextInt(12) == 0 ? 0xB0B0B0 : 0xF4F4F4);
        for (int k = 0; k < text.length(); k++) {
            int v = DIGITS[text.charAt(k) - '0'], x0 = 6 + k * 16, y0 = 5 + rnd.nextInt(3);
            for (int row = 0; row < 5; row++)
                for (int col = 0; col < 3; col++)
                    if ((v >> (14 - row * 3 - col) & 1) == 1)
                        for (int dx = 0; dx < 4; dx++) for (int dy = 0; dy < 4; dy++) im.setRGB(x0 + col * 4 + dx, y0 + row * 4 + dy, 0x2050A0);
        }
        return encode(im, "gif");
    }

    /** A 64x64 PNG with a colour and stripe taken from name, for seeded image URLs that were never uploaded. */
    static byte[] png(String name) {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int c = name.hashCode() & 0x7F7F7F | 0x404040;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, Math.abs(x - y) < 4 ? 0xFFFFFF : c);
        return encode(im, "png");
    }

    /** Whether two pictures (any size) look alike: their 16x16 grey signatures differ by under 10 of 255 on average. */
    static boolean samePicture(byte[] a, byte[] b) {
        int[] x = signature(a), y = signature(b);
        if (x == null || y == null) return false;
        int diff = 0;
        for (int k = 0; k < x.length; k++) diff += Math.abs(x[k] - y[k]);
        return diff < 10 * x.length;
    }

    /** The mean grey of each of 16x16 cells of the picture, or null when the bytes are no picture. */
    private static int[] signature(byte[] bytes) {
        BufferedImage im;
        try {
            im = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (im == null) return null;
        int[] sum = new int[256], n = new int[256];
        for (int x = 0; x < im.getWidth(); x++)
            for (int y = 0; y < im.getHeight(); y++) {
                int c = im.getRGB(x, y), cell = y * 16 / im.getHeight() * 16 + x * 16 / im.getWidth();
                sum[cell] += ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
                n[cell]++;
            }
        for (int k = 0; k < 256; k++) sum[k] /= Math.max(1, n[k]);
        return sum;
    }

    private static byte[] encode(BufferedImage im, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
