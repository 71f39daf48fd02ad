// Stands in for the backend's conversations (the messages tab and the chat), the part of the app's backend
// that lists a user's sessions and holds back an unpaid chat.
package standin.server;

import com.solvoza.assignation.sdk.bean.common.MsgProxyToast;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.Message;
import com.solvoza.assignation.sdk.bean.response.SessionDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A session's id is the peer's uid (as pollMessages and ringerCall give it). An unpaid user (no mail rights,
 * mailEndTime not in the future) has FREE_MESSAGES messages per conversation; beyond them the chat is
 * intercepted: the peer's later messages come without content and sendMessage is refused.
 */
class MessageRoutes {
    static final int FREE_MESSAGES = 5;
    /** The monthly mail offer (text, title, page) of a locked chat, also recommended at login to an unpaid user. */
    static final String BUY79_TEXT = "包月79元，不限次数收发信", BUY79_TITLE = "包月信箱", BUY79_PAGE = "page/pay/month";

    static void install(final ServerStandIn s) {
        // uid + "/" + peer uid → when the user last read that conversation
        final Map<String, Long> readAt = new HashMap<>();

        // getSessions: the caller's conversations, newest first, each with its last message.
        s.route("getSessions", p -> {
            LoginResponse me = p.user();
            List<SessionDetailResponse> sessions = new ArrayList<>();
            for (Map.Entry<String, List<Message>> entry : s.conversations.getOrDefault(me.getId(), new HashMap<>()).entrySet()) {
                List<Message> shown = visible(s, me, entry.getKey());
                if (shown.isEmpty()) continue;
                SessionDetailResponse session = session(s, me, entry.getKey());
                session.setMessage(shown.subList(shown.size() - 1, shown.size()));
                long read = readAt.getOrDefault(me.getId() + "/" + entry.getKey(), 0L);
                session.setRed(entry.getValue().stream().anyMatch(m -> !m.getFromUid().equals(me.getId()) && m.getTime() > read));
                sessions.add(session);
            }
            sessions.sort((a, b) -> Long.compare(b.getMessage().get(0).getTime(), a.getMessage().get(0).getTime()));
            return sessions;
        });
        // getSessionDetail: sid (the peer's uid). Reading marks the conversation read unless it is intercepted.
        s.route("getSessionDetail", p -> {
            LoginResponse me = p.user();
            String peer = s.user(p.require("sid")).getId();
            SessionDetailResponse detail = session(s, me, peer);
            detail.setMessage(visible(s, me, peer));
            detail.setIntercept(intercepted(s, me, peer));
            if (!detail.isIntercept()) {
                readAt.put(me.getId() + "/" + peer, System.currentTimeMillis());
                List<Message> waiting = s.inbox.get(me.getId());
                if (waiting != null) waiting.removeIf(m -> m.getFromUid().equals(peer));
            }
            return detail;
        });
        // buyMsgProxy (fetched by GET from the chat's proxyUrl): the proxied send is never bought here; the
        // answer names the purchase page.
        s.route("buyMsgProxy", p -> {
            MsgProxyToast toast = new MsgProxyToast();
            toast.setSuccess(false);
            toast.setTitle("购买代发服务");
            toast.setUrl(s.baseUrl() + "page/pay/proxy");
            return toast;
        });
    }

    /** Whether the user has a mail subscription: mailEndTime in the future. */
    static boolean paid(LoginResponse user) {
        return user.getMailEndTime() > System.currentTimeMillis();
    }

    /** Whether the chat of me with peer is held back: me unpaid and the free messages used up. */
    static boolean intercepted(ServerStandIn s, LoginResponse me, String peer) {
        return !paid(me) && s.conversation(me.getId(), peer).size() >= FREE_MESSAGES;
    }

    /** The conversation as me may see it: the peer's messages beyond the free ones lose their content. */
    private static List<Message> visible(ServerStandIn s, LoginResponse me, String peer) {
        List<Message> all = s.conversation(me.getId(), peer);
        boolean paid = paid(me);
        List<Message> shown = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Message message = all.get(i);
            if (!paid && i >= FREE_MESSAGES && !message.getFromUid().equals(me.getId())) {
                Message held = new Message();
                held.setFromUid(message.getFromUid());
                held.setTime(message.getTime());
                message = held;
            }
            shown.add(message);
        }
        return shown;
    }

    /** The session's fixed part: who, both avatars and what an intercepted chat offers. */
    private static SessionDetailResponse session(ServerStandIn s, LoginResponse me, String peer) {
        LoginResponse other = s.user(peer);
        SessionDetailResponse session = new SessionDetailResponse();
        session.setSessionId(peer);
        session.setUid(peer);
        session.setNickName(other.getNickName());
        session.setLeftAvatar(other.getAvatar());
        session.setRightAvatar(me.getAvatar());
        session.setTitle("开通信箱，查看并回复" + other.getNickName() + "的消息");
        session.setUrl(s.baseUrl() + "page/pay/once?uid=" + peer);
        session.setProxyUrl(s.baseUrl() + "api/buyMsgProxy?uid=" + peer);
        session.setBuy79Text(BUY79_TEXT);
        session.setBuy79Title(BUY79_TITLE);
        session.setBuy79Url(s.baseUrl() + BUY79_PAGE);
        session.setGroup(DetailRoutes.mailOffers(s));
        return session;
    }
}
