// Stands in for the backend's unread count, the part of the app's backend that the app polls for its badge.
package standin.server;

import com.solvoza.assignation.sdk.bean.response.Message;

import java.util.List;

/**
 * getUnreadCount: how many messages wait unread in the caller's inbox.
 */
class UnreadRoutes {

    static void install(final ServerStandIn s) {
        s.route("getUnreadCount", p -> {
            List<Message> waiting = s.inbox.get(p.user().getId());
            return waiting == null ? 0 : waiting.size();
        });
    }
}
