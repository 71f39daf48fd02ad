/*
 * Holds a user's account and profile as fastjson reads it from the server. It covers identity and
 * session fields such as id, token and mobile, profile details, nested switch, base-info and
 * condition objects, the album, and texts and links for purchases. Fields bind to JSON keys by
 * their names, except where @JSONField renames them. Primitive fields stay 0 or false when a key
 * is missing, so absence cannot be told apart from a real zero. As a Serializable type, Java
 * serialization of it also needs every non-null nested object to be serializable, or it throws
 * NotSerializableException.
 */
package com.solvoza.assignation.sdk.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class LoginResponse implements Serializable {

    /**
     * These ints default to 0 when the key is absent, so an age or sex of 0 may mean missing
     * rather than sent.
     */
    private int age;
    private int beans;
    private int sex;
    private int completeness;
    /**
     * The time fields are longs with no unit conversion here; whatever number the server sends is
     * stored as is, and 0 when absent.
     */
    private long mailEndTime;
    private long loginDay;
    private long channel;
    private long createTime;
    private long vipEndTime;
    private String areaId;
    private String avatar;
    private String countryCode;
    private String id;
    private String mobile;
    private String city;
    private String cityCode;
    private String nickName;
    /**
     * The password comes straight from the response into this field and out through getPassword
     * with no transformation.
     */
    private String password;
    private String province;
    private String token;
    private String voice;
    private String helpFeedbackUrl;
    private String securityTipsUrl;
    /**
     * The three buy79 fields arrive as separate strings; each can be null on its own, so a title
     * may be present without its link.
     */
    private String buy79Text;
    private String buy79Title;
    private String buy79Url;
    private boolean needPK;
    /**
     * switch is a reserved word in Java, so the JSON key switches binds to switch_ instead.
     */
    @JSONField(name = "switches")
    private SwitchResponse switch_;
    /**
     * baseInfo and condition are nested objects that fastjson fills from the JSON objects under
     * those keys; they stay null when the key is missing.
     */
    private BaseInfoResponse baseInfo;
    private ConditionResponse condition;
    /**
     * The JSON key album fills albumDatasource, and albumNum fills albumCount, so the two names
     * differ from the wire names.
     */
    @JSONField(name = "album")
    private List<String> albumDatasource;
    private String monologue;
    @JSONField(name = "albumNum")
    private int albumCount;
    /**
     * The accessors are isMianmi and setMianmi, so under bean naming the property is mianmi even
     * though the field keeps the is prefix.
     */
    private boolean isMianmi;
    private boolean regQAFinished;
    /**
     * Filled for another user's page (getUserDetail): the tags, the QQ number (like mobile, sent
     * only to a paid viewer) and whether the user is online.
     */
    private List<String> hobbies;
    private String qq;
    private boolean online;

    public List<String> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getAge() {
        return age;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this object.
     */
    public List<String> getAlbumDatasource() {
        return albumDatasource;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAvatar() {
        return avatar;
    }

    public BaseInfoResponse getBaseInfo() {
        return baseInfo;
    }

    public int getBeans() {
        return beans;
    }

    public String getBuy79Text() {
        return buy79Text;
    }

    public String getBuy79Title() {
        return buy79Title;
    }

    public String getBuy79Url() {
        return buy79Url;
    }

    public long getChannel() {
        return channel;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getCompleteness() {
        return completeness;
    }

    public ConditionResponse getCondition() {
        return condition;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHelpFeedbackUrl() {
        return helpFeedbackUrl;
    }

    public String getId() {
        return id;
    }

    public long getLoginDay() {
        return loginDay;
    }

    public long getMailEndTime() {
        return mailEndTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getProvince() {
        return province;
    }

    public String getSecurityTipsUrl() {
        return securityTipsUrl;
    }

    public int getSex() {
        return sex;
    }

    /**
     * The getter keeps the trailing underscore of the field, so bean-style tools see the property
     * as switch_, while the field annotation binds it to switches.
     */
    public SwitchResponse getSwitch_() {
        return switch_;
    }

    public String getToken() {
        return token;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public String getVoice() {
        return voice;
    }

    /**
     * Returns the isMianmi field; there is no getter named getMianmi.
     */
    public boolean isMianmi() {
        return isMianmi;
    }

    public boolean isNeedPK() {
        return needPK;
    }

    public boolean isRegQAFinished() {
        return regQAFinished;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes by the caller show up here.
     */
    public void setAlbumDatasource(List<String> albumDatasource) {
        this.albumDatasource = albumDatasource;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBaseInfo(BaseInfoResponse baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setBeans(int beans) {
        this.beans = beans;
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

    public void setChannel(long channel) {
        this.channel = channel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompleteness(int completeness) {
        this.completeness = completeness;
    }

    public void setCondition(ConditionResponse condition) {
        this.condition = condition;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHelpFeedbackUrl(String helpFeedbackUrl) {
        this.helpFeedbackUrl = helpFeedbackUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginDay(long loginDay) {
        this.loginDay = loginDay;
    }

    public void setMailEndTime(long mailEndTime) {
        this.mailEndTime = mailEndTime;
    }

    /**
     * Writes the isMianmi field; the parameter name drops the is prefix to match bean naming.
     */
    public void setMianmi(boolean mianmi) {
        isMianmi = mianmi;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNeedPK(boolean needPK) {
        this.needPK = needPK;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegQAFinished(boolean regQAFinished) {
        this.regQAFinished = regQAFinished;
    }

    public void setSecurityTipsUrl(String securityTipsUrl) {
        this.securityTipsUrl = securityTipsUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Replaces the whole nested switch object; there is no merge with the previous value.
     */
    public void setSwitch_(SwitchResponse switch_) {
        this.switch_ = switch_;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
