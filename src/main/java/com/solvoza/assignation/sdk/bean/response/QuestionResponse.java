package com.solvoza.assignation.sdk.bean.response;

import com.solvoza.assignation.sdk.bean.response.entity.QuestionEntity;

import java.io.Serializable;
import java.util.List;

public class QuestionResponse implements Serializable {

    private String tag;
    private String userId;
    /**
     * The question text.
     */
    private String title;
    private List<QuestionEntity> answers;

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionEntity> getAnswers() {
        return answers;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnswers(List<QuestionEntity> answers) {
        this.answers = answers;
    }
}
