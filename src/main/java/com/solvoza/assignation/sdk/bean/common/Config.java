/*
 * Holds the login, the last position, the device id and the video info as plain fields, each with
 * a getter and setter and no checks. Fields that were never set stay null, or 0 for the
 * coordinates. A reader must therefore handle a missing login or video info, and a position of
 * 0,0.
 */
package com.solvoza.assignation.sdk.bean.common;

import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;

/**
 * What the app keeps between starts (AppSettings stores it as JSON): the login and the last position.
 */
public class Config {

    /**
     * Null until a login is stored.
     */
    private LoginResponse loginResponse;
    /**
     * Longitude and latitude are stored separately, and both are 0 until set.
     */
    private double lon;
    private double lat;
    /**
     * True until SplashActivity has registered the device (a fresh install).
     */
    private boolean firstUsage = true;
    private String deviceId;
    private GetVideoOnlineInfoResponse videoOnlineResponse;

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public boolean isFirstUsage() {
        return firstUsage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public GetVideoOnlineInfoResponse getVideoOnlineResponse() {
        return videoOnlineResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setFirstUsage(boolean firstUsage) {
        this.firstUsage = firstUsage;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVideoOnlineResponse(GetVideoOnlineInfoResponse videoOnlineResponse) {
        this.videoOnlineResponse = videoOnlineResponse;
    }
}
