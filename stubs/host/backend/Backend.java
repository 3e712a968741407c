// Stand-in for the app's backend servers (the hosts named in common/DataConst): a loopback HTTP
// server that is also the JVM's HTTP proxy, so every http://203.0.113.x[:port]/path request of the
// app reaches it in absolute form and is answered by path from an in-memory store seeded by data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class Backend
{
    /** One endpoint; returns a JsonElement/Map/List (sent as JSON), a Raw, or a String (HTML). */
    public interface Handler
    {
        Object handle(Req r) throws Exception;
    }

    /** A request: query and form fields in p, multipart files in files (part name -> bytes). */
    public static final class Req
    {
        public String method, path, key;
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        public String p(String k)
        {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        public int i(String k, int def)
        {
            try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; }
        }
    }

    /** A non-JSON answer. */
    public static final class Raw
    {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body)
        {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Endpoint files: each registers its handlers with on() in a static block. */
    private static final String[] APIS = {"AccountApi", "ManagerApi", "MeApi", "ShopApi", "BbsApi", "WalletApi"};
    /** Base paths of DataConst; a route key is the path after the first that matches. */
    private static final String[] BASES = {"/rdrrc_interface/appinterface/", "/jshop/appinterface/shop/", "/jshop/appinterface/", "/"};
    /** Prefixes under which stored files and pictures are named. */
    private static final String[] FILE_BASES = {"", "/jshop", "/rdrrc_interface", "/platform"};

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static JsonObject db;
    private static HttpServer server;
    private static int port;
    private static byte[] png;
    private static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();

    private Backend()
    {
    }

    /** Starts the server once, points http.proxyHost/Port at it and returns its port. Each test
     *  sandbox (class loader) has its own server: a start points the proxy at this one again. */
    public static synchronized int start()
    {
        if (server != null)
        {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            return port;
        }
        try
        {
            reset();
            for (String api : APIS)
            {
                try
                {
                    Class.forName("backend." + api);
                } catch (ClassNotFoundException ignored)
                {
                }
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler()
            {
                @Override
                public void handle(HttpExchange ex)
                {
                    serve(ex);
                }
            });
            server.start();
            port = server.getAddress().getPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            log("started on 127.0.0.1:" + port);
            return port;
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Reloads the store from data.json, dropping every change, upload and SMS code. */
    public static synchronized void reset()
    {
        try (InputStream in = Backend.class.getResourceAsStream("data.json"))
        {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e)
        {
            throw new RuntimeException("backend/data.json", e);
        }
        FILES.clear();
        SMS.clear();
    }

    /** Registers a handler for a route key: the path after a DataConst base ("wy/x.action"), a full
     *  path ("/jshop/appinterface/shop/x.action"), or a path prefix ending in "/". */
    public static synchronized void on(String key, Handler h)
    {
        if (ROUTES.put(key, h) != null)
        {
            log("route registered twice: " + key);
        }
    }

    public static void log(String s)
    {
        System.out.println("[backend] " + s);
    }

    // ---------------------------------------------------------------- SMS

    /** "Sends" a new 6-digit code to the mobile: logs it and keeps it. */
    public static String sendSms(String mobile)
    {
        String code = String.format("%06d", new Random().nextInt(1000000));
        SMS.put(mobile, code);
        log("SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** The last code sent to the mobile, or null. */
    public static String lastSms(String mobile)
    {
        return SMS.get(mobile);
    }

    // ---------------------------------------------------------------- store

    /** A table of data.json (created empty when missing). */
    public static synchronized JsonArray table(String name)
    {
        if (!db.has(name))
        {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals value (all rows when field is null). */
    public static synchronized List<JsonObject> where(String table, String field, String value)
    {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table))
        {
            JsonObject o = e.getAsJsonObject();
            if (field == null || str(o, field).equals(value))
            {
                list.add(o);
            }
        }
        return list;
    }

    public static JsonObject byId(String table, String id)
    {
        List<JsonObject> l = where(table, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The next free numeric id of a table. */
    public static synchronized String newId(String table)
    {
        long max = 0;
        for (JsonObject o : where(table, null, null))
        {
            try { max = Math.max(max, Long.parseLong(str(o, "id"))); } catch (NumberFormatException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** Adds a row (key/value pairs) to a table and returns it. */
    public static synchronized JsonObject insert(String table, Object... kv)
    {
        JsonObject o = obj(kv);
        table(table).add(o);
        return o;
    }

    public static synchronized void remove(String table, JsonObject row)
    {
        table(table).remove(row);
    }

    public static String str(JsonObject o, String f)
    {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    /** The time now as yyyy-MM-dd HH:mm:ss. */
    public static String now()
    {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A JsonObject from key/value pairs. */
    public static JsonObject obj(Object... kv)
    {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2)
        {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** The list slice [offset, offset+pageSize) of a request's paging fields. */
    public static <T> List<T> page(List<T> all, Req r)
    {
        int from = Math.max(0, r.i("offset", 0));
        int to = Math.min(all.size(), from + Math.max(1, r.i("pageSize", 10)));
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    // ---------------------------------------------------------------- answers

    public static JsonObject ok(Object data)
    {
        return answer(true, "", data);
    }

    public static JsonObject fail(String message)
    {
        return answer(false, message, null);
    }

    /** The envelope the callers test: success, statusCode (and code) 200/500, message, data. */
    public static JsonObject answer(boolean success, String message, Object data)
    {
        JsonObject o = obj("success", success, "statusCode", success ? 200 : 500, "code", success ? 200 : 500, "message", message);
        if (data != null)
        {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    /** Keeps uploaded bytes under a new path (served back by GET on it) and returns the path. */
    public static String saveFile(String dir, String name, byte[] bytes)
    {
        String clean = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + dir + "/" + System.nanoTime() + "_" + clean;
        FILES.put(path, bytes);
        log("stored " + path + " (" + bytes.length + " bytes)");
        return path;
    }

    /** Names bytes under an exact path (e.g. /platform/apk/x.apk). */
    public static void putFile(String path, byte[] bytes)
    {
        FILES.put(path, bytes);
    }

    // ---------------------------------------------------------------- HTTP

    /** The number of requests being answered right now. */
    public static int busy()
    {
        return BUSY.get();
    }

    private static void serve(HttpExchange ex)
    {
        BUSY.incrementAndGet();
        Raw out;
        String path = ex.getRequestURI().getPath();
        try
        {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/"))
            {
                parseMultipart(body, type, r);
            } else if (body.length > 0)
            {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
            }
            out = dispatch(r);
        } catch (Exception e)
        {
            log("500 " + path + ": " + e);
            e.printStackTrace(System.out);
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try
        {
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
            ex.getResponseBody().write(out.body);
        } catch (Exception e)
        {
            log("write failed " + path + ": " + e);
        } finally
        {
            ex.close();
            BUSY.decrementAndGet();
        }
    }

    private static Raw dispatch(Req r) throws Exception
    {
        Handler h = ROUTES.get(r.path);
        r.key = r.path;
        for (int i = 0; h == null && i < BASES.length; i++)
        {
            if (r.path.startsWith(BASES[i]))
            {
                r.key = r.path.substring(BASES[i].length());
                h = ROUTES.get(r.key);
            }
        }
        for (Map.Entry<String, Handler> e : ROUTES.entrySet())
        {
            if (h == null && e.getKey().endsWith("/") && r.path.startsWith(e.getKey()))
            {
                h = e.getValue(); // a route ending in "/" takes every path under it
            }
        }
        if (h != null)
        {
            Object res;
            synchronized (Backend.class)
            {
                res = h.handle(r);
            }
            if (res instanceof Raw)
            {
                return (Raw) res;
            }
            if (res instanceof String)
            {
                return new Raw(200, "text/html; charset=utf-8", ((String) res).getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        }
        for (String base : FILE_BASES)
        {
            if (r.path.startsWith(base) && FILES.containsKey(r.path.substring(base.length())))
            {
                return new Raw(200, "application/octet-stream", FILES.get(r.path.substring(base.length())));
            }
        }
        String lower = r.path.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif|bmp|webp)$"))
        {
            return new Raw(200, "image/png", png());
        }
        if (lower.matches(".*\\.(jsp|html?)$"))
        {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            return new Raw(200, "text/html; charset=utf-8", ("<html><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return notFound(r);
    }

    /** 404, logged so that missing stand-ins show up. */
    public static Raw notFound(Req r)
    {
        log("404 " + r.method + " " + r.path + " (no stand-in for it)");
        return new Raw(404, "text/plain", ("no stand-in for " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    /** A small generated PNG for every picture the store has no bytes for. */
    private static synchronized byte[] png() throws Exception
    {
        if (png == null)
        {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++)
            {
                for (int y = 0; y < 16; y++)
                {
                    img.setRGB(x, y, 0x3F9FDF);
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            png = b.toByteArray();
        }
        return png;
    }

    private static byte[] readAll(InputStream in) throws Exception
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
        {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws Exception
    {
        if (q == null || q.isEmpty())
        {
            return;
        }
        for (String pair : q.split("&"))
        {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to p, parts with a file name to files/fileNames. */
    private static void parseMultipart(byte[] body, String type, Req r)
    {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1); // 1 char per byte
        String sep = "--" + boundary;
        int at = all.indexOf(sep);
        while (at >= 0)
        {
            int start = at + sep.length();
            if (all.startsWith("--", start))
            {
                break;
            }
            int next = all.indexOf("\r\n" + sep, start);
            if (next < 0)
            {
                break;
            }
            String part = all.substring(start + 2, next);
            int headEnd = part.indexOf("\r\n\r\n");
            String head = part.substring(0, Math.max(0, headEnd));
            byte[] data = part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null)
            {
                r.files.put(name, data);
                r.fileNames.put(name, file);
            } else if (name != null)
            {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    /** An attribute of a Content-Disposition header, its name matched case-insensitively. */
    private static String attr(String head, String attr)
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
