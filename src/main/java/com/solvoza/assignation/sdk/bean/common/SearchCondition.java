/*
 * A mutable holder of the five search limits with plain getters and setters and no checks. A new
 * instance sets no limits, because every bound starts at 0 and province starts null.
 * SearchFragment sends the instance as it is with each search and keeps the one posted by the
 * filter screen.
 */
package com.solvoza.assignation.sdk.bean.common;

/**
 * The search filter posted on RxBus tag 2. A bound of 0 (or a null province) means no limit.
 */
public class SearchCondition {

    private String province;
    /**
     * Nothing here checks that minAge is at most maxAge, and the same holds for the height pair.
     * Either bound can be 0 on its own.
     */
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;

    public String getProvince() {
        return province;
    }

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

    public void setProvince(String province) {
        this.province = province;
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
}
