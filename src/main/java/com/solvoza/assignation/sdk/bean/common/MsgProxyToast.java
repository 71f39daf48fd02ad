/*
 * A data holder of a success flag, a title and a url with plain getters and setters. The flag
 * starts false and both strings start null until set.
 */
package com.solvoza.assignation.sdk.bean.common;

public class MsgProxyToast {

    private boolean success;
    private String title;
    private String url;

    public boolean isSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
