// Stand-in for the support chat's servers, part 4 of 4 of the backend stand-in (Backend.java serves it on
// the same port): the conversation server that the chat part calls through conversationService.api
// (/v2/apps/{appId}/..., app/conversation2/ConversationRepository.kt), the help center's article API
// (api/v2/help_center/..., eltero/data/ArticleRepository.kt, app/article/*Dto.kt) and the mobile SDK
// settings (mobile_sdk_api/settings/{brand}.json, settings/internal/model/*Dto.kt), and the SDK's realtime
// channel (POST /faye: Faye's Bayeux messages as its long-polling transport sends them).
// State lives in memory beside the rest (seed.json: chat_app, chat_users, chat_conversations,
// help_center, chat_settings); answers are computed from it. Every /v2 call needs the header
// "Authorization: <token>": a token the server knows (a seeded or earlier session token, or the jwt
// of an earlier login) names an app user; POST .../conversations with an unknown token makes a new
// anonymous app user for it; POST .../login ("Bearer <jwt>") makes or finds the user by externalId.
// Answers are sent without Backend's {"data"} envelope. Objects carry both "id" and the server's "_id"
// (and participants both "userId" and "appUserId"); the app's Json ignores unknown keys.

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes registered by routes() read and change the shared in-memory seed state, and conv(),
 * message() and participant() rebuild the client's camelCase objects from the stored snake_case
 * records on every call, so nothing computed is cached. Realtime delivery runs through two static
 * maps: a /meta/subscribe whose session token names the app user at the end of the subscription
 * adds an entry to FAYE. The test-only business routes then call push() or pushEvent() to append
 * events to FAYE_QUEUE for each subscribed participant, and that client's next /meta/connect
 * drains its queue into the reply. A client must handshake and subscribe before its connects
 * succeed; a connect from a client with no subscription is refused.
 */
final class Chat extends Backend {

    static final int PAGE = 50;

    /** The realtime channel (/faye): "clientId channel" -> the subscribed app user; clientId -> messages for its next connect. */
    static final Map<String, Map<String, Object>> FAYE = new LinkedHashMap<>();
    static final Map<String, List<Object>> FAYE_QUEUE = new LinkedHashMap<>();

    /** Queues message m of conversation c for each subscribed participant but its author (sent on their next /meta/connect). */
    static void push(Map<String, Object> c, Map<String, Object> m) {
        pushEvent(c, s(m, "author_id"), o("type", "message", "message", message(m), "conversation", o("_id", s(c, "id"))));
    }

    /** Queues event of conversation c for each subscribed participant but the app user skip (null: none). */
    static void pushEvent(Map<String, Object> c, String skip, Map<String, Object> event) {
        for (Map.Entry<String, Map<String, Object>> e : FAYE.entrySet()) {
            String uid = s(e.getValue(), "id"), cid = e.getKey().substring(0, e.getKey().indexOf(' '));
            if (!strings(c.get("participants")).contains(uid) || uid.equals(skip)) continue;
            FAYE_QUEUE.computeIfAbsent(cid, k -> new ArrayList<>()).add(o("channel", e.getKey().substring(cid.length() + 1),
                    "data", o("events", l(event))));
        }
    }

    static Map<String, Object> app(Backend.Rq r) {
        Map<String, Object> app = sub(S, "chat_app");
        if (!r.p("appId").equals(s(app, "id"))) throw err(404, "App not found: " + r.p("appId"));
        return app;
    }

    static String token(Backend.Rq r) {
        String a = r.ex.getRequestHeaders().getFirst("Authorization");
        if (a == null || a.isBlank()) throw err(401, "Authorization header missing");
        a = a.trim();
        return a.startsWith("Bearer ") ? a.substring(7).trim() : a;
    }

    /** The app user the Authorization token names, or null. */
    static Map<String, Object> userFor(String tok) {
        for (Map<String, Object> u : L("chat_users")) if (strings(u.get("tokens")).contains(tok)) return u;
        return null;
    }

