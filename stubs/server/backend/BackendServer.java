/*
 * Stand-in for the training app's own backend, for tests and manual runs only. It serves the web
 * API the app's Retrofit interfaces call (ApiEndpoint under /api/, ApiCenterEndpoint under
 * /center/), the Home/Show* pages, splash.png, pictures, documents and the app package, on
 * 127.0.0.1:8765. Everything is held in memory, seeded from seed.json next to this file, and each
 * reply is computed from the request and that state. The SMS gateway is not rebuilt: verification
 * codes are written to log() as "code <phone> <code>".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    public static final int PORT = 8765;
    /** What "[localhost]/" in a reply stands for on the app side. */
    public static final String HOST = "http://127.0.0.1:" + PORT + "/";
    private static final String SECRET = "API_SECRET_PLACEHOLDER", STOPPER = "backend.BackendServer.stop";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static BackendServer instance;
    private static boolean echo;

    private final ServerSocket socket = new ServerSocket();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final ExecutorService threads = Executors.newCachedThreadPool(task -> {
        Thread t = new Thread(task, "backend-http");
        t.setDaemon(true);
        return t;
    });
    private final Runnable stopper = this::stop;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new ArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    // State, rebuilt from the seed by reset().
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> courseGroups = new LinkedHashMap<>(), courses = new LinkedHashMap<>(),
            chapters = new LinkedHashMap<>(), news = new LinkedHashMap<>(), msgs = new LinkedHashMap<>(),
            sourceGroups = new LinkedHashMap<>(), sourceTypes = new LinkedHashMap<>(), sources = new LinkedHashMap<>(),
            feedbackTypes = new LinkedHashMap<>(), feedbacks = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();   // phone -> {code, expiry millis}
    private JsonObject version;
    private int nextId;

    /** A user (seed record incl. pwd) with the per-user progress, favourite and read flags. */
    private static final class Account {
        final JsonObject info;
        final Map<String, Integer> readTime = new TreeMap<>();
        final Map<String, Float> score = new TreeMap<>();
        final Map<String, Map<Integer, Integer>> answers = new TreeMap<>();
        final Set<String> done = new TreeSet<>(), favCourses = new TreeSet<>(), favSources = new TreeSet<>(),
                readNews = new TreeSet<>(), readMsgs = new TreeSet<>();

        Account(JsonObject info) {
            this.info = info;
        }

        String id() {
            return str(info, "user_id");
        }
    }

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Wire.Part> files = new ArrayList<>();
        String body = "", message = "OK";
        Account user;

        String get(String key) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(key + " is required");
            return v.trim();
        }

        int integer(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                throw new Fail(key + " must be a whole number");
            }
        }

        boolean bool(String key) {
            String v = get(key);
            if (!v.equals("true") && !v.equals("false")) throw new Fail(key + " must be true or false");
            return v.equals("true");
        }
    }

    private interface Endpoint {
        Object run(Req r);
    }

    /** A business error: HTTP 200 with success=false and this message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    // ---------------------------------------------------------------- life cycle and test access

    /** Starts the server on 127.0.0.1:8765, or returns the one already running in this class loader. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                try {
                    instance = new BackendServer();
                } catch (BindException e) {
                    // A copy loaded by another class loader (e.g. another test sandbox) holds the port.
                    Object other = System.getProperties().get(STOPPER);
                    if (!(other instanceof Runnable)) throw e;
                    ((Runnable) other).run();
                    instance = new BackendServer();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private BackendServer() throws IOException {
        try {
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress("127.0.0.1", PORT));
        } catch (IOException e) {
            socket.close();
            threads.shutdown();
            throw e;
        }
        routes();
        reset();
        threads.execute(this::accept);
        System.getProperties().put(STOPPER, stopper);
    }

    public void stop() {
        try {
            socket.close();
            for (Socket s : connections) s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        threads.shutdownNow();
        try {   // the port is free once the accepting thread has left accept()
            threads.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.getProperties().remove(STOPPER, stopper);
        synchronized (BackendServer.class) {
            if (instance == this) instance = null;
        }
    }

    /** Drops every change and reloads the seed (the log is kept). */
    public synchronized void reset() {
        load();
    }

    /** Everything the server logged: requests, logins and "code <phone> <code>" for each GetVerfCode. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Publishes a new app version (and its package file) as the newest android version. */
    public synchronized void setVersion(int versionNo, boolean force) {
        String path = "files/training-" + versionNo + ".apk";
        files.put(path, Wire.apk(versionNo));
        version = put(new JsonObject(), "version_no", versionNo, "is_force_update", force, "version_path", HOST + path);
    }

    /**
     * A snapshot of what the server holds for a user, null if unknown: info (without pwd; user_tel),
     * readTime, score, answers, done, favCourses, favSources, readNews, readMsgs, and unread (all_unclick).
     */
    public synchronized JsonObject state(String uid) {
        Account u = users.get(uid);
        if (u == null) return null;
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.getAsJsonObject("info").remove("pwd");
        o.addProperty("unread", unread(u));
        return o;
    }

    public static void main(String[] args) throws InterruptedException {
        echo = true;
        BackendServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in listening on " + HOST + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    private void log(String line) {
        log.add(line);
        if (echo) System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- seed

    private void load() {
        JsonObject s;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            s = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, "seed.json"), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map<?, ?> m : List.of(files, users, courseGroups, courses, chapters, news, msgs, sourceGroups,
                sourceTypes, sources, feedbackTypes, feedbacks, codes)) m.clear();
        nextId = 1000;
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("assets").entrySet()) {
            String v = e.getValue().getAsString();
            if (e.getKey().endsWith(".png")) {   // "RRGGBB WxH"
                String[] size = v.substring(7).split("x");
                files.put(e.getKey(), Wire.png(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                        Integer.parseInt(v.substring(0, 6), 16)));
            } else {
                files.put(e.getKey(), Wire.pdf(v));
            }
        }
        for (JsonObject u : objects(s, "users")) users.put(str(u, "user_id"), new Account(u));
        for (JsonObject g : objects(s, "course_groups")) courseGroups.put(str(g, "code_crse_group"), g);
        for (JsonObject c : objects(s, "courses")) {
            courses.put(str(c, "crse_id"), c);
            List<JsonObject> list = objects(c, "chapters");
            list.sort(Comparator.comparingInt(ch -> num(ch, "sort")));
            c.add("chapters", new JsonArray());
            for (JsonObject ch : list) {
                c.getAsJsonArray("chapters").add(put(ch, "crse_id", str(c, "crse_id")));
                chapters.put(str(ch, "chapter_id"), ch);
            }
        }
        for (JsonObject n : objects(s, "news")) news.put(str(n, "news_id"), n);
        for (JsonObject m : objects(s, "messages")) msgs.put(str(m, "msg_id"), m);
        for (JsonObject g : objects(s, "source_groups")) {
            sourceGroups.put(str(g, "code_source_group"), g);
            for (JsonObject t : objects(g, "detail_list")) {
                sourceTypes.put(str(t, "code_source"), put(t.deepCopy(), "code_source_group", str(g, "code_source_group")));
            }
        }
        for (JsonObject x : objects(s, "sources")) sources.put(str(x, "source_id"), x);
        for (JsonObject t : objects(s, "feedback_types")) feedbackTypes.put(str(t, "code_feedback_type"), t);
        for (JsonObject f : objects(s, "feedbacks")) feedbacks.put(str(f, "feedback_id"), f);
        setVersion(num(s.getAsJsonObject("version"), "version_no"), flag(s.getAsJsonObject("version"), "is_force_update"));
        for (JsonObject p : objects(s, "progress")) {   // through the same rules as the app's calls
            Account u = users.get(str(p, "user_id"));
            JsonObject ch = chapters.get(str(p, "chapter_id"));
            if (p.has("ops")) submit(u, ch, num(p, "read_time"), p.getAsJsonArray("ops"), new Req());
            else read(u, ch, num(p, "read_time"));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                connections.add(s);
                threads.execute(() -> connection(s));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void connection(Socket s) {
        try (s; InputStream in = new BufferedInputStream(s.getInputStream());
             OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
            s.setSoTimeout(60_000);
            for (Wire.Exchange ex = Wire.read(in, out); ex != null; ex = ex.keepAlive() ? Wire.read(in, out) : null) {
                String path = ex.path.replaceAll("/{2,}", "/").replaceFirst("^/", "");   // also "//splash.png"
                try {
                    synchronized (this) {
                        if (path.startsWith("api/") || path.startsWith("center/")) api(ex, path);
                        else serve(ex, path);
                    }
                } catch (RuntimeException e) {
                    ex.reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
                }
                Wire.write(out, ex);
            }
        } catch (IOException | RuntimeException e) {
            // client gone, malformed request, idle timeout or stop()
        } finally {
            connections.remove(s);
        }
    }

    private void api(Wire.Exchange ex, String path) {
        String call = ex.method + " /" + path, uid = ex.header("uid"), ts = ex.header("timestamp");
        Endpoint endpoint = endpoints.get(ex.method + " " + path);
        if (endpoint == null) {
            log(call + " -> 404");
            ex.reply(404, "text/plain; charset=utf-8", ("No endpoint " + call).getBytes(UTF_8));
            return;
        }
        if (ts == null || !sha256(SECRET + ts).equals(ex.header("apikey"))) {
            log(call + " -> refused: missing or wrong apikey");
            reply(ex, 401, false, "Missing or wrong apikey", null);
            return;
        }
        Req r = new Req();
        r.user = uid == null ? null : users.get(uid);
        String type = String.valueOf(ex.header("Content-Type")).toLowerCase(), message;
        JsonElement content = null;
        boolean ok = false;
        try {
            r.p.putAll(Wire.form(ex.query));
            if (type.startsWith("multipart/")) {
                for (Wire.Part part : Wire.multipart(ex.body, ex.header("Content-Type"))) {
                    if (part.filename != null) r.files.add(part);
                    else r.p.put(part.name, part.text());
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                r.p.putAll(Wire.form(new String(ex.body, UTF_8)));
            } else {
                r.body = new String(ex.body, UTF_8);
            }
            if (r.user == null && !open.contains(path)) throw new Fail("Not logged in");
            content = gson.toJsonTree(endpoint.run(r));
            message = r.message;
            ok = true;
        } catch (Fail e) {
            message = e.getMessage();
        } catch (RuntimeException e) {
            message = "Bad request: " + e.getMessage();
        }
        log(call + (uid == null ? "" : " uid=" + uid) + (ok ? " -> ok" : " -> failed: " + message));
        reply(ex, 200, ok, message, content);
    }

    private void reply(Wire.Exchange ex, int status, boolean ok, String message, JsonElement content) {
        ex.replyHeaders.put("Cache-Control", "no-cache");
        ex.replyHeaders.put("Vary", "uid");
        JsonObject o = put(new JsonObject(), "success", ok, "message", message, "content", content);
        ex.reply(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(UTF_8));
    }

    /** Pages made from the stored text, and the stored files (pictures, documents, packages). */
    private void serve(Wire.Exchange ex, String path) {
        String[] seg = path.split("/");
        Map<String, Map<String, JsonObject>> pages = Map.of("ShowChapter", chapters, "ShowNews", news, "ShowMsg", msgs);
        JsonObject o = seg.length == 3 && seg[0].equals("Home") && pages.containsKey(seg[1]) ? pages.get(seg[1]).get(seg[2]) : null;
        if (o != null) {
            String title = String.valueOf(str(o, seg[1].equals("ShowNews") ? "news_title" : seg[1].equals("ShowMsg")
                    ? "msg_title" : "chapter_title")).replace("&", "&amp;").replace("<", "&lt;");
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\""
                    + "width=device-width, initial-scale=1\"><title>" + title + "</title></head><body><h2>" + title
                    + "</h2>\n" + String.valueOf(str(o, "text")).replace("[localhost]/", HOST) + "\n</body></html>\n";
            ex.reply(200, "text/html; charset=utf-8", page.getBytes(UTF_8));
            return;
        }
        byte[] data = files.get(path);
        if (data == null) {
            ex.reply(404, "text/plain; charset=utf-8", ("Not found: /" + path).getBytes(UTF_8));
            return;
        }
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "bmp", "image/bmp",
                "gif", "image/gif", "pdf", "application/pdf", "apk", "application/vnd.android.package-archive")
                .getOrDefault(path.substring(path.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
        if (!type.startsWith("image/")) {
            ex.replyHeaders.put("Content-Disposition", "attachment; filename=\"" + path.substring(path.lastIndexOf('/') + 1) + "\"");
        }
        ex.reply(200, type, data);
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String method, String path, boolean needsLogin, Endpoint e) {
        endpoints.put(method + " " + path, e);
        if (!needsLogin) open.add(path);
    }

    private void routes() {
        on("GET", "api/Home/GetNewestVersion", false, r -> {
            if (!r.get("type").equals("android")) throw new Fail("No version for type " + r.get("type"));
            return version;
        });
        on("POST", "api/User/GetUserToken", false, r -> {
            Account u = users.get(r.get("user_id"));
            if (u == null || !str(u.info, "pwd").equals(r.p.get("pwd"))) throw new Fail("Wrong account or password");
            log("login " + u.id() + " " + r.p.get("login_mode") + " " + r.p.get("os_version") + " " + r.p.get("app_version"));
            return put(new JsonObject(), "user_id", u.id());
        });
        on("GET", "api/User/GetUserInfo", true, r -> stats(r.user));
        on("GET", "api/CrseMstr/GetCrseList", true, r -> list(courses.values(), c -> course(r.user, c, false)));
        on("GET", "api/CrseMstr/GetCres", true, r -> course(r.user, find(courses, r.get("crse_id"), "course"), true));
        on("GET", "api/CrseMstr/GetCrseType", true, r -> list(courseGroups.values(), g -> pick(g, "code_crse_group", "crse_group_desc")));
        on("POST", "api/Quiz/IsChapterComplete", true,
                r -> read(r.user, find(chapters, r.get("chapter_id"), "chapter"), r.integer("read_time")));
        on("GET", "api/Quiz/GetQuizList", true, r -> list(chapters.values().stream()
                .filter(ch -> !type(ch).equals("01")).collect(Collectors.toList()), ch -> progress(r.user, ch)));
        on("GET", "api/Quiz/GetQuizAndQn", true, r -> detail(r.user, exam(r.get("chapter_id"))));
        on("POST", "api/Quiz/Add", true, r -> {
            JsonElement body = r.body.isBlank() ? null : JsonParser.parseString(r.body);
            if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("chapter_id")) {
                throw new Fail("chapter_id is required");
            }
            JsonObject b = body.getAsJsonObject();
            JsonArray ops = b.has("ops") && b.get("ops").isJsonArray() ? b.getAsJsonArray("ops") : new JsonArray();
            return submit(r.user, exam(str(b, "chapter_id")), num(b, "read_time"), ops, r);
        });
        on("POST", "api/Quiz/CrseIsCollect", true, r ->
                toggle(r.user.favCourses, str(find(courses, r.get("crse_id"), "course"), "crse_id"), r.bool("is_collect")));
        on("GET", "api/MsgMstr/GetNoticeNewsList", true, r -> list(newest(news, "st_time"), n -> put(
                pick(n, "news_id", "news_title", "active", "st_time", "ed_time", "img_url"),
                "news_url", "[localhost]/Home/ShowNews/" + str(n, "news_id"), "is_read", r.user.readNews.contains(str(n, "news_id")))));
        on("GET", "api/MsgMstr/GetNoticeMsgList", true, r -> list(newest(msgs, "st_time"), m -> put(
                pick(m, "msg_id", "msg_title", "st_time", "msg_desc"), "is_read", r.user.readMsgs.contains(str(m, "msg_id")))));
        on("POST", "api/MsgMstr/ReadedNoticenews", true, r -> {
            r.user.readNews.add(str(find(news, r.get("news_id"), "news"), "news_id"));
            return "News marked as read";
        });
        on("POST", "api/MsgMstr/ReadedNoticeMsg", true, r -> {
            r.user.readMsgs.add(str(find(msgs, r.get("msg_id"), "message"), "msg_id"));
            return "Message marked as read";
        });
        on("GET", "api/Source/GetCodeSource", true, r -> list(sourceGroups.values(), g -> put(pick(g, "code_source_group",
                "source_group_desc"), "detail_list", list(objects(g, "detail_list"), t -> pick(t, "code_source", "source_desc")))));
        on("GET", "api/Source/GetSource", true, r -> list(newest(sources, "entry_time"), x -> source(r.user, x)));
        on("GET", "api/Source/SourceIsCollect", true, r ->
                toggle(r.user.favSources, str(find(sources, r.get("source_id"), "source"), "source_id"), r.bool("is_collect")));
        on("POST", "api/Source/AddSource", true, this::addSource);
        on("POST", "api/Feedback/AddFeedBack", true, this::addFeedback);
        on("GET", "api/Feedback/GetFeed", true, r -> list(newest(feedbacks, "entry_time").stream()
                .filter(f -> str(f, "user_id").equals(r.user.id())).collect(Collectors.toList()), this::feedback));
        on("GET", "api/Feedback/GetFeedBackReply", true, r -> feedback(ownFeedback(r)));
        on("POST", "api/Feedback/ReadedFeedReplys", true, r -> {
            for (JsonObject reply : objects(ownFeedback(r), "replies")) reply.addProperty("is_read", true);
            return "Replies marked as read";
        });
        on("GET", "api/Feedback/Get_FeedBack_Type", true,
                r -> list(feedbackTypes.values(), t -> pick(t, "code_feedback_type", "feedback_type_desc")));

        on("GET", "center/UserMstr/GetVerfCode", false, r -> {
            String tel = phone(r.get("user_tel")), code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(tel, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000)});
            log("code " + tel + " " + code);
            return "A verification code was sent to " + tel;
        });
        on("GET", "center/UserMstr/CheckVerfCode", false, r -> {
            useCode(phone(r.get("user_tel")), r.get("verf_code"));
            return "Verification code accepted";
        });
        on("GET", "center/UserMstr/UpdateUserTel", false, r -> {
            Account u = users.get(r.p.containsKey("uid") ? r.get("uid") : r.user == null ? "" : r.user.id());
            if (u == null) throw new Fail("Unknown user");
            String tel = phone(r.get("user_tel"));
            for (Account other : users.values()) {
                if (other != u && tel.equals(str(other.info, "user_tel"))) throw new Fail("This phone number is already in use");
            }
            useCode(tel, r.get("verf_code"));
            u.info.addProperty("user_tel", tel);
            return "Phone number " + tel + " bound";
        });
    }

    // ---------------------------------------------------------------- users

    private JsonObject stats(Account u) {
        int now = 0, nowDone = 0, total = 0, totalDone = 0, rank = 1;
        for (JsonObject c : courses.values()) {
            boolean current = !past(str(c, "ed_time"));
            for (JsonObject ch : objects(c, "chapters")) {
                boolean done = u.done.contains(str(ch, "chapter_id"));
                total++;
                totalDone += done ? 1 : 0;
                now += current ? 1 : 0;
                nowDone += current && done ? 1 : 0;
            }
        }
        for (Account other : users.values()) if (score(other) > score(u)) rank++;
        return put(pick(u.info, "user_name", "user_tel", "user_email", "branch_name", "job_name"),
                "all_unclick", unread(u), "now_times", now, "now_finished_times", nowDone, "total_times", total,
                "total_finished_times", totalDone, "score", score(u), "userrank", rank);
    }

    /** 10 points per finished lesson or questionnaire, the exam score for each finished scored exam. */
    private float score(Account u) {
        float sum = 0;
        for (String id : u.done) sum += flag(chapters.get(id), "is_scoring") ? u.score.getOrDefault(id, 0f) : 10;
        return sum;
    }

    /** Unread news + unread messages + unread replies to the user's feedback. */
    private int unread(Account u) {
        int n = (int) (news.keySet().stream().filter(id -> !u.readNews.contains(id)).count()
                + msgs.keySet().stream().filter(id -> !u.readMsgs.contains(id)).count());
        for (JsonObject f : feedbacks.values()) {
            if (str(f, "user_id").equals(u.id())) for (JsonObject reply : objects(f, "replies")) n += flag(reply, "is_read") ? 0 : 1;
        }
        return n;
    }

    private static String phone(String tel) {
        if (!tel.matches("\\+?[0-9]{6,15}")) throw new Fail("Invalid phone number: " + tel);
        return tel;
    }

    private void useCode(String tel, String code) {
        String[] c = codes.get(tel);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code)) {
            throw new Fail("Wrong or expired verification code");
        }
        codes.remove(tel);
    }

    private static String toggle(Set<String> set, String id, boolean on) {
        if (on) set.add(id);
        else set.remove(id);
        return on ? "Added to favourites" : "Removed from favourites";
    }

    // ---------------------------------------------------------------- courses, chapters, exams

    private JsonObject course(Account u, JsonObject c, boolean withChapters) {
        JsonObject group = courseGroups.get(str(c, "code_crse_group"));
        List<JsonObject> chs = objects(c, "chapters");
        JsonArray list = list(chs, ch -> put(pick(ch, "chapter_id", "chapter_title", "min_time", "time_limit",
                "estmate_time", "sort", "code_chapter_type"), "chapter_url", "[localhost]/Home/ShowChapter/" + str(ch, "chapter_id"),
                "desc_chapter_type", typeDesc(ch), "child_count", questions(ch).size(), "look_times", 0,
                "read_time", u.readTime.getOrDefault(str(ch, "chapter_id"), 0), "is_complete", u.done.contains(str(ch, "chapter_id"))));
        long done = chs.stream().filter(ch -> u.done.contains(str(ch, "chapter_id"))).count();
        return put(pick(c, "crse_id", "crse_title", "crse_times", "code_crse_group", "desc_crse", "desc_train", "crse_img",
                "ed_time", "map_job_type"), "desc_crse_group", group == null ? "" : str(group, "crse_group_desc"),
                "chapter_ttl", chs.size(), "chapter_complete", done, "is_complete", done == chs.size(),
                "is_collect", u.favCourses.contains(str(c, "crse_id")), "chapterlist", withChapters ? list : null);
    }

    private JsonObject progress(Account u, JsonObject ch) {
        String id = str(ch, "chapter_id");
        return put(pick(ch, "chapter_id", "chapter_title", "time_limit", "code_chapter_type", "is_scoring"),
                "ed_time", edTime(ch), "myscore", u.score.getOrDefault(id, 0f), "is_complete", u.done.contains(id),
                "desc_chapter_type", typeDesc(ch), "quiz_count", questions(ch).size());
    }

    /** ChapterDetail; the right answers show only once the chapter is closed (done without retake, or ended). */
    private JsonObject detail(Account u, JsonObject ch) {
        String id = str(ch, "chapter_id");
        boolean complete = u.done.contains(id);
        float score = u.score.getOrDefault(id, 0f);
        boolean reveal = past(edTime(ch)) || (complete && !retake(ch, score));
        Map<Integer, Integer> mine = u.answers.getOrDefault(id, Map.of());
        JsonArray quiz = list(questions(ch), q -> put(pick(q, "qn_content", "img_url"), "optionlist",
                list(objects(q, "options"), op -> put(pick(op, "option_id", "option_key", "option_content"),
                        "qn_id", num(q, "qn_id"), "is_answer", reveal && flag(op, "right"),
                        "is_myanswer", Objects.equals(mine.get(num(q, "qn_id")), num(op, "option_id"))))));
        return put(pick(ch, "chapter_id", "chapter_title", "time_limit", "estmate_time", "code_chapter_type",
                "code_test_mode", "out_order", "pass_score", "is_sms", "is_scoring"), "ed_time", edTime(ch),
                "desc_chapter_type", typeDesc(ch), "myscore", score, "myread_time", u.readTime.getOrDefault(id, 0),
                "is_complete", complete, "quizlist", quiz);
    }

    /** The app's rule (ChapterDetail.needsRetake): mode "002" and a score below the pass mark. */
    private static boolean retake(JsonObject ch, float score) {
        return "002".equals(str(ch, "code_test_mode")) && score < num(ch, "pass_score");
    }

    /** Keeps the larger read time; a lesson is done at min_time minutes. Returns the stored seconds. */
    private int read(Account u, JsonObject ch, int seconds) {
        if (seconds < 0) throw new Fail("read_time must not be negative");
        String id = str(ch, "chapter_id");
        int t = Math.max(seconds, u.readTime.getOrDefault(id, 0));
        u.readTime.put(id, t);
        if (type(ch).equals("01") && t >= num(ch, "min_time") * 60) u.done.add(id);
        return t;
    }

    /** Quiz/Add: saves the picks of unanswered questions, scores them against the right answers, closes the chapter. */
    private JsonObject submit(Account u, JsonObject ch, int readTime, JsonArray ops, Req r) {
        String id = str(ch, "chapter_id");
        boolean again = u.done.contains(id);
        if (again && !retake(ch, u.score.getOrDefault(id, 0f))) throw new Fail(typeDesc(ch) + " already submitted");
        if (!again && past(edTime(ch))) throw new Fail(typeDesc(ch) + " ended " + edTime(ch));
        if (readTime < 0) throw new Fail("read_time must not be negative");
        Map<Integer, Integer> picks = new HashMap<>();
        for (JsonElement e : ops) {
            int qn = num(e.getAsJsonObject(), "qn_id"), option = num(e.getAsJsonObject(), "option_id");
            if (option(ch, qn, option) == null) throw new Fail("Question " + qn + " has no option " + option);
            if (picks.put(qn, option) != null) throw new Fail("Question " + qn + " answered twice");
        }
        if (again) u.answers.remove(id);   // a retake replaces the failed attempt
        Map<Integer, Integer> mine = u.answers.computeIfAbsent(id, k -> new TreeMap<>());
        picks.forEach(mine::putIfAbsent);
        u.readTime.put(id, again ? readTime : Math.max(readTime, u.readTime.getOrDefault(id, 0)));
        u.done.add(id);
        int total = questions(ch).size(), right = (int) questions(ch).stream().filter(q -> mine.containsKey(num(q, "qn_id"))
                && flag(option(ch, num(q, "qn_id"), mine.get(num(q, "qn_id"))), "right")).count();
        if (flag(ch, "is_scoring")) {
            float score = total == 0 ? 0 : Math.round(1000f * right / total) / 10f;
            u.score.put(id, score);
            int pass = num(ch, "pass_score");
            r.message = String.format("Score %.0f (%d of %d right): %s", score, right, total,
                    score >= pass ? "passed" : "below the pass mark " + pass);
        } else {
            r.message = "Answers submitted, thank you";
        }
        return detail(u, ch);
    }

    private JsonObject exam(String id) {
        JsonObject ch = find(chapters, id, "chapter");
        if (type(ch).equals("01")) throw new Fail("Chapter " + id + " is a lesson, not a test");
        return ch;
    }

    private static JsonObject option(JsonObject ch, int qn, int option) {
        for (JsonObject q : questions(ch)) {
            if (num(q, "qn_id") != qn) continue;
            for (JsonObject op : objects(q, "options")) if (num(op, "option_id") == option) return op;
        }
        return null;
    }

    private static List<JsonObject> questions(JsonObject ch) {
        return objects(ch, "questions");
    }

    private static String type(JsonObject ch) {
        return str(ch, "code_chapter_type");
    }

    private static String typeDesc(JsonObject ch) {
        return Map.of("01", "Lesson", "02", "Exam", "03", "Questionnaire").getOrDefault(type(ch), "Chapter");
    }

    /** The chapter's own end time, else its course's. */
    private String edTime(JsonObject ch) {
        String t = str(ch, "ed_time");
        return t != null ? t : str(courses.get(str(ch, "crse_id")), "ed_time");
    }

    // ---------------------------------------------------------------- sources and feedback

    private JsonObject source(Account u, JsonObject s) {
        JsonObject type = sourceTypes.get(str(s, "code_source")), group = sourceGroups.get(str(type, "code_source_group"));
        JsonArray urls = s.getAsJsonArray("files"), details = new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            byte[] data = files.get(urls.get(i).getAsString().replace("[localhost]/", ""));
            details.add(put(new JsonObject(), "seq_id", i + 1, "source_url", urls.get(i), "file_length", data == null ? 0 : data.length));
        }
        return put(pick(s, "source_id", "code_source", "source_title", "source_msg", "entry_id", "entry_time", "source_img_url"),
                "desc_source", str(type, "source_desc"), "code_source_group", str(group, "code_source_group"),
                "source_group_desc", str(group, "source_group_desc"), "is_collect", u.favSources.contains(str(s, "source_id")),
                "detaillist", details);
    }

    private Object addSource(Req r) {
        String code = r.get("code_source"), title = r.get("source_title"), text = r.get("source_msg");
        JsonObject type = sourceTypes.get(code);
        if (type == null && sourceGroups.containsKey(code)) {   // a group code: its first type
            type = objects(sourceGroups.get(code), "detail_list").stream().findFirst().orElse(null);
        }
        if (type == null) throw new Fail("Unknown source type " + code);
        boolean cover = r.bool("has_cover");
        String id = "S" + nextId++;
        JsonArray urls = store(id, r.files);
        sources.put(id, put(new JsonObject(), "source_id", id, "code_source", str(type, "code_source"), "source_title", title,
                "source_msg", text, "entry_id", r.user.id(), "entry_time", now(),
                "source_img_url", cover && urls.size() > 0 ? urls.remove(0) : "", "files", urls));
        return "Source \"" + title + "\" uploaded with " + r.files.size() + " file(s)";
    }

    private Object addFeedback(Req r) {
        String code = r.get("code_feedback_type"), title = r.get("feedback_title"), text = r.get("feedback_msg");
        if (!feedbackTypes.containsKey(code)) throw new Fail("Unknown feedback type " + code);
        String id = "F" + nextId++;
        feedbacks.put(id, put(new JsonObject(), "feedback_id", id, "user_id", r.user.id(), "code_feedback_type", code,
                "feedback_title", title, "feedback_msg", text, "entry_time", now(), "files", store(id, r.files),
                "replies", new JsonArray()));
        return "Feedback No." + id + " sent with " + r.files.size() + " picture(s)";
    }

    /** Keeps uploaded files under upload/<id>/ and returns their "[localhost]/..." URLs. */
    private JsonArray store(String id, List<Wire.Part> parts) {
        JsonArray urls = new JsonArray();
        for (Wire.Part p : parts) {
            if (!p.name.startsWith("files")) throw new Fail("Unexpected file part " + p.name);
            String name = p.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + id + "/" + (urls.size() + 1) + "-" + (name.isEmpty() ? "file" : name);
            files.put(path, p.data);
            urls.add("[localhost]/" + path);
        }
        return urls;
    }

    private JsonObject ownFeedback(Req r) {
        JsonObject f = find(feedbacks, r.get("feedback_id"), "feedback");
        if (!str(f, "user_id").equals(r.user.id())) throw new Fail("Unknown feedback: " + r.get("feedback_id"));
        return f;
    }

    /** Feedback; reply_list is left out (null) while there is no reply. */
    private JsonObject feedback(JsonObject f) {
        JsonObject type = feedbackTypes.get(str(f, "code_feedback_type"));
        List<JsonObject> replies = objects(f, "replies");
        return put(pick(f, "feedback_id", "feedback_title", "feedback_msg", "entry_time"),
                "desc_feedback_type", type == null ? "" : str(type, "feedback_type_desc"),
                "feed_back_list", list(f.getAsJsonArray("files"), url -> put(new JsonObject(), "feed_img_url", url)),
                "reply_list", replies.isEmpty() ? null : list(replies, x -> put(pick(x, "reply_msg", "is_read", "reply_entry_time"),
                        "feedback_id", str(f, "feedback_id"),
                        "reply_detail_list", list(x.getAsJsonArray("files"), url -> put(new JsonObject(), "reply_img_url", url)))));
    }

    // ---------------------------------------------------------------- helpers

    private static <T> JsonArray list(Iterable<T> items, Function<T, JsonElement> f) {
        JsonArray out = new JsonArray();
        if (items != null) for (T item : items) out.add(f.apply(item));
        return out;
    }

    /** The items newest first by the given date key. */
    private static List<JsonObject> newest(Map<String, JsonObject> map, String dateKey) {
        List<JsonObject> items = new ArrayList<>(map.values());
        items.sort(Comparator.comparing((JsonObject o) -> OffsetDateTime.parse(str(o, dateKey)).toInstant()).reversed());
        return items;
    }

    private static JsonObject find(Map<String, JsonObject> map, String id, String what) {
        JsonObject o = map.get(id);
        if (o == null) throw new Fail("Unknown " + what + ": " + id);
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k) && !src.get(k).isJsonNull()) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** Adds key/value pairs (JsonElement, Number, Boolean or String; null values are left out) and returns o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean past(String iso) {
        return iso != null && OffsetDateTime.parse(iso).toInstant().isBefore(Instant.now());
    }

    private static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(ISO);
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
