/*
 * Enumerates the rows of the profile screen in declaration order. Each constant carries a title, a
 * drawable resource id and two flags, showHeader and showFooter. The setters change an enum
 * constant, and each constant exists once per process, so a change made through one reference is
 * seen everywhere that constant is used.
 */
package com.solvoza.assignation.sdk.bean.common;

import java.io.Serializable;

import net.tym.tcyl.R;

public enum ProfileItem implements Serializable{
    /**
     * showHeader is true only for the first three constants, and showFooter is true only for the
     * last three; the middle three have both flags false.
     */
    MATERIAL("我的资料", R.drawable.icon_profile_fragment_material, true, false),
    HONEST_LEVEL("诚信等级", R.drawable.icon_profile_fragment_honest_level, true, false),
    ALBUM("我的相册", R.drawable.icon_profile_fragment_album, true, false),
    CONDITION("征友条件", R.drawable.icon_profile_fragment_condition, false, false),
    WATCH_ME("我的关注", R.drawable.icon_profile_fragment_watch_me, false, false),
    INTRO("音缘", R.drawable.icon_profile_fragment_intro, false, false),
    SETTING("设置", R.drawable.icon_profile_fragment_setting, false, true),
    NOTIFY("通知广播", R.drawable.icon_profile_fragment_notify, false, true),
    VIP_CENTER("会员中心", R.drawable.icon_profile_fragment_vip_center, false, true);
    private String title;
    private int icon;
    /**
     * Both flags are fixed per constant at construction and are changed afterwards only through
     * the setters below.
     */
    private boolean showHeader;
    private boolean showFooter;

    ProfileItem(String title, int icon, boolean showHeader, boolean showFooter) {
        this.title = title;
        this.icon = icon;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    /**
     * Mutates the shared constant, not a copy, so the new icon stays for every later reader until
     * it is set again.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
