// Stand-in for the app's own backend (the "sm" shopping API behind SmApiService, the "user" API
// behind UserApiService and the push API behind PushNotificationApiService, all under
// src/main/java/it/rallenex/rallenex/data/source/network/). Part 1 of 4: the HTTP server, the
// routes, the state and the work. Everything lives in memory, loaded from seed.json at start; each
// answer is computed from that state and the request. Plain Java 17 on com.sun.net.httpserver.
//
// Run: stubs/backend/run.sh PORT   (listens on 127.0.0.1:PORT; base URL http://127.0.0.1:PORT/)
// The prefixes /sm/api, /sm/api/v2, /user/api and /user/api/v1 are accepted and dropped, so the
// app's production-style base URLs work too.
//
// Outside services get plain stand-ins: card payments are never charged (a placed order stays
// "unpaid" until a test calls the test-only POST /_test/orders/{id}/payment {"status":"paid"}; a card
// flagged "three_d_secure" in the seed asks for authentication, and the retry with the intent issued for it is placed);
// Facebook, Google and Apple sign-in and reCAPTCHA answer "not signed in" (422); the SMS code for
// address verification is the seed's "sms_code" and the e-mailed reset/confirmation code is the
// seed's "email_code" + "-" + user id (e.g. "1357-501"); Google Maps geocoding answers no results.
// Test-only endpoints (not part of the app's API): POST /_test/orders/{id}/payment, POST /_test/reset,
// POST /_test/chat/conversations/{id}/messages (the business answers in the support chat, optionally with "actions"),
// POST /_test/chat/conversations/{id}/activity (the business's typing: {"type":"typing:start"|"typing:stop"}),
// POST /_test/chat/settings/{brand} (merges its body into a brand's chat settings).
// The support chat's conversation server, help center and SDK settings are in Chat.java (part 4).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves each request through handle on an HttpServer bound to loopback, and main loads the seed
 * into S and registers the routes before starting it. handle decodes the path into segments and
 * the query into lists of values, then parses the body as JSON. It identifies the caller from a
 * Bearer token found in sessions, or from a User-Session guest id that it issues when absent. It
 * then runs the first route whose pattern and method match, answering 405 when only the pattern
 * does. Results go out wrapped as data and metadata, a Raw as it stands, an Err with its status,
 * and other exceptions as 500.
 */
public class Backend extends Widgets {

    // ---- server plumbing -----------------------------------------------------------------------

    static Map<String, Object> S;            // the whole state (seed.json, then changed by requests)
    static Path seedPath;

    interface H { Object run(Rq r) throws Exception; }

    record Route(String method, String[] pat, H h) {}

    static final List<Route> ROUTES = new ArrayList<>();

    static void on(String method, String pattern, H h) { ROUTES.add(new Route(method, pattern.split("/"), h)); }

    static final class Err extends RuntimeException {
        final int status; final Map<String, Object> errors;
        Err(int status, String msg, Map<String, Object> errors) { super(msg); this.status = status; this.errors = errors; }
    }

    static Err err(int status, String msg) { return new Err(status, msg, null); }

    /** An answer sent as is, without the {"data", "metadata"} envelope. */
    record Raw(int status, Object body) {}

    /** As a Raw body: send no body at all (e.g. 204). */
    static final Object EMPTY = new Object();

    static final class Rq {
        String method; List<String> seg = new ArrayList<>(); Map<String, String> p = new HashMap<>();
        Map<String, List<String>> q = new LinkedHashMap<>(); Object body; HttpExchange ex;
        Map<String, Object> user; String session; Map<String, String> out = new LinkedHashMap<>();
        Map<String, Object> page;

        String q(String k) { List<String> v = q.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        int qi(String k, int d) { String v = q(k); try { return v == null ? d : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return d; } }
        @SuppressWarnings("unchecked") Map<String, Object> body() { return body instanceof Map ? (Map<String, Object>) body : new LinkedHashMap<>(); }
        String p(String k) { return p.get(k); }
        String owner() { return user != null ? "u:" + s(user, "id") : "s:" + session; }
        Map<String, Object> needUser() { if (user == null) throw err(401, "Accesso richiesto"); return user; }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        seedPath = Path.of(args.length > 1 ? args[1] : "seed.json");
        load();
        routes();
        HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        srv.createContext("/", Backend::handle);
        srv.setExecutor(null); // one thread: requests change the state one at a time
        srv.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/ (seed " + seedPath + ")");
    }

    @SuppressWarnings("unchecked")
    static void load() throws IOException {
        S = (Map<String, Object>) Json.parse(Files.readString(seedPath));
    }

    static void handle(HttpExchange ex) throws IOException {
        Rq r = new Rq();
        r.ex = ex;
        int status = 200;
        Object out;
        try {
            r.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            for (String pre : new String[]{"/sm/api/v2/", "/sm/api/", "/user/api/v1/", "/user/api/"})
                if (path.startsWith(pre)) { path = path.substring(pre.length() - 1); break; }
            for (String sgm : path.split("/")) if (!sgm.isEmpty()) r.seg.add(URLDecoder.decode(sgm, StandardCharsets.UTF_8));
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                r.q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                in.transferTo(bo);
                String txt = bo.toString(StandardCharsets.UTF_8);
                try { r.body = Json.parse(txt); } catch (RuntimeException e) { throw err(400, "JSON non valido: " + e.getMessage()); }
            }
            identify(r);
            Route hit = null;
            boolean pathKnown = false;
            for (Route rt : ROUTES) {
                Map<String, String> vars = match(rt.pat, r.seg);
                if (vars == null) continue;
                pathKnown = true;
                if (!rt.method.equals(r.method)) continue;
                hit = rt; r.p = vars; break;
            }
            if (hit == null) throw err(pathKnown ? 405 : 404, "Risorsa non trovata: " + r.method + " " + path);
            Object res = hit.h.run(r);
            // The hash of the caller's super properties (they change with sign-in): the app fetches them again when it changes.
            if (!"superproperties".equals(String.join("/", r.seg)))
                r.out.put("x-s24-superproperty-hash", Integer.toHexString(Json.write(superProps(r)).hashCode()));
            if (res instanceof Raw raw) { status = raw.status(); out = raw.body(); }
            else out = o("data", res, "metadata", r.page == null ? o() : o("pagination", r.page));
        } catch (Err e) {
            status = e.status;
            out = o("error", e.getMessage(), "errors", e.errors);
        } catch (Exception e) {
            status = 500;
            out = o("error", e.toString());
        }
        byte[] bytes = out == EMPTY ? new byte[0] : out instanceof byte[] file ? file : Json.write(out).getBytes(StandardCharsets.UTF_8);
        if (out != EMPTY) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : r.out.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        System.out.println(r.method + " " + ex.getRequestURI() + " -> " + status);
    }

    static Map<String, String> match(String[] pat, List<String> seg) {
        Map<String, String> vars = new HashMap<>();
        int k = 0;
        for (; k < pat.length; k++) {
            String pp = pat[k];
            if (pp.equals("*")) { if (k >= seg.size()) return null; vars.put("*", String.join("/", seg.subList(k, seg.size()))); return vars; }
            if (k >= seg.size()) return null;
            if (pp.startsWith("{")) vars.put(pp.substring(1, pp.length() - 1), seg.get(k));
            else if (!pp.equals(seg.get(k))) return null;
        }
        return k == seg.size() ? vars : null;
    }

