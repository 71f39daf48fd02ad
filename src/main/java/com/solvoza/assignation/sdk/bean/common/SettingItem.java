/*
 * Describes one settings row by its title, an optional subtitle and its type. Three display flags
 * start false and are set afterwards through their setters.
 */
package com.solvoza.assignation.sdk.bean.common;

import java.io.Serializable;

/**
 * One row of the settings list.
 */
public class SettingItem implements Serializable {

    /**
     * Fixed at construction: there is no setter, so a row's type never changes.
     */
    public enum ItemType {
        USERINFO, NEW_VERSION, ABOUTUS
    }

    private String title;
    private String subTitle;
    private ItemType itemType;
    /**
     * The row ends its group (a gap follows).
     */
    private boolean lastPositionInGroup;
    /**
     * Like lastPositionInGroup, both divider flags stay false until their setters run.
     */
    private boolean showHeaderDivider;
    private boolean showDividerBottom;

    public SettingItem(String title, ItemType itemType) {
        // Chains to the three-argument constructor with a null subTitle.
        this(title, null, itemType);
    }

    public SettingItem(String title, String subTitle, ItemType itemType) {
        this.title = title;
        this.subTitle = subTitle;
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLastPositionInGroup() {
        return lastPositionInGroup;
    }

    public boolean isShowDividerBottom() {
        return showDividerBottom;
    }

    public boolean isShowHeaderDivider() {
        return showHeaderDivider;
    }

    public void setLastPositionInGroup(boolean lastPositionInGroup) {
        this.lastPositionInGroup = lastPositionInGroup;
    }

    public void setShowDividerBottom(boolean showDividerBottom) {
        this.showDividerBottom = showDividerBottom;
    }

    public void setShowHeaderDivider(boolean showHeaderDivider) {
        this.showHeaderDivider = showHeaderDivider;
    }
}
