/*
 * Holds one user in a search result list, as fastjson reads it: age, height, album count,
 * nickname, income, image, province, hobbies and a VIP flag. The JSON key id is stored as uid. The
 * greeted flag is left out of serialized output and changes only through its setter.
 */
package com.solvoza.assignation.sdk.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SearchUserResponse implements Serializable {
    private int age;
    private int height;
    private int albumCount;
    private String nickName;
    private String income;
    @JSONField(name = "id")
    private String uid;
    private String image;
    private String province;
    private List<String> hobbies;
    /**
     * The accessors are isVip and setVip, so the bean property is vip even though the field keeps
     * the is prefix.
     */
    private boolean isVip;

    public int getAge() {
        return age;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored list itself, and it is null when the response carries no hobbies key.
     */
    public List<String> getHobbies() {
        return hobbies;
    }

    public String getImage() {
        return image;
    }

    public String getIncome() {
        return income;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProvince() {
        return province;
    }

    public String getUid() {
        return uid;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * serialize = false keeps greeted out of JSON written by fastjson; it starts false and is set
     * through setGreeted.
     */
    @JSONField(serialize = false)
    private boolean greeted;

    public boolean isGreeted() {
        return greeted;
    }

    public void setGreeted(boolean greeted) {
        this.greeted = greeted;
    }
}
