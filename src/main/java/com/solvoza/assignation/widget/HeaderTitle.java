/*
 * Builds a title bar by inflating a separate header layout and adding it as this view's only
 * child, then styling its left, middle and right parts from XML attributes that are read once in
 * the constructor. The constructor runs initViews first, so the inner views exist before any
 * attribute value is applied to them. Clicks on the left and right containers go through onClick
 * to a single OnCustomListener. Getters hand out the inner views so callers can change them after
 * construction.
 */
package com.solvoza.assignation.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.future.android.util.DensityUtils;

import net.tym.tcyl.R;

public class HeaderTitle extends RelativeLayout implements View.OnClickListener {
    /**
     * Inner views are looked up by id in initViews and stay null until that call, so nothing may
     * touch them earlier.
     */
    private ImageView       imgBack;
    private ImageView       imgMore;
    private TextView        txtWidgetLeft;
    private TextView        txtWidgetRight;
    private RelativeLayout  customView;
    private LinearLayout    llContainerLeft;
    private RelativeLayout  rlContainerRight;
    private TextView        txtWidgetMiddle;
    /**
     * Set by setOnCustomListener; while it is null, clicks on either container do nothing.
     */
    private OnCustomListener mOnCustomListener;

    /**
     * Attribute values are final and fixed at construction; later changes have to go through the
     * views returned by the getters.
     */
    private final String    txtLeft;

    private final String    txtRight;
    private final String    txtMiddle;
    private final int       layerMarginLeft;
    private final int       layerMarginRight;
    private final boolean   iconLeftVisiable;
    private final boolean   iconRightVisiable;
    private final Drawable  iconLeft;
    private final Drawable  iconRight;
    private final int       colorBackground;
    private final int       colorTxtLeft;
    private final int       colorTxtMiddle;
    private final int       colorTxtRight;
    private boolean       isDividerVisiable;
    private final int dividerColor;

