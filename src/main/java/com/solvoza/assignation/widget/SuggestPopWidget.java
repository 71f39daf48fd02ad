/*
 * A white bar that stays hidden until show fills it with one SuggestQuestionItem and makes it
 * visible, and close hides it again. Taps are split by view id: the close icon hides the bar, and
 * a tap anywhere else posts the stored item.
 */
package com.solvoza.assignation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.SuggestQuestionItem;

import net.tym.tcyl.R;

/**
 * 推荐问题浮层：显示一条推荐的问题，点击时以 RxBus tag 7 发出这条问题，关闭按钮隐藏浮层。
 * Starts hidden; isShow tells whether show() was called since the last close().
 */
public class SuggestPopWidget extends LinearLayout implements View.OnClickListener {
    public boolean isShow;

    private TextView mTxtNickName;
    private TextView mTxtQuestion;
    private SuggestQuestionItem mItem;

    public SuggestPopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_suggest_pop_widget, this);
        mTxtNickName = findViewById(R.id.txtSuggestNickName);
        mTxtQuestion = findViewById(R.id.txtSuggestQuestion);
        findViewById(R.id.imgSuggestClose).setOnClickListener(this);
        setOnClickListener(this);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    /**
     * item must not be null; its nickName and question go straight into the text views.
     */
    public void show(SuggestQuestionItem item) {
        mItem = item;
        mTxtNickName.setText(item.nickName);
        mTxtQuestion.setText(item.question);
        isShow = true;
        setVisibility(VISIBLE);
    }

    public void close() {
        isShow = false;
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSuggestClose) {
            close();
        } else if (mItem != null) {
            // Posting does not hide the bar, so the caller decides whether to close it afterwards.
            RxBus.getInstance().post(7, mItem);
        }
    }
}
