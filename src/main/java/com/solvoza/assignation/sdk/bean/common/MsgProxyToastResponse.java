/*
 * A wrapper whose only field, data, holds one MsgProxyToast; it is null until set.
 */
package com.solvoza.assignation.sdk.bean.common;

public class MsgProxyToastResponse {

    private MsgProxyToast data;

    public MsgProxyToast getData() {
        return data;
    }

    public void setData(MsgProxyToast data) {
        this.data = data;
    }
}
