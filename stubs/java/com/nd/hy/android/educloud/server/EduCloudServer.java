// Stand-in for the app's server (the calls of EduCloudApi): an HTTP server on 127.0.0.1 that keeps
// the data of the seed it is given in memory and pages, filters, counts, marks read, creates, edits
// and deletes it. Every answer is the envelope {"code":0,"message":"success","data":...}; a call
// on a row it does not hold answers a code of 1 with a message.
//
// The seed is one project's data; projectId parameters are not looked at. Field names are the
// app models' JSON names, times are "yyyy-MM-dd HH:mm:ss", lists are kept newest first:
// {"users":       [{"userId","username","isManager","userLogo"}],
//  "messages":    [{"msgId","uid" (the receiver),"title","type","objectId","status" (0 unread, 1 read),
//                   "createTime","data":{"description","taskTitle","examId","taskType","articleId","quizId"}}],
//  "articleTypes":[{"typeId","title"}],
//  "articles":    [{"articleId","typeId","title","content","createTime"}],
//  "boards":      [{"boardId","title"}],
//  "discussions": [{"quizId","uid" (the author),"boardId","courseId","catalogId","title","courseTitle",
//                   "content","createTime","updateTime","diggCount","imgStores":[{"imageId","url"}]}],
//  "replies":     [{"replyId","quizId","uid","content","toUid","createTime"}],
//  "plans":       [{"planId","title"}],
//  "homeTypes":   [{"typeId","title"}],
//  "homeArticles":[{"articleId","typeId","areaId","title","summary","createTime"}],
//  "homeAreas":   {"items":[{"id","title","children":[{"id","title"}]}]}}
// The signed-in user is the request header "userId". A discussion the user replied to is "joined",
// one the user wrote is "released". Uploaded files are kept in memory and served at /files/<storageId>.
// Run: java ... EduCloudServer <port> <seed.json>
package com.nd.hy.android.educloud.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Parses the seed into one JsonObject that every handler reads and changes in place, so edits last
 * until the process ends, and nothing is written back to the seed file. handle serves /files/<n>
 * as the n-th uploaded body, counting from 1, and passes every other path to route, which matches
 * the exact path and turns its result into the envelope's data, while a Fault becomes code 1. page
 * counts pageIndex from 0, so pageIndex 2 with pageSize 10 returns rows 20 to 29, and a missing
 * pageSize gives an empty page. With no executor set, HttpServer handles requests one at a time on
 * its own thread.
 */
