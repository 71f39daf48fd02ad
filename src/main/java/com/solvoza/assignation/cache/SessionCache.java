/*
 * Keeps one Config per application instance in a static field, loads it lazily through AppSettings
 * and writes every change back. All reads and writes pass through getConfig, so the first access
 * after the application object changes reloads from storage. saveLoginResponse changes the cached
 * object in place and then persists it.
 */
package com.solvoza.assignation.cache;

import android.content.Context;

import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.sdk.bean.common.Config;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.utils.AppSettings;

/**
 * The one session cache: the Config (which holds the login) is read once through AppSettings, kept in
 * memory, and every save writes it back through AppSettings.
 */
public class SessionCache {
    /**
     * The application the cached config was loaded for; getConfig compares it by identity.
     */
    private static Context owner;
    private static Config config;

    public static synchronized Config getConfig() {
        Context app = SingleAssignationApplication.getInstance();
        // Read again when the application changed (a new process or test), never across applications.
        if (config == null || owner != app) {
            owner = app;
            config = AppSettings.getConfig(app);
            // When storage holds nothing, a new empty Config is used, so getConfig never returns
            // null.
            if (config == null) config = new Config();
        }
        return config;
    }

    public static synchronized void saveConfig(Config newConfig) {
        if (newConfig == null) return;
        // Called for its side effect: it sets owner to the current application before the write
        // below uses it.
        getConfig();
        config = newConfig;
        AppSettings.saveConfig(owner, newConfig);
    }

    public static LoginResponse getLoginResponse() {
        // Not synchronized itself, but getConfig is; the login comes from the shared cached
        // Config.
        return getConfig().getLoginResponse();
    }

    public static synchronized void saveLoginResponse(LoginResponse loginResponse) {
        Config current = getConfig();
        current.setLoginResponse(loginResponse);
        saveConfig(current);
    }

    public static GetVideoOnlineInfoResponse getVideoOnlineInfo() {
        return getConfig().getVideoOnlineResponse();
    }
}
