package com.solvoza.assignation.sdk.bean.response.entity;

public class FateEntity {

    private String uid;
    private String nickName;
    private int age;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
