/*
 * Holds the detail of one chat session as fastjson reads it. It carries the session id, the other
 * party's uid and nickname, and avatars for both sides. It also holds flags, a distance value, a
 * list of UrlItem entries, the message list, and the purchase texts and links. Several JSON keys
 * are renamed to clearer Java names through @JSONField, so the wire key often differs from the
 * getter name. Primitive flags and the distance default to false and 0 when absent.
 */
package com.solvoza.assignation.sdk.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SessionDetailResponse implements Serializable {

    /**
     * The accessors are isBaoyue and setBaoyue, so the bean property is baoyue while the field
     * keeps the is prefix.
     */
    private boolean isBaoyue;
    /**
     * intercept defaults to false when the key is missing.
     */
    private boolean intercept;
    /**
     * The JSON key red fills isRed; the accessors are isRed and setRed.
     */
    @JSONField(name = "red")
    private boolean isRed;
    /**
     * The JSON key id is the session id; uid is a separate key kept in its own field.
     */
    @JSONField(name = "id")
    private String sessionId;
    private String nickName;
    private String uid;
    private String url;
    /**
     * Fetched by MsgProxyToastDialog to buy the proxied send; it answers a MsgProxyToastResponse.
     */
    private String proxyUrl;
    private String buy79Text;
    private String buy79Title;
    private String buy79Url;
    private String title;
    /**
     * myImg fills rightAvatar and img fills leftAvatar, so the server's my image is the right-side
     * avatar.
     */
    @JSONField(name = "myImg")
    private String rightAvatar;
    @JSONField(name = "img")
    private String leftAvatar;
    /**
     * The JSON key distance is stored as an int named in metres; it is 0 when the key is absent,
     * which cannot be told apart from a real distance of 0.
     */
    @JSONField(name = "distance")
    private int distanceInMetre;
    /**
     * The JSON key items fills group, a list of UrlItem that stays null when absent.
     */
    @JSONField(name = "items")
    private List<UrlItem> group;
    /**
     * The message list keeps its wire name message; getMessage returns the stored list itself.
     */
    private List<Message> message;

    public String getBuy79Text() {
        return buy79Text;
    }

    public String getBuy79Title() {
        return buy79Title;
    }

    public String getBuy79Url() {
        return buy79Url;
    }

    public int getDistanceInMetre() {
        return distanceInMetre;
    }

    public List<UrlItem> getGroup() {
        return group;
    }

    public String getLeftAvatar() {
        return leftAvatar;
    }

    public List<Message> getMessage() {
        return message;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRightAvatar() {
        return rightAvatar;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns null when the response carried no proxyUrl key.
     */
    public String getProxyUrl() {
        return proxyUrl;
    }

    public boolean isBaoyue() {
        return isBaoyue;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setBaoyue(boolean baoyue) {
        isBaoyue = baoyue;
    }

    public void setBuy79Text(String buy79Text) {
        this.buy79Text = buy79Text;
    }

    public void setBuy79Title(String buy79Title) {
        this.buy79Title = buy79Title;
    }

    public void setBuy79Url(String buy79Url) {
        this.buy79Url = buy79Url;
    }

    public void setDistanceInMetre(int distanceInMetre) {
        this.distanceInMetre = distanceInMetre;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setGroup(List<UrlItem> group) {
        this.group = group;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setLeftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    public void setMessage(List<Message> message) {
        this.message = message;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public void setRightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }
}
