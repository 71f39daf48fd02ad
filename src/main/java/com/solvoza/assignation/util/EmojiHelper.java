/*
 * Turns emoji codes in message text into images. EMOJI_TEXTS and emojiResIds are parallel arrays
 * read at the same index, and parseEmoji walks through the codes and puts an ImageSpan over every
 * place each one occurs. Both arrays are static, so the single shared instance holds no state of
 * its own.
 */
package com.solvoza.assignation.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.solvoza.assignation.common.SingleAssignationApplication;

import net.tym.tcyl.R;

/**
 * 表情：每个表情图对应一段文字（如 "[微笑]"），消息里存的是文字，显示时换成图片。
 */
public class EmojiHelper {

    /**
     * 表情图，与 getEmojiTexts() 一一对应。EmojiView 多放一格（第 19 格）作删除键。
     */
    public static int[] emojiResIds = {
            R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04,
            R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08,
            R.drawable.emoji_09, R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12,
            R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15, R.drawable.emoji_16,
            R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19};

    /**
     * Index i here pairs with emojiResIds[i] in parseEmoji, so adding or reordering a code needs
     * the same change in that array.
     */
    private static final String[] EMOJI_TEXTS = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]",
            "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]"};

    private static final EmojiHelper INSTANCE = new EmojiHelper();

    public static EmojiHelper getInstance() {
        return INSTANCE;
    }

    public String[] getEmojiTexts() {
        return EMOJI_TEXTS;
    }

    /**
     * 把文字里出现的每段表情文字换成对应的图片（ImageSpan），其余文字不变。
     */
    public CharSequence parseEmoji(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (int i = 0; i < EMOJI_TEXTS.length; i++) {
            // Each code is searched from the start and then from the end of the previous match, so
            // every repeat is covered: in "a[酷][酷]" the spans cover 1..4 and 4..7.
            int start = spannable.toString().indexOf(EMOJI_TEXTS[i]);
            while (start >= 0) {
                int end = start + EMOJI_TEXTS[i].length();
                // Each match gets a new ImageSpan, because setting one span object again would
                // only move it to the new range.
                spannable.setSpan(new ImageSpan(SingleAssignationApplication.getInstance(), emojiResIds[i]),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = spannable.toString().indexOf(EMOJI_TEXTS[i], end);
            }
        }
        return spannable;
    }
}
