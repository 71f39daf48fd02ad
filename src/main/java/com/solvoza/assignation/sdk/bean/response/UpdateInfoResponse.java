package com.solvoza.assignation.sdk.bean.response;

public class UpdateInfoResponse {

    private boolean hasNewVersion;
    private boolean forceUpdate;
    private String version;
    private String url;
    private String desc;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
