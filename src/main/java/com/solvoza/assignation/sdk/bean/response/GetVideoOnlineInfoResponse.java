package com.solvoza.assignation.sdk.bean.response;

public class GetVideoOnlineInfoResponse {

    private boolean online;
    private String title;
    private String url;

    public boolean isOnline() {
        return online;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
