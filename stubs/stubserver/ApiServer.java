// Stand-in for the app's PHP API server: in-memory, for local runs and tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Serves the paths of ApiService (auth/, users/, plans/, subscriptions/, notifications/) at the
 * root, with JSON shaped like the app's models (data/models/*.kt). State lives in memory only.
 * Errors are a non-2xx status with {"success":false,"error":"..."}, except a wrong OTP code,
 * which is a 200 with success=false so the app shows the server's text.
 */
public class ApiServer {

    /** An error answer: HTTP status plus the text for the "error" field. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static final class User {
        int id; String phone, nickname, gender, fcmToken, profilePhoto;
        int age; long createdAt; boolean needsProfile = true, disabled, paid;
        Double lat, lon; long availableUntil;                         // ms; 0 = not available
        final Set<Integer> blocked = new LinkedHashSet<>();
    }

    static final class Plan {
        int id, creatorId, maxPeople;
        String type, title; double lat, lon; long createdAt, expiresAt;
        final Set<Integer> participants = new LinkedHashSet<>();
    }

    static final class Note { int id, userId; String type, content; long createdAt; }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final long MIN = 60_000L, OTP_TTL = 10 * MIN;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> otps = new HashMap<>();       // phone -> {code, expiry ms}
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private int nextUserId = 1, nextPlanId = 1, nextNoteId = 1, nextPhotoId = 1;
    private HttpServer http;

    // ── Lifecycle ───────────────────────────────────────────

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ── Test hooks ──────────────────────────────────────────

    public synchronized String otpFor(String phone) { String[] o = otps.get(phone); return o == null ? null : o[0]; }

    public synchronized Integer userIdOf(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u.id;
        return null;
    }

    public synchronized void disableUser(int userId) { user(userId).disabled = true; }

    public synchronized void setPaid(int userId, boolean paid) {
        user(userId).paid = paid;
    }

    public synchronized List<Map<String, Object>> reports() { return new ArrayList<>(reports); }

    public synchronized String fcmTokenOf(int userId) { return user(userId).fcmToken; }

    /** Moves the plan's expiry into the past, so it counts as expired from now on. */
    public synchronized void expirePlan(int planId) {
        Plan p = plans.get(planId);
        if (p == null) throw new IllegalArgumentException("no plan " + planId);
        p.expiresAt = System.currentTimeMillis() - 1000;
    }

    private User user(int id) {
        User u = users.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    // ── HTTP plumbing ───────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/photos/")) { servePhoto(ex, path.substring(8)); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonObject body = raw.length > 0
                    ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
            Map<String, Object> out = dispatch(method, path, q, body, ex);
            send(ex, 200, out);
        } catch (ApiError e) {
            send(ex, e.status, err(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, err("Error interno: " + e));
        } finally {
            ex.close();
        }
    }

    /** One endpoint; me is null only for the two open auth routes. */
    interface Route { Map<String, Object> run(User me, Map<String, String> q, JsonObject b, HttpExchange ex); }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = Set.of("POST /auth/send_otp.php", "POST /auth/verify_otp.php");
    {
        routes.put("POST /auth/send_otp.php", (me, q, b, ex) -> sendOtp(b));
        routes.put("POST /auth/verify_otp.php", (me, q, b, ex) -> verifyOtp(b));
        routes.put("POST /auth/complete_register.php", (me, q, b, ex) -> completeRegister(me, b));
        routes.put("GET /users/profile.php", (me, q, b, ex) -> profile(me));
        routes.put("POST /users/set_available.php", (me, q, b, ex) -> setAvailable(me, b));
        routes.put("POST /users/upload_photo.php", (me, q, b, ex) -> uploadPhoto(me, b, ex));
        routes.put("GET /users/nearby_available.php", (me, q, b, ex) -> nearbyAvailable(me, q));
        routes.put("GET /users/my_plans.php", (me, q, b, ex) -> myPlans(me));
        routes.put("POST /users/report.php", (me, q, b, ex) -> report(me, b));
        routes.put("POST /users/block.php", (me, q, b, ex) -> block(me, b, true));
        routes.put("POST /users/unblock.php", (me, q, b, ex) -> block(me, b, false));
        routes.put("GET /users/blocked.php", (me, q, b, ex) -> blockedList(me));
        routes.put("DELETE /users/delete_account.php", (me, q, b, ex) -> deleteAccount(me));
        routes.put("POST /users/update_fcm.php", (me, q, b, ex) -> updateFcm(me, b));
        routes.put("GET /plans/list_nearby.php", (me, q, b, ex) -> listNearby(me, q));
        routes.put("POST /plans/create.php", (me, q, b, ex) -> createPlan(me, b));
        routes.put("GET /plans/detail.php", (me, q, b, ex) -> planDetail(me, q));
        routes.put("POST /plans/join.php", (me, q, b, ex) -> join(me, b));
        routes.put("POST /plans/leave.php", (me, q, b, ex) -> leave(me, b));
        routes.put("GET /plans/participants.php", (me, q, b, ex) -> participants(me, q));
        routes.put("GET /subscriptions/status.php", (me, q, b, ex) -> subscription(me));
        routes.put("GET /notifications/list.php", (me, q, b, ex) -> notifications(me));
    }

