/*
 * Listens for callbacks from the Xiaomi push SDK. Notification arrivals and pass-through messages
 * both read the message content as PushMessage JSON and post its type and sid through the RxBus
 * singleton. Clicks are only logged. Command and register results go to the base class alone.
 */
package com.solvoza.assignation.receiver;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.PushMessage;
import com.solvoza.assignation.utils.JsonUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushBroadcastReceiver extends PushMessageReceiver {

    /**
     * Command results go only to the SDK base class; nothing in the app reacts to them here.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }

    /**
     * Notification payloads are parsed the same way as pass-through messages, so subscribers get
     * the same event whichever kind carried it.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);

        String json = message.getContent();
        // The raw content is logged before parsing, so content that later fails to parse still
        // shows in the log.
        Logger.d(json);
        // Any exception from parsing or posting is dropped, so content that is not PushMessage
        // JSON ends after the log line.
        try {
            PushMessage pushMessage = JsonUtils.parse(json, PushMessage.class);
            // A null parse result posts nothing.
            if (pushMessage != null) {
                // pushMessage.type is the first argument to post and sid the second; no other
                // field of the message is forwarded.
                RxBus.getInstance().post(pushMessage.type, pushMessage.sid);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clicks post no event; the content is only logged.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Logger.d("onNotificationMessageClicked " + message.getContent());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        String json = message.getContent();
        Logger.d(json);
        try {
            PushMessage pushMessage = JsonUtils.parse(json, PushMessage.class);
            if (pushMessage != null) {
                RxBus.getInstance().post(pushMessage.type, pushMessage.sid);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
    }

}
