package com.solvoza.assignation.sdk.bean.response;

import java.io.Serializable;

/**
 * One message of a SessionDetailResponse.
 */
public class Message implements Serializable {

    /**
     * The sender's uid; the chat shows it on the right when it is the own uid.
     */
    private String fromUid;
    private String content;
    /**
     * Milliseconds since the epoch.
     */
    private long time;

    public String getFromUid() {
        return fromUid;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
