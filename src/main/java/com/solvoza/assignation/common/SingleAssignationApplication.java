/*
 * Holds the process's Application object in a static field set in onCreate, so getInstance returns
 * null before onCreate runs; SessionCache uses it to load the stored config.
 */
package com.solvoza.assignation.common;

import android.app.Application;

import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;

public class SingleAssignationApplication extends Application {
    private static SingleAssignationApplication instance;

    public static SingleAssignationApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The login kept by SessionCache.
     */
    public LoginResponse getLoginResponse() {
        return SessionCache.getLoginResponse();
    }
}