    private synchronized Map<String, Object> dispatch(String method, String path, Map<String, String> q,
                                                      JsonObject b, HttpExchange ex) {
        String key = method + " " + path;
        Route r = routes.get(key);
        if (r == null) throw new ApiError(404, "Ruta no encontrada: " + key);
        return r.run(open.contains(key) ? null : authenticate(ex), q, b, ex);
    }

    private User authenticate(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        Integer id = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7).trim()) : null;
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiError(401, "No autorizado");
        if (u.disabled) throw new ApiError(403, "user_disabled");
        return u;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private void servePhoto(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) { data = photos.get(name); }
        if (data == null) { send(ex, 404, err("Foto no encontrada")); return; }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ── Small helpers ───────────────────────────────────────

    private static Map<String, Object> ok() { Map<String, Object> m = new LinkedHashMap<>(); m.put("success", true); return m; }

    private static Map<String, Object> err(String msg) {
        Map<String, Object> m = new LinkedHashMap<>(); m.put("success", false); m.put("error", msg); return m;
    }

    private static String ts(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    private static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError(400, k + " no válido");
        return e.getAsString();
    }

    private static Integer intOf(JsonObject b, String k) {
        String s = str(b, k);
        if (s == null || s.isBlank()) return null;
        try { return (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw new ApiError(400, k + " no válido"); }
    }

    private static Double dbl(String s, String name) {
        if (s == null || s.isBlank()) return null;
        try {
            double d = Double.parseDouble(s.trim());
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) { throw new ApiError(400, name + " no válido"); }
    }

    private static double[] coords(String lat, String lon) {
        Double la = dbl(lat, "lat"), lo = dbl(lon, "lon");
        if (la == null || lo == null) throw new ApiError(400, "Faltan lat y lon");
        if (Math.abs(la) > 90 || Math.abs(lo) > 180) throw new ApiError(400, "Coordenadas no válidas");
        return new double[]{la, lo};
    }

    private static double radius(Map<String, String> q) {
        Double r = dbl(q.get("radius_km"), "radius_km");
        if (r == null) return 5.0;
        if (r <= 0 || r > 500) throw new ApiError(400, "radius_km no válido");
        return r;
    }

    private static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round2(double d) { return Math.round(d * 100.0) / 100.0; }

    private String token() {
        byte[] b = new byte[24]; random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private boolean blockedEitherWay(User a, int otherId) {
        User o = users.get(otherId);
        return a.blocked.contains(otherId) || (o != null && o.blocked.contains(a.id));
    }

    private boolean active(Plan p) { return p.expiresAt > System.currentTimeMillis(); }

    private boolean full(Plan p) { return p.participants.size() >= p.maxPeople; }

    private void notify(int userId, String type, String content) {
        Note n = new Note();
        n.id = nextNoteId++; n.userId = userId; n.type = type; n.content = content; n.createdAt = System.currentTimeMillis();
        notes.add(n);
    }

    private Plan plan(Integer id) {
        if (id == null) throw new ApiError(400, "Falta plan_id");
        Plan p = plans.get(id);
        if (p == null) throw new ApiError(404, "Plan no encontrado");
        return p;
    }

    private static Integer planIdParam(Map<String, String> q) {
        Double d = dbl(q.get("plan_id"), "plan_id");
        return d == null ? null : d.intValue();
    }

    /** One plan as the Plan / PlanDetail models read it. distanceKm null -> 0.0. */
    private Map<String, Object> planJson(Plan p, User viewer, Double distanceKm) {
        User c = users.get(p.creatorId);
        long secs = Math.max(0, (p.expiresAt - System.currentTimeMillis()) / 1000);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id); m.put("type", p.type); m.put("title", p.title);
        m.put("lat", p.lat); m.put("lon", p.lon);
        m.put("max_people", p.maxPeople); m.put("current_people", p.participants.size());
        m.put("status", active(p) ? "active" : "expired");
        m.put("expires_at", ts(p.expiresAt)); m.put("created_at", ts(p.createdAt));
        m.put("creator_nickname", c == null || c.nickname == null ? "" : c.nickname);
        m.put("creator_id", p.creatorId);
        m.put("creator_photo", c == null ? null : c.profilePhoto);
        m.put("distance_km", distanceKm == null ? 0.0 : round2(distanceKm));
        m.put("seconds_left", secs);
        m.put("is_full", full(p));
        m.put("is_participant", p.participants.contains(viewer.id));
        return m;
    }

    private List<Map<String, Object>> participantList(Plan p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int id : p.participants) {
            User u = users.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id); m.put("nickname", u == null || u.nickname == null ? "" : u.nickname);
            l.add(m);
        }
        return l;
    }

    // ── Auth ────────────────────────────────────────────────

    private Map<String, Object> sendOtp(JsonObject b) {
        String phone = str(b, "phone");
        if (phone == null || !phone.trim().matches("\\+?[0-9]{6,15}")) throw new ApiError(400, "Teléfono no válido");
        phone = phone.trim();
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new String[]{code, Long.toString(System.currentTimeMillis() + OTP_TTL)});
        System.out.println("OTP for " + phone + ": " + code);
        Integer id = userIdOf(phone);
        Map<String, Object> m = ok();
        m.put("message", "Código enviado");
        m.put("is_registered", id != null && !users.get(id).needsProfile);
        return m;
    }

    private Map<String, Object> verifyOtp(JsonObject b) {
        String phone = str(b, "phone"), code = str(b, "code");
        if (phone == null || code == null || code.isBlank()) throw new ApiError(400, "Faltan teléfono o código");
        phone = phone.trim();
        String[] o = otps.get(phone);
        if (o == null || Long.parseLong(o[1]) < System.currentTimeMillis())
            return err(o == null ? "Solicita un código primero" : "Código caducado");
        if (!o[0].equals(code.trim())) return err("Código incorrecto");
        otps.remove(phone);
        Integer id = userIdOf(phone);
        boolean isNew = id == null;
        User u;
        if (isNew) {
            u = new User(); u.id = nextUserId++; u.phone = phone; u.createdAt = System.currentTimeMillis();
            users.put(u.id, u);
        } else u = users.get(id);
        if (u.disabled) throw new ApiError(403, "user_disabled");
        String t = token();
        tokens.put(t, u.id);
        Map<String, Object> m = ok();
        m.put("token", t); m.put("user_id", u.id); m.put("is_new_user", isNew);
        m.put("needs_profile", u.needsProfile); m.put("nickname", u.nickname);
        return m;
    }

    private Map<String, Object> completeRegister(User me, JsonObject b) {
        String nick = str(b, "nickname"), gender = str(b, "gender"), fcm = str(b, "fcm_token");
        Integer age = intOf(b, "age");
        if (nick == null || nick.trim().length() < 2 || nick.trim().length() > 30)
            throw new ApiError(400, "El nickname debe tener entre 2 y 30 caracteres");
        if (age == null || age < 18 || age > 99) throw new ApiError(400, "La edad debe estar entre 18 y 99");
        if (gender == null || gender.isBlank()) throw new ApiError(400, "El género es obligatorio");
        me.nickname = nick.trim(); me.age = age; me.gender = gender.trim(); me.needsProfile = false;
        if (fcm != null && !fcm.isBlank()) me.fcmToken = fcm;
        Map<String, Object> m = ok(); m.put("message", "Perfil completado");
        return m;
    }

    // ── Users ───────────────────────────────────────────────

    private Map<String, Object> profile(User u) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", u.id); j.put("nickname", u.nickname == null ? "" : u.nickname); j.put("age", u.age);
        j.put("gender", u.gender == null ? "" : u.gender); j.put("profile_photo", u.profilePhoto);
        j.put("created_at", ts(u.createdAt));
        Map<String, Object> m = ok(); m.put("user", j);
        return m;
    }

    private Map<String, Object> setAvailable(User me, JsonObject b) {
        String av = str(b, "available");
        boolean on = av == null || av.equals("true") || av.equals("1");
        Map<String, Object> m = ok();
        if (!on) {
            me.availableUntil = 0;
            m.put("available", false); m.put("available_until", null); m.put("available_until_ts", null);
            return m;
        }
        double[] c = coords(str(b, "lat"), str(b, "lon"));
        Integer hours = intOf(b, "hours");
        long dur = hours != null ? hours * 60 * MIN : 60 * MIN;
        if (dur <= 0 || dur > 24 * 60 * MIN) throw new ApiError(400, "Duración no válida (máximo 24 horas)");
        me.lat = c[0]; me.lon = c[1];
        me.availableUntil = System.currentTimeMillis() + dur;
        m.put("available", true); m.put("available_until", ts(me.availableUntil));
        m.put("available_until_ts", me.availableUntil / 1000);
        return m;
    }

    private Map<String, Object> nearbyAvailable(User me, Map<String, String> q) {
        double[] c = coords(q.get("lat"), q.get("lon"));
        double r = radius(q);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id == me.id || u.disabled || u.needsProfile || u.availableUntil <= now || u.lat == null) continue;
            if (blockedEitherWay(me, u.id)) continue;
            double d = haversineKm(c[0], c[1], u.lat, u.lon);
            if (d > r) continue;
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", u.id); j.put("nickname", u.nickname); j.put("age", u.age); j.put("gender", u.gender);
            j.put("profile_photo", u.profilePhoto);
            j.put("distance_km", round2(d));
            j.put("minutes_left", (int) ((u.availableUntil - now + MIN - 1) / MIN));
            list.add(j);
        }
        list.sort(Comparator.comparingDouble(j -> (Double) j.get("distance_km")));
        Map<String, Object> m = ok(); m.put("users", list);
        return m;
    }

    private Map<String, Object> uploadPhoto(User me, JsonObject b, HttpExchange ex) {
        String data = str(b, "photo_base64");
        if (data == null || data.isBlank()) throw new ApiError(400, "La foto está vacía");
        byte[] bytes;
        try { bytes = Base64.getDecoder().decode(data); }
        catch (IllegalArgumentException e) { throw new ApiError(400, "La foto no es base64 válido"); }
        if (bytes.length < 3 || (bytes[0] & 0xFF) != 0xFF || (bytes[1] & 0xFF) != 0xD8)
            throw new ApiError(400, "El archivo no es una imagen JPEG válida");
        String name = (nextPhotoId++) + ".jpg";
        photos.put(name, bytes);
        me.profilePhoto = "http://" + ex.getRequestHeaders().getFirst("Host") + "/photos/" + name;
        Map<String, Object> m = ok(); m.put("url", me.profilePhoto);
        return m;
    }

    private Map<String, Object> myPlans(User me) {
        List<Plan> mine = plans.values().stream().filter(p -> p.participants.contains(me.id) || p.creatorId == me.id)
                .sorted(Comparator.comparingLong((Plan p) -> p.createdAt).thenComparingInt(p -> p.id).reversed())
                .collect(Collectors.toList());
        List<Map<String, Object>> act = new ArrayList<>(), hist = new ArrayList<>();
        for (Plan p : mine) {
            Double d = me.lat == null ? null : haversineKm(me.lat, me.lon, p.lat, p.lon);
            (active(p) ? act : hist).add(planJson(p, me, d));
        }
        Map<String, Object> m = ok(); m.put("active_plans", act); m.put("history", hist);
        return m;
    }

    private Map<String, Object> report(User me, JsonObject b) {
        Integer target = intOf(b, "reported_user_id");
        String reason = str(b, "reason");
        if (target == null || !users.containsKey(target)) throw new ApiError(404, "Usuario no encontrado");
        if (target == me.id) throw new ApiError(400, "No puedes reportarte a ti mismo");
        if (reason == null || reason.isBlank()) throw new ApiError(400, "El motivo es obligatorio");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("reporter_id", me.id); r.put("reported_user_id", target); r.put("reason", reason.trim());
        r.put("description", str(b, "description")); r.put("plan_id", intOf(b, "plan_id"));
        r.put("message_id", str(b, "message_id")); r.put("created_at", ts(System.currentTimeMillis()));
        reports.add(Collections.unmodifiableMap(r));
        Map<String, Object> m = ok(); m.put("message", "Reporte enviado");
        return m;
    }

    private Map<String, Object> block(User me, JsonObject b, boolean block) {
        Integer target = intOf(b, "user_id");
        if (target == null) throw new ApiError(400, "Falta user_id");
        if (target == me.id) throw new ApiError(400, "No puedes bloquearte a ti mismo");
        if (block) {
            if (!users.containsKey(target)) throw new ApiError(404, "Usuario no encontrado");
            me.blocked.add(target);
        } else me.blocked.remove(target);
        Map<String, Object> m = ok(); m.put("message", block ? "Usuario bloqueado" : "Usuario desbloqueado");
        return m;
    }

    private Map<String, Object> blockedList(User me) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int id : me.blocked) {
            User u = users.get(id);
            if (u == null) continue;
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", id); j.put("nickname", u.nickname == null ? "" : u.nickname);
            l.add(j);
        }
        Map<String, Object> m = ok(); m.put("users", l);
        return m;
    }

    private Map<String, Object> deleteAccount(User me) {
        users.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        plans.values().removeIf(p -> p.creatorId == me.id);
        plans.values().forEach(p -> p.participants.remove(me.id));
        users.values().forEach(u -> u.blocked.remove(me.id));
        notes.removeIf(n -> n.userId == me.id);
        Map<String, Object> m = ok(); m.put("message", "Cuenta eliminada");
        return m;
    }

    private Map<String, Object> updateFcm(User me, JsonObject b) {
        String t = str(b, "fcm_token");
        if (t == null || t.isBlank()) throw new ApiError(400, "Falta fcm_token");
        me.fcmToken = t;
        return ok();
    }

    // ── Plans ───────────────────────────────────────────────

    private Map<String, Object> listNearby(User me, Map<String, String> q) {
        double[] c = coords(q.get("lat"), q.get("lon"));
        double r = radius(q);
        List<Object[]> found = new ArrayList<>();
        for (Plan p : plans.values()) {
            if (!active(p) || blockedEitherWay(me, p.creatorId)) continue;
            double d = haversineKm(c[0], c[1], p.lat, p.lon);
            if (d <= r) found.add(new Object[]{d, p});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object[] o : found) l.add(planJson((Plan) o[1], me, (Double) o[0]));
        Map<String, Object> m = ok(); m.put("plans", l);
        return m;
    }

    private Map<String, Object> createPlan(User me, JsonObject b) {
        String title = str(b, "title"), type = str(b, "type");
        if (title == null || title.isBlank()) throw new ApiError(400, "El título es obligatorio");
        if (title.trim().length() > 100) throw new ApiError(400, "El título es demasiado largo");
        if (type == null || type.isBlank()) throw new ApiError(400, "El tipo de plan es obligatorio");
        double[] c = coords(str(b, "lat"), str(b, "lon"));
        Integer max = intOf(b, "max_people"), hours = intOf(b, "duration_hours");
        if (max == null || max < 2 || max > 50) throw new ApiError(400, "El número de personas debe estar entre 2 y 50");
        if (hours == null) hours = 2;
        if (hours < 1 || hours > 24) throw new ApiError(400, "La duración debe estar entre 1 y 24 horas");
        Integer invited = intOf(b, "invited_user_id");
        if (invited != null && (!users.containsKey(invited) || invited == me.id)) throw new ApiError(400, "Usuario invitado no válido");
        Plan p = new Plan();
        p.id = nextPlanId++; p.creatorId = me.id; p.type = type.trim(); p.title = title.trim();
        p.lat = c[0]; p.lon = c[1]; p.maxPeople = max;
        p.createdAt = System.currentTimeMillis(); p.expiresAt = p.createdAt + hours * 60 * MIN;
        p.participants.add(me.id);
        plans.put(p.id, p);
        String who = me.nickname == null ? "Alguien" : me.nickname;
        for (User u : users.values()) {
            if (u.id == me.id || u.disabled || blockedEitherWay(me, u.id)) continue;
            if (invited != null && invited == u.id) notify(u.id, "new_plan", who + " te ha invitado a su plan \"" + p.title + "\"");
            else notify(u.id, "new_plan", who + " ha creado un plan: \"" + p.title + "\"");
        }
        Map<String, Object> m = ok(); m.put("plan_id", p.id); m.put("expires_at", ts(p.expiresAt));
        return m;
    }

    private Map<String, Object> planDetail(User me, Map<String, String> q) {
        Plan p = plan(planIdParam(q));
        Map<String, Object> j = planJson(p, me, me.lat == null ? null : haversineKm(me.lat, me.lon, p.lat, p.lon));
        j.put("participants", participantList(p));
        Map<String, Object> m = ok(); m.put("plan", j);
        return m;
    }

    private Map<String, Object> join(User me, JsonObject b) {
        Plan p = plan(intOf(b, "plan_id"));
        if (!active(p)) throw new ApiError(400, "El plan ha expirado");
        if (p.participants.contains(me.id)) throw new ApiError(400, "Ya estás en este plan");
        if (full(p)) throw new ApiError(400, "El plan está lleno");
        if (!me.paid && plans.values().stream().anyMatch(o -> o.id != p.id && active(o) && o.participants.contains(me.id)))
            throw new ApiError(402, "Necesitas una suscripción para estar en más de un plan a la vez");
        p.participants.add(me.id);
        String who = me.nickname == null ? "Alguien" : me.nickname;
        if (p.creatorId != me.id) notify(p.creatorId, "user_joined", who + " se ha unido a tu plan \"" + p.title + "\"");
        if (full(p)) for (int id : p.participants) notify(id, "plan_full", "El plan \"" + p.title + "\" está completo");
        Map<String, Object> m = ok(); m.put("message", "Te has unido al plan");
        return m;
    }

    private Map<String, Object> leave(User me, JsonObject b) {
        Plan p = plan(intOf(b, "plan_id"));
        if (!p.participants.contains(me.id)) throw new ApiError(400, "No estás en este plan");
        if (p.creatorId == me.id) throw new ApiError(400, "El creador no puede salir de su propio plan");
        p.participants.remove(me.id);
        Map<String, Object> m = ok(); m.put("message", "Has salido del plan");
        return m;
    }

    private Map<String, Object> participants(User me, Map<String, String> q) {
        Plan p = plan(planIdParam(q));
        Map<String, Object> m = ok();
        m.put("plan_id", p.id); m.put("count", p.participants.size()); m.put("max_people", p.maxPeople);
        m.put("is_full", full(p)); m.put("participants", participantList(p));
        return m;
    }

    // ── Subscriptions / notifications ───────────────────────

    private Map<String, Object> subscription(User me) {
        Map<String, Object> m = ok();
        m.put("subscribed", me.paid);
        return m;
    }

    private Map<String, Object> notifications(User me) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (n.userId != me.id) continue;
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", n.id); j.put("type", n.type); j.put("content", n.content);
            j.put("created_at", ts(n.createdAt)); j.put("read_at", null);
            l.add(j);
        }
        Map<String, Object> m = ok(); m.put("notifications", l);
        return m;
    }
}
