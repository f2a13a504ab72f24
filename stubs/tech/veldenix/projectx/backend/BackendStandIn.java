/*
 * Stands in for the app's own backend server (feed, user, graph, post and video paths), which
 * cannot be had here. It is a small working replacement on the loopback address: it keeps users,
 * the follow graph, uploaded contacts matched by phone number, posts with engagement counts,
 * comments, in-app shares and sessions in memory, starting from seed.json beside this file, and
 * computes every answer from that state. It also serves the placeholder media its answers point
 * at. Request fields and payload shapes are the ones the app's own request and reader code uses.
 *
 * Run on its own (README.md): mvn -q compile exec:java
 *     -Dexec.mainClass=tech.veldenix.projectx.backend.BackendStandIn -Dexec.args=8321
 */
package tech.veldenix.projectx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendStandIn implements HttpHandler {

    private static final String NOT_LOGGED_IN = "USER_NOT_LOGGED_IN";
    private static HttpServer server;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> following = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, byte[]> profilePics = new HashMap<>();
    private final Map<String, JsonArray> sessions = new HashMap<>();
    private final Map<String, JsonArray> inbox = new HashMap<>();
    private final Set<String> shareURLStarted = new HashSet<>();
    private JsonObject effects = new JsonObject();
    private JsonObject strings = new JsonObject();
    private long lastEpoch;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port);
    }

    /**
     * Starts a fresh stand-in (seed state only) on the loopback address. Port 0 picks a free port;
     * the port actually bound is returned.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        BackendStandIn standIn = new BackendStandIn();
        standIn.loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", standIn);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            if (path.startsWith("/media/")) {
                serveMedia(exchange, path);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readFields(exchange, fields, files);
            JsonObject reply;
            synchronized (this) {
                reply = answer(path, fields, files, base);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- request routing -------------------------------------------------------------------

    private JsonObject answer(String path, Map<String, String> f, Map<String, byte[]> files, String base) {
        String me = f.containsKey("userID") ? f.get("userID") : NOT_LOGGED_IN;
        JsonObject p = new JsonObject();
        switch (path) {
            case "/feed/getFeed": {
                String feedType = f.get("feedType");
                String feedSubType = f.get("feedSubType");
                List<JsonObject> list = visiblePosts(me, null);
                Set<String> tags = new LinkedHashSet<>();
                for (JsonObject post : list) {
                    if (!str(post, "internalTag").isEmpty()) {
                        tags.add(str(post, "internalTag"));
                    }
                }
                JsonArray videoList = new JsonArray();
                // A tag as the subtype is a bubble's own feed: that tag's posts alone. The explore
                // feed itself starts with one bubble per tag.
                if (tags.contains(feedSubType)) {
                    list.removeIf(post -> !feedSubType.equals(str(post, "internalTag")));
                } else if ("explore".equals(feedType)) {
                    for (String tag : tags) {
                        videoList.add(bubble(tag, base));
                    }
                }
                if ("explore".equals(feedType)) {
                    list.sort(Comparator.comparingLong((JsonObject post) -> num(post, "likeCount")).reversed());
                }
                videoList.addAll(thumbnails(list, me, base));
                p.addProperty("feedType", feedType);
                p.addProperty("feedSubType", feedSubType);
                p.add("videoList", videoList);
                return ok(p);
            }
            case "/user/getUserProfile": {
                String target = f.containsKey("targetUserID") && !f.get("targetUserID").isEmpty() ? f.get("targetUserID") : me;
                if (!users.containsKey(target)) {
                    return status(404);
                }
                p.add("userInfo", userInfo(target, me, base, null));
                p.add("videoList", thumbnails(visiblePosts(me, target), me, base));
                return ok(p);
            }
            case "/user/createNewUser": {
                if (NOT_LOGGED_IN.equals(me)) {
                    return status(400);
                }
                if (users.containsKey(me)) {
                    return status(405);
                }
                JsonObject user = new JsonObject();
                user.addProperty("userID", me);
                users.put(me, user);
                applyUserFields(user, f, files);
                p.addProperty("userID", me);
                return ok(p);
            }
            case "/user/updateUserInfo":
            case "/user/updateFCMToken":
            case "/user/updateAppList": {
                JsonObject user = users.get(me);
                if (user == null) {
                    return status(404);
                }
                applyUserFields(user, f, files);
                if (path.equals("/user/updateUserInfo")) {
                    return ok(userInfo(me, me, base, null));
                }
                p.addProperty("userID", me);
                return ok(p);
            }
            case "/user/updateSessionDetails": {
                JsonArray list = sessions.computeIfAbsent(me, k -> new JsonArray());
                list.add(parseOrString(f.get("sessionInfo")));
                p.addProperty("sessionsStored", list.size());
                return ok(p);
            }
            case "/graph/getGraphInfo":
                return graphInfo(f.get("infoType"), me, base);
            case "/graph/updateUserGraph":
                return updateGraph(f, me);
            case "/post/getPostInfo": {
                JsonObject post = posts.get(f.get("postID"));
                if (post == null) {
                    return status(404);
                }
                p.add("tipTopThumbnail", thumbnail(post, me, base));
                return ok(p);
            }
            case "/post/getEngagementMetrics": {
                JsonObject post = posts.get(f.get("postID"));
                if (post == null) {
                    return status(404);
                }
                JsonObject metrics = new JsonObject();
                for (String key : new String[]{"likeCount", "shareCount", "saveCount", "commentCount", "viewCount"}) {
                    metrics.addProperty(key, num(post, key));
                }
                p.add("engagementMetrics", metrics);
                return ok(p);
            }
            case "/post/getComments": {
                JsonObject post = posts.get(f.get("postID"));
                if (post == null) {
                    return status(404);
                }
                p.add("comments", renderComments(post.getAsJsonArray("comments"), base));
                return ok(p);
            }
            case "/post/registerUserEnagegement":
                return registerEngagement(f, me);
            case "/post/getShareURL": {
                String postID = f.get("postID");
                if (!posts.containsKey(postID)) {
                    return status(404);
                }
                // The first call starts the (stand-in) logo job and asks the app to wait and ask
                // again; any later call finds the share file ready.
                if (shareURLStarted.add(postID)) {
                    p.addProperty("waitTimeMillis", 500);
                    p.addProperty("lastCallSequenceNumber", Integer.parseInt(f.getOrDefault("callSequenceNumber", "0")));
                } else {
                    posts.get(postID).addProperty("shareReady", true);
                    p.addProperty("publicShareURL", base + "/media/video/" + postID + "_share.mp4");
                }
                return ok(p);
            }
            case "/post/getShareLink": {
                if ("profile".equals(f.get("shareType"))) {
                    String target = f.containsKey("targetUserID") ? f.get("targetUserID") : me;
                    JsonObject user = users.get(target);
                    if (user == null) {
                        return status(404);
                    }
                    String greeting = f.containsKey("targetUserName") ? "Hi " + f.get("targetUserName") + ", see " : "See ";
                    p.addProperty("shareMessage", greeting + str(user, "fullName") + "'s videos: " + base + "/profile/" + target);
                    return ok(p);
                }
                JsonObject post = posts.get(f.get("postID"));
                if (post == null) {
                    return status(404);
                }
                p.addProperty("shareMessage", str(post, "title") + " by " + userName(str(post, "creatorUserID")) + ": "
                        + base + "/post/" + str(post, "postID"));
                return ok(p);
            }
            case "/post/shareInApp": {
                String target = f.get("targetUserID");
                JsonObject post = posts.get(f.get("postID"));
                if (!users.containsKey(target) || post == null) {
                    return status(404);
                }
                JsonObject message = new JsonObject();
                long epoch = nextEpoch();
                message.addProperty("messageID", me + "_" + epoch);
                message.addProperty("fromUserID", me);
                message.addProperty("postID", str(post, "postID"));
                message.addProperty("message", f.get("message"));
                message.addProperty("creationTimeEpoch", epoch);
                inbox.computeIfAbsent(target, k -> new JsonArray()).add(message);
                increment(post, "shareCount");
                p.addProperty("messageID", str(message, "messageID"));
                p.addProperty("targetUserID", target);
                p.addProperty("postID", str(post, "postID"));
                return ok(p);
            }
            case "/post/updatePostInfo": {
                JsonObject post = posts.get(f.get("postID"));
                if (post == null || !me.equals(str(post, "creatorUserID"))) {
                    return status(404);
                }
                String infoType = f.get("infoType");
                if ("privacyType".equals(infoType) && "delete".equals(f.get("infoValue"))) {
                    posts.remove(str(post, "postID"));
                    p.addProperty("postID", str(post, "postID"));
                    p.addProperty("deleted", true);
                    return ok(p);
                }
                if ("description".equals(infoType) || "privacyType".equals(infoType)) {
                    post.addProperty(infoType, f.get("infoValue"));
                }
                return ok(thumbnail(post, me, base));
            }
            case "/video/getPresetJSON": {
                JsonObject post = posts.get(f.get("postID"));
                if (post == null || !post.has("presetJSON")) {
                    post = null;
                    for (JsonObject candidate : posts.values()) {
                        if (candidate.has("presetJSON") && str(candidate, "presetID").equals(f.get("presetID"))) {
                            post = candidate;
                        }
                    }
                }
                if (post == null) {
                    return status(404);
                }
                p.addProperty("presetID", str(post, "presetID"));
                p.addProperty("presetJSON", str(post, "presetJSON").replace("{host}", base));
                return ok(p);
            }
            case "/video/getJSON": {
                JsonObject post = posts.get(f.get("postID"));
                if (post == null || !post.has("videoJSON") || !post.get("videoJSON").isJsonObject()) {
                    return status(404);
                }
                p.add("videoJSON", post.get("videoJSON"));
                return ok(p);
            }
            case "/video/createPresetVideo":
            case "/video/createCommentVideo":
            case "/video/saveVideo": {
                if (!users.containsKey(me)) {
                    return status(404);
                }
                JsonObject source = posts.get(f.get("postID"));
                if (source == null && !path.equals("/video/saveVideo")) {
                    return status(404);
                }
                JsonObject post = createPost(me, source, f, path);
                p.addProperty("postID", str(post, "postID"));
                p.add("tipTopThumbnail", thumbnail(post, me, base));
                return ok(p);
            }
            case "/effects/getEffects":
                return ok(new JsonParser().parse(effects.toString().replace("{host}", base)).getAsJsonObject());
            case "/strings/getStrings":
                return ok(strings);
            default:
                return status(404);
        }
    }

    // ---- graph --------------------------------------------------------------------------------

    private JsonObject graphInfo(String infoType, String me, String base) {
        JsonObject p = new JsonObject();
        JsonArray list = new JsonArray();
        if ("reccomendations".equals(infoType)) {
            // Users from the uploaded contacts first, then other users not yet followed, then the
            // followed ones, so the app can tell which of them it already follows.
            List<String> ordered = new ArrayList<>();
            for (int pass = 0; pass < 3; pass++) {
                for (String id : users.keySet()) {
                    boolean inContacts = isInContacts(me, id);
                    boolean followed = follows(me, id);
                    if (!id.equals(me) && (pass == 0 ? inContacts && !followed : pass == 1 ? !inContacts && !followed : followed)) {
                        ordered.add(id);
                    }
                }
            }
            // The one "contact" card leads to the contacts screen; every user is a "profile" card.
            JsonObject findFriends = new JsonObject();
            findFriends.addProperty("tag", "contact");
            findFriends.addProperty("text", "Find your friends");
            findFriends.addProperty("gifURL", base + "/media/thumb/find_friends.gif");
            list.add(findFriends);
            for (String id : ordered) {
                list.add(userInfo(id, me, base, "profile"));
            }
            p.add("userInfoList", list);
            return ok(p);
        }
        for (String id : users.keySet()) {
            boolean include;
            if ("contacts".equals(infoType)) {
                include = !id.equals(me) && isInContacts(me, id);
            } else if ("follows".equals(infoType)) {
                include = follows(me, id);
            } else if ("followers".equals(infoType)) {
                include = follows(id, me);
            } else {
                return status(400);
            }
            if (include) {
                list.add(contact(id, me, base));
            }
        }
        p.add("contactList", list);
        return ok(p);
    }

    private JsonObject updateGraph(Map<String, String> f, String me) {
        JsonObject p = new JsonObject();
        String actionType = String.valueOf(f.get("actionType"));
        if (actionType.equals("follow") || actionType.equals("unfollow")) {
            String target = f.get("targetUserID");
            if (!users.containsKey(me) || !users.containsKey(target) || target.equals(me)) {
                return status(404);
            }
            Set<String> mine = following.computeIfAbsent(me, k -> new HashSet<>());
            if (actionType.equals("follow")) {
                mine.add(target);
            } else {
                mine.remove(target);
            }
            p.addProperty("targetUserID", target);
            p.addProperty("isFollowed", follows(me, target));
            p.addProperty("followerCount", followerCount(target));
            return ok(p);
        }
        Set<String> numbers = contacts.computeIfAbsent(me, k -> new HashSet<>());
        for (String number : parseNumberList(f.get("actionData"))) {
            if (actionType.equals("delete_contacts")) {
                numbers.remove(normalise(number));
            } else {
                numbers.add(normalise(number));
            }
        }
        p.addProperty("contactCount", numbers.size());
        return ok(p);
    }

    /**
     * The app sends Arrays.toString of quoted numbers, e.g. ["+91987", "+91986"], which is a JSON
     * array; anything else is split on commas.
     */
    private static List<String> parseNumberList(String actionData) {
        List<String> numbers = new ArrayList<>();
        if (actionData == null || actionData.equals("null")) {
            return numbers;
        }
        try {
            for (JsonElement element : new JsonParser().parse(actionData).getAsJsonArray()) {
                numbers.add(element.getAsString());
            }
        } catch (Exception e) {
            for (String part : actionData.replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    numbers.add(part.trim().replace("\"", ""));
                }
            }
        }
        return numbers;
    }

    /**
     * Phone numbers are compared on their last ten digits, so "+91 98765 43210" and "9876543210"
     * are the same number.
     */
    private static String normalise(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private boolean isInContacts(String owner, String userID) {
        JsonObject user = users.get(userID);
        String phone = user == null ? null : str(user, "phoneNumber");
        return phone != null && !phone.isEmpty() && contacts.getOrDefault(owner, new HashSet<>()).contains(normalise(phone));
    }

    private boolean follows(String follower, String followee) {
        return following.getOrDefault(follower, new HashSet<>()).contains(followee);
    }

    private int followerCount(String userID) {
        int count = 0;
        for (Set<String> set : following.values()) {
            count += set.contains(userID) ? 1 : 0;
        }
        return count;
    }

    // ---- posts and engagement -----------------------------------------------------------------

    private JsonObject registerEngagement(Map<String, String> f, String me) {
        JsonObject post = posts.get(f.get("postID"));
        String type = f.get("engagementType");
        if (post == null || type == null) {
            return status(404);
        }
        long epoch = nextEpoch();
        JsonObject target = null;
        if (f.containsKey("parentRowUserID") && f.containsKey("parentRowCreationTimeEpoch")) {
            target = findComment(post.getAsJsonArray("comments"), f.get("parentRowUserID"), Long.parseLong(f.get("parentRowCreationTimeEpoch")));
            if (target == null) {
                return status(404);
            }
        }
        if (type.equals("comment")) {
            JsonElement info = parseOrString(f.get("engagementInfo"));
            JsonObject comment = new JsonObject();
            comment.addProperty("userID", me);
            comment.addProperty("commentText", info.isJsonObject() && info.getAsJsonObject().has("commentText")
                    ? info.getAsJsonObject().get("commentText").getAsString() : "");
            comment.addProperty("creationEpoch", epoch);
            comment.addProperty("numLikes", 0);
            comment.add("replies", new JsonArray());
            (target == null ? post.getAsJsonArray("comments") : target.getAsJsonArray("replies")).add(comment);
            increment(post, "commentCount");
        } else if (type.equals("like") && target != null) {
            increment(target, "numLikes");
        } else {
            // like, view, save, share, remix and the click events each keep their own count.
            increment(post, type + "Count");
        }
        JsonObject p = new JsonObject();
        p.addProperty("engagementTimeEpoch", epoch);
        return ok(p);
    }

    private static JsonObject findComment(JsonArray comments, String userID, long creationEpoch) {
        for (JsonElement element : comments) {
            JsonObject comment = element.getAsJsonObject();
            if (userID.equals(str(comment, "userID")) && num(comment, "creationEpoch") == creationEpoch) {
                return comment;
            }
            JsonObject reply = findComment(comment.getAsJsonArray("replies"), userID, creationEpoch);
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    private JsonArray renderComments(JsonArray comments, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement element : comments) {
            JsonObject stored = element.getAsJsonObject();
            JsonObject comment = new JsonObject();
            String userID = str(stored, "userID");
            comment.addProperty("ID", userID + "_" + num(stored, "creationEpoch"));
            comment.addProperty("userID", userID);
            comment.addProperty("userName", userName(userID));
            comment.addProperty("profilePicURL", base + "/media/profile/" + userID + ".png");
            comment.addProperty("commentText", str(stored, "commentText"));
            comment.addProperty("creationEpoch", num(stored, "creationEpoch"));
            comment.addProperty("numLikes", num(stored, "numLikes"));
            comment.add("replies", renderComments(stored.getAsJsonArray("replies"), base));
            out.add(comment);
        }
        return out;
    }

    /**
     * A created video is not rendered here: it joins the creator's feed at once and its media is
     * the plain placeholder, like every other post.
     */
    private JsonObject createPost(String me, JsonObject source, Map<String, String> f, String path) {
        long epoch = nextEpoch();
        JsonObject post = new JsonObject();
        post.addProperty("postID", me + "_" + epoch);
        post.addProperty("creatorUserID", me);
        post.addProperty("creationTimeEpoch", epoch);
        post.addProperty("privacyType", "public");
        if (path.equals("/video/saveVideo")) {
            post.addProperty("title", f.getOrDefault("description", "My video"));
            post.addProperty("description", f.getOrDefault("description", ""));
            post.addProperty("internalTag", "created");
            post.add("videoJSON", parseOrString(f.get("videoJSON")));
        } else {
            post.addProperty("internalTag", str(source, "internalTag"));
            post.add("videoJSON", source.get("videoJSON"));
            if (path.equals("/video/createCommentVideo")) {
                post.addProperty("title", f.get("commentText"));
                post.addProperty("description", f.get("commentText"));
            } else {
                post.addProperty("title", str(source, "title"));
                post.addProperty("description", str(source, "description"));
                if (source.has("presetID")) {
                    post.addProperty("presetID", str(source, "presetID"));
                }
                post.addProperty("presetJSON", f.containsKey("presetJSON") ? f.get("presetJSON") : str(source, "presetJSON"));
            }
        }
        if (f.containsKey("fcmToken")) {
            users.get(me).addProperty("fcmToken", f.get("fcmToken"));
        }
        post.add("comments", new JsonArray());
        posts.put(str(post, "postID"), post);
        return post;
    }

    /**
     * Newest first. Private posts show only to their creator, followers-only posts to followers.
     */
    private List<JsonObject> visiblePosts(String viewer, String creator) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            String owner = str(post, "creatorUserID");
            String privacy = str(post, "privacyType");
            boolean visible = owner.equals(viewer) || privacy.equals("public") || (privacy.equals("followers") && follows(viewer, owner));
            if (visible && (creator == null || creator.equals(owner))) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject post) -> num(post, "creationTimeEpoch")).reversed());
        return list;
    }

    private JsonArray thumbnails(List<JsonObject> list, String viewer, String base) {
        JsonArray out = new JsonArray();
        for (JsonObject post : list) {
            out.add(thumbnail(post, viewer, base));
        }
        return out;
    }

    private JsonObject thumbnail(JsonObject post, String viewer, String base) {
        String postID = str(post, "postID");
        String creator = str(post, "creatorUserID");
        JsonObject t = new JsonObject();
        t.addProperty("postID", postID);
        if (post.has("presetID")) {
            t.addProperty("presetID", str(post, "presetID"));
        }
        t.addProperty("thumbnailTitle", str(post, "title"));
        t.addProperty("thumbnailURL", base + "/media/thumb/" + postID + ".png");
        t.addProperty("thumbnailType", "video");
        t.addProperty("publicURL", base + "/media/video/" + postID + ".mp4");
        if (post.has("shareReady")) {
            t.addProperty("publicShareURL", base + "/media/video/" + postID + "_share.mp4");
        }
        // The creator's own posts carry no name or picture, so the app shows its own options there.
        if (!creator.equals(viewer)) {
            t.addProperty("creatorUserName", userName(creator));
            t.addProperty("creatorProfilePicURL", base + "/media/profile/" + creator + ".png");
        }
        t.addProperty("creatorUserID", creator);
        t.addProperty("creationTimeEpoch", num(post, "creationTimeEpoch"));
        t.addProperty("privacyType", str(post, "privacyType"));
        t.addProperty("description", str(post, "description"));
        t.addProperty("internalTag", str(post, "internalTag"));
        t.addProperty("isFollowed", follows(viewer, creator));
        for (String key : new String[]{"viewCount", "likeCount", "commentCount", "saveCount", "shareCount"}) {
            t.addProperty(key, num(post, key));
        }
        t.addProperty("isAppGeneratedVideo", true);
        return t;
    }

    /**
     * An explore bubble: a tile that opens the feed of one tag, with a placeholder banner.
     */
    private static JsonObject bubble(String tag, String base) {
        String title = Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
        JsonObject b = new JsonObject();
        b.addProperty("thumbnailType", "feed");
        b.addProperty("thumbnailTitle", title);
        b.addProperty("feedTitle", title);
        b.addProperty("feedSubType", tag);
        b.addProperty("feedDescription", title + " videos, most liked first");
        b.addProperty("thumbnailURL", base + "/media/thumb/bubble_" + tag + ".png");
        b.addProperty("feedDescriptionBannerURL", base + "/media/thumb/bubble_" + tag + ".png");
        return b;
    }

    // ---- users --------------------------------------------------------------------------------

    /**
     * Every sent field but the ID and the analytics data is kept on the user, so an update or a
     * property call overwrites what it names and leaves the rest.
     */
    private void applyUserFields(JsonObject user, Map<String, String> f, Map<String, byte[]> files) {
        for (Map.Entry<String, String> entry : f.entrySet()) {
            if (!entry.getKey().equals("eventData") && !entry.getKey().equals("userID")) {
                user.addProperty(entry.getKey(), entry.getValue());
            }
        }
        if (files.containsKey("profilePic")) {
            profilePics.put(str(user, "userID"), files.get("profilePic"));
        }
    }

    private JsonObject userInfo(String userID, String viewer, String base, String tag) {
        JsonObject user = users.get(userID);
        JsonObject info = new JsonObject();
        info.addProperty("userID", userID);
        // Details the user never gave stay out, so the profile hides their rows.
        for (String key : new String[]{"fullName", "sex", "description", "phoneNumber"}) {
            if (user.has(key) && (!key.equals("phoneNumber") || userID.equals(viewer))) {
                info.add(key, user.get(key));
            }
        }
        info.addProperty("profilePicURL", base + "/media/profile/" + userID + ".png");
        JsonObject metrics = new JsonObject();
        metrics.addProperty("followerCount", String.valueOf(followerCount(userID)));
        metrics.addProperty("followingCount", String.valueOf(following.getOrDefault(userID, new HashSet<>()).size()));
        info.add("metrics", metrics);
        info.addProperty("isFollowed", follows(viewer, userID));
        if (tag != null) {
            info.addProperty("tag", tag);
        }
        return info;
    }

    private JsonObject contact(String userID, String viewer, String base) {
        JsonObject contact = new JsonObject();
        contact.addProperty("fullName", userName(userID));
        // A number is shown only to whoever has it in their uploaded contacts.
        if (isInContacts(viewer, userID)) {
            contact.addProperty("phoneNumber", str(users.get(userID), "phoneNumber"));
        }
        contact.addProperty("isPresentOnApp", true);
        contact.addProperty("profilePicURL", base + "/media/profile/" + userID + ".png");
        contact.addProperty("userID", userID);
        contact.addProperty("isFollowed", follows(viewer, userID));
        return contact;
    }

    private String userName(String userID) {
        JsonObject user = users.get(userID);
        return user == null ? "" : str(user, "fullName");
    }

    // ---- seed ---------------------------------------------------------------------------------

    private void loadSeed() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not on the class path beside BackendStandIn");
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                users.put(str(user, "userID"), user);
            }
            for (JsonElement element : seed.getAsJsonArray("follows")) {
                JsonArray pair = element.getAsJsonArray();
                following.computeIfAbsent(pair.get(0).getAsString(), k -> new HashSet<>()).add(pair.get(1).getAsString());
            }
            for (JsonElement element : seed.getAsJsonArray("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.has("presetJSON")) {
                    post.addProperty("presetJSON", post.get("presetJSON").toString());
                }
                if (!post.has("privacyType")) {
                    post.addProperty("privacyType", "public");
                }
                if (!post.has("comments")) {
                    post.add("comments", new JsonArray());
                }
                int count = 0;
                for (JsonElement comment : post.getAsJsonArray("comments")) {
                    if (!comment.getAsJsonObject().has("replies")) {
                        comment.getAsJsonObject().add("replies", new JsonArray());
                    }
                    for (JsonElement reply : comment.getAsJsonObject().getAsJsonArray("replies")) {
                        if (!reply.getAsJsonObject().has("replies")) {
                            reply.getAsJsonObject().add("replies", new JsonArray());
                        }
                        count++;
                    }
                    count++;
                }
                post.addProperty("commentCount", count);
                posts.put(str(post, "postID"), post);
            }
            effects = seed.has("effects") ? seed.getAsJsonObject("effects") : new JsonObject();
            strings = seed.has("strings") ? seed.getAsJsonObject("strings") : new JsonObject();
        }
    }

    // ---- media --------------------------------------------------------------------------------

    private void serveMedia(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/media/thumb/") && name.endsWith(".png")) {
            send(exchange, 200, "image/png", solidImage(name, "png", 90, 160));
        } else if (path.startsWith("/media/thumb/") && name.endsWith(".gif")) {
            // The coach marks load their images as gifs.
            send(exchange, 200, "image/gif", solidImage(name, "gif", 48, 48));
        } else if (path.startsWith("/media/profile/") && name.endsWith(".png")) {
            byte[] uploaded;
            synchronized (this) {
                uploaded = profilePics.get(name.substring(0, name.length() - 4));
            }
            send(exchange, 200, "image/png", uploaded != null ? uploaded : solidImage(name, "png", 90, 160));
        } else if (path.startsWith("/media/video/") && name.endsWith(".mp4")) {
            // An MP4 file-type box only: a placeholder, as no renderer runs here.
            byte[] box = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
            send(exchange, 200, "video/mp4", box);
        } else if (path.equals("/media/app.apk")) {
            // An empty zip archive: a placeholder for the APK the app shares.
            byte[] emptyZip = new byte[22];
            System.arraycopy(new byte[]{'P', 'K', 5, 6}, 0, emptyZip, 0, 4);
            send(exchange, 200, "application/vnd.android.package-archive", emptyZip);
        } else if (path.equals("/media/web.zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("index.html"));
                zip.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Editor</title></head><body></body></html>"
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * A plain one-colour picture in the given format, its colour picked from the name, so the
     * app's placeholder media differ from one another.
     */
    private static byte[] solidImage(String name, String format, int width, int height) throws IOException {
        int[] palette = {0x3F51B5, 0x009688, 0xE91E63, 0xFF9800, 0x607D8B, 0x8BC34A};
        int colour = palette[Math.abs(name.hashCode() % palette.length)];
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    // ---- plumbing -----------------------------------------------------------------------------

    /**
     * Reads query fields and the body: url-encoded forms and multipart forms (file parts go to
     * files). The first value of a repeated field wins.
     */
    private static void readFields(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), fields);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!contentType.startsWith("multipart/")) {
            parseUrlEncoded(new String(body.toByteArray(), StandardCharsets.UTF_8), fields);
            return;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        String text = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] value = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.putIfAbsent(name.group(1), value);
            } else {
                fields.putIfAbsent(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(JsonObject payload) {
        JsonObject reply = status(200);
        reply.add("payload", payload);
        return reply;
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.add("payload", new JsonObject());
        return reply;
    }

    /**
     * Strictly increasing, so two comments never share a creation epoch and so an ID.
     */
    private long nextEpoch() {
        lastEpoch = Math.max(System.currentTimeMillis(), lastEpoch + 1);
        return lastEpoch;
    }

    private static JsonElement parseOrString(String text) {
        if (text == null) {
            return JsonNull.INSTANCE;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            if (element.isJsonObject() || element.isJsonArray()) {
                return element;
            }
        } catch (Exception e) {
            // Not JSON: kept as the plain string it was sent as.
        }
        return new JsonPrimitive(text);
    }

    private static void increment(JsonObject object, String key) {
        object.addProperty(key, num(object, key) + 1);
    }

    private static long num(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
