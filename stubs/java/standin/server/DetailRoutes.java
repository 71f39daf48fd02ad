// Stands in for the backend's user pages and purchase offers: another user's page, the products and mail
// offers, the video area's info, and the web pages the app opens (notices and purchase pages). Nothing is
// ever granted here: a purchase page only hands its order to the app's billing, which answers unpaid.
package standin.server;

import com.solvoza.assignation.sdk.bean.common.UrlGroupList;
import com.solvoza.assignation.sdk.bean.response.ConditionResponse;
import com.solvoza.assignation.sdk.bean.response.GetPayInfoResponse;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.UrlItem;
import com.solvoza.assignation.sdk.bean.response.entity.ProductEntity;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class DetailRoutes {
    private static final String[] TAGS = {"旅行", "摄影", "美食", "电影", "跑步", "音乐", "读书", "宠物"};

    /** Purchase pages by path: their title. */
    private static final Map<String, String> PAY_PAGES = new HashMap<>();

    static {
        PAY_PAGES.put("vip", "开通VIP会员");
        PAY_PAGES.put("pay/vip", "开通VIP会员");
        PAY_PAGES.put("mail", "开通信箱");
        PAY_PAGES.put("pay/mail", "开通信箱");
        PAY_PAGES.put("pay/month", "包月信箱");
        PAY_PAGES.put("pay/once", "单次开信");
        PAY_PAGES.put("pay/proxy", "代发服务");
        PAY_PAGES.put("sxb", "私信包");
        PAY_PAGES.put("beans", "购买豆币");
        PAY_PAGES.put("video", "视频聊天");
    }

    static void install(final ServerStandIn s) {
        // The seeded users' page data: tags, partner condition and contact details (the latter never handed out
        // to an unpaid viewer).
        int n = 0;
        for (LoginResponse user : s.users.values()) {
            user.setHobbies(Arrays.asList(TAGS[n % TAGS.length], TAGS[(n + 3) % TAGS.length], TAGS[(n + 5) % TAGS.length]));
            ConditionResponse condition = new ConditionResponse();
            condition.setMinAge(Math.max(18, user.getAge() - 3));
            condition.setMaxAge(user.getAge() + 5);
            user.setCondition(condition);
            user.setMobile("1380000" + user.getId().substring(2));
            user.setQq("8" + user.getId());
            n++;
        }

        // getUserDetail: uid; the user's public data, and mobile / qq only when the caller's VIP runs.
        s.route("getUserDetail", p -> {
            LoginResponse me = p.user();
            LoginResponse other = s.user(p.require("uid"));
            LoginResponse page = new LoginResponse();
            page.setId(other.getId());
            page.setNickName(other.getNickName());
            page.setAge(other.getAge());
            page.setSex(other.getSex());
            page.setProvince(other.getProvince());
            page.setCity(other.getCity());
            page.setAvatar(other.getAvatar());
            page.setAlbumDatasource(other.getAlbumDatasource());
            page.setAlbumCount(other.getAlbumDatasource() == null ? 0 : other.getAlbumDatasource().size());
            page.setMonologue(other.getMonologue());
            page.setVoice(other.getVoice());
            page.setBaseInfo(other.getBaseInfo());
            page.setCondition(other.getCondition());
            page.setHobbies(other.getHobbies());
            page.setVipEndTime(other.getVipEndTime());
            page.setMailEndTime(other.getMailEndTime());
            // online: logged in since the server started
            page.setOnline(other.getToken() != null);
            if (me.getVipEndTime() > System.currentTimeMillis()) {
                page.setMobile(other.getMobile());
                page.setQq(other.getQq());
            }
            return page;
        });
        // getPayInfo: the two VIP products; each pay method has its page.
        s.route("getPayInfo", p -> {
            p.user();
            GetPayInfoResponse info = new GetPayInfoResponse();
            info.setProducts(Arrays.asList(product(s, 1, "30", "送10豆币"), product(s, 3, "78", "送50豆币")));
            return info;
        });
        // getMailPayGroup: the three mail offers (EmailPayChooseDialog needs exactly three).
        s.route("getMailPayGroup", p -> {
            p.user();
            UrlGroupList list = new UrlGroupList();
            list.group = mailOffers(s);
            return list;
        });
        // getVideoOnlineInfo: whether the video area is open, with its title and page.
        s.route("getVideoOnlineInfo", p -> {
            GetVideoOnlineInfoResponse info = new GetVideoOnlineInfoResponse();
            info.setOnline(s.videoOnline);
            info.setTitle("视频聊天");
            info.setUrl(s.baseUrl() + "page/video");
            return info;
        });
    }

    /** The three mail offers, for EmailPayChooseDialog (here and in a locked chat's group). */
    static List<UrlItem> mailOffers(ServerStandIn s) {
        List<UrlItem> offers = new ArrayList<>();
        String[][] levels = {{"1", "30元/1个月"}, {"3", "78元/3个月"}, {"12", "198元/12个月"}};
        for (String[] level : levels) {
            UrlItem item = new UrlItem();
            item.title = "开通信箱";
            item.titleDesc = level[1];
            item.url = s.baseUrl() + "page/pay/mail?months=" + level[0];
            offers.add(item);
        }
        return offers;
    }

    private static ProductEntity product(ServerStandIn s, int months, String price, String reward) {
        String page = s.baseUrl() + "page/pay/vip?months=" + months + "&method=";
        ProductEntity product = new ProductEntity();
        product.setPrice(price + "元");
        product.setPriceLevel1Desc(months + "个月VIP");
        product.setPriceLevel2Desc("查看联系方式");
        product.setRewardValue(reward);
        product.setRewardDesc("开通即送");
        product.setWeixinUrl(page + "wechat");
        product.setAlipayUrl(page + "alipay");
        product.setOtherUrl(page + "payeco");
        product.setMoreUrl(s.baseUrl() + "page/vip");
        return product;
    }

    /**
     * GET /page/&lt;path&gt;: the notices page, or a purchase page whose buttons pass an order to the page's
     * alipay / wechat / payeco objects (only the one named by method, when given).
     */
    static void page(ServerStandIn s, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/page/".length());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        int status = 200;
        synchronized (s) {
            if (path.equals("notice")) {
                html.append("<h3>通知广播</h3><p>请勿向陌生人转账或透露验证码。</p><p>").append(esc(s.phoneHint)).append("</p>");
            } else if (PAY_PAGES.containsKey(path)) {
                LoginResponse peer = query.get("uid") == null ? null : s.users.get(query.get("uid"));
                html.append("<h3>").append(PAY_PAGES.get(path)).append("</h3>");
                if (peer != null) html.append("<p>对方：").append(esc(peer.getNickName())).append("</p>");
                if (query.get("months") != null) html.append("<p>时长：").append(esc(query.get("months"))).append("个月</p>");
                String order = "out_trade_no=" + System.nanoTime() + "&subject=" + path.replace('/', '_');
                String method = query.get("method");
                if (method == null || method.equals("alipay")) {
                    html.append("<button onclick=\"alipay.pay('").append(esc(order)).append("')\">支付宝支付</button>");
                }
                if (method == null || method.equals("wechat")) {
                    html.append("<button onclick=\"wechat.pay(JSON.stringify({appid:'stand-in',prepayid:'")
                            .append(System.nanoTime()).append("'}))\">微信支付</button>");
                }
                if (method == null || method.equals("payeco")) {
                    html.append("<button onclick=\"payeco.pay('").append(esc(order)).append("')\">其他支付</button>");
                }
            } else {
                status = 404;
                html.append("<p>页面不存在</p>");
            }
        }
        byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
