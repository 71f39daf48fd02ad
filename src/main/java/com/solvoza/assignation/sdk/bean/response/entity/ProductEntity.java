package com.solvoza.assignation.sdk.bean.response.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable {

    private String price;
    private String priceLevel1Desc;
    private String priceLevel2Desc;
    private String rewardValue;
    private String rewardDesc;
    private String weixinUrl;
    private String alipayUrl;
    private String otherUrl;
    private String moreUrl;

    public String getPrice() {
        return price;
    }

    public String getPriceLevel1Desc() {
        return priceLevel1Desc;
    }

    public String getPriceLevel2Desc() {
        return priceLevel2Desc;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public String getAlipayUrl() {
        return alipayUrl;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceLevel1Desc(String priceLevel1Desc) {
        this.priceLevel1Desc = priceLevel1Desc;
    }

    public void setPriceLevel2Desc(String priceLevel2Desc) {
        this.priceLevel2Desc = priceLevel2Desc;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public void setAlipayUrl(String alipayUrl) {
        this.alipayUrl = alipayUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }
}