    public HeaderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.HeaderTitle);

        txtLeft = attribute.getString(R.styleable.HeaderTitle_leftText);
        txtRight = attribute.getString(R.styleable.HeaderTitle_rightText);
        txtMiddle = attribute.getString(R.styleable.HeaderTitle_middleText);
        // Pixel sizes default to 0. Only the left value is applied, as left padding on the left
        // container.
        layerMarginLeft = attribute.getDimensionPixelSize(R.styleable.HeaderTitle_leftMargin, 0);
        layerMarginRight = attribute.getDimensionPixelSize(R.styleable.HeaderTitle_rightMargin, 0);
        // The left icon shows unless it is turned off, and the right one stays hidden unless it is
        // turned on.
        iconLeftVisiable = attribute.getBoolean(R.styleable.HeaderTitle_leftIconVisible, true);
        iconRightVisiable = attribute.getBoolean(R.styleable.HeaderTitle_rightIconVisible, false);
        iconLeft = attribute.getDrawable(R.styleable.HeaderTitle_leftIcon);
        iconRight = attribute.getDrawable(R.styleable.HeaderTitle_rightIcon);
        // White is both the default and the value that the background check below treats as "not
        // set".
        colorBackground = attribute.getColor(R.styleable.HeaderTitle_titleBackground, Color.WHITE);
        colorTxtLeft = attribute.getColor(R.styleable.HeaderTitle_leftTextColor, Color.parseColor("#FFFFFF"));
        colorTxtMiddle = attribute.getColor(R.styleable.HeaderTitle_middleTextColor, Color.parseColor("#323232"));
        colorTxtRight = attribute.getColor(R.styleable.HeaderTitle_rightTextColor, Color.parseColor("#323232"));
        isDividerVisiable = attribute.getBoolean(R.styleable.HeaderTitle_dividerVisible, false);
        dividerColor = attribute.getColor(R.styleable.HeaderTitle_dividerColor, Color.parseColor("#dcdcdc"));

        // the divider was hidden in initViews() before the attribute was read
        if (isDividerVisiable) {
            customView.findViewById(R.id.divider).setVisibility(VISIBLE);
        }

        //set values
        if (!iconLeftVisiable) {
            imgBack.setVisibility(GONE);
            // The cast relies on the left text sitting directly inside a LinearLayout in the
            // header layout. With the back icon gone, the text gets a 12dp left margin, converted
            // to pixels for the screen density, where the icon used to be.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtWidgetLeft.getLayoutParams();
            layoutParams.setMargins((int) DensityUtils.dpToPx(context, 12.0F), 0, 0, 0);
        }

        // getString returns null for an attribute that is not set, so missing or empty text
        // becomes "" rather than null.
        txtWidgetLeft.setText(TextUtils.isEmpty(txtLeft) ? "" : txtLeft);
        txtWidgetMiddle.setText(TextUtils.isEmpty(txtMiddle) ? "" : txtMiddle);
        txtWidgetRight.setText(TextUtils.isEmpty(txtRight) ? "" : txtRight);
        llContainerLeft.setPadding(layerMarginLeft, 0, 0, 0);

        // With no left icon attribute, imgBack keeps whatever the header layout gives it.
        if (iconLeft != null) {
            adaptToNewApi(imgBack, iconLeft);
        }

        // A visible right icon without a drawable counts as a configuration error and stops
        // construction with an exception.
        if (iconRightVisiable) {
            if (iconRight == null) {
                throw new IllegalArgumentException("Please set the corresponding drawable src in xml for icon right!");
            }

            adaptToNewApi(imgMore, iconRight);
            imgMore.setVisibility(VISIBLE);
        }

        // Both the default and an explicit white skip this call and keep the layout's own
        // background.
        if (colorBackground != Color.WHITE) {
            customView.setBackgroundColor(colorBackground);
        }

        txtWidgetLeft.setTextColor(colorTxtLeft);
        txtWidgetMiddle.setTextColor(colorTxtMiddle);
        txtWidgetRight.setTextColor(colorTxtRight);
        //recycle
        attribute.recycle();
    }

    /**
     * Shows the drawable as the view's background, not as its image source. API 16 and later use
     * setBackground, and older versions use the earlier setBackgroundDrawable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void adaptToNewApi(final ImageView view, final Drawable src) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(src);
        } else {
            view.setBackgroundDrawable(src);
        }
    }

    private void initViews() {
        // Inflating with a null parent drops the root element's layout attributes, and addView
        // then attaches the result with this layout's default params.
        customView = (RelativeLayout) View.inflate(getContext(), R.layout.header_title_layout, null);
        llContainerLeft = customView.findViewById(R.id.llContainerLeft);
        rlContainerRight = customView.findViewById(R.id.rlContainerRight);
        txtWidgetLeft = customView.findViewById(R.id.txtWidgetLeft);
        txtWidgetRight = customView.findViewById(R.id.txtWidgetRight);
        txtWidgetMiddle = customView.findViewById(R.id.txtWidgetMiddle);
        imgBack = customView.findViewById(R.id.imgBack);
        imgMore = customView.findViewById(R.id.imgMore);
        addView(customView);

        // Only the two containers get this view as their listener, so onClick only ever sees those
        // two ids.
        llContainerLeft.setOnClickListener(this);
        rlContainerRight.setOnClickListener(this);
        //divider
        View divider = customView.findViewById(R.id.divider);
        if (!isDividerVisiable) {
            divider.setVisibility(GONE);
        }
    }

    /**
     * The getters return the live inner views, so changes made through them show directly in the
     * bar.
     */
    public LinearLayout getContainerLeft() {
        return llContainerLeft;
    }

    public RelativeLayout getContainerRight() {
        return rlContainerRight;
    }

    public ImageView getImgMore() {
        return imgMore;
    }

    public TextView getTxtWidgetLeft() {
        return txtWidgetLeft;
    }

    public TextView getTxtWidgetMiddle() {
        return txtWidgetMiddle;
    }

    public TextView getTxtWidgetRight() {
        return txtWidgetRight;
    }

    @Override
    public void onClick(View v) {
        if (mOnCustomListener == null) {
            return;
        }

        switch (v.getId()) {
        case R.id.llContainerLeft:
            mOnCustomListener.onCustomLeftClick();

            break;
        case R.id.rlContainerRight:
            mOnCustomListener.onCustomRightClick();

            break;
        default:
            break;
        }
    }

    public void setOnCustomListener(OnCustomListener listener) {
        mOnCustomListener = listener;
    }


    /**
     * Callback for taps on the two containers; each method is called once per click on its side.
     */
    public interface OnCustomListener {
        void onCustomLeftClick();

        void onCustomRightClick();
    }
}
