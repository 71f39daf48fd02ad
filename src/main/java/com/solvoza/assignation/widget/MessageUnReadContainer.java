/*
 * A FrameLayout that inflates the message badge layout into itself, shows an unread count with a
 * cap, and passes taps anywhere on the container to its own listener, which takes no arguments.
 */
package com.solvoza.assignation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.tym.tcyl.R;

/**
 * Message icon with the unread count as a badge; a tap goes to the OnClickListener.
 */
public class MessageUnReadContainer extends FrameLayout implements View.OnClickListener {
    private TextView txtUnReadCount;
    private OnClickListener mOnClickListener;

    public MessageUnReadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_message_unread_container, this);
        txtUnReadCount = findViewById(R.id.txtUnReadCount);
        // The container listens to its own clicks and relays them, so the listener given to
        // setMOnClickListener gets taps from anywhere on it.
        setOnClickListener(this);
    }

    /**
     * The badge shows only for a count above 0; above 99 it reads "99+".
     */
    public void setMessageUnReadCount(int count) {
        if (count > 0) {
            txtUnReadCount.setText(count > 99 ? "99+" : String.valueOf(count));
            txtUnReadCount.setVisibility(VISIBLE);
        } else {
            // For 0 or a negative count the badge is only hidden; its old text stays until a
            // positive count replaces it.
            txtUnReadCount.setVisibility(GONE);
        }
    }

    public void setMOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
