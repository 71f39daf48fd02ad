/*
 * Holds one tab's settings for BottomNavigationBar, which reads the package-private fields
 * directly when initialise builds the tabs; changes made after that show up only through the
 * BadgeItem itself.
 */
package com.solvoza.assignation.widget.bottom;

/**
 * 底部导航的一项：图标、标题、选中色和可选的角标。
 */
public class BottomNavigationItem {
    final int iconRes;
    final int titleRes;
    int activeColorRes;
    BadgeItem badgeItem;

    public BottomNavigationItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public BottomNavigationItem setActiveColorResource(int activeColorRes) {
        this.activeColorRes = activeColorRes;
        return this;
    }

    public BottomNavigationItem setBadgeItem(BadgeItem badgeItem) {
        this.badgeItem = badgeItem;
        return this;
    }
}
