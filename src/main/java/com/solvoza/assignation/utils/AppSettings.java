/*
 * Stores app-wide values in the global_pref preferences: a launch flag, a JSON-serialized Config,
 * and a generated identity. That identity also stands in when the telephony device id cannot be
 * read.
 */
package com.solvoza.assignation.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.future.android.util.PreferenceHelper;
import com.orhanobut.logger.Logger;
import com.solvoza.assignation.sdk.bean.common.Config;

import java.util.UUID;

public class AppSettings
{
    public static void markLaunched(Context context)
    {
        try
        {
            // Errors are printed and swallowed, so a failed write is silent to the caller.
            PreferenceHelper.get(context, "global_pref").putBoolean("0x1", true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void saveConfig(Context context, Config config)
    {
        // A null config leaves the previously stored value untouched.
        if (config != null)
        {
            PreferenceHelper.get(context, "global_pref").putString("global_config_v2", JsonUtils.toJson(config));
        }
    }

    public static String getIdentity(Context context)
    {
        String identity = PreferenceHelper.get(context, "global_pref").getString("indentity", null);
        // An empty or absent value gets a fresh random UUID, stored so later calls return the same
        // identity.
        if (TextUtils.isEmpty(identity))
        {
            identity = UUID.randomUUID().toString();
            PreferenceHelper.get(context, "global_pref").putString("indentity", identity);
        }

        return identity;
    }

    public static String getDeviceId(Activity activity)
    {
        String deviceId;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }
        catch (Exception e)
        {
            // Any exception, such as SecurityException without the phone-state permission, falls
            // back to the stored identity. A null device id returned without an exception passes
            // through as is.
            deviceId = getIdentity(activity);
        }
        return deviceId;
    }

    public static Config getConfig(Context context)
    {
        Config entity;
        try
        {
            entity = JsonUtils.fromJson(
                    PreferenceHelper.get(context, "global_pref")
                            .getString("global_config_v2", null), Config.class);
        }
        catch (Exception e)
        {
            Logger.e(e.getMessage());
            // Stored JSON that fails to parse falls back to a default Config.
            entity = new Config();
        }
        return entity;
    }

}
