// Stands in for the app's backend server, which is not part of this project: a local HTTP server that
// answers ApiClient's requests from state kept in memory. It never grants a paid status.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.solvoza.assignation.sdk.bean.request.BatchAnswer;
import com.solvoza.assignation.sdk.bean.response.FateResponse;
import com.solvoza.assignation.sdk.bean.response.GetQiniuResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.Message;
import com.solvoza.assignation.sdk.bean.response.MessagePollingResponse;
import com.solvoza.assignation.sdk.bean.response.QuestionResponse;
import com.solvoza.assignation.sdk.bean.response.RingerCallResponse;
import com.solvoza.assignation.sdk.bean.response.UploadResponse;
import com.solvoza.assignation.sdk.bean.response.entity.FateEntity;
import com.solvoza.assignation.sdk.bean.response.entity.FateHeaderBannerEntity;
import com.solvoza.assignation.sdk.bean.response.entity.QuestionEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * POST {@code /api/<route>} with url-encoded form params; the caller is named by the X-Uid / X-Token headers.
 * Answers {"code":0,"msg":"ok","data":...}, or the code and message of a {@link Fail} (401: not logged in).
 * Routes run one at a time (synchronized on the server), so route code may use the state freely; code on
 * other threads (tests) should synchronize on the server too.
 */
public class ServerStandIn {

    /** A refused request: code (never 0) and message go back to the app. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object answer(Params params);
    }

    /** The form params of one request and its caller. */
    public class Params {
        private final Map<String, String> values;
        private final String uid;
        private final String token;

        Params(Map<String, String> values, String uid, String token) {
            this.values = values;
            this.uid = uid;
            this.token = token;
        }

