/*
 * A Serializable holder with public fields only. nativePlace is stored next to province and city,
 * not derived when read, so whoever writes it keeps the three fields in step.
 */
package com.solvoza.assignation.sdk.bean.common;

import java.io.Serializable;

/**
 * Home place, written by HomePlacePickerDialog.
 */
public class ProfileInfoRightNode implements Serializable {
    public String province;
    public String city;
    /**
     * Province and city joined by a space.
     */
    public String nativePlace;
    public String cityCode;
}
