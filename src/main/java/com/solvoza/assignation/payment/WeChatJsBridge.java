/*
 * Exposes a pay method to JavaScript that passes a WeChat payment request from the page to the
 * WeChat SDK. One IWXAPI instance is created with the bridge and reused for every call, and pay
 * returns right after sendReq without waiting for the outcome.
 */
package com.solvoza.assignation.payment;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.common.WeChatPay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatJsBridge
{
    private BaseActivity activity;
    private IWXAPI api;

    public WeChatJsBridge(BaseActivity activity)
    {
        this.activity = activity;

        api = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false);
    }

    @JavascriptInterface
    public void pay(String payJson)
    {
        Logger.e("tokenId = " + payJson);
        // payJson is a JSON object whose fields are copied one to one into
        // PayReq below. Every field comes from the page unchanged.
        WeChatPay weChatPay = JSON.parseObject(payJson, WeChatPay.class);

        PayReq req = new PayReq();
        req.appId = weChatPay.appid;
        req.partnerId = weChatPay.partnerid;
        req.prepayId = weChatPay.prepayid;
        req.packageValue = weChatPay.packageValue;
        req.nonceStr = weChatPay.noncestr;
        req.timeStamp = weChatPay.timestamp;
        req.sign = weChatPay.sign;
        // sendReq hands the request to the WeChat app; its boolean return value is ignored here.
        api.sendReq(req);
    }
}
