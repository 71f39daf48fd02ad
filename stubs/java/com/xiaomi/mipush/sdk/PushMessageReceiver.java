// Stand-in for the outside push SDK's PushMessageReceiver: a broadcast carrying a MiPushMessage under "key_message"
// becomes onReceivePassThroughMessage, or with "message_kind" notification_arrived / notification_clicked the
// notification's callback; the other callbacks are empty hooks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_KIND = "message_kind";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (!(message instanceof MiPushMessage)) {
            return;
        }
        String kind = intent.getStringExtra(KEY_KIND);
        if ("notification_arrived".equals(kind)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if ("notification_clicked".equals(kind)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else {
            // Any other kind, null included, is taken as a pass-through message.
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /**
     * Never called here; the SDK calls it with command results.
     */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
