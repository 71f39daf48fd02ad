/*
 * A request holder of three strings, answerId, tag and userId, each with a plain getter and setter
 * and no checks. All three are null until set.
 */
package com.solvoza.assignation.sdk.bean.request;

public class BatchAnswer {

    private String answerId;
    private String tag;
    private String userId;

    public String getAnswerId() {
        return answerId;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
