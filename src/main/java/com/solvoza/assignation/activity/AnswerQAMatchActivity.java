/*
 * Shows the fixed activity_answer_qa_match layout with a header whose left button finishes the
 * screen. It loads no data, and its right header button does nothing.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class AnswerQAMatchActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle mCvHeaderTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnswerQAMatchActivity.class));
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity is its own header listener, which is why it implements OnCustomListener.
        mCvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_qa_match;
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
