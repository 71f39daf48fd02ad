/*
 * A Serializable holder with public fields and no methods, so it can be put into a Bundle or
 * Intent as one object.
 */
package com.solvoza.assignation.sdk.bean.common;

import java.io.Serializable;

/**
 * Birthday, constellation and age, written by BirthdayPickerDialog.
 */
public class ProfileInfoLeftNode implements Serializable {
    /**
     * yyyy-MM-dd
     */
    public String birth;
    public String constellation;
    /**
     * Null when the birthday could not be read.
     */
    public Integer age;
}