    static Map<String, Object> me(Backend.Rq r) {
        app(r);
        Map<String, Object> u = userFor(token(r));
        if (u == null) throw err(401, "Unknown app user token");
        return u;
    }

    static double now() { return System.currentTimeMillis() / 1000.0; }

    static String iso(double secs) {
        return LocalDateTime.ofEpochSecond((long) secs, (int) Math.round((secs - Math.floor(secs)) * 1000) * 1_000_000, ZoneOffset.UTC).toString();
    }

    static Map<String, Object> newUser(String externalId, String token) {
        String id = "appuser-" + nextId("chat_user");
        Map<String, Object> u = o("id", id, "external_id", externalId, "tokens", l(token, "session-" + id), "created", now());
        L("chat_users").add(u);
        return u;
    }

    static Map<String, Object> conversation(Backend.Rq r, String id, Map<String, Object> me) {
        Map<String, Object> c = byId("chat_conversations", id);
        if (c == null || !s(c, "app_id").equals(r.p("appId"))) throw err(404, "Conversation not found: " + id);
        if (!strings(c.get("participants")).contains(s(me, "id"))) throw err(403, "Not a participant of conversation " + id);
        return c;
    }

    static List<Map<String, Object>> mine(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : L("chat_conversations")) if (strings(c.get("participants")).contains(s(me, "id"))) out.add(c);
        out.sort(Comparator.comparingDouble((Map<String, Object> c) -> n(c, "updated")).reversed());
        return out;
    }

    static Map<String, Object> author(Map<String, Object> m) {
        boolean biz = "business".equals(s(m, "role"));
        Map<String, Object> bz = sub(S, "chat_app");
        String uid = biz ? s(bz, "business_id") : s(m, "author_id");
        String name = biz ? s(bz, "business_name") : s(m, "name") == null ? "" : s(m, "name");
        return o("userId", uid, "type", biz ? "appMaker" : "appUser", "subtypes", l(), "displayName", name,
                "avatarUrl", biz ? s(bz, "business_avatar") : null);
    }

    static Map<String, Object> message(Map<String, Object> m) {
        Map<String, Object> a = author(m);
        String type = s(m, "type") == null ? "text" : s(m, "type");
        Map<String, Object> content = "text".equals(type) ? o("type", "text", "text", s(m, "text"))
                : o("type", type, "mediaUrl", s(m, "media_url"), "mediaType", s(m, "media_type"), "mediaSize", (long) n(m, "media_size"), "altText", s(m, "text"));
        return o("id", s(m, "id"), "_id", s(m, "id"), "author", a, "authorId", a.get("userId"),
                "role", "business".equals(s(m, "role")) ? "business" : "appUser", "name", a.get("displayName"),
                "avatarUrl", a.get("avatarUrl"), "status", "sent", "created", iso(n(m, "received")), "received", n(m, "received"),
                "content", content, "type", type, "text", s(m, "text"), "mediaUrl", s(m, "media_url"), "mediaType", s(m, "media_type"),
                "mediaSize", m.get("media_size") == null ? null : (long) n(m, "media_size"), "metadata", m.get("metadata"), "payload", s(m, "payload"), "displayName", a.get("displayName"), "actions", m.get("actions"));
    }

    static Map<String, Object> participant(Map<String, Object> c, String uid) {
        double lastRead = n(sub(c, "last_read"), uid);
        int unread = 0;
        for (Map<String, Object> m : subList(c, "messages"))
            if ("business".equals(s(m, "role")) && n(m, "received") > lastRead) unread++;
        String pid = s(c, "id") + "-" + uid;
        return o("id", pid, "_id", pid, "userId", uid, "appUserId", uid, "unreadCount", unread,
                "lastRead", lastRead == 0 ? null : iso(lastRead));
    }

    /** The conversation as the server sends it, with its newest messages (all of them if full). */
    static Map<String, Object> conv(Map<String, Object> c, Map<String, Object> me, boolean full) {
        List<Map<String, Object>> ms = subList(c, "messages");
        int from = full ? Math.max(0, ms.size() - PAGE) : Math.max(0, ms.size() - 1);
        List<Object> msgs = new ArrayList<>();
        for (Map<String, Object> m : ms.subList(from, ms.size())) msgs.add(message(m));
        List<Object> parts = new ArrayList<>();
        Map<String, Object> myself = null;
        for (String uid : strings(c.get("participants"))) {
            Map<String, Object> p = participant(c, uid);
            parts.add(p);
            if (me != null && uid.equals(s(me, "id"))) myself = p;
        }
        Map<String, Object> bz = sub(S, "chat_app");
        double bizRead = n(c, "business_last_read");
        Map<String, Object> out = o("id", s(c, "id"), "_id", s(c, "id"), "type", s(c, "type"), "isDefault", b(c, "is_default"),
                "displayName", s(c, "display_name"), "description", s(c, "description"), "iconUrl", s(c, "icon_url"),
                "business", l(s(bz, "business_id")), "appMakers", l(s(bz, "business_id")),
                "businessLastRead", bizRead == 0 ? null : iso(bizRead), "appMakerLastRead", bizRead == 0 ? null : bizRead,
                "lastUpdatedAt", n(c, "updated"), "myself", myself, "participants", parts, "messages", msgs,
                "hasPrevious", from > 0, "status", "active", "metadata", c.get("metadata"),
                "createdAt", iso(n(c, "created")));
        if (s(c, "referral_token") != null) out.put("referral", o("token", s(c, "referral_token")));
        return out;
    }

    static Map<String, Object> appUser(Map<String, Object> u) {
        List<Object> cs = new ArrayList<>();
        for (Map<String, Object> c : mine(u)) cs.add(conv(c, u, false));
        String session = null;
        for (String t : strings(u.get("tokens"))) if (t.startsWith("session-")) session = t;
        Map<String, Object> user = o("id", s(u, "id"), "_id", s(u, "id"), "externalId", s(u, "external_id"), "userId", s(u, "external_id"),
                "locale", s(u, "locale"), "signedUpAt", iso(n(u, "created")), "conversations", cs);
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.put("appUser", user);
        out.put("conversationsPagination", o("hasMore", false));
        out.put("settings", o("typing", o("enabled", true)));
        out.put("sessionToken", session);
        return out;
    }

    static Map<String, Object> newConversation(Map<String, Object> app, Map<String, Object> u, String type, Map<String, Object> metadata) {
        boolean first = mine(u).isEmpty();
        double t = now();
        Map<String, Object> c = o("id", "conv-" + nextId("chat_conversation"), "app_id", s(app, "id"), "type", type == null ? "personal" : type,
                "is_default", first, "display_name", s(app, "business_name"), "description", null, "icon_url", s(app, "business_avatar"),
                "participants", l(s(u, "id")), "messages", l(), "metadata", metadata, "created", t, "updated", t);
        String welcome = s(app, "welcome_message");
        if (welcome != null) subList(c, "messages").add(o("id", "msg-" + nextId("chat_message"), "role", "business", "type", "text", "text", welcome, "received", t));
        L("chat_conversations").add(c);
        return c;
    }

    static Map<String, Object> addMessage(Map<String, Object> c, Map<String, Object> me, Map<String, Object> m) {
        double t = Math.max(now(), n(c, "updated") + 0.001);
        m.put("id", "msg-" + nextId("chat_message"));
        m.put("role", "appUser");
        m.put("author_id", s(me, "id"));
        m.put("received", t);
        subList(c, "messages").add(m);
        c.put("updated", t);
        sub(c, "last_read").put(s(me, "id"), t);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    static Object conversationId(Map<String, Object> body) { return body.get("conversationId"); }

    static void routes() {
        final String A = "v2/apps/{appId}";

        on("POST", A + "/conversations", r -> {
            Map<String, Object> app = app(r);
            String tok = token(r);
            Map<String, Object> u = userFor(tok);
            if (u == null) u = newUser(null, tok);
            Map<String, Object> in = r.body();
            Map<String, Object> c = newConversation(app, u, s(in, "type") != null ? s(in, "type") : s(in, "conversationType"),
                    in.get("metadata") instanceof Map ? map(in.get("metadata")) : null);
            Map<String, Object> ctx = map(in.get("requestContext"));
            if (s(ctx, "externalId") != null && s(u, "external_id") == null) u.put("external_id", s(ctx, "externalId"));
            return new Raw(201, conv(c, u, true));
        });
        on("GET", A + "/appusers/me", r -> {
            Map<String, Object> app = app(r), u = me(r);
            String integ = r.q("integrationId");
            if (integ != null && !integ.isEmpty() && !integ.equals(s(app, "integration_id"))) throw err(404, "Integration not found: " + integ);
            return new Raw(200, appUser(u));
        });
        on("POST", A + "/login", r -> {
            app(r);
            String jwt = token(r);
            Map<String, Object> in = r.body();
            String ext = s(in, "externalId");
            if (ext == null || ext.isBlank()) throw err(400, "externalId missing");
            if (jwt.split("\\.").length != 3) throw err(401, "Invalid jwt");
            Map<String, Object> u = first(L("chat_users"), "external_id", ext);
            if (u == null) u = newUser(ext, jwt);
            else if (!strings(u.get("tokens")).contains(jwt)) ((List<Object>) (List<?>) u.get("tokens")).add(jwt);
            if (s(in, "deviceToken") != null) { u.put("device_id", s(in, "deviceId")); u.put("device_token", s(in, "deviceToken")); }
            return new Raw(200, appUser(u));
        });
        on("GET", A + "/conversations", r -> {
            Map<String, Object> u = me(r);
            String ext = r.q("externalId");
            if (ext != null && !ext.equals(s(u, "external_id"))) throw err(403, "externalId does not match the signed-in user");
            int limit = Math.max(1, r.qi("limit", 10));
            List<Map<String, Object>> cs = mine(u);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : cs.subList(0, Math.min(limit, cs.size()))) items.add(conv(c, u, false));
            Map<String, Object> pg = o("hasMore", cs.size() > limit);
            return new Raw(200, o("items", items, "pagination", pg, "conversations", items, "conversationsPagination", pg));
        });
        on("GET", A + "/conversations/{conversationId}", r -> {
            Map<String, Object> u = me(r);
            return new Raw(200, conv(conversation(r, r.p("conversationId"), u), u, true));
        });
        on("PUT", A + "/conversations/{conversationId}", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> c = conversation(r, r.p("conversationId"), u);
            Map<String, Object> in = r.body();
            if (in.get("metadata") instanceof Map) {
                Map<String, Object> md = c.get("metadata") instanceof Map ? map(c.get("metadata")) : new LinkedHashMap<>();
                md.putAll(map(in.get("metadata")));
                c.put("metadata", md);
            }
            c.put("updated", Math.max(now(), n(c, "updated")));
            return new Raw(200, conv(c, u, true));
        });
        on("GET", A + "/conversations/{conversationId}/messages", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> c = conversation(r, r.p("conversationId"), u);
            String bq = r.q("before");
            double before = bq == null || bq.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(bq);
            List<Map<String, Object>> ms = subList(c, "messages");
            int end = 0;
            while (end < ms.size() && n(ms.get(end), "received") < before) end++;
            int from = Math.max(0, end - PAGE);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : ms.subList(from, end)) out.add(message(m));
            return new Raw(200, o("messages", out, "hasPrevious", from > 0, "hasNext", end < ms.size()));
        });
        on("POST", A + "/conversations/{conversationId}/messages", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> c = conversation(r, r.p("conversationId"), u);
            Map<String, Object> in = r.body();
            Map<String, Object> p = in.get("payload") instanceof Map ? map(in.get("payload")) : map(in.get("message"));
            String type = s(p, "type") == null ? "text" : s(p, "type");
            String text = s(p, "text");
            if ("formResponse".equals(type)) {
                StringBuilder sb = new StringBuilder();
                for (Map<String, Object> f : maps(p.get("fields"))) sb.append(sb.length() == 0 ? "" : "\n").append(s(f, "label") != null ? s(f, "label") : s(f, "name")).append(": ").append(s(f, "text") != null ? s(f, "text") : s(f, "email"));
                text = sb.toString();
            } else if (text == null || text.isBlank()) throw err(400, "Message text missing");
            Map<String, Object> au = map(in.get("author"));
            Map<String, Object> m = addMessage(c, u, o("type", "text".equals(type) ? "text" : type, "text", text,
                    "metadata", p.get("metadata"), "payload", s(p, "payload"), "name", s(au, "displayName")));
            if (s(m, "payload") != null) System.out.println("CHAT reply " + s(m, "payload") + " " + s(c, "id"));
            return new Raw(201, o("messages", l(message(m)), "conversation", o("id", s(c, "id"), "_id", s(c, "id"))));
        });
        on("POST", A + "/conversations/{conversationId}/referral", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> c = byId("chat_conversations", r.p("conversationId"));
            if (c == null || !s(c, "app_id").equals(r.p("appId"))) throw err(404, "Conversation not found: " + r.p("conversationId"));
            String rt = s(r.body(), "referralToken");
            if (rt == null || rt.isBlank()) throw err(400, "referralToken missing");
            if (!strings(c.get("participants")).contains(s(u, "id"))) ((List<Object>) (List<?>) c.get("participants")).add(s(u, "id"));
            c.put("referral_token", rt);
            c.put("updated", Math.max(now(), n(c, "updated")));
            return new Raw(200, conv(c, u, true));
        });
        on("POST", A + "/conversations/{conversationId}/files", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> c = conversation(r, r.p("conversationId"), u);
            Map<String, Object> up = map(r.body().get("upload"));
            if (s(up, "uri") == null || s(up, "name") == null) throw err(400, "upload.uri and upload.name required");
            String mime = s(up, "mimeType") == null ? "application/octet-stream" : s(up, "mimeType");
            Map<String, Object> md = map(r.body().get("metadata"));
            Map<String, Object> m = addMessage(c, u, o("type", mime.startsWith("image/") ? "image" : "file", "text", s(up, "name"),
                    "media_url", s(up, "uri"), "media_type", mime, "media_size", n(up, "size"), "metadata", md.isEmpty() ? null : md));
            return new Raw(201, o("messageId", s(m, "id")));
        });

        // -- the chat's realtime channel (Faye's Bayeux messages, POSTed as a JSON array to /faye and
        // answered at once, as Faye's long-polling transport with an interval): /meta/handshake gives a
        // clientId; /meta/subscribe to /sdk/apps/{appId}/appusers/{appUserId} needs ext.sessionToken naming
        // that app user; /meta/connect answers with the messages queued for the client since (push());
        // a publish on a subscribed channel of {"type":"activity","conversationId":...,"activity":{"type":
        // "typing:start"|"typing:stop",...}} marks the user typing (or not) there ("typing", logged).
        on("POST", "faye", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : maps(r.body)) {
                String ch = s(m, "channel"), cid = s(m, "clientId");
                Map<String, Object> a = o("channel", ch, "successful", true);
                List<Object> queued = null;
                // The handshake ignores the version and connection types the client asks for and
                // offers long-polling alone, whereas a Faye server also advertises its other
                // transports, such as websocket.
                if ("/meta/handshake".equals(ch)) {
                    a.put("clientId", "faye-" + nextId("faye_client"));
                    a.put("version", "1.0");
                    a.put("supportedConnectionTypes", l("long-polling"));
                } else if ("/meta/subscribe".equals(ch)) {
                    String sub = s(m, "subscription");
                    Map<String, Object> u = userFor(s(map(m.get("ext")), "sessionToken"));
                    a.put("subscription", sub);
                    if (u == null || sub == null || !sub.endsWith("/appusers/" + s(u, "id"))) a.put("successful", false);
                    else FAYE.put(cid + " " + sub, u);
                } else if ("/meta/connect".equals(ch)) {
                    a.put("advice", o("reconnect", "retry", "interval", 1000));
                    queued = FAYE_QUEUE.remove(cid);
                    // A client with no subscription here (e.g. from before a restart) is refused; its loop ends.
                    if (FAYE.keySet().stream().noneMatch(k -> k.startsWith(cid + " "))) { a.put("successful", false); a.put("error", "402::Unknown client"); }
                } else if (ch != null && !ch.startsWith("/meta/")) {
                    Map<String, Object> u = FAYE.get(cid + " " + ch), d = map(m.get("data"));
                    Map<String, Object> c = u == null ? null : byId("chat_conversations", s(d, "conversationId"));
                    String type = s(map(d.get("activity")), "type");
                    if (c == null || !strings(c.get("participants")).contains(s(u, "id"))) a.put("successful", false);
                    else {
                        List<String> typing = new ArrayList<>(strings(c.get("typing")));
                        typing.remove(s(u, "id"));
                        if ("typing:start".equals(type)) typing.add(s(u, "id"));
                        c.put("typing", new ArrayList<Object>(typing));
                        // The conversation was read: all its messages so far count as read by this participant.
                        if ("conversation:read".equals(type)) sub(c, "last_read").put(s(u, "id"), Math.max(now(), n(c, "updated")));
                        System.out.println("FAYE " + ch + " " + type + " " + s(c, "id"));
                    }
                }
                if (Boolean.FALSE.equals(a.get("successful")) && !a.containsKey("error")) a.put("error", "403::Forbidden");
                out.add(a);
                if (queued != null) out.addAll(queued);
            }
            return new Raw(200, out);
        });
        // Test-only (not part of the app's API): the business answers in a conversation; subscribed participants get it.
        on("POST", "_test/chat/conversations/{conversationId}/messages", r -> {
            Map<String, Object> c = byId("chat_conversations", r.p("conversationId"));
            if (c == null) throw err(404, "Conversation not found: " + r.p("conversationId"));
            double t = Math.max(now(), n(c, "updated") + 0.001);
            Map<String, Object> in = r.body();
            // A file or image message ("type" "file"/"image") carries its media_url, media_type and media_size.
            Map<String, Object> m = o("id", "msg-" + nextId("chat_message"), "role", "business", "type", s(in, "type") == null ? "text" : s(in, "type"),
                    "text", s(in, "text"), "received", t, "media_url", s(in, "media_url"), "media_type", s(in, "media_type"), "media_size", in.get("media_size"));
            // Optional actions (e.g. reply options {"type": "reply", "text", "payload"}), each given an id.
            List<Object> acts = new ArrayList<>();
            for (Map<String, Object> ac : maps(in.get("actions"))) { Map<String, Object> x = new LinkedHashMap<>(ac); x.put("_id", "act-" + nextId("chat_action")); acts.add(x); }
            if (!acts.isEmpty()) m.put("actions", acts);
            subList(c, "messages").add(m);
            c.put("updated", t);
            push(c, m);
            return new Raw(201, message(m));
        });

        // Test-only (not part of the app's API): the business starts or stops typing ({"type": "typing:start"|"typing:stop"});
        // subscribed participants get the activity event.
        on("POST", "_test/chat/conversations/{conversationId}/activity", r -> {
            Map<String, Object> c = byId("chat_conversations", r.p("conversationId"));
            if (c == null) throw err(404, "Conversation not found: " + r.p("conversationId"));
            Map<String, Object> app = sub(S, "chat_app");
            pushEvent(c, null, o("type", "activity", "conversation", o("_id", s(c, "id")), "activity", o("role", "business",
                    "type", s(r.body(), "type"), "data", o("name", s(app, "business_name"), "avatarUrl", s(app, "business_avatar")))));
            return new Raw(204, EMPTY);
        });

        // -- help center (articles shown in the chat)
        on("GET", "api/v2/help_center/{locale}/articles/{articleFile}", r -> {
            Map<String, Object> a = article(r, r.p("articleFile"), true);
            return new Raw(200, o("article", o("id", (long) n(a, "id"), "html_url", htmlUrl(r, a), "locale", s(a, "locale"),
                    "title", s(a, "title"), "body", s(a, "body"))));
        });
        on("GET", "api/v2/help_center/{locale}/articles/{articleId}/attachments.json", r -> {
            Map<String, Object> a = article(r, r.p("articleId"), false);
            int per = Math.max(1, Math.min(100, r.qi("per_page", 30)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> at : maps(a.get("attachments"))) {
                if (out.size() >= per) break;
                out.add(o("id", (long) n(at, "id"), "size", (long) n(at, "size"), "file_name", s(at, "file_name"),
                        "content_type", s(at, "content_type"), "content_url", s(at, "content_url")));
            }
            return new Raw(200, o("article_attachments", out));
        });
        on("POST", "api/v2/help_center/{locale}/articles/{articleId}/stats/view.json", r -> {
            Map<String, Object> a = article(r, r.p("articleId"), false);
            Map<String, Object> views = sub(a, "views");
            String ch = r.q("channel") == null ? "web" : r.q("channel");
            views.put(ch, n(views, ch) + 1);
            return new Raw(204, EMPTY);
        });

        // -- messaging SDK settings per brand
        on("GET", "mobile_sdk_api/settings/{brandFile}", r -> {
            String brand = r.p("brandFile");
            if (!brand.endsWith(".json")) throw err(404, "Not found");
            Map<String, Object> set = deepCopy(brandSettings(brand.substring(0, brand.length() - 5)));
            Map<String, Object> sunco = sub(set, "sunCoConfig");
            String host = r.ex.getRequestHeaders().getFirst("Host");
            sunco.put("baseUrl", o("android", "http://" + (host == null ? "127.0.0.1" : host)));
            Map<String, Object> app = sub(S, "chat_app");
            sub(sunco, "app").put("id", s(app, "id"));
            sub(sunco, "integration").put("id", s(app, "integration_id"));
            return new Raw(200, o("settings", set));
        });
        // Test-only (not part of the app's API): the JSON body is merged (maps into maps) into a brand's settings.
        on("POST", "_test/chat/settings/{brand}", r -> {
            merge(brandSettings(r.p("brand")), r.body());
            return new Raw(204, EMPTY);
        });
    }

    /** A brand's messaging settings, by brand id or by its integration id (the app's channel key). */
    static Map<String, Object> brandSettings(String key) {
        for (Map.Entry<String, Object> e : sub(S, "chat_settings").entrySet())
            if (e.getValue() instanceof Map && (key.equals(e.getKey()) || key.equals(s(map(map(e.getValue()).get("nativeMessaging")), "integrationId"))))
                return map(e.getValue());
        throw err(404, "Brand not found: " + key);
    }

    static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet())
            if (e.getValue() instanceof Map && into.get(e.getKey()) instanceof Map) merge(map(into.get(e.getKey())), map(e.getValue()));
            else into.put(e.getKey(), e.getValue());
    }

    static Map<String, Object> article(Backend.Rq r, String file, boolean json) {
        String id = file;
        if (json) { if (!id.endsWith(".json")) throw err(404, "Not found"); id = id.substring(0, id.length() - 5); }
        String loc = r.p("locale");
        for (Map<String, Object> a : maps(sub(S, "help_center").get("articles")))
            if (id.equals(String.valueOf((long) n(a, "id"))) && loc.equalsIgnoreCase(s(a, "locale"))) return a;
        throw err(404, "Article not found: " + loc + "/" + id);
    }

    static String htmlUrl(Backend.Rq r, Map<String, Object> a) {
        String host = r.ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/hc/" + s(a, "locale") + "/articles/" + (long) n(a, "id");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> m) { return (Map<String, Object>) Json.parse(Json.write(m)); }
}
