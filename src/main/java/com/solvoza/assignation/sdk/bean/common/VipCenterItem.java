/*
 * Holds one entry for the VIP center: an icon resource, a title, a link, a second title and,
 * optionally, an expiry text. realTitle is set by neither constructor, so it stays null until
 * setRealTitle is called.
 */
package com.solvoza.assignation.sdk.bean.common;

public class VipCenterItem {

    private int icon;
    private String title;
    private String url;
    private String expired;
    private String secondTitle;
    private String realTitle;

    /**
     * Use this constructor when an expiry text is known; the other leaves expired null.
     */
    public VipCenterItem(int icon, String title, String url, String expired, String secondTitle) {
        this.icon = icon;
        this.title = title;
        this.url = url;
        this.expired = expired;
        this.secondTitle = secondTitle;
    }

    /**
     * expired and realTitle both stay null here, so readers of getExpired must handle null.
     */
    public VipCenterItem(int icon, String title, String url, String secondTitle) {
        this.icon = icon;
        this.title = title;
        this.url = url;
        this.secondTitle = secondTitle;
    }

    public String getExpired() {
        return expired;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns null unless setRealTitle has run, since no constructor assigns it.
     */
    public String getRealTitle() {
        return realTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setRealTitle(String realTitle) {
        this.realTitle = realTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