public final class EduCloudServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject db;
    private final List<byte[]> files = new ArrayList<>();

    private EduCloudServer(int port, String seedJson) throws IOException {
        db = JsonParser.parseString(seedJson).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static EduCloudServer start(int port, String seedJson) throws IOException {
        return new EduCloudServer(port, seedJson);
    }

    public static void main(String[] args) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        System.out.println(start(Integer.parseInt(args[0]), seed).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A call on something the server does not hold: answered with code 1 and this message. */
    private static final class Fault extends RuntimeException {
        Fault(String message) {
            super(message);
        }
    }

    /** One request: its query and form parameters, body and user. */
    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final String user;
        final String type;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            user = ex.getRequestHeaders().getFirst("userId");
            type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = readAll(ex.getRequestBody());
            decode(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void decode(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        int num(String name) {
            return params.containsKey(name) ? Integer.parseInt(params.get(name)) : 0;
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        if (path.startsWith("/files/")) {
            out = files.get(Integer.parseInt(path.substring(7)) - 1);
        } else {
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data = GSON.toJsonTree(route(path, new Req(ex)));
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "success");
                envelope.add("data", data);
            } catch (Fault f) {
                envelope.addProperty("code", 1);
                envelope.addProperty("message", f.getMessage());
            }
            out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "/message/list":
                return page(r, rows("messages", m -> is(m, "uid", r.user)), "messageList");
            case "/message/read":
                find("messages", "msgId", r.params.get("msgId"), "消息").addProperty("status", 1);
                return new JsonObject();
            case "/message/unread": {
                JsonObject unread = new JsonObject();
                unread.addProperty("unreadCount", rows("messages", m -> is(m, "uid", r.user) && is(m, "status", "0")
                        && (r.params.get("type") == null || is(m, "type", r.params.get("type")))).size());
                return unread;
            }
            case "/article/list":
            case "/article/search": {
                String key = r.params.containsKey("key") ? r.params.get("key") : "";
                return page(r, rows("articles", a -> any(r, "typeId", a) && str(a, "title").contains(key)), "items");
            }
            case "/article/types":
                return db.get("articleTypes");
            case "/article/detail":
                return find("articles", "articleId", r.params.get("articleId"), "文章");
            case "/article/count":
                return monthCounts();
            case "/discuss/modules":
                return page(r, rows("boards", b -> true), "listItems");
            case "/discuss/list":
                return page(r, rows("discussions", q -> any(r, "boardId", q) && any(r, "courseId", q) && any(r, "catalogId", q)), "quizInfos");
            case "/discuss/info":
                return find("discussions", "quizId", r.params.get("quizId"), "讨论");
            case "/discuss/replies":
                find("discussions", "quizId", r.params.get("quizId"), "讨论");
                return page(r, rows("replies", p -> is(p, "quizId", r.params.get("quizId"))), "replyList");
            case "/discuss/create":
                return create(r, GSON.toJsonTree(r.params).getAsJsonObject());
            case "/discuss/create/full":
                return create(r, r.json());
            case "/discuss/edit":
                return edit(r.json());
            case "/discuss/reply":
                return reply(r);
            case "/discuss/reply/delete":
                list("replies").remove(find("replies", "replyId", r.params.get("replyId"), "回复"));
                return null;
            case "/discuss/delete": {
                JsonObject quiz = find("discussions", "quizId", r.params.get("quizId"), "讨论");
                list("discussions").remove(quiz);
                list("replies").removeIf(p -> is(p.getAsJsonObject(), "quizId", str(quiz, "quizId")));
                return null;
            }
            case "/upload":
                return upload(r);
            case "/discuss/joined":
                return page(r, myItems(rows("discussions", q -> !rows("replies", p -> is(p, "quizId", str(q, "quizId")) && is(p, "uid", r.user)).isEmpty())), "listItems");
            case "/discuss/released":
                return page(r, myItems(rows("discussions", q -> is(q, "uid", r.user))), "listItems");
            case "/plan/info":
                return find("plans", "planId", r.params.get("planId"), "计划");
            case "/home/types":
                return db.get("homeTypes");
            case "/home/articles":
                return homeArticles(r);
            case "/home/areas":
                return db.get("homeAreas");
            default:
                throw new Fault("未知接口 " + path);
        }
    }

    // ---- helpers on the stored rows

    private List<JsonElement> list(String name) {
        return db.getAsJsonArray(name).asList();
    }

    private List<JsonObject> rows(String name, Predicate<JsonObject> match) {
        return list(name).stream().map(JsonElement::getAsJsonObject).filter(match).collect(Collectors.toList());
    }

    private JsonObject find(String name, String key, String id, String what) {
        List<JsonObject> found = rows(name, o -> is(o, key, id));
        if (found.isEmpty()) {
            throw new Fault(what + " " + id + " 不存在");
        }
        return found.get(0);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean is(JsonObject o, String key, String value) {
        return str(o, key).equals(value);
    }

    /** A filter parameter: missing or 0 matches every row. */
    private static boolean any(Req r, String key, JsonObject o) {
        return r.num(key) == 0 || is(o, key, r.params.get(key));
    }

    private static JsonObject page(Req r, List<JsonObject> rows, String key) {
        int size = r.num("pageSize");
        int from = Math.min(rows.size(), r.num("pageIndex") * size);
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", rows.size());
        page.add(key, GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private int nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : rows(name, o -> true)) {
            max = Math.max(max, o.get(key).getAsInt());
        }
        return max + 1;
    }

    // ---- the calls that need more than a filter

    private JsonObject monthCounts() {
        Map<String, Integer> months = new TreeMap<>(Collections.reverseOrder());
        for (JsonObject a : rows("articles", a -> true)) {
            months.merge(str(a, "createTime").substring(0, 7), 1, Integer::sum);
        }
        JsonArray counts = new JsonArray();
        for (Map.Entry<String, Integer> e : months.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("month", e.getKey());
            c.addProperty("count", e.getValue());
            counts.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("monthCounts", counts);
        return answer;
    }

    /** The stored images of the given uploaded files' storage ids. */
    private JsonArray images(JsonElement storageIds) {
        JsonArray images = new JsonArray();
        if (storageIds != null) {
            for (JsonElement id : storageIds.getAsJsonArray()) {
                JsonObject image = new JsonObject();
                image.addProperty("imageId", id.getAsInt());
                image.addProperty("url", url() + "/files/" + id.getAsInt());
                images.add(image);
            }
        }
        return images;
    }

    /** A new discussion of the user from CreateDiscussInfo fields; answers its quizId. */
    private String create(Req r, JsonObject info) {
        JsonObject quiz = new JsonObject();
        quiz.addProperty("quizId", nextId("discussions", "quizId"));
        quiz.addProperty("uid", Long.parseLong(r.user));
        for (String key : new String[]{"boardId", "courseId", "catalogId", "title", "content"}) {
            if (info.has(key)) {
                quiz.add(key, info.get(key));
            }
        }
        quiz.addProperty("createTime", now());
        quiz.addProperty("updateTime", now());
        quiz.addProperty("diggCount", 0);
        quiz.add("imgStores", images(info.get("imgStorageIds")));
        list("discussions").add(0, quiz);
        return str(quiz, "quizId");
    }

    /** EditDiscussInfo: the content and images always, the title only when editTitle. */
    private String edit(JsonObject info) {
        JsonObject quiz = find("discussions", "quizId", str(info, "quizId"), "讨论");
        quiz.add("content", info.get("content"));
        if (info.get("editTitle").getAsBoolean()) {
            quiz.add("title", info.get("title"));
        }
        quiz.add("imgStores", images(info.get("imgStorageIds")));
        quiz.addProperty("updateTime", now());
        return str(quiz, "quizId");
    }

    private String reply(Req r) {
        JsonObject quiz = find("discussions", "quizId", r.params.get("quizId"), "讨论");
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", nextId("replies", "replyId"));
        reply.add("quizId", quiz.get("quizId"));
        reply.addProperty("uid", Long.parseLong(r.user));
        reply.addProperty("content", r.params.get("content"));
        reply.addProperty("toUid", Long.parseLong(r.params.get("toUid")));
        reply.addProperty("createTime", now());
        list("replies").add(reply);
        quiz.addProperty("updateTime", now());
        return str(reply, "replyId");
    }

    /** Discussions as MyDiscussionItem rows: reply count, board title and author. */
    private List<JsonObject> myItems(List<JsonObject> quizzes) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : quizzes) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"quizId", "title", "content", "updateTime", "diggCount", "imgStores"}) {
                item.add(key, q.get(key));
            }
            item.addProperty("replyCount", rows("replies", p -> is(p, "quizId", str(q, "quizId"))).size());
            for (JsonObject b : rows("boards", b -> is(b, "boardId", str(q, "boardId")))) {
                item.add("boardTitle", b.get("title"));
            }
            for (JsonObject u : rows("users", u -> is(u, "userId", str(q, "uid")))) {
                item.add("userinfo", u);
            }
            items.add(item);
        }
        return items;
    }

    /** Articles of a type (0 = all) in an area (0 = all; a parent area takes its children's). */
    private JsonObject homeArticles(Req r) {
        Map<String, String> parents = new HashMap<>();
        for (JsonElement area : db.getAsJsonObject("homeAreas").getAsJsonArray("items")) {
            for (JsonElement child : area.getAsJsonObject().getAsJsonArray("children")) {
                parents.put(str(child.getAsJsonObject(), "id"), str(area.getAsJsonObject(), "id"));
            }
        }
        String areaId = String.valueOf(r.num("areaId"));
        return page(r, rows("homeArticles", a -> any(r, "typeId", a)
                && ("0".equals(areaId) || is(a, "areaId", areaId) || areaId.equals(parents.get(str(a, "areaId"))))), "listItems");
    }

    /** Keeps each part of a multipart body as a file; answers [{storageId,url}] per part. */
    private List<JsonObject> upload(Req r) {
        String boundary = "--" + r.type.substring(r.type.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        List<JsonObject> stored = new ArrayList<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            files.add(part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject info = new JsonObject();
            info.addProperty("storageId", files.size());
            info.addProperty("url", url() + "/files/" + files.size());
            stored.add(info);
        }
        return stored;
    }
}
