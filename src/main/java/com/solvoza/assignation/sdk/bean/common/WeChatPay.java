/*
 * Public string fields only, each one copied into the PayReq field of the same meaning.
 * packageValue carries the package value because package is a Java keyword and cannot be a field
 * name.
 */
package com.solvoza.assignation.sdk.bean.common;

/**
 * The pay request a page hands to WeChatJsBridge, copied field by field into PayReq.
 */
public class WeChatPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
