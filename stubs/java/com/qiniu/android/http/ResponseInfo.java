// Stand-in for the outside cloud-storage SDK's ResponseInfo: whether an upload went through, and why not.
package com.qiniu.android.http;

public final class ResponseInfo {
    /**
     * No HTTP status code, unlike the SDK's.
     */
    private final boolean ok;
    private final String error;

    public ResponseInfo(boolean ok, String error) {
        this.ok = ok;
        this.error = error;
    }

    public boolean isOK() {
        return ok;
    }

    @Override
    public String toString() {
        return ok ? "{ok}" : "{error:" + error + "}";
    }
}