        /** The param, or null when absent or empty. */
        public String get(String name) {
            String value = values.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        /** The param; Fail(1) when absent or empty. */
        public String require(String name) {
            String value = get(name);
            if (value == null) throw new Fail(1, "缺少参数 " + name);
            return value;
        }

        public int getInt(String name, int defaultValue) {
            String value = get(name);
            try {
                return value == null ? defaultValue : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数格式错误 " + name);
            }
        }

        /** The logged-in caller; Fail(401) without a valid X-Uid / X-Token. */
        public LoginResponse user() {
            LoginResponse user = uid == null ? null : users.get(uid);
            if (user == null || user.getToken() == null || !user.getToken().equals(token)) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    /** Other users seeded as data: id, password, nickName, age, sex (1 man, 2 woman), province, city, monologue. */
    private static final String[][] SEED_USERS = {
            {"100001", "651238", "小雨", "24", "2", "广东", "深圳", "喜欢旅行和摄影"},
            {"100002", "220914", "静静", "27", "2", "浙江", "杭州", "周末爱做饭"},
            {"100003", "873105", "安然", "22", "2", "四川", "成都", "想找个能聊天的人"},
            {"100004", "402177", "若曦", "29", "2", "北京", "北京", "工作稳定，希望遇到对的人"},
            {"100005", "518660", "晓晓", "25", "2", "江苏", "南京", "爱看电影"},
            {"100006", "730291", "木子", "31", "2", "湖北", "武汉", "简单生活"},
            {"100007", "145982", "阿杰", "28", "1", "上海", "上海", "程序员，爱跑步"},
            {"100008", "960443", "大伟", "33", "1", "山东", "青岛", "喜欢钓鱼"},
            {"100009", "307726", "小林", "26", "1", "福建", "厦门", "爱弹吉他"},
            {"100010", "684019", "浩然", "30", "1", "湖南", "长沙", "热爱美食"},
    };

    /** Questions seeded as data: tag, asking user, question, answers. */
    private static final String[][] SEED_QUESTIONS = {
            {"q1", "100001", "周末你更喜欢怎么过？", "宅在家", "出去玩", "看情况"},
            {"q2", "100002", "你能接受异地恋吗？", "能", "不能", "看感情"},
            {"q3", "100007", "你理想的约会是？", "看电影", "吃饭聊天", "户外运动"},
    };

    private static final int FATE_PAGE_SIZE = 4;
    private static final String GREETING = "你好，很高兴认识你";

    /** Every user by id: the seeded ones and the accounts that register. */
    public final Map<String, LoginResponse> users = new LinkedHashMap<>();
    /** uid → peer uid → the messages between the two, oldest first. */
    public final Map<String, Map<String, List<Message>>> conversations = new HashMap<>();
    /** uid → messages received and not read yet (getSessionDetail takes out a peer's). */
    public final Map<String, List<Message>> inbox = new HashMap<>();
    /** uid → the answers the user submitted. */
    public final Map<String, List<BatchAnswer>> answers = new HashMap<>();
    /** deviceId → "channel/os" of each registered device. */
    public final Map<String, String> devices = new HashMap<>();
    /** uid → {lon, lat}: the seeded users' cities and the position a user's login or nearby request sent. */
    public final Map<String, double[]> positions = new HashMap<>();
    /** Ids of the users whose registration answers were stored and who have not logged in since (needPK). */
    public final Set<String> matchPending = new HashSet<>();
    /** uid → ids of the users who already rang that user. */
    public final Map<String, Set<String>> rung = new HashMap<>();
    public final List<QuestionResponse> questions = new ArrayList<>();
    /** Whether the video chat area is open (getVideoOnlineInfo); set by the system property server.videoOnline. */
    public boolean videoOnline = Boolean.getBoolean("server.videoOnline");
    public String phoneHint = "客服电话：400-800-0000（9:00-21:00）";
    /** The newest app version that checkUpdate compares with (the app is built as 3.3.3, code 333). */
    public int latestVersionCode = 333;
    public String latestVersionName = "3.3.3";
    public boolean latestForceUpdate;

    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    private int nextId = 200001;

    private ServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        seed();
        installCoreRoutes();
        // each area of the backend installs its routes: <Area>Routes.install(this)
        StartRoutes.install(this);
        MessageRoutes.install(this);
        ProfileRoutes.install(this);
        DetailRoutes.install(this);
        UnreadRoutes.install(this);
        SearchRoutes.install(this);
        // the web pages the app opens (notices, purchases)
        server.createContext("/page/", exchange -> DetailRoutes.page(this, exchange));
        server.createContext("/files/", this::serveFile);
    }

    public static ServerStandIn start(int port) {
        try {
            ServerStandIn standIn = new ServerStandIn(port);
            standIn.server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        ServerStandIn standIn = start(Integer.getInteger("server.port", 18080));
        System.out.println("server stand-in at " + standIn.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** The user with this id; Fail(1) when there is none. */
    public LoginResponse user(String id) {
        LoginResponse user = id == null ? null : users.get(id);
        if (user == null) throw new Fail(1, "用户不存在");
        return user;
    }

    /** Keeps the position (params lon, lat) that the user's request sent; 0/0, the app's "none", keeps nothing. */
    public void locate(LoginResponse user, Params p) {
        double lon = p.get("lon") == null ? 0 : Double.parseDouble(p.get("lon"));
        double lat = p.get("lat") == null ? 0 : Double.parseDouble(p.get("lat"));
        if (lon != 0 || lat != 0) positions.put(user.getId(), new double[]{lon, lat});
    }

    /** Keeps a message in both users' conversation and in the receiver's inbox. */
    public synchronized Message recordMessage(String fromUid, String toUid, String content) {
        Message message = new Message();
        message.setFromUid(fromUid);
        message.setContent(content);
        message.setTime(System.currentTimeMillis());
        conversation(fromUid, toUid).add(message);
        conversation(toUid, fromUid).add(message);
        inbox.computeIfAbsent(toUid, k -> new ArrayList<>()).add(message);
        return message;
    }

    public List<Message> conversation(String uid, String peerUid) {
        return conversations.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(peerUid, k -> new ArrayList<>());
    }

    private void seed() {
        for (String[] row : SEED_USERS) {
            LoginResponse user = new LoginResponse();
            user.setId(row[0]);
            user.setPassword(row[1]);
            user.setNickName(row[2]);
            user.setAge(Integer.parseInt(row[3]));
            user.setSex(Integer.parseInt(row[4]));
            user.setProvince(row[5]);
            user.setCity(row[6]);
            user.setMonologue(row[7]);
            user.setAlbumDatasource(new ArrayList<>());
            user.setCreateTime(System.currentTimeMillis());
            users.put(user.getId(), user);
        }
        for (String[] row : SEED_QUESTIONS) {
            QuestionResponse question = new QuestionResponse();
            question.setTag(row[0]);
            question.setUserId(row[1]);
            question.setTitle(row[2]);
            List<QuestionEntity> options = new ArrayList<>();
            for (int i = 3; i < row.length; i++) {
                QuestionEntity option = new QuestionEntity();
                option.setId(row[0] + "-" + (i - 2));
                option.setText(row[i]);
                options.add(option);
            }
            question.setAnswers(options);
            questions.add(question);
        }
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The answer to register and login: the user with a new token, the notices page (the profile tab's 通知广播),
     * the completeness count and, without a mail subscription, the recommended monthly offer; needPK is sent
     * once, in the first answer after the registration answers were stored.
     */
    private LoginResponse loggedIn(LoginResponse user) {
        user.setToken(newToken());
        user.setSecurityTipsUrl(baseUrl() + "page/notice");
        boolean unpaid = !MessageRoutes.paid(user);
        user.setBuy79Text(unpaid ? MessageRoutes.BUY79_TEXT : null);
        user.setBuy79Title(unpaid ? MessageRoutes.BUY79_TITLE : null);
        user.setBuy79Url(unpaid ? baseUrl() + MessageRoutes.BUY79_PAGE : null);
        LoginResponse answer = JSON.parseObject(JSON.toJSONString(ProfileRoutes.counted(user)), LoginResponse.class);
        answer.setNeedPK(matchPending.remove(user.getId()));
        return answer;
    }

    private void installCoreRoutes() {
        // register: optional nickName, sex, age, province, city; the server makes the id and password.
        route("register", p -> {
            LoginResponse user = new LoginResponse();
            user.setId(String.valueOf(nextId++));
            user.setPassword(String.format("%06d", random.nextInt(1000000)));
            user.setNickName(p.get("nickName") != null ? p.get("nickName") : "用户" + user.getId());
            user.setSex(p.getInt("sex", 0));
            user.setAge(p.getInt("age", 0));
            user.setProvince(p.get("province"));
            user.setCity(p.get("city"));
            user.setAlbumDatasource(new ArrayList<>());
            user.setCreateTime(System.currentTimeMillis());
            users.put(user.getId(), user);
            return loggedIn(user);
        });
        // login: account (the id), password; province and city replace the stored ones when sent, lon and lat are
        // kept as the user's position.
        route("login", p -> {
            LoginResponse user = users.get(p.require("account"));
            if (user == null) throw new Fail(1, "账号不存在");
            if (!user.getPassword().equals(p.get("password"))) throw new Fail(1, "密码错误");
            if (p.get("province") != null) user.setProvince(p.get("province"));
            if (p.get("city") != null) user.setCity(p.get("city"));
            locate(user, p);
            return loggedIn(user);
        });
        route("registerDevice", p -> {
            devices.put(p.require("deviceId"), p.getInt("channel", 0) + "/" + p.get("os"));
            return "ok";
        });
        route("getPhoneHint", p -> phoneHint);
        // popup: uid (the suggested user) and desc.
        route("popup", p -> {
            p.user();
            return "已通知" + user(p.require("uid")).getNickName();
        });
        // ringerCall: the first user of the other sex who has not rung the caller yet, else no popup.
        route("ringerCall", p -> {
            LoginResponse me = p.user();
            Set<String> done = rung.computeIfAbsent(me.getId(), k -> new HashSet<>());
            RingerCallResponse ring = new RingerCallResponse();
            for (LoginResponse other : users.values()) {
                if (other != me && other.getSex() != me.getSex() && !done.contains(other.getId())) {
                    done.add(other.getId());
                    ring.setPopup(true);
                    ring.setSessionId(other.getId());
                    ring.setNickName(other.getNickName());
                    ring.setImg(other.getAvatar());
                    ring.setTitle(other.getNickName() + "邀请你视频聊天");
                    ring.setUrl(baseUrl() + "page/video?uid=" + other.getId());
                    break;
                }
            }
            return ring;
        });
        // getQuestions: the seeded questions the caller has not answered yet.
        route("getQuestions", p -> {
            List<BatchAnswer> given = answers.getOrDefault(p.user().getId(), new ArrayList<>());
            List<QuestionResponse> open = new ArrayList<>();
            for (QuestionResponse question : questions) {
                if (given.stream().noneMatch(a -> question.getTag().equals(a.getTag()))) open.add(question);
            }
            return open;
        });
        // submitAnswers: answers = JSON array of {answerId, tag, userId}, each naming a seeded option.
        route("submitAnswers", p -> {
            LoginResponse me = p.user();
            List<BatchAnswer> batch = JSON.parseArray(p.require("answers"), BatchAnswer.class);
            for (BatchAnswer answer : batch) {
                boolean known = questions.stream().anyMatch(q -> q.getTag().equals(answer.getTag())
                        && q.getAnswers().stream().anyMatch(o -> o.getId().equals(answer.getAnswerId())));
                if (!known) throw new Fail(1, "答案不存在");
            }
            answers.computeIfAbsent(me.getId(), k -> new ArrayList<>()).addAll(batch);
            if (!me.isRegQAFinished()) matchPending.add(me.getId());
            me.setRegQAFinished(true);
            return "提交成功";
        });
        // getFateList: optional pageIndex (from 1); the other users, of the other sex when the caller's is set.
        route("getFateList", p -> {
            LoginResponse me = p.user();
            List<FateEntity> all = new ArrayList<>();
            for (LoginResponse other : users.values()) {
                if (other == me || (me.getSex() != 0 && other.getSex() == me.getSex())) continue;
                FateEntity entity = new FateEntity();
                entity.setUid(other.getId());
                entity.setNickName(other.getNickName());
                entity.setAge(other.getAge());
                entity.setAvatar(other.getAvatar());
                all.add(entity);
            }
            int from = Math.max(0, (p.getInt("pageIndex", 1) - 1) * FATE_PAGE_SIZE);
            FateResponse fate = new FateResponse();
            fate.setDataSource(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + FATE_PAGE_SIZE, all.size()))));
            FateHeaderBannerEntity banner = new FateHeaderBannerEntity();
            banner.setTitle("会员中心");
            banner.setUrl(baseUrl() + "page/vip");
            fate.setBanner(Arrays.asList(banner));
            return fate;
        });
        // sendMessage: uid (receiver), text.
        route("sendMessage", p -> {
            LoginResponse me = p.user();
            LoginResponse to = user(p.require("uid"));
            if (to == me) throw new Fail(1, "不能给自己发消息");
            if (MessageRoutes.intercepted(this, me, to.getId())) throw new Fail(3, "免费消息已用完，开通信箱后可继续聊天");
            // "FJ" is the greeting the lists and the like dialog send; it is kept as the greeting's words.
            String text = p.require("text");
            recordMessage(me.getId(), to.getId(), text.equals("FJ") ? GREETING : text);
            return "发送成功";
        });
        // pollMessages: the caller's unread messages (they wait until read); sessionId is the sender's uid.
        route("pollMessages", p -> {
            List<Message> waiting = inbox.get(p.user().getId());
            List<MessagePollingResponse> polled = new ArrayList<>();
            for (Message message : waiting == null ? new ArrayList<Message>() : waiting) {
                LoginResponse from = users.get(message.getFromUid());
                MessagePollingResponse item = new MessagePollingResponse();
                item.setSessionId(from.getId());
                item.setNickName(from.getNickName());
                item.setAvatar(from.getAvatar());
                item.setContent(message.getContent());
                item.setTime(message.getTime());
                polled.add(item);
            }
            return polled;
        });
        // getQiniuToken: kind ("avatar", "album" or "voice").
        route("getQiniuToken", p -> {
            String kind = p.require("kind");
            if (!kind.equals("avatar") && !kind.equals("album") && !kind.equals("voice")) throw new Fail(1, "不支持的上传类型");
            GetQiniuResponse token = new GetQiniuResponse();
            token.setUploadToken(newToken());
            token.setKey(kind + "/" + p.user().getId() + "/" + newToken() + (kind.equals("voice") ? ".amr" : ".jpg"));
            return token;
        });
        // uploadPhoto: kind ("avatar" or "album"), path (the stored file's key).
        route("uploadPhoto", p -> {
            LoginResponse me = p.user();
            String path = p.require("path");
            if ("avatar".equals(p.get("kind"))) {
                me.setAvatar(baseUrl() + "files/" + path);
            } else {
                if (me.getAlbumDatasource() == null) me.setAlbumDatasource(new ArrayList<>());
                me.getAlbumDatasource().add(baseUrl() + "files/" + path);
                me.setAlbumCount(me.getAlbumDatasource().size());
            }
            UploadResponse upload = new UploadResponse();
            upload.setKey(path);
            upload.setUrl(baseUrl() + "files/" + path);
            return upload;
        });
        // subscribe: a purchase is never confirmed here; paying goes through the billing stand-ins.
        route("subscribe", p -> {
            p.user();
            throw new Fail(2, "支付未完成，服务未开通");
        });
    }

    /**
     * Serves what the upload stand-in stored (its folder: system property upload.dir), by key.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        File dir = new File(System.getProperty("upload.dir", System.getProperty("java.io.tmpdir")));
        File file = new File(dir, exchange.getRequestURI().getPath().substring("/files/".length()));
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        byte[] bytes = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> values = parseForm(exchange.getRequestURI().getRawQuery());
            values.putAll(parseForm(readBody(exchange.getRequestBody())));
            Params params = new Params(values, exchange.getRequestHeaders().getFirst("X-Uid"),
                    exchange.getRequestHeaders().getFirst("X-Token"));
            Object data;
            synchronized (this) {
                Route route = routes.get(name);
                if (route == null) throw new Fail(404, "未知接口 " + name);
                data = route.answer(params);
            }
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (Fail fail) {
            answer.put("code", fail.code);
            answer.put("msg", fail.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", "服务器错误：" + e);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }
}
