// Stand-in for the outside payment plugin's callback.
package com.payeco.android.plugin;

public interface PayecoPluginPayCallBack {
    void callBack(String result, String errCode, String errMsg);
}
