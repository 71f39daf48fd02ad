/*
 * A Serializable holder of the profile fields with plain getters and setters. height is an int, so
 * an unset height reads as 0 rather than null, while every other field is a string and reads as
 * null until set.
 */
package com.solvoza.assignation.sdk.bean.response;

import java.io.Serializable;

/**
 * The user's profile items ("baseInfo" of LoginResponse).
 */
public class BaseInfoResponse implements Serializable {

    /**
     * yyyy-MM-dd
     */
    private String birth;
    private String constellation;
    /**
     * Centimetres; 0 when the key is absent.
     */
    private int height;
    /**
     * academic and income are stored as the strings received, and nothing here checks them.
     */
    private String academic;
    private String income;
    /**
     * Home place, province and city joined by a space.
     */
    private String nativePlace;

    public String getBirth() {
        return birth;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getHeight() {
        return height;
    }

    public String getAcademic() {
        return academic;
    }

    public String getIncome() {
        return income;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAcademic(String academic) {
        this.academic = academic;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }
}
