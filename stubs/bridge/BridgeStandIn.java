/*
 * A stand-in for the servers the app reaches and that can't be had: the HiResearch Bridge REST server
 * (authservice, bridgeservice, commonservice, dataupload), the OBS object storage its data upload writes to,
 * the app backend's session endpoint (hiresearch/users/getHiResearchUserSession), the announcement service
 * (announce/v1/...) and the APK download of the update check.
 * State is kept in memory and answers come from what was stored through it; study content (consents, articles,
 * questionnaires, schedules) and settings come from bridge-data.json next to this file.
 * Run: main([port] [dataFile]); tests: BridgeStandIn.start(0, dataFile).
 */
package bridge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BridgeStandIn {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String DEFAULT_DATA = "stubs/bridge/bridge-data.json";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data;
    private final HttpServer server;
    private long sessionMillis;

    private final Map<String, User> usersByHealthCode = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> reauthTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> avatarUploads = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Credential> credentials = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Map<Integer, byte[]>> multiparts = new HashMap<>();

    static class User {
        String healthCode;
        String hwOpenId;
        String mobile;
        boolean joined;
        boolean consented;
        String joinTime = "";
        boolean hwAccountBinded;
        boolean mobileBinded;
        JsonArray consents = new JsonArray();
        JsonObject personalInfo = new JsonObject();
        byte[] avatar;
        String deviceToken;
        List<JsonObject> records = new ArrayList<>();
    }

    static class Session {
        String token;
        String healthCode;
        long expireAt;
    }

    static class Upload {
        String id;
        String healthCode;
        byte[] archiveKey;
        byte[] archiveIv;
        List<String> metadataKeys = new ArrayList<>();
        List<String> attachmentKeys = new ArrayList<>();
        Map<String, Map<String, byte[]>> attachments = new HashMap<>();
        boolean completed;
    }

    static class Credential {
        String secret;
        String token;
        String objectKey;
        long expireAt;
    }

    private BridgeStandIn(int port, JsonObject data) throws IOException {
        this.data = data;
        this.sessionMillis = data.get("sessionSeconds").getAsLong() * 1000L;
        String key = data.get("uploadKey").getAsString();
        if (key.startsWith("@string/")) {
            // the app's own setting (EncryptUtil reads the same string resource)
            String strings = new String(Files.readAllBytes(Paths.get(data.get("appStrings").getAsString())), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"" + key.substring(8) + "\"[^>]*>([^<]*)</string>").matcher(strings);
            data.addProperty("uploadKey", m.find() ? m.group(1).trim() : "");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", this::handle);
    }

    public static BridgeStandIn start(int port) throws IOException {
        return start(port, System.getProperty("bridge.data", DEFAULT_DATA));
    }

    public static BridgeStandIn start(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        BridgeStandIn standIn = new BridgeStandIn(port, data);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 1 ? args[1] : System.getProperty("bridge.data", DEFAULT_DATA);
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : data.get("port").getAsInt();
        BridgeStandIn standIn = start(port, dataFile);
        System.out.println("[bridge stand-in] listening on http://localhost:" + standIn.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Sessions issued from now on last this long (the refresh path is driven with a short value). */
    public synchronized void setSessionSeconds(long seconds) {
        this.sessionMillis = seconds * 1000L;
    }

    /** The SMS code last sent to a mobile (the stand-in sends no SMS; it prints and keeps the code). */
    public synchronized String smsCode(String mobile) {
        String[] code = smsCodes.get(mobile);
        return code == null ? null : code[0];
    }

    /** An object kept in the OBS stand-in, or null. */
    public synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Copies of the records of a type kept for a user (fields that name an attachment hold its key). */
    public synchronized List<JsonObject> records(String healthCode, String metadataName) {
        List<JsonObject> list = new ArrayList<>();
        User user = usersByHealthCode.get(healthCode);
        for (JsonObject record : user == null ? new ArrayList<JsonObject>() : user.records) {
            if (metadataName.equals(record.get("metadataname").getAsString())) {
                list.add(record.getAsJsonObject("data").deepCopy());
            }
        }
        return list;
    }

    /** The files of an uploaded attachment (name to content), or null. */
    public synchronized Map<String, byte[]> attachment(String key) {
        for (Upload upload : uploads.values()) {
            if (upload.attachments.containsKey(key)) {
                return upload.attachments.get(key);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        // no kept-alive connections: a client must not keep a connection to a stand-in that a test has stopped
        ex.getResponseHeaders().set("Connection", "close");
        try {
            String path = ex.getRequestURI().getPath();
            String bucket = data.get("obsBucket").getAsString();
            if (path.startsWith("/" + bucket + "/")) {
                handleObs(ex, path.substring(bucket.length() + 2));
                return;
            }
            path = path.replaceAll("/{2,}", "/");
            route(ex, ex.getRequestMethod(), path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path);
        } catch (Reply reply) {
            send(ex, reply.status, reply.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error("500", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** An answer other than 200, thrown from the handlers. */
    static class Reply extends RuntimeException {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private void route(HttpExchange ex, String method, String path) throws IOException {
        Map<String, String> q = query(ex);
        String key = method + " " + path;
        Matcher m;
        switch (key) {
            // authentication
            case "POST /authservice/v1/auth/hwAccountSignIn":
                reply(ex, hwSignIn(body(ex)));
                return;
            case "POST /authservice/v1/auth/mobileSignIn":
                reply(ex, mobileSignIn(body(ex)));
                return;
            case "POST /authservice/v1/auth/mobileSignInWithHwAccount":
                reply(ex, mobileSignInWithHwAccount(body(ex)));
                return;
            case "POST /authservice/v1/auth/refresh":
                reply(ex, refresh(body(ex), ex.getRequestHeaders().getFirst("Health-Code")));
                return;
            // study
            case "DELETE /authservice/v1/study/quit":
                reply(ex, quit(user(ex)));
                return;
            case "POST /authservice/v1/hwAccount/info":
                reply(ex, hwAccountInfo(user(ex), body(ex)));
                return;
            case "POST /authservice/v1/study/bindHwAccount":
                reply(ex, bindHwAccount(user(ex), body(ex)));
                return;
            case "POST /authservice/v1/study/joinByHwAccountWithoutVerificationCode":
                reply(ex, join(user(ex), str(body(ex), "hwOpenId"), null, null));
                return;
            case "POST /authservice/v1/study/joinByHwAccount": {
                JsonObject b = body(ex);
                reply(ex, join(user(ex), str(b, "hwOpenId"), str(b, "mobile"), str(b, "verificationCode")));
                return;
            }
            case "POST /authservice/v1/study/joinByMobile": {
                JsonObject b = body(ex);
                reply(ex, join(user(ex), null, str(b, "mobile"), str(b, "verificationCode")));
                return;
            }
            case "POST /authservice/v1/study/bindMobile":
                reply(ex, bindMobile(user(ex), body(ex)));
                return;
            case "POST /authservice/v1/users/informedConsents":
                reply(ex, signConsents(user(ex), body(ex)));
                return;
            case "GET /authservice/v1/users/informedConsents/latest": {
                user(ex);
                JsonObject r = new JsonObject();
                r.add("userLatestInformedConsentsRet", data.getAsJsonArray("consents"));
                reply(ex, r);
                return;
            }
            case "POST /authservice/v1/users/devicetoken":
                reply(ex, deviceToken(user(ex), body(ex)));
                return;
            case "GET /authservice/v1/users/version/latestapk":
                reply(ex, latestApk(ex, q));
                return;
            // personal information
            case "GET /bridgeservice/v1/user/info":
                reply(ex, personalInfo(user(ex)));
                return;
            case "POST /bridgeservice/v1/user/info":
                reply(ex, savePersonalInfo(user(ex), body(ex)));
                return;
            case "GET /bridgeservice/v1/user/avatar/uploadurl":
                reply(ex, avatarUploadUrl(ex, user(ex)));
                return;
            // articles, questionnaires, schedules
            case "GET /bridgeservice/v1/articles":
                user(ex);
                reply(ex, articles(q));
                return;
            case "GET /bridgeservice/v1/articles/banners":
                user(ex);
                reply(ex, banners());
                return;
            case "GET /bridgeservice/v1/articles/dialogs":
                user(ex);
                reply(ex, dialog());
                return;
            case "GET /bridgeservice/v1/questionnaires/fullinfo":
                consented(ex);
                reply(ex, questionnaires(null));
                return;
            case "GET /bridgeservice/v1/questionnaires/allUnfilled":
                reply(ex, questionnaires(consented(ex)));
                return;
            case "GET /bridgeservice/v1/questionnaires/answers/meta":
                consented(ex);
                reply(ex, topic("QuestionnaireAnswer", null));
                return;
            case "GET /bridgeservice/v1/schedulestrategy/specificresource":
                consented(ex);
                reply(ex, specificResource(q));
                return;
            case "GET /bridgeservice/v1/sdk/schedulestrategy":
                consented(ex);
                reply(ex, schedules());
                return;
            case "GET /bridgeservice/v1/study/data/upload/meta":
                consented(ex);
                reply(ex, topic(q.get("dataType"), q.get("metaType")));
                return;
            case "GET /bridgeservice/v1/study/data":
                reply(ex, studyData(consented(ex), q));
                return;
            case "GET /bridgeservice/v1/medicalreports/config":
                consented(ex);
                reply(ex, data.has("medicalReportConfig") ? data.getAsJsonObject("medicalReportConfig") : new JsonObject());
                return;
            case "POST /bridgeservice/v1/medicalreports/calibration":
                consented(ex);
                throw new Reply(501, error("501", "medical report recognition is not available on this server"));
            // common
            case "POST /commonservice/v1/common/sts/assumeRole":
                reply(ex, assumeRole(ex, consented(ex)));
                return;
            case "POST /commonservice/v1/common/sms/sendVerificationCode":
                reply(ex, sendSmsCode(str(body(ex), "mobile")));
                return;
            case "POST /commonservice/v1/common/sms/checkVerificationCode": {
                JsonObject b = body(ex);
                checkSmsCode(str(b, "mobile"), str(b, "verificationCode"), false);
                reply(ex, message());
                return;
            }
            // data upload
            case "POST /dataupload/v1/upload":
                reply(ex, createUpload(consented(ex)));
                return;
            // app backend and announcements
            case "GET /hiresearch/users/getHiResearchUserSession":
                reply(ex, appUserSession(ex.getRequestHeaders().getFirst("token")));
                return;
            case "GET /announce/v1/notice":
                reply(ex, announcement(ex, q, false));
                return;
            case "GET /announce/v1/appstatus":
                reply(ex, announcement(ex, q, true));
                return;
            default:
                break;
        }
        if ((m = Pattern.compile("POST /dataupload/v1/upload/([^/]+)/(init|attachments|complete)").matcher(key)).matches()) {
            Upload upload = upload(consented(ex), m.group(1));
            JsonObject b = body(ex);
            if ("init".equals(m.group(2))) {
                reply(ex, assumed(ex, upload, str(b, "fileName"), false));
            } else if ("attachments".equals(m.group(2))) {
                JsonArray infos = new JsonArray();
                for (JsonElement item : b.getAsJsonArray("attachments")) {
                    infos.add(assumed(ex, upload, str(item.getAsJsonObject(), "fileName"), true));
                }
                JsonObject r = new JsonObject();
                r.add("uploadInfos", infos);
                reply(ex, r);
            } else {
                reply(ex, complete(upload));
            }
            return;
        }
        if ((m = Pattern.compile("GET /bridgeservice/v1/articles/([^/]+)/images/downloadurl").matcher(key)).matches()) {
            user(ex);
            reply(ex, articleImage(ex, m.group(1), q.get("type")));
            return;
        }
        if ((m = Pattern.compile("(PUT|GET) /bridgeservice/v1/user/avatar/([^/]+)").matcher(key)).matches()) {
            avatar(ex, m.group(1), m.group(2));
            return;
        }
        if ((m = Pattern.compile("(GET|HEAD) /download/([^/]+)").matcher(key)).matches()) {
            download(ex, m.group(2));
            return;
        }
        throw new Reply(404, error("404", "no such endpoint: " + key));
    }

    // ---------------------------------------------------------------- sessions and users

    private synchronized JsonObject hwSignIn(JsonObject b) {
        checkProject(b);
        String openId = required(b, "hwOpenId");
        User user = null;
        for (User u : usersByHealthCode.values()) {
            if (openId.equals(u.hwOpenId)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            user.hwOpenId = openId;
        }
        return newSession(user);
    }

    private synchronized JsonObject mobileSignIn(JsonObject b) {
        checkProject(b);
        String mobile = required(b, "mobile");
        checkSmsCode(mobile, str(b, "verificationCode"), true);
        User user = null;
        for (User u : usersByHealthCode.values()) {
            if (mobile.equals(u.mobile)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            user.mobile = mobile;
            user.mobileBinded = true;
        }
        return newSession(user);
    }

    private synchronized JsonObject mobileSignInWithHwAccount(JsonObject b) {
        checkProject(b);
        String mobile = required(b, "mobile");
        checkSmsCode(mobile, str(b, "verificationCode"), true);
        JsonObject session = hwSignIn(b);
        User user = usersByHealthCode.get(session.get("healthCode").getAsString());
        user.mobile = mobile;
        user.mobileBinded = true;
        user.hwAccountBinded = true;
        session.addProperty("mobileBinded", true);
        session.addProperty("hwAccountBinded", true);
        return session;
    }

    private synchronized JsonObject refresh(JsonObject b, String healthCode) {
        String reauth = str(b, "refreshToken");
        String owner = reauth == null ? null : reauthTokens.get(reauth);
        if (owner == null || !owner.equals(healthCode)) {
            throw new Reply(401, error("401", "refresh token is not valid"));
        }
        reauthTokens.remove(reauth);
        return newSession(usersByHealthCode.get(owner));
    }

    private User newUser() {
        User user = new User();
        user.healthCode = UUID.randomUUID().toString();
        usersByHealthCode.put(user.healthCode, user);
        return user;
    }

    private JsonObject newSession(User user) {
        Session session = new Session();
        session.token = token();
        session.healthCode = user.healthCode;
        session.expireAt = System.currentTimeMillis() + sessionMillis;
        sessions.put(session.token, session);
        String reauth = token();
        reauthTokens.put(reauth, user.healthCode);
        JsonObject json = sessionJson(user);
        json.addProperty("sessionToken", session.token);
        json.addProperty("reauthToken", reauth);
        json.addProperty("expireAt", session.expireAt);
        return json;
    }

    private static JsonObject sessionJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("authenticated", true);
        json.addProperty("consented", user.consented);
        json.addProperty("healthCode", user.healthCode);
        json.addProperty("hwAccountBinded", user.hwAccountBinded);
        json.addProperty("mobileBinded", user.mobileBinded);
        json.addProperty("joinTime", user.joinTime);
        json.addProperty("status", user.joined ? 1 : 0);
        return json;
    }

    /** The signed-in user of the request's Bridge-Session, or 401. */
    private synchronized User user(HttpExchange ex) {
        Session session = sessions.get(ex.getRequestHeaders().getFirst("Bridge-Session"));
        if (session == null || session.expireAt <= System.currentTimeMillis()) {
            throw new Reply(401, error("401", "session expired or not signed in"));
        }
        return usersByHealthCode.get(session.healthCode);
    }

    /** The signed-in user who has joined and consented, or 412 with the session (the Bridge's consent-required answer). */
    private synchronized User consented(HttpExchange ex) {
        User user = user(ex);
        if (!user.joined || !user.consented) {
            JsonObject body = sessionJson(user);
            body.addProperty("sessionToken", ex.getRequestHeaders().getFirst("Bridge-Session"));
            body.addProperty("code", "412");
            body.addProperty("message", "consent to the study is required");
            throw new Reply(412, body);
        }
        return user;
    }

    private void checkProject(JsonObject b) {
        String project = str(b, "projectCode");
        if (project != null && !project.equals(data.get("projectCode").getAsString())) {
            throw new Reply(404, error("404", "no such project: " + project));
        }
    }

    // ---------------------------------------------------------------- study

    private synchronized JsonObject join(User user, String hwOpenId, String mobile, String code) {
        if (mobile != null) {
            checkSmsCode(mobile, code, true);
            user.mobile = mobile;
            user.mobileBinded = true;
        }
        if (hwOpenId != null) {
            if (user.hwOpenId != null && !user.hwOpenId.equals(hwOpenId)) {
                throw new Reply(400, error("400", "the HUAWEI ID is not the signed-in one"));
            }
            user.hwOpenId = hwOpenId;
            user.hwAccountBinded = true;
        }
        if (!user.joined) {
            user.joined = true;
            user.joinTime = now();
        }
        JsonObject r = new JsonObject();
        r.addProperty("healthCode", user.healthCode);
        return r;
    }

    private synchronized JsonObject quit(User user) {
        user.joined = false;
        user.consented = false;
        user.consents = new JsonArray();
        sessions.values().removeIf(s -> s.healthCode.equals(user.healthCode));
        reauthTokens.values().removeIf(h -> h.equals(user.healthCode));
        return message();
    }

    private synchronized JsonObject hwAccountInfo(User user, JsonObject b) {
        String openId = str(b, "hwOpenId");
        if (openId != null && user.hwOpenId != null && !user.hwOpenId.equals(openId)) {
            throw new Reply(400, error("400", "the HUAWEI ID is not the signed-in one"));
        }
        return message();
    }

    private synchronized JsonObject bindHwAccount(User user, JsonObject b) {
        String openId = str(b, "hwOpenId");
        if (openId != null) {
            user.hwOpenId = openId;
        }
        user.hwAccountBinded = true;
        return message();
    }

    private synchronized JsonObject bindMobile(User user, JsonObject b) {
        String mobile = required(b, "mobile");
        checkSmsCode(mobile, str(b, "verificationCode"), true);
        user.mobile = mobile;
        user.mobileBinded = true;
        return message();
    }

    /** Consent is given when every latest consent (type and version) is among the signed ones. */
    private synchronized JsonObject signConsents(User user, JsonObject b) {
        if (!user.joined) {
            throw new Reply(400, error("400", "join the study before signing its consents"));
        }
        JsonArray signed = b.has("userInformedConsentReq") && b.get("userInformedConsentReq").isJsonArray()
                ? b.getAsJsonArray("userInformedConsentReq") : new JsonArray();
        for (JsonElement latest : data.getAsJsonArray("consents")) {
            boolean found = false;
            for (JsonElement s : signed) {
                found |= str(latest.getAsJsonObject(), "type").equals(str(s.getAsJsonObject(), "type"))
                        && str(latest.getAsJsonObject(), "version").equals(str(s.getAsJsonObject(), "version"));
            }
            if (!found) {
                throw new Reply(400, error("400", "consent not signed: " + str(latest.getAsJsonObject(), "type")));
            }
        }
        user.consents = signed;
        user.consented = true;
        return message();
    }

    private synchronized JsonObject deviceToken(User user, JsonObject b) {
        user.deviceToken = required(b, "deviceToken");
        return message();
    }

    // ---------------------------------------------------------------- personal information

    private synchronized JsonObject personalInfo(User user) {
        JsonObject info = user.personalInfo.deepCopy();
        info.addProperty("healthCode", user.healthCode);
        return info;
    }

    private synchronized JsonObject savePersonalInfo(User user, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                user.personalInfo.add(e.getKey(), e.getValue());
            }
        }
        return message();
    }

    private synchronized JsonObject avatarUploadUrl(HttpExchange ex, User user) {
        String token = token();
        avatarUploads.put(token, user.healthCode);
        JsonObject r = new JsonObject();
        r.addProperty("url", base(ex) + "bridgeservice/v1/user/avatar/" + token);
        r.addProperty("expire", format(System.currentTimeMillis() + sessionMillis));
        return r;
    }

    private void avatar(HttpExchange ex, String method, String token) throws IOException {
        User user;
        synchronized (this) {
            String healthCode = avatarUploads.get(token);
            user = healthCode == null ? null : usersByHealthCode.get(healthCode);
        }
        if (user == null) {
            throw new Reply(404, error("404", "no such avatar url"));
        }
        if ("PUT".equals(method)) {
            byte[] bytes = readAll(ex.getRequestBody());
            synchronized (this) {
                user.avatar = bytes;
                user.personalInfo.addProperty("avatarUrl", base(ex) + "bridgeservice/v1/user/avatar/" + token);
            }
            sendBytes(ex, 200, new byte[0], null);
        } else if (user.avatar == null) {
            throw new Reply(404, error("404", "no avatar uploaded"));
        } else {
            sendBytes(ex, 200, user.avatar, "application/octet-stream");
        }
    }

    // ---------------------------------------------------------------- content

    private JsonObject articles(Map<String, String> q) {
        String type = q.get("articleType");
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (type == null || type.isEmpty() || type.equals(str(a.getAsJsonObject(), "type"))) {
                all.add(a);
            }
        }
        int page = Math.max(1, parseInt(q.get("currPage"), 1));
        int size = Math.max(1, parseInt(q.get("pageSize"), all.size() == 0 ? 1 : all.size()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(withProject(all.get(i)));
        }
        JsonObject r = new JsonObject();
        r.add("articleList", list);
        r.addProperty("total", all.size());
        return r;
    }

    private JsonObject banners() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().has("isBanner") && a.getAsJsonObject().get("isBanner").getAsBoolean()) {
                list.add(withProject(a));
            }
        }
        list.sort((x, y) -> Integer.compare(x.get("bannerPriority").getAsInt(), y.get("bannerPriority").getAsInt()));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        JsonObject r = new JsonObject();
        r.add("articleList", array);
        r.addProperty("total", array.size());
        return r;
    }

    private JsonObject dialog() {
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().has("isDialog") && a.getAsJsonObject().get("isDialog").getAsBoolean()) {
                return withProject(a);
            }
        }
        throw new Reply(404, error("404", "no dialog article"));
    }

    private JsonObject articleImage(HttpExchange ex, String id, String type) {
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (id.equals(str(a.getAsJsonObject(), "articleId"))) {
                String imageId = str(a.getAsJsonObject(), "banner".equals(type) ? "bannerId"
                        : "dialog".equals(type) ? "dialogId" : "thumbnailId");
                JsonObject r = new JsonObject();
                r.addProperty("url", base(ex) + "download/" + imageId);
                r.addProperty("expire", format(System.currentTimeMillis() + sessionMillis));
                return r;
            }
        }
        throw new Reply(404, error("404", "no such article: " + id));
    }

    private JsonObject withProject(JsonElement article) {
        JsonObject a = article.getAsJsonObject().deepCopy();
        a.addProperty("projectId", data.get("projectCode").getAsString());
        return a;
    }

    /** Published questionnaires; for a user, those they have not answered yet (answers are uploaded data). */
    private synchronized JsonObject questionnaires(User unfilledFor) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("questionnaires")) {
            JsonObject qn = e.getAsJsonObject();
            if (unfilledFor != null && (qn.get("status").getAsInt() != 1 || answered(unfilledFor, str(qn, "id")))) {
                continue;
            }
            JsonObject copy = qn.deepCopy();
            copy.addProperty("projectId", data.get("projectCode").getAsString());
            list.add(copy);
        }
        JsonObject r = new JsonObject();
        r.add("questionnaires", list);
        return r;
    }

    private boolean answered(User user, String questionnaireId) {
        for (JsonObject record : user.records) {
            String type = record.get("metadataname").getAsString();
            if (("QuestionnaireAnswer".equals(type) || "questionnaire_answer".equals(type))
                    && questionnaireId.equals(str(record.getAsJsonObject("data"), "questionnaireid"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject specificResource(Map<String, String> q) {
        JsonArray list = new JsonArray();
        if ("questionnaire".equals(q.get("restype"))) {
            for (JsonElement e : data.getAsJsonArray("questionnaires")) {
                if (str(e.getAsJsonObject(), "id").equals(q.get("resourceid"))) {
                    list.add(e);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("questionnaires", list);
        return r;
    }

    private JsonObject schedules() {
        JsonObject r = new JsonObject();
        r.add("scheduleStrategyList", data.getAsJsonArray("scheduleStrategies"));
        r.addProperty("total", data.getAsJsonArray("scheduleStrategies").size());
        return r;
    }

    private JsonObject topic(String name, String metaType) {
        JsonObject meta = data.getAsJsonObject("uploadMeta");
        if (name == null || !meta.has(name)) {
            throw new Reply(404, error("404", "no upload topic for " + name));
        }
        JsonObject t = meta.getAsJsonObject(name).deepCopy();
        t.addProperty("projectName", data.get("projectName").getAsString());
        t.addProperty("metaName", name);
        if (metaType != null && !t.has("metaType")) {
            t.addProperty("metaType", metaType);
        }
        if (!t.has("recordSchema")) {
            t.add("recordSchema", new JsonArray());
        }
        return t;
    }

    // ---------------------------------------------------------------- SMS, STS, update

    private synchronized JsonObject sendSmsCode(String mobile) {
        if (mobile == null || !mobile.matches("\\+?[0-9]{6,15}")) {
            throw new Reply(400, error("400", "not a mobile number: " + mobile));
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        long expireAt = System.currentTimeMillis() + data.get("smsCodeSeconds").getAsLong() * 1000L;
        smsCodes.put(mobile, new String[]{code, String.valueOf(expireAt)});
        System.out.println("[bridge stand-in] SMS to " + mobile + ": verification code " + code);
        return message();
    }

    private synchronized void checkSmsCode(String mobile, String code, boolean consume) {
        String[] sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw new Reply(400, error("400", "verification code is wrong or expired"));
        }
        if (consume) {
            smsCodes.remove(mobile);
        }
    }

    private synchronized JsonObject assumeRole(HttpExchange ex, User user) {
        String accessKeyId = token();
        Credential credential = newCredential(user.healthCode + "/");
        credentials.put(accessKeyId, credential);
        JsonObject r = new JsonObject();
        r.addProperty("accessKeyId", accessKeyId);
        r.addProperty("accessKeySecret", credential.secret);
        r.addProperty("endpoint", obsEndpoint(ex));
        r.addProperty("securityToken", credential.token);
        r.addProperty("expiration", format(credential.expireAt));
        return r;
    }

    private JsonObject latestApk(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject apk = data.getAsJsonObject("apk");
        if (!data.get("projectCode").getAsString().equals(q.get("projectCode"))) {
            throw new Reply(404, error("404", "no such project: " + q.get("projectCode")));
        }
        Path file = Paths.get(str(apk, "file"));
        JsonObject r = new JsonObject();
        r.addProperty("latestVersion", str(apk, "version"));
        r.addProperty("description", str(apk, "description"));
        r.addProperty("downloadUrl", base(ex) + "download/" + file.getFileName());
        r.addProperty("size", Files.exists(file) ? Files.size(file) : 0L);
        r.addProperty("hasNewVersion", compareVersions(str(apk, "version"), q.get("apkVersion")) > 0);
        return r;
    }

    private void download(HttpExchange ex, String name) throws IOException {
        Path file = Paths.get(str(data.getAsJsonObject("apk"), "file"));
        if (!name.equals(String.valueOf(file.getFileName())) || !Files.exists(file)) {
            throw new Reply(404, error("404", "no such file: " + name));
        }
        byte[] bytes = Files.readAllBytes(file);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.replaceAll("[^0-9]", "").length() > 0) {
            // Only the first number of Range is used, so bytes=100-199 is answered from byte 100
            // to the end of the file. An HTTP server that honours ranges sends only bytes 100 to
            // 199.
            Matcher m = Pattern.compile("(\\d+)").matcher(range);
            from = m.find() ? (int) Math.min(Long.parseLong(m.group(1)), bytes.length) : 0;
        }
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        if (from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        byte[] part = java.util.Arrays.copyOfRange(bytes, from, bytes.length);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().add("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(from > 0 ? 206 : 200, -1);
            return;
        }
        sendBytes(ex, from > 0 ? 206 : 200, part, "application/vnd.android.package-archive");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b == null ? new String[0] : b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? parseInt(x[i], 0) : 0, i < y.length ? parseInt(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- app backend and announcements

    /** The app backend's answer: the Bridge session of the token's user ({errorCode, msg, data}). */
    private synchronized JsonObject appUserSession(String token) {
        JsonObject r = new JsonObject();
        Session session = token == null ? null : sessions.get(token);
        String healthCode = session != null && session.expireAt > System.currentTimeMillis() ? session.healthCode
                : token == null ? null : reauthTokens.remove(token);
        if (healthCode == null) {
            r.addProperty("errorCode", 403);
            r.addProperty("msg", "token is not valid");
            return r;
        }
        JsonObject userSession;
        if (session != null && session.healthCode.equals(healthCode)) {
            userSession = sessionJson(usersByHealthCode.get(healthCode));
            userSession.addProperty("sessionToken", session.token);
            userSession.addProperty("expireAt", session.expireAt);
        } else {
            userSession = newSession(usersByHealthCode.get(healthCode));
        }
        JsonObject d = new JsonObject();
        d.add("userSession", userSession);
        r.addProperty("errorCode", 0);
        r.addProperty("msg", "ok");
        r.add("data", d);
        return r;
    }

    private JsonObject announcement(HttpExchange ex, Map<String, String> q, boolean appStatus) {
        user(ex);
        if (!data.get("projectCode").getAsString().equals(q.get("projectCode"))) {
            throw new Reply(404, error("404", "no such project: " + q.get("projectCode")));
        }
        JsonObject r = appStatus ? new JsonObject() : data.getAsJsonObject("notice").deepCopy();
        if (appStatus) {
            r.addProperty("status", data.get("appStatus").getAsInt());
        }
        r.addProperty("code", "0");
        r.addProperty("message", "ok");
        r.addProperty("isSuccess", true);
        return r;
    }

    // ---------------------------------------------------------------- data upload

    private synchronized JsonObject createUpload(User user) {
        Upload upload = new Upload();
        upload.id = UUID.randomUUID().toString();
        upload.healthCode = user.healthCode;
        upload.archiveKey = bytes(16);
        upload.archiveIv = bytes(16);
        uploads.put(upload.id, upload);
        JsonObject r = new JsonObject();
        r.addProperty("uploadId", upload.id);
        r.add("encryptedSecert", encrypt(Base64.getEncoder().encodeToString(upload.archiveKey)));
        r.addProperty("ivParameter", Base64.getEncoder().encodeToString(upload.archiveIv));
        return r;
    }

    private synchronized Upload upload(User user, String id) {
        Upload upload = uploads.get(id);
        if (upload == null || !upload.healthCode.equals(user.healthCode)) {
            throw new Reply(404, error("404", "no such upload: " + id));
        }
        return upload;
    }

    /** Storage place and temporary OBS credentials for one file of an upload; the secret is encrypted for EncryptUtil. */
    private synchronized JsonObject assumed(HttpExchange ex, Upload upload, String fileName, boolean attachment) {
        if (fileName == null || fileName.isEmpty() || upload.completed) {
            throw new Reply(400, error("400", upload.completed ? "upload already completed" : "fileName is missing"));
        }
        String objectKey = upload.healthCode + "/" + upload.id + "/" + Paths.get(fileName).getFileName();
        (attachment ? upload.attachmentKeys : upload.metadataKeys).add(objectKey);
        String accessKeyId = token();
        Credential credential = newCredential(objectKey);
        credentials.put(accessKeyId, credential);
        JsonObject storage = new JsonObject();
        storage.addProperty("cloudType", "OBS");
        storage.addProperty("objectKey", objectKey);
        storage.addProperty("bucketName", data.get("obsBucket").getAsString());
        JsonObject assumed = new JsonObject();
        assumed.addProperty("endpoint", obsEndpoint(ex));
        assumed.addProperty("accessKeyId", accessKeyId);
        assumed.add("encryptedKeySecret", encrypt(credential.secret));
        assumed.addProperty("securityToken", credential.token);
        assumed.addProperty("expires", format(credential.expireAt));
        JsonObject r = new JsonObject();
        r.add("storageInfo", storage);
        r.add("assumedInfo", assumed);
        return r;
    }

    private Credential newCredential(String objectKey) {
        Credential credential = new Credential();
        credential.secret = token();
        credential.token = token();
        credential.objectKey = objectKey;
        credential.expireAt = System.currentTimeMillis() + 3600 * 1000L;
        return credential;
    }

    /** Reads the upload's archives from the object store and keeps their metadata records for the user. */
    private synchronized JsonObject complete(Upload upload) {
        String bucket = data.get("obsBucket").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (String key : upload.attachmentKeys) {
            byte[] object = objects.get(bucket + "/" + key);
            if (object != null) {
                upload.attachments.put(key, unpack(upload, object));
            }
        }
        for (String key : upload.metadataKeys) {
            byte[] object = objects.get(bucket + "/" + key);
            if (object == null) {
                continue;
            }
            Map<String, byte[]> files = unpack(upload, object);
            JsonObject info = files.containsKey("info.json") ? parse(files.get("info.json")).getAsJsonObject() : null;
            if (info == null) {
                throw new Reply(400, error("400", "archive without info.json: " + key));
            }
            for (JsonElement f : info.getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                String name = str(file, "metadataname");
                byte[] content = files.get(str(file, "filename"));
                JsonElement json = content == null || name == null ? null : parse(content);
                if (json == null) {
                    continue;
                }
                for (JsonElement item : json.isJsonArray() ? json.getAsJsonArray() : single(json)) {
                    if (item.isJsonObject()) {
                        found.add(record(upload, name, str(file, "metadataversion"), item.getAsJsonObject()));
                    }
                }
            }
        }
        if (found.isEmpty() && upload.attachments.isEmpty()) {
            throw new Reply(400, error("400", "nothing was uploaded for " + upload.id));
        }
        usersByHealthCode.get(upload.healthCode).records.addAll(found);
        upload.completed = true;
        return message();
    }

    private JsonObject record(Upload upload, String name, String version, JsonObject item) {
        long time = 0;
        for (String field : new String[]{"recordtime", "time", "createTime", "timestamp"}) {
            if (time == 0 && item.has(field) && item.get(field).isJsonPrimitive()
                    && item.get(field).getAsJsonPrimitive().isNumber()) {
                time = item.get(field).getAsLong();
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("metadataname", name);
        record.addProperty("metadataversion", version);
        record.addProperty("uploadId", upload.id);
        record.addProperty("time", time == 0 ? System.currentTimeMillis() : time);
        record.add("data", item);
        return record;
    }

    /** A zip, or a zip encrypted with the upload's archive key (AES/CBC/PKCS5Padding); its entries by name. */
    private Map<String, byte[]> unpack(Upload upload, byte[] object) {
        try {
            InputStream in = new ByteArrayInputStream(object);
            if (object.length < 2 || object[0] != 'P' || object[1] != 'K') {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(upload.archiveKey, "AES"), new IvParameterSpec(upload.archiveIv));
                in = new CipherInputStream(in, cipher);
            }
            Map<String, byte[]> files = new LinkedHashMap<>();
            try (ZipInputStream zip = new ZipInputStream(in)) {
                for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    files.put(e.getName(), readAll(zip));
                }
            }
            return files;
        } catch (IOException | java.security.GeneralSecurityException e) {
            return new HashMap<>();
        }
    }

    /** bridgeservice/v1/study/data: the user's records of a type (and day, GMT+8), a page at a time. */
    private synchronized JsonObject studyData(User user, Map<String, String> q) {
        String type = q.get("type");
        String date = q.get("date");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject record : user.records) {
            if ((type == null || type.equals(record.get("metadataname").getAsString()))
                    && (date == null || date.equals(day(record.get("time").getAsLong())))) {
                matches.add(record);
            }
        }
        matches.sort((x, y) -> Long.compare(x.get("time").getAsLong(), y.get("time").getAsLong()));
        int from = Math.min(parseInt(q.get("cursor"), 0), matches.size());
        int size = Math.max(1, parseInt(q.get("pageSize"), 20));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(matches.size(), from + size); i++) {
            page.add(withAttachments(uploads.get(matches.get(i).get("uploadId").getAsString()),
                    matches.get(i).getAsJsonObject("data")));
        }
        JsonObject r = new JsonObject();
        if (from + size < matches.size()) {
            r.addProperty("cursor", String.valueOf(from + size));
        }
        r.add("data", page);
        return r;
    }

    /** A record with each field that names an uploaded attachment replaced by the JSON content of its files. */
    private JsonObject withAttachments(Upload upload, JsonObject item) {
        JsonObject copy = item.deepCopy();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            Map<String, byte[]> files = e.getValue().isJsonPrimitive() ? upload.attachments.get(e.getValue().getAsString()) : null;
            if (files == null) {
                continue;
            }
            JsonArray content = new JsonArray();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                if ("info.json".equals(file.getKey())) {
                    continue;
                }
                JsonElement json = parse(file.getValue());
                if (json != null) {
                    content.addAll(json.isJsonArray() ? json.getAsJsonArray() : single(json));
                } else {
                    // JSON lines
                    for (String line : new String(file.getValue(), StandardCharsets.UTF_8).split("\n")) {
                        JsonElement row = line.trim().isEmpty() ? null : parse(line.getBytes(StandardCharsets.UTF_8));
                        if (row != null) {
                            content.add(row);
                        }
                    }
                }
            }
            copy.add(e.getKey(), content);
        }
        return copy;
    }

    // ---------------------------------------------------------------- OBS

    private void handleObs(HttpExchange ex, String key) throws IOException {
        String bucket = data.get("obsBucket").getAsString();
        String method = ex.getRequestMethod();
        Map<String, String> q = query(ex);
        String raw = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        if (!authorized(ex, key)) {
            sendXml(ex, 403, "<Error><Code>AccessDenied</Code><Message>credentials not valid for " + key + "</Message></Error>");
            return;
        }
        String full = bucket + "/" + key;
        String response = null;
        String etag = null;
        synchronized (this) {
            if ("POST".equals(method) && raw.startsWith("uploads")) {
                String uploadId = token();
                multiparts.put(uploadId, new HashMap<>());
                response = "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key
                        + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>";
            } else if ("PUT".equals(method) && q.containsKey("uploadId")) {
                Map<Integer, byte[]> parts = multiparts.get(q.get("uploadId"));
                if (parts == null) {
                    sendXml(ex, 404, "<Error><Code>NoSuchUpload</Code></Error>");
                    return;
                }
                parts.put(Integer.parseInt(q.get("partNumber")), body);
                etag = md5(body);
            } else if ("POST".equals(method) && q.containsKey("uploadId")) {
                Map<Integer, byte[]> parts = multiparts.remove(q.get("uploadId"));
                if (parts == null) {
                    sendXml(ex, 404, "<Error><Code>NoSuchUpload</Code></Error>");
                    return;
                }
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
                while (m.find()) {
                    byte[] part = parts.get(Integer.parseInt(m.group(1)));
                    if (part == null) {
                        sendXml(ex, 400, "<Error><Code>InvalidPart</Code></Error>");
                        return;
                    }
                    all.write(part);
                }
                objects.put(full, all.toByteArray());
                etag = md5(all.toByteArray());
                response = "<CompleteMultipartUploadResult><Location>/" + full + "</Location><Bucket>" + bucket
                        + "</Bucket><Key>" + key + "</Key><ETag>\"" + etag + "\"</ETag></CompleteMultipartUploadResult>";
            } else if ("DELETE".equals(method) && q.containsKey("uploadId")) {
                multiparts.remove(q.get("uploadId"));
                ex.getResponseHeaders().add("x-obs-request-id", token());
                ex.sendResponseHeaders(204, -1);
                return;
            } else if ("PUT".equals(method)) {
                objects.put(full, body);
                etag = md5(body);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] object = objects.get(full);
                if (object == null) {
                    sendXml(ex, 404, "<Error><Code>NoSuchKey</Code><Key>" + key + "</Key></Error>");
                    return;
                }
                ex.getResponseHeaders().add("ETag", "\"" + md5(object) + "\"");
                ex.getResponseHeaders().add("x-obs-request-id", token());
                if ("HEAD".equals(method)) {
                    ex.getResponseHeaders().add("Content-Length", String.valueOf(object.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    sendBytes(ex, 200, object, "application/octet-stream");
                }
                return;
            } else {
                sendXml(ex, 405, "<Error><Code>MethodNotAllowed</Code></Error>");
                return;
            }
        }
        if (etag != null) {
            ex.getResponseHeaders().add("ETag", "\"" + etag + "\"");
        }
        String requestId = token();
        ex.getResponseHeaders().add("x-obs-request-id", requestId);
        ex.getResponseHeaders().add("x-amz-request-id", requestId);
        if (response == null) {
            ex.sendResponseHeaders(200, -1);
        } else {
            sendXml(ex, 200, response);
        }
    }

    /** The request carries an issued access key and its security token, unexpired, for this object. */
    private synchronized boolean authorized(HttpExchange ex, String key) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = ex.getRequestHeaders().getFirst("x-amz-security-token");
        if (token == null) {
            token = ex.getRequestHeaders().getFirst("x-obs-security-token");
        }
        Matcher m = Pattern.compile("(?:AWS|OBS) ([^:]+):").matcher(auth == null ? "" : auth);
        Credential credential = m.find() ? credentials.get(m.group(1)) : null;
        // Only the access key id, the security token, the expiry and the key prefix are compared,
        // and the signature in Authorization is not checked. OBS verifies that signature against
        // the secret key.
        return credential != null && credential.token.equals(token)
                && credential.expireAt > System.currentTimeMillis() && key.startsWith(credential.objectKey);
    }

    private String obsEndpoint(HttpExchange ex) {
        String endpoint = data.get("obsEndpoint").getAsString();
        // the OBS client addresses a bucket by path only when the endpoint host is an address
        return endpoint.isEmpty() ? "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort() : endpoint;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject encrypt(String plain) {
        try {
            byte[] iv = bytes(16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(data.get("uploadKey").getAsString()), "AES"),
                    new IvParameterSpec(iv));
            JsonObject r = new JsonObject();
            r.addProperty("encryptedSecret", Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))));
            r.addProperty("ivParameter", Base64.getEncoder().encodeToString(iv));
            return r;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject message() {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("message", "ok");
        return r;
    }

    private static JsonObject error(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonElement parse(byte[] bytes) {
        try {
            JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return e.isJsonObject() || e.isJsonArray() ? e : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static String required(JsonObject o, String name) {
        String value = str(o, name);
        if (value == null || value.isEmpty()) {
            throw new Reply(400, error("400", name + " is missing"));
        }
        return value;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(time));
    }

    private static String day(long time) {
        return format(time).substring(0, 10);
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        JsonElement e = bytes.length == 0 ? null : parse(bytes);
        if (e == null || !e.isJsonObject()) {
            throw new Reply(400, error("400", "a JSON object body is required"));
        }
        return e.getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, body);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        sendBytes(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void sendXml(HttpExchange ex, int status, String xml) throws IOException {
        sendBytes(ex, status, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8), "application/xml");
    }

    private static void sendBytes(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
