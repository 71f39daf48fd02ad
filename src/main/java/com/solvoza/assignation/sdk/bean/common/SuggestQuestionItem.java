/*
 * A public-field holder with no logic. A reader checks position before using uid, nickName or
 * avatar.
 */
package com.solvoza.assignation.sdk.bean.common;

/**
 * One entry of raw/suggest_question. position 0 means the entry names no user to ask.
 */
public class SuggestQuestionItem {
    public int position;
    public String uid;
    public String nickName;
    public String avatar;
    public String question;
}
