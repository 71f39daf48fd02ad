/*
 * A Serializable holder of the partner condition with the same five limits as SearchCondition, in
 * a different order. The two classes share no code, so a change to one does not reach the other.
 */
package com.solvoza.assignation.sdk.bean.response;

import java.io.Serializable;

/**
 * The partner condition ("condition" of LoginResponse). A bound of 0 (or a null province) means no limit.
 */
public class ConditionResponse implements Serializable {

    /**
     * Nothing ties minAge to maxAge or minHeight to maxHeight. A reader checks each bound against
     * 0 on its own.
     */
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;
    private String province;

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public String getProvince() {
        return province;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
