/*
 * Holds balances and purchase links for the VIP screen: a bean count, end times for mail, sxb and
 * VIP, and a URL for each. Boxed Integer and Long fields stay null when a key is missing, unlike
 * primitive fields, so readers must check for null before unboxing.
 */
package com.solvoza.assignation.sdk.bean.response;

import java.io.Serializable;

public class VipInfoResponse implements Serializable {

    /**
     * Unboxing a null beans into an int throws NullPointerException, so check it for null first.
     */
    private Integer beans;
    /**
     * Each end time pairs with the URL of the same prefix: mailEndTime with mailUrl, sxbEndTime
     * with sxbUrl, vipEndTime with vipUrl.
     */
    private Long mailEndTime;
    private Long sxbEndTime;
    private Long vipEndTime;
    private String beansUrl;
    private String mailUrl;
    private String sxbUrl;
    private String vipUrl;

    public Integer getBeans() {
        return beans;
    }

    public String getBeansUrl() {
        return beansUrl;
    }

    /**
     * May return null; assigning the result straight to a long throws NullPointerException when
     * the key was absent.
     */
    public Long getMailEndTime() {
        return mailEndTime;
    }

    public String getMailUrl() {
        return mailUrl;
    }

    public Long getSxbEndTime() {
        return sxbEndTime;
    }

    public String getSxbUrl() {
        return sxbUrl;
    }

    public Long getVipEndTime() {
        return vipEndTime;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setBeans(Integer beans) {
        this.beans = beans;
    }

    public void setBeansUrl(String beansUrl) {
        this.beansUrl = beansUrl;
    }

    public void setMailEndTime(Long mailEndTime) {
        this.mailEndTime = mailEndTime;
    }

    public void setMailUrl(String mailUrl) {
        this.mailUrl = mailUrl;
    }

    public void setSxbEndTime(Long sxbEndTime) {
        this.sxbEndTime = sxbEndTime;
    }

    public void setSxbUrl(String sxbUrl) {
        this.sxbUrl = sxbUrl;
    }

    public void setVipEndTime(Long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }
}