    /** Bearer token -> signed-in user; otherwise a guest keyed by the User-Session header. */
    static void identify(Rq r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            Map<String, Object> ses = first(L("sessions"), "token", auth.substring(7).trim());
            if (ses != null) r.user = byId("users", s(ses, "user_id"));
        }
        r.session = r.ex.getRequestHeaders().getFirst("User-Session");
        if (r.session == null || r.session.isBlank()) {
            r.session = "guest-" + nextId("session");
            r.out.put("User-Session", r.session);
        }
    }

    // ---- state helpers -------------------------------------------------------------------------

    static List<Map<String, Object>> L(String k) {
        if (!(S.get(k) instanceof List)) S.put(k, new ArrayList<>());
        return maps(S.get(k));
    }

    static Map<String, Object> first(List<Map<String, Object>> xs, String k, String v) {
        for (Map<String, Object> x : xs) if (v != null && v.equalsIgnoreCase(String.valueOf(x.get(k)))) return x;
        return null;
    }

    static Map<String, Object> byId(String coll, String id) { return first(L(coll), "id", id); }

    static Map<String, Object> need(String coll, String id, String what) {
        Map<String, Object> m = byId(coll, id);
        if (m == null) throw err(404, what + " non trovato: " + id);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sub(Map<String, Object> m, String k) {
        if (!(m.get(k) instanceof Map)) m.put(k, new LinkedHashMap<String, Object>());
        return (Map<String, Object>) m.get(k);
    }

    static List<Map<String, Object>> subList(Map<String, Object> m, String k) {
        if (!(m.get(k) instanceof List)) m.put(k, new ArrayList<>());
        return maps(m.get(k));
    }

    static String nextId(String kind) {
        Map<String, Object> ids = sub(S, "next_ids");
        long v = (long) n(ids, kind);
        if (v == 0) v = 1;
        ids.put(kind, (double) (v + 1));
        return String.valueOf(v);
    }

    static String today() { return LocalDate.now().toString(); }

    /** Location and store from the path, checked against each other ("current" picks the first). */
    static Map<String, Object> store(Rq r) {
        String sid = r.p("storeId"), lid = loc(r);
        Map<String, Object> st = "current".equals(sid) ? L("stores").get(0) : need("stores", sid, "Negozio");
        if (!strings(st.get("location_ids")).contains(lid))
            throw err(404, "Il negozio " + s(st, "id") + " non consegna nell'area " + lid);
        r.p.put("storeId", s(st, "id"));
        return st;
    }

    static String loc(Rq r) {
        String lid = r.p("locationId");
        if (lid == null || "current".equals(lid)) lid = s(L("areas").get(0), "id");
        need("areas", lid, "Area");
        r.p.put("locationId", lid);
        return lid;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<Object>) o) out.add(String.valueOf(x));
        return out;
    }

    static List<Map<String, Object>> storeProducts(String sid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : L("products")) if (strings(p.get("store_ids")).contains(sid)) out.add(p);
        return out;
    }

    static Map<String, Object> productIn(String sid, String pid) {
        Map<String, Object> p = need("products", pid, "Prodotto");
        if (!strings(p.get("store_ids")).contains(sid)) throw err(422, "Prodotto " + pid + " non disponibile in questo negozio");
        return p;
    }

    static boolean bookmarked(Rq r, String pid) {
        if (r.user == null) return false;
        for (Map<String, Object> bm : L("bookmarks"))
            if (s(r.user, "id").equals(s(bm, "user_id")) && pid.equals(s(bm, "product_id"))) return true;
        return false;
    }

    // ---- cart ----------------------------------------------------------------------------------

    static Map<String, Object> cart(Rq r, String sid) {
        String owner = r.owner();
        for (Map<String, Object> c : L("carts")) if (owner.equals(s(c, "owner")) && sid.equals(s(c, "store_id"))) return c;
        Map<String, Object> c = o("owner", owner, "store_id", sid, "location_id", r.p("locationId"),
                "items", new ArrayList<>(), "replaceability", "call");
        L("carts").add(c);
        return c;
    }

    static double inCart(Map<String, Object> cart, String id) {
        for (Map<String, Object> it : subList(cart, "items")) if (id.equals(s(it, "product_id"))) return n(it, "quantity");
        return 0;
    }

    /** The cart's lines with names and prices resolved from the catalogue. */
    static List<Map<String, Object>> lines(Map<String, Object> cart) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : subList(cart, "items")) {
            String id = s(it, "product_id");
            Map<String, Object> p = byId("products", id);
            Map<String, Object> line = new LinkedHashMap<>(it);
            line.put("id", id);
            if (p != null) {
                line.put("name", s(p, "brand") + " " + s(p, "name"));
                line.put("description", s(p, "description"));
                line.put("image", s(p, "image"));
                line.put("price", n(p, "price"));
                line.put("category_id", s(p, "category_id"));
            }
            out.add(line);
        }
        return out;
    }

    static int cartCount(Map<String, Object> cart) {
        double c = 0;
        for (Map<String, Object> it : subList(cart, "items")) c += n(it, "quantity");
        return (int) Math.round(c);
    }

    /** subtotal, delivery, discount, vouchers and total of a cart in a store. */
    static Map<String, Object> totals(Map<String, Object> cart, Map<String, Object> st) {
        double sub = 0;
        for (Map<String, Object> line : lines(cart)) sub += n(line, "price") * n(line, "quantity");
        double fee = sub > 0 ? n(st, "delivery_fee") : 0;
        double discount = 0;
        Map<String, Object> code = first(L("discount_codes"), "code", s(cart, "discount_code"));
        if (code != null && sub >= n(code, "min_total")) discount = Math.min(n(code, "amount"), sub);
        double total = Math.max(0, sub + fee - discount);
        double vouchers = 0;
        for (Map<String, Object> v : maps(cart.get("edenred"))) vouchers += n(v, "value") * n(v, "quantity");
        vouchers = Math.min(vouchers, total);
        return o("subtotal", sub, "delivery", fee, "discount", discount, "vouchers", vouchers, "total", total,
                "to_pay", total - vouchers, "minimum", n(st, "minimum_order"), "count", cartCount(cart));
    }

    static Map<String, Object> cartResponse(Map<String, Object> cart, String message) {
        Map<String, Object> quantities = new LinkedHashMap<>();
        for (Map<String, Object> it : subList(cart, "items")) quantities.put(s(it, "product_id"), n(it, "quantity"));
        Map<String, Object> promos = new LinkedHashMap<>();
        for (Map<String, Object> bp : L("brand_promos"))
            if (s(cart, "store_id").equals(s(bp, "store_id"))) promos.put(s(bp, "id"), promoProgress(bp, cart, null, 0));
        return o("cart", quantities, "cart_summary", o("quantity", String.valueOf(cartCount(cart))),
                "brand_promo", promos, "message", message);
    }

    static Map<String, Object> promoProgress(Map<String, Object> bp, Map<String, Object> cart, String pid, double q) {
        double have = 0;
        for (Map<String, Object> c : maps(bp.get("campaigns")))
            for (String id : strings(c.get("product_ids"))) have += id.equals(pid) ? q : inCart(cart, id);
        double target = n(bp, "target_quantity");
        int pct = (int) Math.min(100, Math.round(have / target * 100));
        return o("progress_percentage", pct, "progress_description", ds(have >= target ? "Promo completata!" : "Aggiungi ancora " + qty(target - have) + " prodotti"),
                "progress_count", qty(Math.min(have, target)) + "/" + qty(target), "complete", have >= target);
    }

    static void setLine(Map<String, Object> cart, String id, Double quantity, Map<String, Object> extra) {
        List<Map<String, Object>> items = subList(cart, "items");
        Map<String, Object> it = first(items, "product_id", id);
        if (quantity != null && quantity <= 0) { if (it != null) items.remove(it); return; }
        if (it == null) { it = o("product_id", id, "quantity", 0.0); items.add(it); }
        if (quantity != null) it.put("quantity", quantity);
        if (extra != null) it.putAll(extra);
    }

    // ---- delivery slots ------------------------------------------------------------------------

    static List<Map<String, Object>> slots(Map<String, Object> st) { return slots(st, 1); }

    /** The hours from day {@code from} on (0 is today, of which only the hours not yet begun). */
    static List<Map<String, Object>> slots(Map<String, Object> st, int from) {
        Map<String, Object> cfg = sub(S, "timeslots");
        List<Map<String, Object>> out = new ArrayList<>();
        int len = (int) n(cfg, "length_hours");
        for (int d = from; d <= (int) n(cfg, "days"); d++) {
            String date = LocalDate.now().plusDays(d).toString();
            for (String start : strings(cfg.get("starts"))) {
                if (d == 0 && !LocalTime.parse(start).isAfter(LocalTime.now())) continue;
                int h = Integer.parseInt(start.substring(0, 2));
                String end = String.format("%02d:%s", h + len, start.substring(3));
                int booked = 0;
                for (Map<String, Object> ord : L("orders"))
                    if (s(st, "id").equals(s(ord, "store_id")) && date.equals(s(ord, "delivery_date")) && start.equals(s(ord, "delivery_time"))
                            && !"cancelled".equals(s(ord, "status"))) booked++;
                out.add(o("date", date, "time", start, "time_end", end, "cost", n(st, "delivery_fee") + n(cfg, "cost_variation"),
                        "valid", booked < n(cfg, "capacity")));
            }
        }
        return out;
    }

    /** A chosen hour: the ones listed, and today's that have not begun (a page shown before midnight lists them as tomorrow's). */
    static Map<String, Object> slot(Map<String, Object> st, String date, String time) {
        for (Map<String, Object> sl : slots(st, 0)) if (s(sl, "date").equals(date) && s(sl, "time").equals(time)) return sl;
        return null;
    }

    static String dayLabel(String date) {
        LocalDate d = LocalDate.parse(date);
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ITALY) + " " + d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.FULL, Locale.ITALY);
    }

    static List<Object> days(Map<String, Object> st) {
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        for (Map<String, Object> sl : slots(st))
            byDate.computeIfAbsent(s(sl, "date"), x -> new ArrayList<>()).add(o(
                    "label", ds(s(sl, "time") + " - " + s(sl, "time_end")), "time_label", ds(s(sl, "time") + " - " + s(sl, "time_end")),
                    "price", money(n(sl, "cost")), "valid", sl.get("valid"), "time", s(sl, "time"), "time_end", s(sl, "time_end"),
                    "cost", n(sl, "cost"), "variation", 0, "delivery_timeframe", (int) n(sub(S, "timeslots"), "length_hours") * 60));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDate.entrySet()) {
            LocalDate d = LocalDate.parse(e.getKey());
            out.add(o("label", ds(dayLabel(e.getKey())), "week_day", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ITALY),
                    "day", String.valueOf(d.getDayOfMonth()), "date", e.getKey(), "sections", l(o("hours", e.getValue()))));
        }
        return out;
    }

    static String firstSlot(Map<String, Object> st) {
        for (Map<String, Object> sl : slots(st)) if (b(sl, "valid")) return "Prima consegna: " + dayLabel(s(sl, "date")) + ", " + s(sl, "time");
        return null;
    }

    // ---- areas and addresses -------------------------------------------------------------------

    static Map<String, Object> areaFor(String postalCode) {
        for (Map<String, Object> a : L("areas")) if (strings(a.get("postal_codes")).contains(postalCode)) return a;
        return null;
    }

    static Map<String, Object> notCovered(String postalCode) {
        return o("postal_code", "Il CAP " + postalCode + " non è coperto dal servizio");
    }

    static Map<String, Object> myAddress(Rq r, String id) {
        Map<String, Object> a = byId("addresses", id);
        if (a == null || !s(r.needUser(), "id").equals(s(a, "user_id"))) throw err(404, "Indirizzo non trovato: " + id);
        return a;
    }

    static String formatted(Map<String, Object> a) {
        return s(a, "address") + " " + s(a, "street_number") + ", " + s(a, "postal_code") + " " + s(a, "city") + " (" + s(a, "province") + ")";
    }

    static Map<String, Object> addressJson(Map<String, Object> a) {
        return o("id", s(a, "id"), "address_name", s(a, "address_name"), "first_name", s(a, "first_name"), "last_name", s(a, "last_name"),
                "address", s(a, "address"), "street_number", s(a, "street_number"), "city", s(a, "city"), "province", s(a, "province"),
                "postal_code", s(a, "postal_code"), "country", s(a, "country"), "lat", n(a, "lat"), "lng", n(a, "lng"),
                "location_id", s(a, "location_id"), "store_list_link", "/locations/" + s(a, "location_id"),
                "formatted_address", formatted(a));
    }

    static Map<String, Object> saveAddressJson(Map<String, Object> a) {
        Map<String, Object> m = o("id", s(a, "id"), "location_id", s(a, "location_id"), "address_name", s(a, "address_name"),
                "first_name", s(a, "first_name"), "last_name", s(a, "last_name"), "phone", s(a, "phone"), "country", s(a, "country"),
                "city", s(a, "city"), "address", s(a, "address"), "street_number", s(a, "street_number"), "province", s(a, "province"),
                "postal_code", s(a, "postal_code"), "floor", s(a, "floor"), "elevator", a.get("elevator"), "lat", a.get("lat"), "lng", a.get("lng"),
                "doorbell", s(a, "doorbell"), "store_list_link", "/locations/" + s(a, "location_id"));
        return m;
    }

    static Map<String, Object> addressFormData(Map<String, Object> a, String lid) {
        if (a == null) return o("location_id", lid, "country", "IT", "phone_prefix", "+39");
        return o("address_id", s(a, "id"), "location_id", s(a, "location_id"), "first_name", s(a, "first_name"), "last_name", s(a, "last_name"),
                "address", s(a, "address"), "street_number", s(a, "street_number"), "postal_code", s(a, "postal_code"), "floor", s(a, "floor"),
                "elevator", a.get("elevator"), "city", s(a, "city"), "province", s(a, "province"), "country", s(a, "country"),
                "phone_prefix", "+39", "phone", s(a, "phone"), "doorbell", s(a, "doorbell"));
    }

    /** Create or update an address from a SaveAddress body; refuses postal codes outside every area. */
    static Map<String, Object> saveAddress(Rq r, Map<String, Object> a) {
        Map<String, Object> in = r.body();
        Map<String, Object> errs = new LinkedHashMap<>();
        for (String k : new String[]{"address", "street_number", "city", "province", "postal_code"})
            if (s(in, k) == null || s(in, k).isBlank()) errs.put(k, "Campo obbligatorio");
        if (!errs.isEmpty()) throw new Err(422, "Dati indirizzo incompleti", errs);
        Map<String, Object> area = areaFor(s(in, "postal_code"));
        if (area == null) throw new Err(422, "Indirizzo non coperto dal servizio", notCovered(s(in, "postal_code")));
        boolean created = a == null;
        if (created) { a = o("id", nextId("address"), "user_id", s(r.user, "id"), "verified", false); L("addresses").add(a); }
        for (String k : new String[]{"address_name", "first_name", "last_name", "phone", "country", "city", "company", "address", "street_number",
                "province", "postal_code", "floor", "elevator", "lat", "lng", "vat", "recipient_code", "doorbell"})
            if (in.containsKey(k)) a.put(k, in.get(k));
        if (s(a, "country") == null) a.put("country", "IT");
        a.put("location_id", s(area, "id"));
        return o("address", saveAddressJson(a), "tracking", l(o("event_name", created ? "address_added" : "address_edited", "data", o("address_id", s(a, "id")))));
    }

    // ---- product lists -------------------------------------------------------------------------

    /** A paged product list screen; the page goes into the metadata's pagination. */
    static Map<String, Object> productScreen(Rq r, Map<String, Object> st, String title, List<Map<String, Object>> products, List<Object> before) {
        return productScreen(r, st, title, products, before, false);
    }

    /**
     * With filters, the first page starts with the list's filters widget (sort by price, the brands of the list);
     * the app sends the chosen values as sort[] and brand[] (one entry a value).
     */
    static Map<String, Object> productScreen(Rq r, Map<String, Object> st, String title, List<Map<String, Object>> products, List<Object> before, boolean filters) {
        String lid = r.p("locationId"), sid = s(st, "id");
        String sort = r.q("sort") != null ? r.q("sort") : r.q("sort[]");
        if ("price_asc".equals(sort)) products.sort((x, y) -> Double.compare(n(x, "price"), n(y, "price")));
        if ("price_desc".equals(sort)) products.sort((x, y) -> Double.compare(n(y, "price"), n(x, "price")));
        List<String> brands = new ArrayList<>(r.q.getOrDefault("brand[]", List.of()));
        if (r.q("brand") != null) brands.add(r.q("brand"));
        List<String> allBrands = new ArrayList<>();
        for (Map<String, Object> p : products) if (!allBrands.contains(s(p, "brand"))) allBrands.add(s(p, "brand"));
        allBrands.sort(null);
        if (!brands.isEmpty()) products.removeIf(p -> brands.stream().noneMatch(b -> b.equalsIgnoreCase(s(p, "brand"))));
        int take = Math.max(1, r.qi("take", 20)), skip = Math.max(0, r.qi("skip", 0));
        Map<String, Object> cart = cart(r, sid);
        List<Object> items = new ArrayList<>();
        for (int k = skip; k < Math.min(products.size(), skip + take); k++)
            items.add(product(products.get(k), lid, sid, inCart(cart, s(products.get(k), "id")), bookmarked(r, s(products.get(k), "id"))));
        r.page = o("skip", skip, "take", take, "next", skip + take < products.size() ? skip + take : null);
        // A later page carries only its own cards: the widgets before the list and the empty-list
        // message belong to the first page.
        List<Object> body = before == null || skip > 0 ? new ArrayList<>() : before;
        if (filters && skip == 0) {
            // One sort order is always chosen: relevance (the list's own order) unless another is asked.
            List<Object> sorts = new ArrayList<>(), brandOpts = new ArrayList<>();
            String chosenSort = "price_asc".equals(sort) || "price_desc".equals(sort) ? sort : "relevance";
            for (String[] so : new String[][]{{"Rilevanza", "relevance"}, {"Prezzo crescente", "price_asc"}, {"Prezzo decrescente", "price_desc"}})
                sorts.add(o("label", so[0], "value", so[1], "checked", so[1].equals(chosenSort)));
            for (String b : allBrands) brandOpts.add(o("label", b, "value", b, "checked", brands.stream().anyMatch(b::equalsIgnoreCase)));
            int chosen = brands.size() + ("relevance".equals(chosenSort) ? 0 : 1);
            body.add(0, w("filters", "filters", "label", ds("Filtra e ordina"), "results", ds(products.size() + " prodotti"),
                    "button_show", ds("Mostra risultati"), "button_close", ds("Chiudi"), "button_reset", ds("Azzera"),
                    "button_show_more", "Mostra altri", "button_show_less", "Mostra meno", "filters_count", chosen == 0 ? null : ds(String.valueOf(chosen)),
                    "visible_filter_options", 5, "sort_by", l(o("label", "Ordina per", "name", "sort", "options", sorts, "type", "radio")),
                    "filters", l(o("label", "Marca", "name", "brand", "options", brandOpts, "type", "checkbox")), "path", "/" + String.join("/", r.seg)));
        }
        if (products.isEmpty()) { if (skip == 0) body.add(emptyList("empty", "Nessun prodotto", "Non ci sono prodotti da mostrare.")); }
        else body.add(vlist("products", "grid-small", items));
        Map<String, Object> sc = screen(header(title, cartCount(cart), null), body, null);
        sc.put("information", o("is_last_page", skip + take >= products.size()));
        return sc;
    }

    /** An unpaged list screen: all on the first page, which is the last; a later page (skip > 0) is empty. */
    static Map<String, Object> whole(Rq r, Map<String, Object> sc) {
        if (r.qi("skip", 0) > 0) sc.put("body", l());
        sc.put("information", o("is_last_page", true));
        return sc;
    }

    static List<Map<String, Object>> inCategory(String sid, String cid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : storeProducts(sid)) {
            Map<String, Object> c = byId("categories", s(p, "category_id"));
            if (cid.equals(s(p, "category_id")) || (c != null && cid.equals(s(c, "parent_id")))) out.add(p);
        }
        return out;
    }

    static String categoryNames(Map<String, Object> p) {
        Map<String, Object> c = byId("categories", s(p, "category_id"));
        if (c == null) return "";
        Map<String, Object> parent = byId("categories", s(c, "parent_id"));
        return s(c, "name") + (parent == null ? "" : " " + s(parent, "name"));
    }

    static List<Map<String, Object>> byIds(String sid, List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) { Map<String, Object> p = byId("products", id); if (p != null && strings(p.get("store_ids")).contains(sid)) out.add(p); }
        return out;
    }

    static Map<String, Object> inStore(String coll, String id, Map<String, Object> st, String what) {
        Map<String, Object> m = need(coll, id, what);
        if (!s(st, "id").equals(s(m, "store_id"))) throw err(404, what + " non trovato in questo negozio: " + id);
        return m;
    }

    static List<Object> storeCollection(Rq r, Map<String, Object> st, String coll, String kind) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> k : L(coll))
            if (s(st, "id").equals(s(k, "store_id")))
                items.add(category(kind + "-" + s(k, "id"), s(k, "name"),
                        "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/" + kind + "/" + s(k, "id"), s(st, "image")));
        return items;
    }

    // ---- orders --------------------------------------------------------------------------------

    static Map<String, Object> myOrder(Rq r, String id) {
        Map<String, Object> ord = byId("orders", id);
        if (ord == null || !s(r.needUser(), "id").equals(s(ord, "user_id"))) throw err(404, "Ordine non trovato: " + id);
        return ord;
    }

    static String statusLabel(Map<String, Object> ord) {
        switch (String.valueOf(s(ord, "status"))) {
            case "delivered": return "Consegnato";
            case "cancelled": return "Annullato";
            case "pending": return "paid".equals(s(ord, "payment_status")) ? "Confermato" : "In attesa di pagamento";
            default: return s(ord, "status");
        }
    }

    static double orderTotal(Map<String, Object> ord) {
        double t = 0;
        for (Map<String, Object> it : maps(ord.get("items"))) t += n(it, "price") * n(it, "quantity");
        return Math.max(0, t + n(ord, "delivery_cost") - n(ord, "discount"));
    }

    static Map<String, Object> orderLine(Map<String, Object> it) {
        Map<String, Object> line = new LinkedHashMap<>(it);
        Map<String, Object> p = byId("products", s(it, "product_id"));
        line.put("id", s(it, "product_id"));
        line.put("name", p == null ? s(it, "name") : s(p, "brand") + " " + s(p, "name"));
        line.put("description", p == null ? null : s(p, "description"));
        line.put("image", p == null ? null : s(p, "image"));
        return line;
    }

    static Map<String, Object> orderCard(Map<String, Object> ord) {
        Map<String, Object> st = byId("stores", s(ord, "store_id"));
        List<Object> thumbs = new ArrayList<>();
        for (Map<String, Object> it : maps(ord.get("items"))) {
            Map<String, Object> p = byId("products", s(it, "product_id"));
            thumbs.add(o("name", p == null ? s(it, "name") : s(p, "name"), "url", p == null ? null : s(p, "image"), "opacity", 1));
        }
        return w("order-card", "order-" + s(ord, "id"), "title", ds("Ordine " + s(ord, "s24_id") + " del " + s(ord, "created_on")),
                "thumbnails", thumbs, "link", "/profile/orders/" + s(ord, "id"), "store", ds(st == null ? "" : s(st, "name")),
                "total", ds(money(orderTotal(ord))),
                "status", o("text", ds(statusLabel(ord)), "color", "delivered".equals(s(ord, "status")) ? "green-100" : "black-60"),
                "complaint", maps(ord.get("claims")).isEmpty() ? null : ds(b(ord, "claim_submitted") ? "Reclamo inviato" : "Reclamo in corso"));
    }

    static Map<String, Object> orderItem(Map<String, Object> ord, Map<String, Object> it) {
        Map<String, Object> line = orderLine(it);
        return w("order-cart-item", "order-item-" + s(it, "detail_id"), "order_id", s(ord, "id"),
                "original_item", cartItem(line, s(ord, "location_id"), s(ord, "store_id"), false));
    }

    static boolean editable(Map<String, Object> ord) { return "pending".equals(s(ord, "status")); }

    static Map<String, Object> claimHeader(Map<String, Object> ord) {
        return o("title", ds("Reclamo ordine " + s(ord, "s24_id")), "back_link", "/profile/orders/" + s(ord, "id"));
    }

    static Map<String, Object> detail(Map<String, Object> ord, String detailId) {
        Map<String, Object> it = first(maps(ord.get("items")), "detail_id", detailId);
        if (it == null) throw err(404, "Riga d'ordine non trovata: " + detailId);
        return it;
    }

    // ---- users ---------------------------------------------------------------------------------

    static Map<String, Object> signIn(Rq r, Map<String, Object> u, String nextLink) {
        String token = "tok-" + s(u, "id") + "-" + nextId("token");
        L("sessions").add(o("token", token, "user_id", s(u, "id")));
        // a guest cart follows the user who signs in
        for (Map<String, Object> c : L("carts")) if (("s:" + r.session).equals(s(c, "owner"))) {
            Map<String, Object> mine = null;
            for (Map<String, Object> c2 : L("carts")) if (("u:" + s(u, "id")).equals(s(c2, "owner")) && s(c, "store_id").equals(s(c2, "store_id"))) mine = c2;
            if (mine == null) c.put("owner", "u:" + s(u, "id"));
            else { for (Map<String, Object> it : subList(c, "items")) setLine(mine, s(it, "product_id"), inCart(mine, s(it, "product_id")) + n(it, "quantity"), null); subList(c, "items").clear(); }
        }
        r.out.put("X-S24-Auth-Token", token);
        r.user = u;
        return o("next_link", nextLink, "user", o("user_id", s(u, "id"), "email", s(u, "email"), "auth_token", token),
                "tracking", l(o("event_name", "login", "data", o("user_id", s(u, "id")))));
    }

    static String homeLink(Rq r) {
        if (r.user != null) for (Map<String, Object> a : L("addresses"))
            if (s(r.user, "id").equals(s(a, "user_id"))) return "/locations/" + s(a, "location_id");
        return "/search-address";
    }

    static Map<String, Object> tracking(String title, String event, Object... data) {
        return o("title", title, "tracking", l(o("event_name", event, "data", o(data))));
    }

    static Raw unsignedExternal(String provider) {
        // Not 401: the app ends the session on every 401, which only a missing or expired sign-in means.
        return new Raw(422, o("error", "Accesso con " + provider + " non disponibile: utente non autenticato",
                "errors", o("provider", provider)));
    }

    // ---- routes --------------------------------------------------------------------------------

    static void routes() {
        final String LS = "locations/{locationId}/stores/{storeId}";

        // -- start-up and configuration
        on("GET", "init", r -> o(
                "app", o("strings", o("update_required", sub(S, "strings").get("update_required")), "show_soft_deprecation", false,
                        "recaptcha", o("signin_local", false, "signup_local", false, "email_validation_local", false),
                        "per_page", 20, "per_page_small", 10, "barcode_search", true,
                        "social_signin", o("google_disabled", true, "facebook_disabled", true, "apple_disabled", true),
                        "guest_home", o("enabled", true, "redirect_link", "/search-address")),
                "next_link", homeLink(r), "use_legacy_brand", false,
                "customer", r.user == null ? null : o("full_name", s(r.user, "first_name") + " " + s(r.user, "last_name"), "email", s(r.user, "email")),
                "country_data", sub(S, "country").get("country_data"), "super_properties", superProps(r)));
        on("GET", "config/strings", r -> S.get("strings"));
        on("GET", "superproperties", r -> superProps(r));
        on("GET", "platform-api/api/envs", r -> new Raw(200, o("yoda", o("envs", o()), "mace-windu", o("envs", o()))));
        on("GET", "survey/{surveyId}/popup", r -> {
            Map<String, Object> sv = need("surveys", r.p("surveyId"), "Sondaggio");
            return o("title", ds(s(sv, "title")), "content", ds(s(sv, "content")),
                    "buttons", l(button("survey-ok", "Rispondi", "/survey/" + s(sv, "id"), "primary")));
        });
        on("GET", "playground/{version}", r -> {
            Map<String, Object> st = L("stores").get(0);
            Map<String, Object> p = L("products").get(0);
            String lid = strings(st.get("location_ids")).get(0);
            return screen(header("Playground " + r.p("version"), null, null), l(title("pg-title", "Widget", "versione " + r.p("version")),
                    text("pg-text", "Testo", "Esempio di testo", "normal"), divider("pg-div"),
                    product(p, lid, s(st, "id"), 0, false), button("pg-btn", "Pulsante", "/playground/" + r.p("version"), "primary")), null);
        });

        // -- areas, hub, stores
        on("GET", "locations/place", r -> {
            String pc = r.q("postal_code");
            if (pc == null || pc.isBlank()) throw new Err(422, "CAP mancante", o("postal_code", "Campo obbligatorio"));
            Map<String, Object> a = areaFor(pc);
            if (a == null) throw new Err(404, "Indirizzo non coperto dal servizio", notCovered(pc));
            return o("id", s(a, "id"));
        });
        on("GET", "locations/{locationId}/hub", r -> hub(r, r.q("tab")));
        on("GET", "locations/{locationId}/stores-category", r -> hub(r, r.q("category")));
        on("GET", LS, r -> {
            Map<String, Object> st = store(r);
            String lid = r.p("locationId"), sid = s(st, "id");
            List<Object> cats = new ArrayList<>();
            for (Map<String, Object> c : L("categories")) if (s(c, "parent_id") == null)
                cats.add(category("cat-" + s(c, "id"), s(c, "name"), "/" + "locations/" + lid + "/stores/" + sid + "/categories/" + s(c, "id"), null));
            List<Object> before = l(storeHeader(st, firstSlot(st)), hlist("categories", "Categorie", cats), title("all", "Tutti i prodotti", null));
            Map<String, Object> sc = productScreen(r, st, s(st, "name"), storeProducts(sid), before);
            sub(sc, "header").put("search_bar", o("placeholder", ds("Cerca in " + s(st, "name")), "link", "/" + LS.replace("{locationId}", lid).replace("{storeId}", sid) + "/search"));
            // The store's own colour and logo for the page's top bar, its name in white on it.
            sub(sc, "header").put("background_color", s(st, "color"));
            sub(sc, "header").put("title", l(o("value", s(st, "name"), "color", "#FFFFFF")));
            sub(sc, "header").put("logo_url", s(st, "image"));
            // The line under the name, its link to the store's info sheet as the icon beside it.
            sub(sc, "header").put("label", l(o("value", "Info negozio", "color", "#FFFFFF", "link", "/locations/" + lid + "/stores/" + sid + "/about")));
            // The info icon under the name opens the store's info sheet (its tabs: info and delivery hours).
            sub(sc, "header").put("label_icon", o("name", "ico-info-circle-outline", "tint", "white", "link", "/locations/" + lid + "/stores/" + sid + "/about"));
            return sc;
        });
        on("GET", LS + "/about", r -> {
            Map<String, Object> st = store(r);
            String base = "/locations/" + r.p("locationId") + "/stores/" + s(st, "id");
            String tab = r.q("tab") == null ? "info" : r.q("tab");
            return o("store_info_modal", o("store_logo", s(st, "image"), "tabs", l(
                    o("tab", "info", "selected", "info".equals(tab), "label", ds("Informazioni"), "endpoint", base + "/dialog/info"),
                    o("tab", "availability", "selected", "availability".equals(tab), "label", ds("Orari di consegna"), "endpoint", base + "/availability"))));
        });
        on("GET", LS + "/dialog/*", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> t = totals(cart(r, s(st, "id")), st);
            return screen(header(s(st, "name"), null, null), l(title("dialog-title", s(st, "name"), r.p("*")),
                    text("dialog-fee", null, "Consegna: " + money(n(st, "delivery_fee")), "normal"),
                    text("dialog-min", null, "Ordine minimo: " + money(n(st, "minimum_order")) + " (nel carrello: " + money(n(t, "subtotal")) + ")", "normal")), null);
        });
        on("GET", LS + "/availability/first", r -> {
            Map<String, Object> st = store(r);
            String f = firstSlot(st);
            return text("first-slot-" + s(st, "id"), null, f == null ? "Nessuna fascia disponibile" : f, "small");
        });
        on("GET", LS + "/availability", r -> {
            Map<String, Object> st = store(r);
            return o("store_name", s(st, "name"), "title", "Scegli la fascia di consegna", "data", days(st),
                    "footer_message", ds("Costo di consegna " + money(n(st, "delivery_fee"))));
        });

        // -- catalogue
        on("GET", LS + "/categories", r -> {
            Map<String, Object> st = store(r);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : L("categories")) if (s(c, "parent_id") == null && !inCategory(s(st, "id"), s(c, "id")).isEmpty())
                items.add(category("cat-" + s(c, "id"), s(c, "name"), "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/categories/" + s(c, "id"), null));
            return screen(header("Categorie", cartCount(cart(r, s(st, "id"))), null), l(vlist("categories", "grid-small", items)), null);
        });
        on("GET", LS + "/categories/{c1}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> c = need("categories", r.p("c1"), "Categoria");
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> c2 : L("categories")) if (s(c, "id").equals(s(c2, "parent_id")))
                subs.add(category("cat-" + s(c2, "id"), s(c2, "name"), "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/categories/" + s(c, "id") + "/" + s(c2, "id"), null));
            return productScreen(r, st, s(c, "name"), inCategory(s(st, "id"), s(c, "id")), subs.isEmpty() ? null : l(hlist("subcategories", null, subs)), true);
        });
        on("GET", LS + "/categories/{c1}/{c2}", r -> {
            Map<String, Object> st = store(r);
            need("categories", r.p("c1"), "Categoria");
            Map<String, Object> c = need("categories", r.p("c2"), "Categoria");
            if (!r.p("c1").equals(s(c, "parent_id"))) throw err(404, "Sottocategoria " + r.p("c2") + " non in " + r.p("c1"));
            return productScreen(r, st, s(c, "name"), inCategory(s(st, "id"), s(c, "id")), null, true);
        });
        on("GET", LS + "/search", r -> {
            Map<String, Object> st = store(r);
            String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : storeProducts(s(st, "id")))
                if ((s(p, "brand") + " " + s(p, "name") + " " + s(p, "description") + " " + categoryNames(p)).toLowerCase(Locale.ROOT).contains(q)) found.add(p);
            if (!q.isEmpty()) {
                List<String> recent = strings(sub(S, "recent_searches").get(r.owner()));
                recent.remove(q); recent.add(0, q);
                sub(S, "recent_searches").put(r.owner(), new ArrayList<Object>(recent.subList(0, Math.min(5, recent.size()))));
            }
            // A product the shop doesn't list can be added by hand (the manual product's form).
            return productScreen(r, st, q.isEmpty() ? "Tutti i prodotti" : "Risultati per \"" + q + "\"", found,
                    l(text("results", null, found.size() + " prodotti trovati", "small"), button("manual-product", "Aggiungi un prodotto a mano",
                            "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/products/manual", "outline")), true);
        });
        on("GET", LS + "/search/barcode", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> p = first(storeProducts(s(st, "id")), "barcode", r.q("q"));
            if (p == null) return o("product", null);
            Map<String, Object> line = new LinkedHashMap<>(p);
            line.put("name", s(p, "brand") + " " + s(p, "name"));
            line.put("quantity", inCart(cart(r, s(st, "id")), s(p, "id")));
            return o("product", cartItem(line, r.p("locationId"), s(st, "id"), true));
        });
        on("GET", LS + "/search/widgets", r -> {
            Map<String, Object> st = store(r);
            String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
            String base = "/locations/" + r.p("locationId") + "/stores/" + s(st, "id");
            List<Object> body = new ArrayList<>();
            if (q.isEmpty()) {
                List<String> recent = strings(sub(S, "recent_searches").get(r.owner()));
                // A recent search opens its results again (the app's results link, RoutePatterns.SEARCH_PRODUCTS).
                body.add(title("recent-title", recent.isEmpty() ? "Nessuna ricerca recente" : "Ricerche recenti", null));
                for (String t : recent) body.add(menuItem("recent-" + t.hashCode(), t, null, base + "/search/" + t.replace(" ", "%20")));
            } else {
                body.add(title("suggest-title", "Suggerimenti", null));
                for (Map<String, Object> p : storeProducts(s(st, "id")))
                    if ((s(p, "brand") + " " + s(p, "name")).toLowerCase(Locale.ROOT).contains(q))
                        body.add(menuItem("suggest-" + s(p, "id"), s(p, "brand") + " " + s(p, "name"), s(p, "description"), productLink(r.p("locationId"), s(st, "id"), s(p, "id"))));
            }
            // The search page's field takes its hint from the header's search.
            Map<String, Object> h = header(null, null, null);
            h.put("search", o("placeholder", ds("Cerca in " + s(st, "name"))));
            return screen(h, body, null);
        });
        on("DELETE", LS + "/search/widgets/recently-searched-products", r -> {
            store(r);
            sub(S, "recent_searches").remove(r.owner());
            return tracking("Ricerche recenti cancellate", "recent_searches_cleared");
        });
        on("GET", LS + "/products/manual", r -> {
            Map<String, Object> st = store(r);
            return o("form", sub(S, "forms").get("manual_product_form"), "add_to_cart", addToCart(r.p("locationId"), s(st, "id"), null, 1, null));
        });
        on("POST", LS + "/products/manual", r -> manualProduct(r, null));
        on("GET", LS + "/products/manual/{productId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> it = first(subList(cart(r, s(st, "id")), "items"), "product_id", r.p("productId"));
            if (it == null || !r.p("productId").startsWith("m")) throw err(404, "Prodotto manuale non trovato: " + r.p("productId"));
            return o("form", sub(S, "forms").get("manual_product_form"),
                    "form_data", o("name", s(it, "name"), "price", String.format(Locale.ROOT, "%.2f", n(it, "price")), "notes", s(it, "notes")),
                    "add_to_cart", addToCart(r.p("locationId"), s(st, "id"), r.p("productId"), n(it, "quantity"), null));
        });
        on("PUT", LS + "/products/manual/{productId}", r -> manualProduct(r, r.p("productId")));
        on("GET", LS + "/products/list/*", r -> {
            Map<String, Object> st = store(r);
            String v = r.p("*");
            List<Map<String, Object>> list = new ArrayList<>();
            String title;
            if (v.startsWith("bookmarks") || v.startsWith("favorites")) {
                title = "Preferiti";
                for (Map<String, Object> p : storeProducts(s(st, "id"))) if (bookmarked(r, s(p, "id"))) list.add(p);
            } else if (v.startsWith("offers")) {
                title = "Offerte";
                for (Map<String, Object> p : storeProducts(s(st, "id"))) if (n(p, "full_price") > n(p, "price")) list.add(p);
            } else if (v.startsWith("purchased")) {
                title = "Già acquistati";
                list = purchased(r, st);
            } else throw err(404, "Elenco non trovato: " + v);
            return productScreen(r, st, title, list, null);
        });
        on("GET", LS + "/products/{productId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> p = productIn(s(st, "id"), r.p("productId"));
            String lid = r.p("locationId"), sid = s(st, "id"), pid = s(p, "id");
            Map<String, Object> cart = cart(r, sid);
            Map<String, Object> it = first(subList(cart, "items"), "product_id", pid);
            Map<String, Object> details = w("product-details", "product-details-" + pid, "id", pid, "product_id", pid, "item_id", pid,
                    "sku", s(p, "barcode"), "location_id", lid, "store_id", sid, "name", ds(s(p, "brand") + " " + s(p, "name")),
                    "description", ds(s(p, "description")), "images", l(s(p, "image")), "price", ds(money(n(p, "price"))),
                    "full_price", n(p, "full_price") > n(p, "price") ? ds(money(n(p, "full_price"))) : null,
                    "price_per_type", ds(money(n(p, "price")) + "/" + s(p, "unit")), "badges", badges(p),
                    "quantity", qty(inCart(cart, pid)), // ProductDetails.quantity is a String?: the quantity in the cart
                    "notes", it == null ? null : s(it, "notes"), "notes_label", ds("Aggiungi una nota"),
                    "is_favourite", bookmarked(r, pid), "favorite_label", ds("Preferito"),
                    "shopping_list_link", "/locations/" + lid + "/stores/" + sid + "/shopping_lists/" + pid,
                    // The "add to a list" row: shopping lists are a signed-in user's.
                    "dorbe_rix_label", r.user == null ? null : ds("Aggiungi a una lista"),
                    "tracking_args", o("product_id", pid));
            List<Object> related = new ArrayList<>();
            for (Map<String, Object> q : inCategory(sid, s(p, "category_id")))
                if (!pid.equals(s(q, "id"))) related.add(product(q, lid, sid, inCart(cart, s(q, "id")), bookmarked(r, s(q, "id"))));
            List<Object> body = l(details, addToCart(lid, sid, pid, inCart(cart, pid), o("product_id", pid)));
            if (!related.isEmpty()) body.add(hlist("related", "Prodotti simili", related));
            return screen(header(s(p, "name"), cartCount(cart), null), body, null);
        });
        on("GET", LS + "/brand_promos", r -> {
            Map<String, Object> st = store(r);
            return whole(r, screen(header("Promozioni", null, null), l(vlist("promos", "full-width", storeCollection(r, st, "brand_promos", "brand_promos"))), null));
        });
        on("GET", LS + "/brand_promos/{promoId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> bp = inStore("brand_promos", r.p("promoId"), st, "Promozione");
            Map<String, Object> pr = promoProgress(bp, cart(r, s(st, "id")), null, 0);
            List<String> ids = new ArrayList<>();
            List<Object> camps = new ArrayList<>();
            for (Map<String, Object> c : maps(bp.get("campaigns"))) {
                ids.addAll(strings(c.get("product_ids")));
                camps.add(category("campaign-" + s(c, "id"), s(c, "name"), "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/brand_promos/" + s(bp, "id") + "/" + s(c, "id"), null));
            }
            return productScreen(r, st, s(bp, "name"), byIds(s(st, "id"), ids), l(
                    text("promo-progress", s(pr, "progress_count"), ((List<?>) pr.get("progress_description")).isEmpty() ? null : s(maps(pr.get("progress_description")).get(0), "value"), "card"),
                    hlist("campaigns", "Campagne", camps)));
        });
        on("GET", LS + "/brand_promos/{promoId}/{campaignId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> bp = inStore("brand_promos", r.p("promoId"), st, "Promozione");
            Map<String, Object> c = first(maps(bp.get("campaigns")), "id", r.p("campaignId"));
            if (c == null) throw err(404, "Campagna non trovata: " + r.p("campaignId"));
            return productScreen(r, st, s(c, "name"), byIds(s(st, "id"), strings(c.get("product_ids"))), null);
        });
        on("POST", LS + "/cart/brand_promos/progress", r -> {
            Map<String, Object> st = store(r);
            String pid = s(r.body(), "id");
            productIn(s(st, "id"), pid);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> bp : L("brand_promos"))
                if (s(st, "id").equals(s(bp, "store_id"))) out.put(s(bp, "id"), promoProgress(bp, cart(r, s(st, "id")), pid, n(r.body(), "quantity")));
            return o("brand_promo", out);
        });
        on("GET", LS + "/kits", r -> whole(r, screen(header("Kit", null, null), l(vlist("kits", "full-width", storeCollection(r, store(r), "kits", "kits"))), null)));
        on("GET", LS + "/kits/{kitId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> k = inStore("kits", r.p("kitId"), st, "Kit");
            return productScreen(r, st, s(k, "name"), byIds(s(st, "id"), strings(k.get("product_ids"))), null);
        });
        on("GET", LS + "/extended-campaigns/{kitId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> k = byId("kits", r.p("kitId"));
            if (k == null) k = byId("premium_categories", r.p("kitId"));
            if (k == null || !s(st, "id").equals(s(k, "store_id"))) throw err(404, "Campagna non trovata: " + r.p("kitId"));
            return productScreen(r, st, s(k, "name"), byIds(s(st, "id"), strings(k.get("product_ids"))), null);
        });
        on("GET", LS + "/premiums/{premiumId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> k = inStore("premium_categories", r.p("premiumId"), st, "Categoria premium");
            return productScreen(r, st, s(k, "name"), byIds(s(st, "id"), strings(k.get("product_ids"))), null);
        });
        on("GET", LS + "/recipes", r -> whole(r, screen(header("Ricette", null, null), l(vlist("recipes", "full-width", storeCollection(r, store(r), "recipes", "recipes"))), null)));
        on("GET", LS + "/recipes/{recipeId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> k = inStore("recipes", r.p("recipeId"), st, "Ricetta");
            return productScreen(r, st, s(k, "name"), byIds(s(st, "id"), strings(k.get("product_ids"))), null);
        });
        on("GET", LS + "/savings", r -> {
            Map<String, Object> st = store(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : storeProducts(s(st, "id"))) if (n(p, "full_price") > n(p, "price")) list.add(p);
            return productScreen(r, st, "Risparmi", list, null);
        });
        on("GET", LS + "/quick-shopping", r -> {
            Map<String, Object> st = store(r);
            if (r.user == null) {
                // A guest has bought nothing: the page asks to sign in, and comes back here after it.
                String self = "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/quick-shopping";
                List<Object> body = r.qi("skip", 0) > 0 ? l() : l(emptyList("quick-shopping-guest", "Accedi per la spesa veloce",
                        "Qui ritrovi i prodotti che hai già comprato."), button("quick-shopping-login", "Accedi", "/login?next_link=" + self, "primary"));
                Map<String, Object> sc = screen(header("Spesa veloce", cartCount(cart(r, s(st, "id"))), null), body, null);
                sc.put("information", o("is_last_page", true));
                return sc;
            }
            return productScreen(r, st, "Spesa veloce", purchased(r, st), null);
        });

        // -- cart
        on("GET", LS + "/cart", r -> cartScreen(r, store(r), null));
        on("GET", LS + "/cart/summary", r -> cartResponse(cart(r, s(store(r), "id")), null));
        // The cart's suggestions (its "promise" widget's content): up to 3 of the store's products not in the cart.
        on("GET", LS + "/cart/suggestions", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> cart = cart(r, s(st, "id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : storeProducts(s(st, "id")))
                if (items.size() < 3 && inCart(cart, s(p, "id")) == 0) items.add(product(p, r.p("locationId"), s(st, "id"), 0, bookmarked(r, s(p, "id"))));
            // A horizontal list: the app draws a promise's content widget by widget, and only a screen expands vertical lists.
            return screen(null, items.isEmpty() ? l() : l(hlist("suggestions", "Potrebbe interessarti", items)), null);
        });
        on("GET", LS + "/cart/preview", r -> {
            Map<String, Object> st = store(r);
            List<Object> th = new ArrayList<>();
            List<Map<String, Object>> ls = lines(cart(r, s(st, "id")));
            for (Map<String, Object> line : ls.subList(0, Math.min(3, ls.size())))
                th.add(w("image", "thumb-" + s(line, "id"), "image_mobile_2x", s(line, "image"), "accessibility", s(line, "name")));
            return o("thumbnails", th, "show_more", ls.size() > 3 ? o("value", ds("+" + (ls.size() - 3)), "text_color", "black-100", "bg_color", "black-10") : null);
        });
        on("PUT", LS + "/cart", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> cart = cart(r, s(st, "id"));
            Map<String, Object> in = r.body();
            if (s(in, "replaceability") != null) cart.put("replaceability", s(in, "replaceability"));
            for (Map<String, Object> it : maps(in.get("items"))) {
                String id = s(it, "id");
                if (id == null) throw err(422, "Prodotto mancante nella richiesta");
                if (!id.startsWith("m")) productIn(s(st, "id"), id);
                else if (first(subList(cart, "items"), "product_id", id) == null) throw err(404, "Prodotto manuale non trovato: " + id);
                Map<String, Object> extra = o("notes", it.get("notes"), "not_replaceable", it.get("not_replaceable"));
                setLine(cart, id, it.get("quantity") == null ? null : n(it, "quantity"), extra.isEmpty() ? null : extra);
            }
            Map<String, Object> t = totals(cart, st);
            String msg = n(t, "subtotal") < n(t, "minimum") && n(t, "subtotal") > 0
                    ? "Mancano " + money(n(t, "minimum") - n(t, "subtotal")) + " per l'ordine minimo" : null;
            return cartResponse(cart, msg);
        });
        on("POST", LS + "/cart", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> u = r.needUser();
            String slug = s(r.body(), "slug");
            if (slug == null || slug.isBlank()) throw new Err(422, "Nome obbligatorio", o("slug", "Campo obbligatorio"));
            Map<String, Object> cart = cart(r, s(st, "id"));
            if (subList(cart, "items").isEmpty()) throw err(422, "Il carrello è vuoto");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> it : subList(cart, "items"))
                if (!s(it, "product_id").startsWith("m")) items.add(o("product_id", s(it, "product_id"), "quantity", n(it, "quantity"), "do_not_add", false));
            Map<String, Object> list = o("id", nextId("list"), "user_id", s(u, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                    "name", slug, "created_on", today(), "items", items);
            L("shopping_lists").add(list);
            return tracking("Carrello salvato come \"" + slug + "\"", "cart_saved", "shopping_list_id", s(list, "id"));
        });
        on("DELETE", LS + "/cart", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> cart = cart(r, s(st, "id"));
            subList(cart, "items").clear();
            cart.remove("discount_code");
            cart.remove("edenred");
            return cartScreen(r, st, "Carrello svuotato");
        });
        on("GET", LS + "/cart/authorize", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> t = totals(cart(r, s(st, "id")), st);
            if (n(t, "count") == 0) throw err(422, "Il carrello è vuoto");
            if (n(t, "subtotal") < n(t, "minimum"))
                throw err(422, "Ordine minimo " + money(n(t, "minimum")) + ": mancano " + money(n(t, "minimum") - n(t, "subtotal")));
            String base = "/locations/" + r.p("locationId") + "/stores/" + s(st, "id");
            String next = base + (cart(r, s(st, "id")).get("editing_order_id") == null ? "/checkout" : "/checkout/edit");
            return o("next_link", r.user == null ? "/login?next_link=" + next : next);
        });
        on("PUT", LS + "/last_cart", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> u = r.needUser();
            Map<String, Object> last = null;
            for (Map<String, Object> ord : L("orders"))
                if (s(u, "id").equals(s(ord, "user_id")) && s(st, "id").equals(s(ord, "store_id"))) last = ord;
            if (last == null) throw err(404, "Nessun ordine precedente in questo negozio");
            Map<String, Object> cart = cart(r, s(st, "id"));
            for (Map<String, Object> it : maps(last.get("items")))
                if (byId("products", s(it, "product_id")) != null && strings(byId("products", s(it, "product_id")).get("store_ids")).contains(s(st, "id")))
                    setLine(cart, s(it, "product_id"), inCart(cart, s(it, "product_id")) + n(it, "quantity"), null);
            return cartScreen(r, st, "Carrello dell'ordine " + s(last, "s24_id") + " recuperato");
        });
        on("GET", LS + "/replacements/{productId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> cart = cart(r, s(st, "id"));
            Map<String, Object> it = first(subList(cart, "items"), "product_id", r.p("productId"));
            if (it == null) throw err(404, "Prodotto non nel carrello: " + r.p("productId"));
            Map<String, Object> p = need("products", r.p("productId"), "Prodotto");
            Map<String, Object> line = null;
            for (Map<String, Object> x : lines(cart)) if (s(x, "id").equals(s(p, "id"))) line = x;
            List<Object> reps = replacementProducts(r, st, p, s(it, "replacement_id"));
            return o("title", "Sostituzioni", "subtitle", ds("Se " + s(p, "name") + " non è disponibile"),
                    "skip_label", ds("Se non trovi un prodotto simile"), "button_cancel", ds("Nessuna sostituzione"),
                    "product", cartItem(line, r.p("locationId"), s(st, "id"), false), "replacements", reps,
                    "no_replacements", reps.isEmpty() ? emptyList("no-replacements", "Nessuna sostituzione", "Non ci sono prodotti simili.") : null);
        });
        on("PUT", LS + "/replacements/{productId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> it = first(subList(cart(r, s(st, "id")), "items"), "product_id", r.p("productId"));
            if (it == null) throw err(404, "Prodotto non nel carrello: " + r.p("productId"));
            String rep = s(r.body(), "item_id");
            if (rep != null && !rep.isEmpty()) productIn(s(st, "id"), rep);
            it.put("replacement_id", rep);
            return rep == null || rep.isEmpty() ? "Nessuna sostituzione" : "Sostituzione salvata";
        });

        // -- checkout and orders
        on("GET", LS + "/checkout", r -> checkout(r, store(r)));
        on("POST", LS + "/checkout", r -> placeOrder(r, store(r)));
        on("GET", LS + "/checkout/edit", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> cart = cart(r, s(st, "id"));
            Map<String, Object> ord = cart.get("editing_order_id") == null ? null : myOrder(r, s(cart, "editing_order_id"));
            if (ord == null) throw err(409, "Nessun ordine in modifica");
            Map<String, Object> t = totals(cart, st);
            Map<String, Object> addr = byId("addresses", s(ord, "address_id"));
            return o("header", header("Modifica ordine " + s(ord, "s24_id"), null, null),
                    "sticky", w("edit-order-info", "edit-order-" + s(ord, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                            "label", "Stai modificando l'ordine " + s(ord, "s24_id"), "button_cancel", "Annulla modifiche",
                            "cancel_confirmation_title", "Annullare?", "cancel_confirmation_message", "Le modifiche andranno perse",
                            "cancel_confirmation_button_positive", "Sì", "cancel_confirmation_button_negative", "No"),
                    "delivery_slot", o("selection", o("title", dayLabel(s(ord, "delivery_date")), "subtitle", s(ord, "delivery_time") + " - " + s(ord, "delivery_time_end"))),
                    "delivery_address", o("selection", o("title", addr == null ? "" : s(addr, "address_name"), "subtitle", addr == null ? "" : formatted(addr))),
                    "payment_method", o("selection", o("title", "Carta", "name", s(ord, "payment_method")), "card_form", o("stripe_config", sub(sub(S, "forms"), "credit_card_form").get("stripe_config"))),
                    "recap", o("cart_recap", recap(cart, st, t), "discount_code_form", sub(S, "forms").get("discount_code_form"), "button_dismiss_disclaimer", "Ok"),
                    "field_overage", overage(st), "overage_tooltip", overageTooltip(st),
                    "button_confirm", "Conferma modifiche", "confirm_enabled", n(t, "count") > 0,
                    "amount", n(t, "to_pay"), "currency", s(sub(S, "country"), "currency"));
        });
        on("PUT", LS + "/checkout/vouchers/edenred", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> cart = cart(r, s(st, "id"));
            List<Object> vs = new ArrayList<>();
            for (Map<String, Object> v : maps(r.body().get("vouchers"))) {
                if (n(v, "quantity") < 0 || n(v, "value") < 0) throw err(422, "Buono non valido");
                if (n(v, "quantity") > 0) vs.add(o("value", n(v, "value"), "quantity", (int) n(v, "quantity")));
            }
            cart.put("edenred", vs);
            Map<String, Object> t = totals(cart, st);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : maps(vs)) out.add(o("value", n(v, "value"), "amount", ds(money(n(v, "value"))), "quantity", (int) n(v, "quantity"),
                    "maximum", (int) Math.floor(n(t, "total") / Math.max(0.01, n(v, "value"))), "total", ds(money(n(v, "value") * n(v, "quantity")))));
            return o("vouchers", out);
        });
        on("GET", "orders", r -> {
            Map<String, Object> u = r.needUser();
            String q = r.q("search") == null ? "" : r.q("search").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> ord : L("orders")) {
                if (!s(u, "id").equals(s(ord, "user_id"))) continue;
                StringBuilder hay = new StringBuilder(s(ord, "s24_id") + " " + s(ord, "id"));
                for (Map<String, Object> it : maps(ord.get("items"))) hay.append(' ').append(s(orderLine(it), "name"));
                if (hay.toString().toLowerCase(Locale.ROOT).contains(q)) mine.add(0, ord);
            }
            int take = Math.max(1, r.qi("take", 20)), skip = Math.max(0, r.qi("skip", 0));
            List<Object> cards = new ArrayList<>();
            for (int k = skip; k < Math.min(mine.size(), skip + take); k++) cards.add(orderCard(mine.get(k)));
            r.page = o("skip", skip, "take", take, "next", skip + take < mine.size() ? skip + take : null);
            // "No orders" is the first page's answer; a page past the last order has no cards.
            List<Object> body = cards.isEmpty() ? (skip > 0 ? l() : l(w("empty-resource", "no-orders", "message", ds(q.isEmpty() ? "Non hai ancora ordini" : "Nessun ordine per \"" + q + "\""))))
                    : l(vlist("orders", "full-width", cards));
            Map<String, Object> sc = screen(header("I miei ordini", null, null), body, null);
            sc.put("information", o("is_last_page", skip + take >= mine.size()));
            return sc;
        });
        on("GET", "orders/{orderId}", r -> orderScreen(r, myOrder(r, r.p("orderId"))));
        on("GET", "sm/file/v3/{orderId}", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            r.out.put("Content-Type", "application/pdf");
            return new Raw(200, ("%PDF-1.4\n% Ricevuta ordine " + s(ord, "s24_id") + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "orders/{orderId}/thank-you", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            boolean paid = "paid".equals(s(ord, "payment_status"));
            return screen(header("Grazie!", null, null), l(title("ty-title", "Ordine " + s(ord, "s24_id") + " ricevuto", statusLabel(ord)),
                    text("ty-slot", "Consegna", dayLabel(s(ord, "delivery_date")) + ", " + s(ord, "delivery_time") + " - " + s(ord, "delivery_time_end"), "card"),
                    text("ty-pay", "Pagamento", paid ? "Pagato: " + money(orderTotal(ord)) : "In attesa di pagamento: " + money(orderTotal(ord)), paid ? "normal" : "alert"),
                    button("ty-orders", "Vai ai miei ordini", "/orders", "primary")), null);
        });
        on("GET", "orders/{orderId}/details/{detailId}", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            Map<String, Object> it = detail(ord, r.p("detailId"));
            return screen(header(s(orderLine(it), "name"), null, null), l(orderItem(ord, it),
                    itemRow("Quantità", qty(n(it, "quantity"))), itemRow("Prezzo", money(n(it, "price")))), null);
        });
        on("PUT", "orders/{orderId}/edit", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            if (!editable(ord)) throw err(409, "L'ordine " + s(ord, "s24_id") + " non è più modificabile (" + statusLabel(ord) + ")");
            r.p.put("locationId", s(ord, "location_id"));
            Map<String, Object> cart = cart(r, s(ord, "store_id"));
            if (!subList(cart, "items").isEmpty() && r.qi("force", 0) != 1 && !s(ord, "id").equals(s(cart, "editing_order_id")))
                throw err(409, "Il carrello non è vuoto: usa force=1 per sostituirlo");
            subList(cart, "items").clear();
            for (Map<String, Object> it : maps(ord.get("items"))) setLine(cart, s(it, "product_id"), n(it, "quantity"), null);
            cart.put("editing_order_id", s(ord, "id"));
            return o("next_link", "/locations/" + s(ord, "location_id") + "/stores/" + s(ord, "store_id") + "/cart");
        });
        on("PUT", "orders/{orderId}/rollback", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            for (Map<String, Object> c : L("carts"))
                if (r.owner().equals(s(c, "owner")) && s(ord, "id").equals(s(c, "editing_order_id"))) {
                    subList(c, "items").clear();
                    c.remove("editing_order_id");
                    return o("success_message", "Modifiche all'ordine " + s(ord, "s24_id") + " annullate");
                }
            throw err(409, "L'ordine " + s(ord, "s24_id") + " non è in modifica");
        });
        on("GET", "orders/{orderId}/timeslots", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            Map<String, Object> st = need("stores", s(ord, "store_id"), "Negozio");
            if (!editable(ord)) return o("order_id", s(ord, "id"),
                    "not_changeable", emptyList("not-changeable", "Fascia non modificabile", "L'ordine è " + statusLabel(ord).toLowerCase(Locale.ITALY)));
            return o("order_id", s(ord, "id"), "submit_button", ds("Conferma fascia"),
                    "header_message", text("current-slot", "Fascia attuale", dayLabel(s(ord, "delivery_date")) + ", " + s(ord, "delivery_time"), "card"),
                    "timeslots", days(st));
        });
        on("PUT", "orders/{orderId}/timeslots", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            if (!editable(ord)) throw err(409, "Fascia non modificabile");
            Map<String, Object> sl = slot(need("stores", s(ord, "store_id"), "Negozio"), s(r.body(), "delivery_date"), s(r.body(), "delivery_time"));
            if (sl == null) throw new Err(422, "Fascia inesistente", o("delivery_time", "Scegli una fascia disponibile"));
            if (!b(sl, "valid")) throw new Err(422, "Fascia esaurita", o("delivery_time", "Fascia non più disponibile"));
            ord.put("delivery_date", s(sl, "date"));
            ord.put("delivery_time", s(sl, "time"));
            ord.put("delivery_time_end", s(sl, "time_end"));
            return o("next_link", "/profile/orders/" + s(ord, "id"));
        });

        // -- click and collect
        on("GET", "orders/{orderId}/pick-up/{token}", r -> {
            Map<String, Object> ord = pickUp(r);
            return o("title", ds("Ritiro ordine " + s(ord, "s24_id")), "subtitle", ds("Inserisci il codice di ritiro"),
                    "button", button("pickup-confirm", "Verifica", null, "primary"),
                    "form", o("field_code", "Codice", "error_required_field", "Campo obbligatorio"), "disclaimer", ds("Il codice è nell'email di conferma."));
        });
        on("POST", "orders/{orderId}/pick-up/{token}", r -> {
            Map<String, Object> ord = pickUp(r);
            String code = s(r.body(), "code");
            if (code == null || !code.equals(s(ord, "pick_up_code"))) throw new Err(422, "Codice non valido", o("code", "Codice errato"));
            return o("next_link", "/orders/" + s(ord, "id") + "/pick-up/" + r.p("token") + "/code/" + code + "/identity");
        });
        on("GET", "orders/{orderId}/pick-up/{token}/code/{code}/identity", r -> {
            Map<String, Object> ord = pickUpCode(r);
            Map<String, Object> u = byId("users", s(ord, "user_id"));
            return o("info_message", o("text", "Codice verificato", "icon", "none"),
                    "content", ds("Consegna a " + s(u, "first_name") + " " + s(u, "last_name") + ": " + maps(ord.get("items")).size() + " prodotti"),
                    "button", with(button("pickup-done", "Conferma ritiro", null, "primary"), "modal", o("title", ds("Conferma ritiro"), "style", "info",
                            "message", ds("Confermi la consegna dell'ordine?"), "button_text", ds("Conferma"), "button_text_cancel", ds("Annulla"))));
        });
        on("PUT", "orders/{orderId}/pick-up/{token}/code/{code}", r -> {
            Map<String, Object> ord = pickUpCode(r);
            ord.put("picked_up", true);
            ord.put("status", "delivered");
            return o("next_link", "/orders/" + s(ord, "id") + "/pick-up/" + r.p("token") + "/completed");
        });
        on("GET", "orders/{orderId}/pick-up/{token}/completed", r -> {
            Map<String, Object> ord = pickUp(r);
            if (!b(ord, "picked_up")) throw err(409, "Ritiro non ancora confermato");
            return o("title", ds("Ritiro completato"), "subtitle", ds("Ordine " + s(ord, "s24_id") + " consegnato"),
                    "button", button("pickup-close", "Chiudi", "/profile/orders/" + s(ord, "id"), "primary"));
        });

        // -- claims
        on("GET", "orders/{orderId}/claim", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            if (!"delivered".equals(s(ord, "status"))) throw err(409, "Reclamo possibile solo per ordini consegnati");
            List<Object> body = l(title("claim-title", "Quali prodotti hanno avuto problemi?", null));
            for (Map<String, Object> it : maps(ord.get("items"))) {
                Map<String, Object> cl = first(maps(ord.get("claims")), "detail_id", s(it, "detail_id"));
                Map<String, Object> line = orderLine(it);
                if (cl != null) {
                    Map<String, Object> reason = byId("claim_reasons", s(cl, "reason"));
                    line.put("notes", (reason == null ? s(cl, "reason") : s(reason, "name")) + " (" + qty(n(cl, "quantity")) + ")");
                }
                Map<String, Object> ci = cartItem(line, s(ord, "location_id"), s(ord, "store_id"), false);
                ci.put("checkbox", cl != null);
                ci.put("link", "/profile/orders/" + s(ord, "id") + "/claim/" + s(it, "detail_id") + "/reasons");
                body.add(ci);
            }
            Map<String, Object> footer = maps(ord.get("claims")).isEmpty() || b(ord, "claim_submitted") ? null
                    : w("button", "claim-submit", "style", "primary", "button", ds("Invia reclamo"), "action", "submit_claim",
                            "resource_type", "order_claim", "resource", o("id", s(ord, "id")));
            if (b(ord, "claim_submitted")) body.add(text("claim-sent", null, "Reclamo già inviato", "alert"));
            return screen(header("Reclamo ordine " + s(ord, "s24_id"), null, "/profile/orders/" + s(ord, "id")), body, footer);
        });
        on("GET", "orders/{orderId}/claim/thank-you", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            if (!b(ord, "claim_submitted")) throw err(409, "Nessun reclamo inviato");
            return o("header", claimHeader(ord), "title", "Reclamo inviato",
                    "body", "Abbiamo ricevuto il reclamo per " + maps(ord.get("claims")).size() + " prodotti dell'ordine " + s(ord, "s24_id") + ".",
                    "button", button("claim-ty-close", "Torna all'ordine", "/profile/orders/" + s(ord, "id"), "primary"));
        });
        on("POST", "orders/{orderId}/claim", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            if (maps(ord.get("claims")).isEmpty()) throw err(422, "Seleziona almeno un prodotto");
            if (b(ord, "claim_submitted")) throw err(409, "Reclamo già inviato");
            ord.put("claim_submitted", true);
            return o("next_link", "/profile/orders/" + s(ord, "id") + "/claim/thank-you");
        });
        on("GET", "orders/{orderId}/claim/{detailId}/reasons", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            Map<String, Object> it = detail(ord, r.p("detailId"));
            Map<String, Object> cl = first(maps(ord.get("claims")), "detail_id", s(it, "detail_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> rs : L("claim_reasons"))
                list.add(o("name", s(rs, "name"), "link", "/profile/orders/" + s(ord, "id") + "/claim/" + s(it, "detail_id") + "/quantitynotes?reason=" + s(rs, "id"),
                        "checked", cl != null && s(rs, "id").equals(s(cl, "reason"))));
            Map<String, Object> h = claimHeader(ord);
            h.put("title", ds(s(orderLine(it), "name")));
            return o("header", h, "title", ds("Qual è il problema?"), "list", list);
        });
        on("GET", "orders/{orderId}/claim/{detailId}/quantitynotes", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            Map<String, Object> it = detail(ord, r.p("detailId"));
            Map<String, Object> rs = need("claim_reasons", r.q("reason"), "Motivo");
            Map<String, Object> cl = first(maps(ord.get("claims")), "detail_id", s(it, "detail_id"));
            Map<String, Object> atc = addToCart(s(ord, "location_id"), s(ord, "store_id"), s(it, "product_id"), cl == null ? 1 : n(cl, "quantity"), null);
            atc.put("simulate", true);
            return o("header", claimHeader(ord), "quantity", o("title", s(rs, "name"), "subtitle", "Ordinati: " + qty(n(it, "quantity")), "add_to_cart", atc),
                    "note", o("box", ds("Descrivi il problema"), "text", cl == null ? null : s(cl, "note"), "placeholder", "Note", "limit", "250"),
                    "submit_button", button("claim-save", "Salva", null, "primary"));
        });
        on("POST", "orders/{orderId}/claim/{detailId}", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            Map<String, Object> it = detail(ord, r.p("detailId"));
            if (b(ord, "claim_submitted")) throw err(409, "Reclamo già inviato");
            Map<String, Object> in = r.body();
            if (byId("claim_reasons", s(in, "reason")) == null) throw new Err(422, "Motivo non valido", o("reason", "Scegli un motivo"));
            double q = in.get("quantity") == null ? n(it, "quantity") : n(in, "quantity");
            if (q <= 0 || q > n(it, "quantity")) throw new Err(422, "Quantità non valida", o("quantity", "Massimo " + qty(n(it, "quantity"))));
            List<Map<String, Object>> claims = subList(ord, "claims");
            claims.removeIf(c -> s(it, "detail_id").equals(s(c, "detail_id")));
            claims.add(o("detail_id", s(it, "detail_id"), "reason", s(in, "reason"), "quantity", q, "note", s(in, "note")));
            return tracking("Prodotto aggiunto al reclamo", "claim_item_saved", "order_id", s(ord, "id"), "detail_id", s(it, "detail_id"));
        });
        on("DELETE", "orders/{orderId}/claim/{detailId}", r -> {
            Map<String, Object> ord = myOrder(r, r.p("orderId"));
            if (b(ord, "claim_submitted")) throw err(409, "Reclamo già inviato");
            if (!subList(ord, "claims").removeIf(c -> r.p("detailId").equals(s(c, "detail_id")))) throw err(404, "Nessun reclamo per la riga " + r.p("detailId"));
            return tracking("Prodotto rimosso dal reclamo", "claim_item_deleted", "order_id", s(ord, "id"), "detail_id", r.p("detailId"));
        });

        // -- customer: addresses, payment methods, bookmarks, fidelity card
        on("GET", "customer/addresses", r -> {
            Map<String, Object> u = r.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : L("addresses")) if (s(u, "id").equals(s(a, "user_id"))) out.add(addressJson(a));
            return o("deliveries", out);
        });
        on("POST", "customer/addresses", r -> { r.needUser(); return saveAddress(r, null); });
        on("PUT", "customer/addresses/{addressId}", r -> saveAddress(r, myAddress(r, r.p("addressId"))));
        on("DELETE", "customer/addresses/{addressId}", r -> {
            Map<String, Object> a = myAddress(r, r.p("addressId"));
            L("addresses").remove(a);
            return tracking("Indirizzo eliminato", "address_deleted", "address_id", s(a, "id"));
        });
        on("GET", "personal-area/info/address", r -> {
            // An empty address_id (a new address, as the app asks it) is no address.
            Map<String, Object> a = r.q("address_id") == null || r.q("address_id").isEmpty() ? null : myAddress(r, r.q("address_id"));
            String lid = a != null ? s(a, "location_id") : r.q("location_id");
            return o("title", a == null ? "Nuovo indirizzo" : "Modifica indirizzo", "address_id", a == null ? null : s(a, "id"), "location_id", lid,
                    "from_personal_area", 1, "form", sub(S, "forms").get("delivery_address_form"), "form_data", addressFormData(a, lid));
        });
        on("POST", "customer/payment_methods", r -> {
            Map<String, Object> u = r.needUser();
            String token = s(r.body(), "token");
            if (token == null || token.length() < 4) throw new Err(422, "Token carta non valido", o("token", "Campo obbligatorio"));
            // A payment method of the Stripe stand-in (stubs/sdk/com/stripe/android/Stripe.kt) names its card's brand and last
            // four digits, "pm_card_<brand>_<last4>", which Stripe would answer for the id.
            String brand = token.matches("pm_card_[a-z_]+_\\d{4}") ? token.substring(8, token.length() - 5) : "card";
            L("payment_methods").add(o("id", "card_" + nextId("card"), "user_id", s(u, "id"), "brand", brand,
                    "last4", token.substring(token.length() - 4), "token", token, "setup_intent_id", s(r.body(), "setup_intent_id")));
            return o();
        });
        on("DELETE", "customer/payment_methods/{paymentMethodId}", r -> {
            Map<String, Object> u = r.needUser();
            Map<String, Object> c = byId("payment_methods", r.p("paymentMethodId"));
            if (c == null || !s(u, "id").equals(s(c, "user_id"))) throw err(404, "Carta non trovata: " + r.p("paymentMethodId"));
            L("payment_methods").remove(c);
            return tracking("Carta eliminata", "card_deleted", "card_id", s(c, "id"));
        });
        on("POST", "customer/bookmarks", r -> {
            Map<String, Object> u = r.needUser();
            String pid = s(r.body(), "item_id");
            need("products", pid, "Prodotto");
            if (!bookmarked(r, pid)) L("bookmarks").add(o("user_id", s(u, "id"), "product_id", pid));
            return o("tracking", l(o("event_name", "bookmark_added", "data", o("product_id", pid))));
        });
        on("DELETE", "customer/bookmarks/{itemId}", r -> {
            Map<String, Object> u = r.needUser();
            if (!L("bookmarks").removeIf(bm -> s(u, "id").equals(s(bm, "user_id")) && r.p("itemId").equals(s(bm, "product_id"))))
                throw err(404, "Preferito non trovato: " + r.p("itemId"));
            return o("tracking", l(o("event_name", "bookmark_removed", "data", o("product_id", r.p("itemId")))));
        });
        on("PUT", "customer/fidelity-card", r -> fidelity(r, true));
        on("POST", "customer/fidelity-card", r -> fidelity(r, false));

        // -- shopping lists
        on("GET", "customer/shopping_lists", r -> {
            Map<String, Object> u = r.needUser();
            List<Object> body = new ArrayList<>();
            for (Map<String, Object> sl : L("shopping_lists")) {
                if (!s(u, "id").equals(s(sl, "user_id"))) continue;
                if (r.q("store_id") != null && !r.q("store_id").isEmpty() && !r.q("store_id").equals(s(sl, "store_id"))) continue;
                body.add(shoppingList(sl, "list", null));
            }
            if (body.isEmpty()) body.add(w("empty-resource", "no-lists", "message", ds("Non hai liste della spesa")));
            return screen(header("Le mie liste", null, null), body, null);
        });
        on("PUT", "customer/shopping_lists/{listId}", r -> {
            Map<String, Object> sl = myList(r, r.p("listId"));
            String name = s(r.body(), "name") != null ? s(r.body(), "name") : s(r.body(), "slug");
            if (name == null || name.isBlank()) throw new Err(422, "Nome obbligatorio", o("name", "Campo obbligatorio"));
            sl.put("name", name);
            return "Lista rinominata in \"" + name + "\"";
        });
        on("DELETE", "customer/shopping_lists/{listId}", r -> {
            Map<String, Object> sl = myList(r, r.p("listId"));
            L("shopping_lists").remove(sl);
            return "Lista \"" + s(sl, "name") + "\" eliminata";
        });
        on("GET", LS + "/shopping_lists/{listId}/recover", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> sl = myList(r, r.p("listId"));
            List<Object> body = l(shoppingList(sl, "list", null));
            for (Map<String, Object> it : maps(sl.get("items"))) {
                Map<String, Object> p = byId("products", s(it, "product_id"));
                if (p == null) continue;
                boolean avail = strings(p.get("store_ids")).contains(s(st, "id"));
                body.add(w("shopping-list-item", "sli-" + s(sl, "id") + "-" + s(p, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                        "id", s(p, "id"), "item_id", s(p, "id"), "shopping_list_id", s(sl, "id"), "do_not_add", b(it, "do_not_add") || !avail,
                        "do_not_add_label", ds(avail ? "Non aggiungere" : "Non disponibile in questo negozio"),
                        "name", ds(s(p, "brand") + " " + s(p, "name")), "description", ds(s(p, "description")), "price", ds(money(n(p, "price"))),
                        "thumbnail", s(p, "image"), "link", productLink(r.p("locationId"), s(st, "id"), s(p, "id")),
                        "add_to_cart", avail ? addToCart(r.p("locationId"), s(st, "id"), s(p, "id"), n(it, "quantity"), null) : null,
                        "delete_permanently_confirmation", confirm("Rimuovere il prodotto?", "Il prodotto sarà tolto dalla lista", "Rimuovi", "Annulla")));
            }
            return screen(header(s(sl, "name"), null, null), body,
                    button("recover", "Aggiungi al carrello", "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/shopping_lists/" + s(sl, "id") + "/recover", "primary"));
        });
        on("PUT", LS + "/shopping_lists/{listId}/recover", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> sl = myList(r, r.p("listId"));
            Map<String, Object> cart = cart(r, s(st, "id"));
            int added = 0, skipped = 0;
            for (Map<String, Object> it : maps(sl.get("items"))) {
                Map<String, Object> p = byId("products", s(it, "product_id"));
                if (b(it, "do_not_add")) continue;
                if (p == null || !strings(p.get("store_ids")).contains(s(st, "id"))) { skipped++; continue; }
                setLine(cart, s(p, "id"), inCart(cart, s(p, "id")) + n(it, "quantity"), null);
                added++;
            }
            if (added == 0) return o("error_dialog", o("title", "Nessun prodotto aggiunto", "message", "Nessun prodotto della lista è disponibile qui", "button_cancel", "Chiudi"));
            sl.put("reused_on", today());
            return o("cart_summary", o("quantity", String.valueOf(cartCount(cart))),
                    "success_dialog", o("title", "Lista recuperata", "message", added + " prodotti aggiunti al carrello" + (skipped > 0 ? ", " + skipped + " non disponibili" : ""),
                            "button_text", "Vai al carrello", "button_link", "/locations/" + r.p("locationId") + "/stores/" + s(st, "id") + "/cart"),
                    "tracking", l(o("event_name", "shopping_list_recovered", "data", o("shopping_list_id", s(sl, "id")))));
        });
        on("POST", LS + "/shopping_lists/{listId}/recover", r -> {
            store(r);
            Map<String, Object> sl = myList(r, r.p("listId"));
            Map<String, Object> in = r.body();
            Map<String, Object> it = first(maps(sl.get("items")), "product_id", s(in, "product_id"));
            if (it == null) throw err(404, "Prodotto non nella lista: " + s(in, "product_id"));
            if (in.get("quantity") != null) {
                if (n(in, "quantity") <= 0) { maps(sl.get("items")).remove(it); return "Prodotto rimosso dalla lista"; }
                it.put("quantity", n(in, "quantity"));
            }
            if (in.get("do_not_add") != null) it.put("do_not_add", b(in, "do_not_add"));
            return "Lista aggiornata";
        });
        on("GET", LS + "/shopping_lists/{productId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> u = r.needUser();
            Map<String, Object> p = productIn(s(st, "id"), r.p("productId"));
            List<Object> body = l(w("add-shopping-list", "add-list-" + s(p, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                    "product_id", s(p, "id"), "title", ds("Aggiungi " + s(p, "name") + " a una lista"), "description", ds("Oppure crea una nuova lista"),
                    "field_slug", ds("Nome della lista"), "button_cancel", "Annulla", "button_save", "Salva"));
            for (Map<String, Object> sl : L("shopping_lists"))
                if (s(u, "id").equals(s(sl, "user_id"))) body.add(shoppingList(sl, "dialog", s(p, "id")));
            return screen(header("Liste della spesa", null, null), body, null);
        });
        on("POST", LS + "/shopping_lists/{productId}", r -> {
            Map<String, Object> st = store(r);
            Map<String, Object> u = r.needUser();
            Map<String, Object> p = productIn(s(st, "id"), r.p("productId"));
            Map<String, Object> in = r.body();
            Map<String, Object> sl;
            // An empty list id is a new list (the app sends "" with the new list's name).
            if (s(in, "shopping_list_id") != null && !s(in, "shopping_list_id").isEmpty()) sl = myList(r, s(in, "shopping_list_id"));
            else if (s(in, "slug") != null && !s(in, "slug").isBlank()) {
                sl = o("id", nextId("list"), "user_id", s(u, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                        "name", s(in, "slug"), "created_on", today(), "items", new ArrayList<>());
                L("shopping_lists").add(sl);
            } else throw new Err(422, "Scegli una lista o un nome", o("slug", "Campo obbligatorio"));
            Map<String, Object> it = first(subList(sl, "items"), "product_id", s(p, "id"));
            if (it == null) subList(sl, "items").add(o("product_id", s(p, "id"), "quantity", in.get("quantity") == null ? 1.0 : n(in, "quantity"), "do_not_add", false));
            else it.put("quantity", n(it, "quantity") + (in.get("quantity") == null ? 1 : n(in, "quantity")));
            return tracking(s(p, "name") + " aggiunto a \"" + s(sl, "name") + "\"", "shopping_list_item_added", "shopping_list_id", s(sl, "id"), "product_id", s(p, "id"));
        });

        // -- personal area and profile
        on("GET", "personal-area", r -> {
            List<Object> body = new ArrayList<>();
            if (r.user == null) {
                body.add(menuHeader("pa-guest", "Ciao!", "Accedi per vedere ordini e indirizzi"));
                body.add(button("pa-login", "Accedi", "/login", "primary"));
            } else {
                int orders = 0, lists = 0, addrs = 0;
                for (Map<String, Object> x : L("orders")) if (s(r.user, "id").equals(s(x, "user_id"))) orders++;
                for (Map<String, Object> x : L("shopping_lists")) if (s(r.user, "id").equals(s(x, "user_id"))) lists++;
                for (Map<String, Object> x : L("addresses")) if (s(r.user, "id").equals(s(x, "user_id"))) addrs++;
                body.add(menuHeader("pa-user", "Ciao " + s(r.user, "first_name") + "!", s(r.user, "email")));
                body.add(menuItem("pa-orders", "I miei ordini", orders + " ordini", "/orders"));
                body.add(menuItem("pa-lists", "Liste della spesa", lists + " liste", "/profile/shopping-lists"));
                body.add(menuItem("pa-info", "Dati personali", addrs + " indirizzi", "/profile/personal-information"));
                body.add(menuItem("pa-payments", "Metodi di pagamento", null, "/profile/payments"));
                body.add(menuItem("pa-plus", "Plus", s(r.user, "subscribed_plan") == null ? "Non attivo" : "Attivo", "/profile/subscription"));
                body.add(menuItem("pa-referral", "Invita un amico", null, "/referral"));
            }
            body.add(menuItem("pa-benefits", "Vantaggi", null, "/profile/benefits"));
            body.add(menuItem("pa-help", "Aiuto", null, "/profile/help"));
            body.add(menuItem("pa-legal", "Note legali", null, "/profile/legal"));
            if (r.user != null) body.add(menuItem("pa-logout", "Esci", null, "/logout"));
            return screen(header("Profilo", null, null), body, null);
        });
        on("GET", "personal-area/info", r -> {
            Map<String, Object> u = r.needUser();
            List<Object> body = l(menuHeader("info-head", s(u, "first_name") + " " + s(u, "last_name"), s(u, "email")),
                    itemRow("Data di nascita", s(u, "birthday") == null ? "-" : s(u, "birthday")),
                    menuItem("info-edit", "Modifica i tuoi dati", null, "/profile/information"), title("info-addr", "Indirizzi", null));
            for (Map<String, Object> a : L("addresses"))
                if (s(u, "id").equals(s(a, "user_id")))
                    body.add(with(card("addr-" + s(a, "id"), "address", s(a, "id"), s(a, "address_name"), formatted(a) + (b(a, "verified") ? "" : " (da verificare)"),
                            "/profile/address-form?from_personal_area=1&address_id=" + s(a, "id")), "origin", "personal_area",
                            "buttons", l(button("addr-del-" + s(a, "id"), "Elimina", null, "red-100-outline")),
                            "delete_form", o("message", "Eliminare l'indirizzo?", "button_confirm", "Elimina", "button_cancel", "Annulla")));
            body.add(button("info-add-addr", "Aggiungi indirizzo", "/profile/address-form?from_personal_area=1", "outline"));
            return screen(header("Dati personali", null, null), body, null);
        });
        on("GET", "personal-area/payments", r -> {
            Map<String, Object> u = r.needUser();
            List<Object> body = new ArrayList<>();
            for (Map<String, Object> c : L("payment_methods"))
                if (s(u, "id").equals(s(c, "user_id"))) {
                    // The card's button opens its delete form; confirming deletes the card (DELETE customer/payment_methods/{id}).
                    Map<String, Object> cw = card("card-" + s(c, "id"), "credit-card", s(c, "id"), s(c, "brand").toUpperCase(Locale.ROOT), "•••• " + s(c, "last4"), null);
                    cw.put("buttons", l(button("card-del-" + s(c, "id"), "Elimina", null, "red-100-outline")));
                    cw.put("delete_form", o("message", "Eliminare la carta?", "button_confirm", "Elimina", "button_cancel", "Annulla"));
                    body.add(cw);
                }
            if (body.isEmpty()) body.add(w("empty-resource", "no-cards", "message", ds("Nessuna carta salvata")));
            body.add(button("add-card", "Aggiungi carta", "/profile/payment-method-form", "outline"));
            return screen(header("Metodi di pagamento", null, null), body, null);
        });
        on("GET", "personal-area/payment", r -> { r.needUser(); return o("form", sub(S, "forms").get("credit_card_form"), "is_from_personal_area", true); });
        on("GET", "personal-area/benefits", r -> screen(header("Vantaggi", null, null), l(
                text("ben-codes", "Codici sconto", L("discount_codes").isEmpty() ? "Nessun codice attivo"
                        : "Usa " + s(L("discount_codes").get(0), "code") + ": " + money(n(L("discount_codes").get(0), "amount")) + " di sconto sopra " + money(n(L("discount_codes").get(0), "min_total")), "card")), null));
        on("GET", "personal-area/help", r -> screen(header("Aiuto", null, null), l(
                menuItem("help-faq", "Domande frequenti", null, "/frequently-asked-questions"),
                menuItem("help-contact", "Scrivici", null, "/write-to-us")), null));
        on("GET", "personal-area/legal", r -> screen(header("Note legali", null, null), l(
                menuItem("legal-terms", "Termini di servizio", null, "/terms-and-conditions"),
                menuItem("legal-privacy", "Privacy", null, "/privacy-policy"),
                menuItem("legal-cookie", "Cookie", null, "/cookie-policy")), null));
        on("GET", "profile/information-form", r -> {
            Map<String, Object> u = r.needUser();
            return o("form", sub(S, "forms").get("profile_form"), "form_data", o("birthday", s(u, "birthday"), "gender", s(u, "gender")));
        });
        on("GET", "referral", r -> {
            Map<String, Object> u = r.needUser();
            String code = ("AMICO" + s(u, "first_name")).toUpperCase(Locale.ROOT) + s(u, "id");
            return o("header", header("Invita un amico", null, null), "content", o("header", o("title", ds("Regala 10 € ai tuoi amici")),
                    "referral_form", o("description", ds("Condividi il tuo codice " + code)),
                    "share", o("share_message", "Usa il mio codice " + code + " sulla tua prima spesa!", "button_share", ds("Condividi"))));
        });
        on("POST", "newsletter", r -> {
            String email = s(r.body(), "email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(422, "Email non valida", o("email", "Email non valida"));
            L("newsletter").removeIf(x -> email.equalsIgnoreCase(s(x, "email")));
            L("newsletter").add(o("email", email, "postal_code", s(r.body(), "missing_postal_code")));
            return "Ti avviseremo quando arriveremo al CAP " + s(r.body(), "missing_postal_code");
        });
        on("POST", "track-url", r -> {
            if (s(r.body(), "url") == null) throw err(422, "url mancante");
            L("tracked_urls").add(o("url", s(r.body(), "url")));
            return o("tracked", L("tracked_urls").size());
        });

        // -- Plus subscription (card payments are stand-ins: nothing is charged)
        on("GET", "subscriptions/plans", r -> {
            List<Object> body = l(title("plus-title", "Plus", "Consegne gratuite"));
            for (Map<String, Object> p : L("plus_plans"))
                body.add(w("subscription-box", "plan-" + s(p, "id"), "plan", o("value", ds(s(p, "name") + " - " + money(n(p, "price")))),
                        "button", button("plan-" + s(p, "id") + "-go", "Abbonati", "/profile/subscription/create/checkout", "primary")));
            return screen(header("Plus", null, null), body, null);
        });
        on("POST", "subscriptions/subscribe", r -> {
            Map<String, Object> u = r.needUser();
            if (s(u, "subscribed_plan") != null) throw err(409, "Abbonamento già attivo");
            boolean hasCard = false;
            for (Map<String, Object> c : L("payment_methods")) if (s(u, "id").equals(s(c, "user_id"))) hasCard = true;
            if (!hasCard) throw err(422, "Aggiungi una carta per abbonarti");
            u.put("subscribed_plan", s(L("plus_plans").get(0), "id"));
            subList(u, "subscription_payments").add(o("date", today(), "amount", n(L("plus_plans").get(0), "price"), "status", "unpaid"));
            return "Abbonamento attivato";
        });
        on("GET", "subscriptions/plans/dashboard", r -> {
            Map<String, Object> u = r.needUser();
            Map<String, Object> plan = byId("plus_plans", s(u, "subscribed_plan"));
            return screen(header("Il tuo Plus", null, null), plan == null
                    ? l(text("plus-off", "Plus non attivo", "Abbonati per avere consegne gratuite", "card"), button("plus-go", "Scopri Plus", "/profile/subscription/create", "primary"))
                    : l(text("plus-on", s(plan, "name"), "Attivo: " + money(n(plan, "price")) + " al mese", "card"),
                    menuItem("plus-history", "Storico pagamenti", null, "/profile/subscription/history"), menuItem("plus-card", "Cambia carta", null, "/profile/subscription/payment-method")), null);
        });
        on("GET", "subscriptions", r -> {
            Map<String, Object> u = r.needUser();
            List<Object> body = new ArrayList<>();
            for (Map<String, Object> pm : maps(u.get("subscription_payments")))
                body.add(itemRow(s(pm, "date") + ("paid".equals(s(pm, "status")) ? "" : " (non pagato)"), money(n(pm, "amount"))));
            if (body.isEmpty()) body.add(w("empty-resource", "no-payments", "message", ds("Nessun pagamento")));
            return screen(header("Storico pagamenti", null, null), body, null);
        });
        on("GET", "subscriptions/plans/payment", r -> {
            Map<String, Object> u = r.needUser();
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> c : L("payment_methods"))
                if (s(u, "id").equals(s(c, "user_id")))
                    cards.add(o("id", s(c, "id"), "label", ds("•••• " + s(c, "last4")), "brand_name", ds(s(c, "brand")), "button_delete", ds("Elimina")));
            return o("content", o("payment_method", o("title", ds("Carta per Plus"), "button_confirm", ds("Conferma"), "cards", cards,
                    "card_form", sub(S, "forms").get("credit_card_form"), "button_add_card", ds("Aggiungi carta"),
                    "delete_card_confirmation", o("message", "Eliminare la carta?", "button_confirm", "Elimina", "button_cancel", "Annulla"),
                    "selection", s(u, "plus_card_id") == null ? null : o("card_id", s(u, "plus_card_id")))));
        });
        on("PUT", "subscriptions", r -> {
            Map<String, Object> u = r.needUser();
            Map<String, Object> c = byId("payment_methods", s(r.body(), "stripe_card_id"));
            if (c == null || !s(u, "id").equals(s(c, "user_id"))) throw new Err(422, "Carta non valida", o("stripe_card_id", "Carta sconosciuta"));
            u.put("plus_card_id", s(c, "id"));
            return o("next_link", "/profile/subscription/create/thank-you");
        });
        on("GET", "subscriptions/thank-you", r -> {
            Map<String, Object> u = r.needUser();
            return screen(header("Plus", null, null), l(title("plus-ty", s(u, "subscribed_plan") == null ? "Plus non attivo" : "Benvenuto in Plus!", null)), null);
        });

        // -- user API: sign-in, sign-up, profile
        on("POST", "local/signin", r -> {
            Map<String, Object> in = r.body();
            Map<String, Object> u = first(L("users"), "email", s(in, "email"));
            if (u == null || !String.valueOf(s(u, "password")).equals(s(in, "password")))
                throw new Err(422, "Email o password errati", o("password", "Credenziali non valide"));
            if (!b(u, "verified")) throw err(403, "Account non ancora verificato");
            return signIn(r, u, s(in, "next_link") != null ? s(in, "next_link") : homeLink(rWith(r, u)));
        });
        on("POST", "local/signup", r -> {
            Map<String, Object> in = r.body();
            Map<String, Object> errs = new LinkedHashMap<>();
            String email = s(in, "email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errs.put("email", "Email non valida");
            else if (first(L("users"), "email", email) != null) errs.put("email", "Email già registrata");
            if (s(in, "password") == null || s(in, "password").length() < 8) errs.put("password", "Almeno 8 caratteri");
            if (s(in, "first_name") == null || s(in, "first_name").isBlank()) errs.put("first_name", "Campo obbligatorio");
            if (!b(in, "terms")) errs.put("terms", "Accetta i termini di servizio");
            if (!errs.isEmpty()) throw new Err(422, "Registrazione non valida", errs);
            Map<String, Object> u = o("id", nextId("user"), "email", email, "password", s(in, "password"), "first_name", s(in, "first_name"),
                    "last_name", s(in, "last_name"), "verified", true, "marketing", b(in, "marketing"), "fidelity_cards", o());
            L("users").add(u);
            return signIn(r, u, s(in, "next_link") != null ? s(in, "next_link") : "/search-address");
        });
        on("GET", "local/verify-account", r -> {
            String email = r.q("email");
            if (email == null || email.isBlank()) throw new Err(422, "Email mancante", o("email", "Campo obbligatorio"));
            boolean known = first(L("users"), "email", email) != null;
            return o("next_link", (known ? "/login?email=" : "/registration-form?email=") + URLEncoder.encode(email, StandardCharsets.UTF_8));
        });
        on("POST", "local/signup_resend_confirmation", r -> resend(r));
        on("POST", "local/recaptcha/resend-confirmation", r -> resend(r));
        on("POST", "local/reset", r -> {
            Map<String, Object> u = first(L("users"), "email", s(r.body(), "email"));
            if (u == null) throw new Err(404, "Email non registrata", o("email", "Email sconosciuta"));
            u.put("pending_code", S.get("email_code") + "-" + s(u, "id"));
            return o("next_link", "/password-reset-email-confirm?email=" + URLEncoder.encode(s(u, "email"), StandardCharsets.UTF_8));
        });
        on("POST", "local/verify", r -> {
            String code = s(r.body(), "code");
            Map<String, Object> u = code == null ? null : first(L("users"), "pending_code", code);
            if (u == null) throw new Err(422, "Codice non valido o scaduto", o("code", "Codice non valido"));
            u.remove("pending_code");
            u.put("verified", true);
            return signIn(r, u, homeLink(rWith(r, u)));
        });
        on("POST", "local/recaptcha/verify", r -> unsignedExternal("reCAPTCHA"));
        on("GET", "facebook/sign", r -> unsignedExternal("Facebook"));
        on("POST", "facebook/sign", r -> unsignedExternal("Facebook"));
        on("POST", "google/signin", r -> unsignedExternal("Google"));
        on("POST", "google/signup", r -> unsignedExternal("Google"));
        on("POST", "apple/signin", r -> unsignedExternal("Apple"));
        on("POST", "apple/signup", r -> unsignedExternal("Apple"));
        on("GET", "logout", r -> {
            String auth = r.ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) L("sessions").removeIf(x -> auth.substring(7).trim().equals(s(x, "token")));
            r.out.put("X-S24-Auth-Token", "");
            return o("next_link", "/splash");
        });
        on("PUT", "profile", r -> {
            Map<String, Object> u = r.needUser();
            Map<String, Object> in = r.body();
            if (s(in, "birthday") != null) {
                try { if (LocalDate.parse(s(in, "birthday")).isAfter(LocalDate.now().minusYears(18))) throw new Err(422, "Devi essere maggiorenne", o("birthday", "Età minima 18 anni")); }
                catch (java.time.format.DateTimeParseException e) { throw new Err(422, "Data non valida", o("birthday", "Formato AAAA-MM-GG")); }
                u.put("birthday", s(in, "birthday"));
            }
            if (in.get("gender") != null) u.put("gender", s(in, "gender"));
            if (in.get("picker_selection") != null) u.put("preferences", in.get("picker_selection"));
            return o("next_link", "/profile/information-updated");
        });
        on("POST", "verified/deliveries", r -> {
            Map<String, Object> a = myAddress(r, s(r.body(), "id"));
            a.put("sms_sent", true);
            return "Codice inviato al numero " + s(a, "phone");
        });
        on("PUT", "verified/deliveries/{addressId}", r -> {
            Map<String, Object> a = myAddress(r, r.p("addressId"));
            if (!b(a, "sms_sent")) throw err(409, "Richiedi prima il codice");
            if (!String.valueOf(S.get("sms_code")).equals(s(r.body(), "code"))) throw new Err(422, "Codice errato", o("code", "Codice errato"));
            a.put("verified", true);
            return saveAddressJson(a);
        });

        // -- push notifications
        on("POST", "push/instances", r -> {
            String tok = s(r.body(), "token");
            if (tok == null || tok.isBlank()) throw err(422, "token mancante");
            L("push_instances").removeIf(x -> tok.equals(s(x, "token")) || (s(r.body(), "old_token") != null && s(r.body(), "old_token").equals(s(x, "token"))));
            L("push_instances").add(o("token", tok, "owner", r.owner(), "active", true));
            return "Dispositivo registrato";
        });
        on("DELETE", "push/instances/{token}", r -> {
            if (!L("push_instances").removeIf(x -> r.p("token").equals(s(x, "token")))) throw err(404, "Dispositivo non registrato");
            return "Dispositivo rimosso";
        });
        on("POST", "push/status", r -> {
            int k = 0;
            for (Map<String, Object> x : L("push_instances")) if (r.owner().equals(s(x, "owner"))) { x.put("active", b(r.body(), "active")); k++; }
            return k == 0 ? "Nessun dispositivo registrato" : "Notifiche " + (b(r.body(), "active") ? "attive" : "disattivate");
        });

        // -- Google Maps geocoding (outside service): plain stand-in with no results
        on("GET", "geocode/json", r -> new Raw(200, o("results", l(), "status", "ZERO_RESULTS")));

        // -- TEST ONLY, not part of the app's API
        on("POST", "_test/orders/{orderId}/payment", r -> {
            Map<String, Object> ord = need("orders", r.p("orderId"), "Ordine");
            String stt = s(r.body(), "status");
            if (!"paid".equals(stt) && !"unpaid".equals(stt)) throw err(422, "status deve essere paid o unpaid");
            ord.put("payment_status", stt);
            return o("id", s(ord, "id"), "payment_status", stt);
        });
        on("POST", "_test/reset", r -> { load(); return "stato ricaricato da " + seedPath.getFileName(); });

        // -- the support chat's servers (conversations, help center, SDK settings): Chat.java
        Chat.routes();
    }

    // ---- handlers used by several routes -------------------------------------------------------

    static Rq rWith(Rq r, Map<String, Object> u) { Rq x = new Rq(); x.user = u; x.session = r.session; return x; }

    static Map<String, Object> superProps(Rq r) {
        Map<String, Object> m = new LinkedHashMap<>(sub(S, "super_properties"));
        if (r.user != null) m.put("user_id", o("value", s(r.user, "id"), "original", s(r.user, "id"), "merge", false));
        m.put("logged_in", o("value", r.user != null, "original", String.valueOf(r.user != null), "merge", false));
        return m;
    }

    static Object hub(Rq r, String tab) {
        String lid = loc(r);
        Map<String, Object> area = byId("areas", lid);
        // stores-category?category=<type> lists the stores of that type; the hub all of them, with a label for each type.
        String type = r.q("category");
        List<Object> stores = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (Map<String, Object> st : L("stores"))
            if (strings(st.get("location_ids")).contains(lid) && (type == null || type.equals(s(st, "store_type")))) {
                if (s(st, "store_type") != null && !types.contains(s(st, "store_type"))) types.add(s(st, "store_type"));
                int inCartN = 0;
                for (Map<String, Object> c : L("carts")) if (r.owner().equals(s(c, "owner")) && s(st, "id").equals(s(c, "store_id"))) inCartN = cartCount(c);
                stores.add(store(st, lid, firstSlot(st), inCartN));
            }
        List<Object> body = l(title("hub-title", (type == null ? "Negozi" : type) + " a " + s(area, "name"), stores.size() + " negozi disponibili"));
        List<Object> labels = new ArrayList<>();
        for (String t : types) labels.add(o("name", ds(t), "link", "/locations/" + lid + "/stores-category?category=" + t, "style", "chips"));
        if (type == null && !labels.isEmpty()) body.add(w("horizontal-labels", "store-types", "list", labels));
        body.addAll(stores);
        if (stores.isEmpty()) body.add(w("empty-resource", "no-stores", "message", ds("Nessun negozio in quest'area")));
        Map<String, Object> h = header(s(area, "name"), null, null);
        h.put("address_button", o("button", ds(s(area, "name")), "icon", o("name", "none"), "link", "/search-address"));
        return screen(h, body, null);
    }

    static List<Map<String, Object>> purchased(Rq r, Map<String, Object> st) {
        Map<String, Object> u = r.needUser();
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> ord : L("orders"))
            if (s(u, "id").equals(s(ord, "user_id")))
                for (Map<String, Object> it : maps(ord.get("items"))) if (!ids.contains(s(it, "product_id"))) ids.add(s(it, "product_id"));
        return byIds(s(st, "id"), ids);
    }

    static Object manualProduct(Rq r, String id) {
        Map<String, Object> st = store(r);
        Map<String, Object> in = r.body();
        Map<String, Object> errs = new LinkedHashMap<>();
        if (s(in, "name") == null || s(in, "name").isBlank()) errs.put("name", "Campo obbligatorio");
        double price = 0;
        try { price = Double.parseDouble(String.valueOf(s(in, "price")).replace(',', '.')); if (price <= 0) errs.put("price", "Prezzo non valido"); }
        catch (NumberFormatException e) { errs.put("price", "Prezzo non valido"); }
        if (!errs.isEmpty()) throw new Err(422, "Prodotto non valido", errs);
        Map<String, Object> cart = cart(r, s(st, "id"));
        if (id == null) id = "m" + nextId("manual");
        else if (first(subList(cart, "items"), "product_id", id) == null) throw err(404, "Prodotto manuale non trovato: " + id);
        setLine(cart, id, in.get("quantity") == null ? 1.0 : n(in, "quantity"), o("name", s(in, "name"), "price", price, "notes", s(in, "notes"), "manual", true));
        for (Map<String, Object> it : subList(cart, "items")) if (id.equals(s(it, "product_id"))) { it.put("name", s(in, "name")); it.put("price", price); }
        return cartResponse(cart, "Prodotto \"" + s(in, "name") + "\" nel carrello");
    }

    static Object cartScreen(Rq r, Map<String, Object> st, String message) {
        String lid = r.p("locationId"), sid = s(st, "id");
        Map<String, Object> cart = cart(r, sid);
        Map<String, Object> t = totals(cart, st);
        List<Object> body = new ArrayList<>();
        String base = "/locations/" + lid + "/stores/" + sid;
        if (message != null) body.add(text("cart-message", null, message, "alert"));
        if (cart.get("editing_order_id") != null)
            body.add(w("edit-order-info", "editing", "location_id", lid, "store_id", sid, "label", "Stai modificando l'ordine " + s(cart, "editing_order_id"),
                    "button_cancel", "Annulla modifiche", "cancel_confirmation_title", "Annullare?", "cancel_confirmation_message", "Le modifiche andranno perse",
                    "cancel_confirmation_button_positive", "Sì", "cancel_confirmation_button_negative", "No"));
        List<Map<String, Object>> ls = lines(cart);
        if (ls.isEmpty()) {
            body.add(w("cart-empty", "cart-empty", "location_id", lid, "store_id", sid, "cart_empty_title", ds("Il tuo carrello è vuoto"),
                    "shop_now_button", "Inizia la spesa", "shop_now_link", base,
                    "retrieve_last_cart_button", r.user == null ? null : "Recupera l'ultimo carrello",
                    "retrieve_shopping_list_button", r.user == null ? null : "Usa una lista", "retrieve_shopping_list_link", r.user == null ? null : "/profile/shopping-lists"));
            return screen(header("Carrello", 0, null), body, null);
        }
        for (Map<String, Object> line : ls) {
            Map<String, Object> row = cartItem(line, lid, sid, true);
            // A product with similar ones in the store offers its replacements page (drawn by the row's "not replaceable" caption); the chosen one shows under it.
            Map<String, Object> rep = s(line, "replacement_id") == null ? null : byId("products", s(line, "replacement_id"));
            if (s(line, "category_id") != null && inCategory(sid, s(line, "category_id")).size() > 1)
                row.putAll(o("not_replaceable_label", ds("Non sostituire"), "replacement_label", rep == null ? null : ds("Sostituto: " + s(rep, "brand") + " " + s(rep, "name")),
                        "replacement_button", button("replacement-button-" + s(line, "id"), rep == null ? "Scegli sostituto" : "Cambia sostituto", base + "/replacements/" + s(line, "id"), "outline")));
            body.add(row);
        }
        body.add(w("cart-replaceability", "replaceability", "location_id", lid, "store_id", sid, "title", ds("Se un prodotto non è disponibile"),
                "options", l(o("title", ds("Chiamami"), "description", ds("Ti chiamiamo per decidere"), "value", "call", "selected", "call".equals(s(cart, "replaceability"))),
                        o("title", ds("Sostituisci"), "description", ds("Scegliamo un prodotto simile"), "value", "replace", "selected", "replace".equals(s(cart, "replaceability"))),
                        o("title", ds("Non sostituire"), "description", ds("Rimborso del prodotto"), "value", "none", "selected", "none".equals(s(cart, "replaceability"))))));
        body.add(recap(cart, st, t));
        // Suggestions that the app fetches afterwards (GET .../cart/suggestions, relative to its base after "/v3/").
        body.add(w("promise", "cart-suggestions", "url", "/sm/api/v3" + base + "/cart/suggestions", "instant_resolve", true, "skeleton_type", "product-list"));
        boolean ok = n(t, "subtotal") >= n(t, "minimum");
        Map<String, Object> footer = w("cart-footer", "cart-footer", "location_id", lid, "store_id", sid, "label", ds("Totale"),
                "amount", ds(money(n(t, "total"))), "button_proceed", ds("Vai alla cassa"),
                // Below the minimum the button scrolls to the recap and says what is missing.
                "button_proceed_message", ok ? null : "Mancano " + money(n(t, "minimum") - n(t, "subtotal")) + " per l'ordine minimo",
                "go_to_widget", ok ? null : "cart-recap", "enabled", true);
        Map<String, Object> h = header("Carrello", (int) n(t, "count"), null);
        h.put("button_empty", ds("Svuota"));
        if (r.user != null) h.put("button_save", ds("Salva")); // saving the cart as a list is a signed-in user's
        return screen(h, body, footer);
    }

    static Map<String, Object> recap(Map<String, Object> cart, Map<String, Object> st, Map<String, Object> t) {
        List<Object> rows = l(itemRow("Prodotti (" + (int) n(t, "count") + ")", money(n(t, "subtotal"))), itemRow("Consegna", money(n(t, "delivery"))));
        if (n(t, "discount") > 0) rows.add(itemRow("Sconto " + s(cart, "discount_code"), "-" + money(n(t, "discount"))));
        if (n(t, "vouchers") > 0) rows.add(itemRow("Buoni pasto", "-" + money(n(t, "vouchers"))));
        return cartRecap("cart-recap", "Riepilogo", rows, "Totale", n(t, "to_pay"));
    }

    /**
     * The checkout's meal-voucher section of a store with "meal_vouchers" (null: none): Edenred vouchers of 8 €, as if the
     * user's account were already linked (its card, no login), with the quantity the cart keeps (PUT checkout/vouchers/edenred).
     */
    static Map<String, Object> mealVouchers(Map<String, Object> cart, Map<String, Object> st, Map<String, Object> t, String email) {
        if (!b(st, "meal_vouchers")) return null;
        double value = 8.0;
        int qty = 0;
        for (Map<String, Object> v : maps(cart.get("edenred"))) if (n(v, "value") == value) qty = (int) n(v, "quantity");
        List<Object> vouchers = l(o("value", value, "amount", ds(money(value)), "quantity", qty,
                "maximum", (int) Math.floor(n(t, "total") / value), "total", ds(money(value * qty))));
        return o("title", ds("Buoni pasto"), "enabled", true, "button_confirm", ds("Conferma"),
                "selection", n(t, "vouchers") > 0 ? o("title", ds("Buoni pasto Edenred"), "subtitle", ds("-" + money(n(t, "vouchers")))) : null,
                "edenred", o("button_logout", w("call-to-action", "edenred-account", "format", "compact", "variant", "flat",
                                "title", ds("Account Edenred collegato"), "message", ds(email), "buttons", l(button("edenred-logout", "Scollega", null, "text"))),
                        "vouchers", o("maximum_vouchers", 8, "labels", o("voucher_amount", ds("Valore"), "quantity", ds("Quantità"),
                        "total", ds("Totale"), "increase", "+", "decrease", "-"), "vouchers", vouchers)));
    }

    /** The checkbox label of the weight overage a store with "overage_percent" may charge (null: no row). */
    static String overage(Map<String, Object> st) {
        return st.get("overage_percent") == null ? null : "Accetto eventuali eccedenze di peso fino al " + (int) n(st, "overage_percent") + "%";
    }

    static String overageTooltip(Map<String, Object> st) {
        return st.get("overage_percent") == null ? null : "I prodotti a peso possono superare la quantità ordinata fino al " + (int) n(st, "overage_percent") + "%: paghi il peso effettivo.";
    }

    static Object checkout(Rq r, Map<String, Object> st) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> cart = cart(r, s(st, "id"));
        Map<String, Object> forms = sub(S, "forms");
        Map<String, Object> errors = new LinkedHashMap<>();
        String code = r.q("discount_code");
        if (code != null && !code.isBlank()) {
            Map<String, Object> dc = first(L("discount_codes"), "code", code);
            if (dc == null) errors.put("discount_code", "Codice sconto non valido");
            else cart.put("discount_code", s(dc, "code"));
        } else cart.remove("discount_code"); // the app sends its applied code with each request: none sent is none
        Map<String, Object> t = totals(cart, st);
        Map<String, Object> sl = slot(st, r.q("delivery_date"), r.q("delivery_time"));
        Map<String, Object> addr = null;
        String addrId = r.q("delivery_address");
        if (addrId != null && !addrId.isBlank()) {
            addr = byId("addresses", addrId);
            if (addr == null || !s(u, "id").equals(s(addr, "user_id"))) { errors.put("delivery_address", "Indirizzo sconosciuto"); addr = null; }
            else if (!strings(st.get("location_ids")).contains(s(addr, "location_id"))) { errors.put("delivery_address", "Il negozio non consegna a questo indirizzo"); addr = null; }
        }
        List<Object> addrs = new ArrayList<>();
        for (Map<String, Object> a : L("addresses"))
            if (s(u, "id").equals(s(a, "user_id")))
                addrs.add(o("id", s(a, "id"), "address_name", s(a, "address_name"), "address_heading", s(a, "first_name") + " " + s(a, "last_name"),
                        "address_details", formatted(a), "button_edit", "Modifica", "button_delete", "Elimina", "button_confirm", "Conferma",
                        "data", addressFormData(a, s(a, "location_id")), "disabled", !strings(st.get("location_ids")).contains(s(a, "location_id"))));
        List<Object> cards = l(o("label", "Contanti alla consegna", "name", "cash", "disabled", false));
        for (Map<String, Object> c : L("payment_methods"))
            if (s(u, "id").equals(s(c, "user_id")))
                cards.add(o("label", s(c, "brand").toUpperCase(Locale.ROOT) + " •••• " + s(c, "last4"), "name", "card", "card_id", s(c, "id"), "card_brand", s(c, "brand"),
                        "disabled", false, "button_delete", "Elimina", "button_confirm", "Usa"));
        String pm = r.q("payment_method");
        Map<String, Object> card = r.q("payment_card_id") == null ? null : byId("payment_methods", r.q("payment_card_id"));
        // A bank of the extra list comes with its external payment id; once chosen it shows in the list.
        Map<String, Object> bank = "tpay".equals(pm) ? first(maps(transferBanks()), "external_payment_id", r.q("external_payment_id")) : null;
        if (bank != null) cards.add(bank);
        boolean pmOk = "cash".equals(pm) || ("card".equals(pm) && card != null && s(u, "id").equals(s(card, "user_id"))) || bank != null;
        if (pm != null && !pm.isBlank() && !pmOk) errors.put("payment_method", "Metodo di pagamento non valido");
        if (r.q("delivery_date") != null && !r.q("delivery_date").isBlank() && (sl == null || !b(sl, "valid"))) errors.put("delivery_time", "Fascia non disponibile");
        boolean minOk = n(t, "subtotal") >= n(t, "minimum");
        List<Object> alerts = new ArrayList<>();
        if (!minOk) alerts.add(text("alert-min", null, "Ordine minimo " + money(n(t, "minimum")) + ": mancano " + money(n(t, "minimum") - n(t, "subtotal")), "alert"));
        for (Map.Entry<String, Object> e : errors.entrySet()) alerts.add(text("alert-" + e.getKey(), null, String.valueOf(e.getValue()), "error"));
        Map<String, Object> discountForm = new LinkedHashMap<>(sub(forms, "discount_code_form"));
        return o("header", header("Cassa", (int) n(t, "count"), null), "alerts", alerts,
                "delivery_slot", o("title", "Fascia di consegna", "enabled", true, "error_required", "Scegli una fascia",
                        "selection", sl == null || !b(sl, "valid") ? null : o("title", dayLabel(s(sl, "date")), "subtitle", ds(s(sl, "time") + " - " + s(sl, "time_end")),
                                "date", s(sl, "date"), "time", s(sl, "time"), "delivery_time_end", s(sl, "time_end"), "delivery_cost", n(sl, "cost"), "delivery_cost_variation", 0)),
                "delivery_address", o("title", "Indirizzo di consegna", "title_add", "Nuovo indirizzo", "title_edit", "Modifica indirizzo", "enabled", true, "error_required", "Scegli un indirizzo", "list", addrs,
                        "selection", addr == null ? null : o("id", s(addr, "id"), "title", s(addr, "address_name"), "subtitle", ds(formatted(addr))),
                        "form", forms.get("delivery_address_form"), "form_data", addressFormData(null, r.p("locationId")), "button_add", "Aggiungi indirizzo",
                        "delete_address_confirmation", o("message", "Eliminare l'indirizzo?", "button_confirm", "Elimina", "button_cancel", "Annulla")),
                "payment_method", o("title", "Pagamento", "enabled", true, "error_required", "Scegli un metodo di pagamento", "list", cards,
                        "selection", pmOk ? o("name", pm, "card_id", card == null ? null : s(card, "id"), "external_payment_id", bank == null ? null : s(bank, "external_payment_id"),
                                "title", "cash".equals(pm) ? "Contanti" : bank != null ? "Bonifico " + s(bank, "label") : "Carta •••• " + s(card, "last4")) : null,
                        "card_form", forms.get("credit_card_form"), "delete_card_confirmation", o("message", "Eliminare la carta?", "button_confirm", "Elimina", "button_cancel", "Annulla"),
                        "button_add_card", "Aggiungi carta", "button_invoice", "Richiedi fattura", "billing_address_list", l(),
                        "billing_address_form", forms.get("billing_address_form"), "billing_address_form_data", forms.get("billing_address_form_data"),
                        "button_add_billing_address", "Aggiungi dati di fatturazione",
                        "delete_billing_address_confirmation", o("message", "Eliminare i dati?", "button_confirm", "Elimina", "button_cancel", "Annulla"),
                        "button_extra_list", "Altri metodi di pagamento", "title_extra_list", "Bonifico online: scegli la tua banca", "extra_list", transferBanks()),
                "recap", o("selection", s(cart, "discount_code") == null ? null : o("discount_code", s(cart, "discount_code"), "automatic", false),
                        // The recap's service fees open a modal that explains them.
                        "cart_recap", with(recap(cart, st, t), "service_fees", o("button", ds("Costi di servizio"), "modal", o("title", ds("I costi di servizio"),
                                "content", l(text("service-fees-info", null, "Coprono la preparazione della tua spesa.", "normal"))))),
                        "button_discount_code", ds("Hai un codice sconto?"), "button_remove_discount_code", s(cart, "discount_code") == null ? null : "Rimuovi",
                        "discount_code_form", discountForm, "button_dismiss_disclaimer", "Ok"),
                "meal_vouchers", mealVouchers(cart, st, t, s(u, "email")),
                "replacements", checkoutReplacements(r, st, cart),
                "field_overage", overage(st), "overage_tooltip", overageTooltip(st),
                "button_confirm", "Conferma ordine " + money(n(t, "to_pay")),
                "confirm_enabled", n(t, "count") > 0 && minOk && sl != null && b(sl, "valid") && addr != null && pmOk && errors.isEmpty(),
                "amount", n(t, "to_pay"), "currency", s(sub(S, "country"), "currency"));
    }

    /** The checkout's extra payment methods: online bank transfers (payment method "tpay"), each with its external payment id. */
    static List<Object> transferBanks() {
        List<Object> banks = new ArrayList<>();
        for (String[] b : new String[][]{{"102", "Intesa Sanpaolo"}, {"108", "UniCredit"}, {"116", "BPER Banca"}})
            banks.add(o("label", b[1], "name", "tpay", "disabled", false, "image_url", "https://cdn.example/banks/" + b[0] + ".png", "external_payment_id", b[0]));
        return banks;
    }

    /** The products of the store's category of p that can replace it (the replacements page's list); chosen is selected. */
    static List<Object> replacementProducts(Rq r, Map<String, Object> st, Map<String, Object> p, String chosen) {
        List<Object> reps = new ArrayList<>();
        for (Map<String, Object> q : inCategory(s(st, "id"), s(p, "category_id"))) {
            if (s(q, "id").equals(s(p, "id"))) continue;
            reps.add(w("replacement-product", "replacement-" + s(q, "id"), "id", s(q, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                    "item_id", s(q, "id"), "replaced_product_id", s(p, "id"), "name", ds(s(q, "brand") + " " + s(q, "name")),
                    "description", ds(s(q, "description")), "thumbnail", s(q, "image"), "amount", ds(money(n(q, "price"))),
                    "link", productLink(r.p("locationId"), s(st, "id"), s(q, "id")), "selected", s(q, "id").equals(chosen)));
        }
        return reps;
    }

    /** The checkout's replacements section (CheckoutReplacements): each product of the cart, its replacement if chosen, and its replacements page. */
    static Map<String, Object> checkoutReplacements(Rq r, Map<String, Object> st, Map<String, Object> cart) {
        String base = "/locations/" + r.p("locationId") + "/stores/" + s(st, "id");
        List<Object> items = new ArrayList<>();
        Map<String, Object> chosen = new LinkedHashMap<>();
        for (Map<String, Object> line : lines(cart)) {
            if (s(line, "id").startsWith("m")) continue;
            Map<String, Object> rep = s(line, "replacement_id") == null ? null : byId("products", s(line, "replacement_id"));
            if (rep != null) chosen.put(s(line, "id"), s(rep, "id"));
            items.add(o("product", cartItem(line, r.p("locationId"), s(st, "id"), false), "replacements", replacementProducts(r, st, line, s(rep, "id")),
                    "button_choose", "Scegli", "button_edit", "Modifica", "label_selected", "Sostituto:",
                    "selected_replacement_name", rep == null ? null : s(rep, "brand") + " " + s(rep, "name"), "replacement_selected", rep != null,
                    "link", base + "/replacements/" + s(line, "id")));
        }
        return o("title", "Sostituzioni", "subtitle", ds(chosen.size() + " sostituzioni scelte"),
                "disclaimer", "Se un prodotto non è disponibile, ti portiamo il sostituto che scegli.",
                "replacements_modal", o("title", "Sostituzioni", "disclaimer", "Scegli il prodotto che preferisci ricevere.",
                        "search_placeholder", "Cerca un sostituto", "search_link", base + "/search", "subtitle", "Se il prodotto non è disponibile",
                        "button_choose", "Scegli", "skip_label", "Se non trovi un prodotto simile", "button_cancel", "Nessuna sostituzione"),
                "enabled", true, "selection", chosen, "list", items);
    }

    static Object placeOrder(Rq r, Map<String, Object> st) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> in = new LinkedHashMap<>(r.body());
        Map<String, Object> cart = cart(r, s(st, "id"));
        // The edit checkout sends no address, slot or card: the edited order keeps its own.
        Map<String, Object> edited = cart.get("editing_order_id") == null ? null : myOrder(r, s(cart, "editing_order_id"));
        if (edited != null)
            for (String[] k : new String[][]{{"delivery_address", "address_id"}, {"delivery_date", "delivery_date"}, {"delivery_time", "delivery_time"},
                    {"payment_method", "payment_method"}, {"payment_card_id", "payment_card_id"}, {"external_payment_id", "external_payment_id"}, {"notes", "notes"}})
                if (s(in, k[0]) == null) in.put(k[0], edited.get(k[1]));
        if (s(in, "discount_code") != null && !s(in, "discount_code").isBlank()) {
            if (first(L("discount_codes"), "code", s(in, "discount_code")) == null) throw new Err(422, "Codice sconto non valido", o("discount_code", "Codice non valido"));
            cart.put("discount_code", s(in, "discount_code"));
        }
        Map<String, Object> t = totals(cart, st);
        Map<String, Object> errs = new LinkedHashMap<>();
        if (n(t, "count") == 0) throw err(422, "Il carrello è vuoto");
        if (n(t, "subtotal") < n(t, "minimum")) throw err(422, "Ordine minimo " + money(n(t, "minimum")) + " non raggiunto");
        Map<String, Object> addr = byId("addresses", s(in, "delivery_address"));
        if (addr == null || !s(u, "id").equals(s(addr, "user_id"))) errs.put("delivery_address", "Scegli un indirizzo");
        else if (!strings(st.get("location_ids")).contains(s(addr, "location_id"))) errs.put("delivery_address", "Il negozio non consegna a questo indirizzo");
        Map<String, Object> sl = slot(st, s(in, "delivery_date"), s(in, "delivery_time"));
        if (sl == null) errs.put("delivery_time", "Scegli una fascia di consegna");
        else if (!b(sl, "valid") && cart.get("editing_order_id") == null) errs.put("delivery_time", "Fascia esaurita");
        String pm = s(in, "payment_method");
        if ("card".equals(pm)) {
            Map<String, Object> c = byId("payment_methods", s(in, "payment_card_id"));
            if (c == null || !s(u, "id").equals(s(c, "user_id"))) errs.put("payment_card_id", "Carta non valida");
        } else if ("tpay".equals(pm)) {
            // An online bank transfer names one of the checkout's banks.
            if (first(maps(transferBanks()), "external_payment_id", s(in, "external_payment_id")) == null) errs.put("payment_method", "Scegli la tua banca");
        } else if (!"cash".equals(pm)) errs.put("payment_method", "Scegli un metodo di pagamento");
        if (!errs.isEmpty()) throw new Err(422, "Ordine non valido", errs);
        if ("card".equals(pm) && b(byId("payment_methods", s(in, "payment_card_id")), "three_d_secure")) {
            // The card asks for 3-D Secure: the app authenticates the intent (Stripe's stand-in) and posts again with its
            // id; an intent issued here for this card places the order (unpaid, as every card order here), any other is refused.
            if (s(in, "payment_intent_id") == null) {
                String pi = "pi_" + nextId("payment_intent");
                L("payment_intents").add(o("id", pi, "card_id", s(in, "payment_card_id")));
                return new Raw(402, o("error", "Autenticazione 3-D Secure richiesta", "information",
                        o("payment_intent_client_secret", pi + "_secret_" + s(in, "payment_card_id").replace("_", ""))));
            }
            if (!s(in, "payment_card_id").equals(s(byId("payment_intents", s(in, "payment_intent_id")), "card_id")))
                return new Raw(402, o("error", "Pagamento non autorizzato"));
        }
        Map<String, Object> ord = edited;
        boolean created = ord == null;
        if (created) {
            String id = nextId("order");
            ord = o("id", id, "s24_id", "S" + id, "user_id", s(u, "id"), "location_id", r.p("locationId"), "store_id", s(st, "id"),
                    "status", "pending", "created_on", today(), "payment_status", "unpaid", "pick_up_token", String.format("%032x", Long.parseLong(id)),
                    "pick_up_code", String.format("%04d", (Long.parseLong(id) * 7919) % 10000), "picked_up", false, "claims", new ArrayList<>(), "claim_submitted", false);
            L("orders").add(ord);
        }
        List<Object> items = new ArrayList<>();
        int k = 1;
        for (Map<String, Object> line : lines(cart))
            items.add(o("detail_id", String.valueOf(k++), "product_id", s(line, "id"), "name", s(line, "name"), "quantity", n(line, "quantity"), "price", n(line, "price"),
                    "notes", s(line, "notes"), "replacement_id", s(line, "replacement_id")));
        ord.put("items", items);
        ord.put("delivery_date", s(sl, "date"));
        ord.put("delivery_time", s(sl, "time"));
        ord.put("delivery_time_end", s(sl, "time_end"));
        ord.put("address_id", s(addr, "id"));
        ord.put("payment_method", pm);
        ord.put("payment_card_id", s(in, "payment_card_id"));
        ord.put("external_payment_id", s(in, "external_payment_id"));
        ord.put("delivery_cost", n(t, "delivery"));
        ord.put("discount", n(t, "discount"));
        ord.put("notes", s(in, "notes"));
        ord.put("overage", b(in, "overage"));
        ord.put("replaceability", s(cart, "replaceability"));
        subList(cart, "items").clear();
        cart.remove("editing_order_id");
        cart.remove("discount_code");
        cart.remove("edenred");
        return o("next_link", "/orders/" + s(ord, "id") + "/thank-you", "order", o("id", s(ord, "id"), "s24_id", s(ord, "s24_id")),
                "tracking", l(o("event_name", created ? "order_placed" : "order_edited", "data", o("order_id", s(ord, "id"), "total", orderTotal(ord)))));
    }

    static Object orderScreen(Rq r, Map<String, Object> ord) {
        Map<String, Object> st = byId("stores", s(ord, "store_id"));
        Map<String, Object> addr = byId("addresses", s(ord, "address_id"));
        List<Object> body = l(title("order-title", "Ordine " + s(ord, "s24_id"), statusLabel(ord)),
                text("order-slot", "Consegna", dayLabel(s(ord, "delivery_date")) + ", " + s(ord, "delivery_time") + " - " + s(ord, "delivery_time_end"), "card"),
                text("order-addr", "Indirizzo", addr == null ? "-" : formatted(addr), "card"),
                text("order-pay", "Pagamento", ("paid".equals(s(ord, "payment_status")) ? "Pagato" : "Non pagato") + " (" + s(ord, "payment_method") + ")", "card"));
        for (Map<String, Object> it : maps(ord.get("items"))) body.add(orderItem(ord, it));
        List<Object> rows = l(itemRow("Prodotti", money(orderTotal(ord) - n(ord, "delivery_cost") + n(ord, "discount"))), itemRow("Consegna", money(n(ord, "delivery_cost"))));
        if (n(ord, "discount") > 0) rows.add(itemRow("Sconto", "-" + money(n(ord, "discount"))));
        body.add(cartRecap("order-recap", "Riepilogo", rows, "Totale", orderTotal(ord)));
        if (editable(ord)) {
            // The app edits an order through the button's action (PUT orders/{id}/edit), not a link.
            body.add(w("button", "order-edit", "style", "outline", "button", ds("Modifica ordine"), "action", "edit_order",
                    "resource_type", "order-info", "resource", o("id", s(ord, "id"))));
            body.add(button("order-slot-change", "Cambia fascia", "/orders/" + s(ord, "id") + "/timeslots", "text"));
        }
        if ("delivered".equals(s(ord, "status"))) {
            body.add(button("order-claim", "Segnala un problema", "/profile/orders/" + s(ord, "id") + "/claim", "outline"));
            // The receipt is a file of this server, with the caller's token (the app downloads it with that token).
            body.add(button("order-receipt", "Scarica ricevuta", "http://127.0.0.1:" + r.ex.getLocalAddress().getPort() + "/sm/file/v3/" + s(ord, "id")
                    + "?token=" + r.ex.getRequestHeaders().getFirst("Authorization").substring(7).trim(), "text"));
        }
        return screen(header(st == null ? "Ordine" : s(st, "name"), null, "/orders"), body, null);
    }

    static Map<String, Object> pickUp(Rq r) {
        Map<String, Object> ord = need("orders", r.p("orderId"), "Ordine");
        if (!r.p("token").equals(s(ord, "pick_up_token"))) throw err(404, "Ritiro non trovato");
        return ord;
    }

    static Map<String, Object> pickUpCode(Rq r) {
        Map<String, Object> ord = pickUp(r);
        if (!r.p("code").equals(s(ord, "pick_up_code"))) throw new Err(422, "Codice non valido", o("code", "Codice errato"));
        return ord;
    }

    static Object fidelity(Rq r, boolean save) {
        Map<String, Object> u = r.needUser();
        String sid = s(r.body(), "store_id"), num = s(r.body(), "card_number");
        Map<String, Object> st = need("stores", sid, "Negozio");
        if (!b(st, "fidelity_card")) throw err(422, s(st, "name") + " non ha una carta fedeltà");
        if (num == null || !num.matches("\\d{13}")) throw new Err(422, "Numero carta non valido", o("card_number", "Servono 13 cifre"));
        int sum = 0;
        for (int k = 0; k < 12; k++) sum += (num.charAt(k) - '0') * (k % 2 == 0 ? 1 : 3);
        if ((10 - sum % 10) % 10 != num.charAt(12) - '0') throw new Err(422, "Numero carta non valido", o("card_number", "Cifra di controllo errata"));
        if (save) sub(u, "fidelity_cards").put(sid, num);
        return tracking(save ? "Carta fedeltà salvata" : "Carta fedeltà valida", save ? "fidelity_card_saved" : "fidelity_card_verified", "store_id", sid);
    }

    static Map<String, Object> myList(Rq r, String id) {
        Map<String, Object> sl = byId("shopping_lists", id);
        if (sl == null || !s(r.needUser(), "id").equals(s(sl, "user_id"))) throw err(404, "Lista non trovata: " + id);
        return sl;
    }

    static Map<String, Object> shoppingList(Map<String, Object> sl, String style, String productId) {
        int count = maps(sl.get("items")).size();
        String base = "/locations/" + s(sl, "location_id") + "/stores/" + s(sl, "store_id");
        return w("shopping-list", "list-" + s(sl, "id"), "location_id", s(sl, "location_id"), "store_id", s(sl, "store_id"),
                "product_id", productId, "shopping_list_id", s(sl, "id"), "title", ds(s(sl, "name")), "style", style,
                "is_new", today().equals(s(sl, "created_on")), "created_on", ds("Creata il " + s(sl, "created_on")),
                "reused_on", ds(s(sl, "reused_on") == null ? "Mai usata" : "Usata il " + s(sl, "reused_on")),
                "additional_info", ds(count + " prodotti"), "button_rename", "Rinomina", "button_delete", "Elimina",
                "recover_link", base + "/shopping_lists/" + s(sl, "id") + "/recover",
                "rename_list_confirmation", confirm("Rinomina lista", "Nuovo nome", "Salva", "Annulla"),
                "delete_list_confirmation", confirm("Eliminare la lista?", "La lista \"" + s(sl, "name") + "\" sarà eliminata", "Elimina", "Annulla"));
    }

    static Object resend(Rq r) {
        Map<String, Object> u = first(L("users"), "email", s(r.body(), "email"));
        if (u == null) throw new Err(404, "Email non registrata", o("email", "Email sconosciuta"));
        if (b(u, "verified")) return o("sent", false, "message", "Account già verificato");
        u.put("pending_code", S.get("email_code") + "-" + s(u, "id"));
        return o("sent", true);
    }
}
