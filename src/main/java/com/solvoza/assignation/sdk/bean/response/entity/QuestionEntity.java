package com.solvoza.assignation.sdk.bean.response.entity;

import java.io.Serializable;

public class QuestionEntity implements Serializable {

    private String id;
    /**
     * The answer text.
     */
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
