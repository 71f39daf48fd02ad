/*
 * Keeps a badge's look in fields and pushes it to a TextView once one is bound. Every chainable
 * setter stores its value and calls refresh, which does nothing until bind supplies the view.
 */
package com.solvoza.assignation.widget.bottom;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * 底部导航的角标：文字、背景色与边框。BottomNavigationBar.initialise 把它绑到所在tab的文字view上，
 * 绑之前的设置在绑定时生效。
 */
public class BadgeItem {
    private String text = "";
    private int backgroundColor = Color.RED;
    private int borderWidth;
    /**
     * False by default, so a bound badge is visible even while its text is still empty.
     */
    private boolean hidden;
    private TextView textView;

    public BadgeItem setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        refresh();
        return this;
    }

    public BadgeItem setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        refresh();
        return this;
    }

    public BadgeItem setText(String text) {
        this.text = text;
        refresh();
        return this;
    }

    /**
     * Returns the String given to setText, so callers may compare it with equals.
     */
    public CharSequence getText() {
        return text;
    }

    public BadgeItem hide() {
        hidden = true;
        refresh();
        return this;
    }

    public BadgeItem show() {
        hidden = false;
        refresh();
        return this;
    }

    void bind(TextView textView) {
        this.textView = textView;
        refresh();
    }

    private void refresh() {
        if (textView == null) {
            return;
        }
        // A new drawable is built on every refresh; a corner radius of 100 px rounds a small badge
        // into a pill or a circle.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        background.setColor(backgroundColor);
        background.setStroke(borderWidth, Color.WHITE);
        textView.setBackground(background);
        textView.setText(text);
        textView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
