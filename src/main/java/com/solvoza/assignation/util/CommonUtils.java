/*
 * Records in the "recommend_pref" preferences which recommendations have been asked about, so that
 * each distinct combination of text, title and url reports unshown exactly once.
 */
package com.solvoza.assignation.util;

import android.text.TextUtils;

import com.future.android.util.PreferenceHelper;
import com.solvoza.assignation.common.SingleAssignationApplication;

public class CommonUtils {

    /**
     * 推荐是否已经显示过：某组文字、标题和地址第一次问时返回 false 并记下，以后再问返回 true。
     * Without a text there is nothing to recommend, and it counts as shown.
     */
    public static boolean isRecommendShown(String text, String title, String url) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        // The three parts are joined with newlines, so the same text with a different title or url
        // makes a new key and reports unshown again.
        String key = "recommend_shown:" + text + "\n" + title + "\n" + url;
        PreferenceHelper preferences = PreferenceHelper.get(SingleAssignationApplication.getInstance(), "recommend_pref");
        if (preferences.getString(key, null) != null) {
            return true;
        }
        preferences.putString(key, "1");
        return false;
    }
}
