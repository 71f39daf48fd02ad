// Stand-in for the outside push SDK's MiPushClient: the device's registration id, made once and kept in SharedPreferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static synchronized String getRegId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        // The SDK gives null before registering; this always makes one.
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        return regId;
    }
}
