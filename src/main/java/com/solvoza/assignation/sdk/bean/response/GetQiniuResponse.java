package com.solvoza.assignation.sdk.bean.response;

public class GetQiniuResponse {

    private String uploadToken;
    private String key;

    public String getUploadToken() {
        return uploadToken;
    }

    public String getKey() {
        return key;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
