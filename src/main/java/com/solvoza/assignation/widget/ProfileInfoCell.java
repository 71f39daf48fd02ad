/*
 * Builds a settings-style row: a layout holding a label, a value text, a divider and an arrow is
 * inflated into this RelativeLayout and then styled from XML attributes. The value text shows
 * either a caller-supplied value in a dark colour or the XML hint in a light colour. setText and
 * setSencondTitle both choose between those two states. Every touch stops at this cell, which
 * handles clicks as a single unit.
 */
package com.solvoza.assignation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import net.tym.tcyl.R;

public class ProfileInfoCell extends RelativeLayout {

  private TextView mTxtSecondTitle;
  private TextView mTxtTitle;
  private View mDivider;
  private ImageView mImgArrow;
  private RelativeLayout rootView;
  /**
   * Hint text from the cellHint attribute, shown whenever an empty value is set; it is null when
   * the attribute is absent.
   */
  private String mEdtRightHintLabel;
  private int mColorFocused = Color.parseColor("#3b3b3b");
  private int mColorNormal = Color.parseColor("#adadad");

  public ProfileInfoCell(Context context) {
    this(context, null);
  }

  public ProfileInfoCell(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProfileInfoCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // initViews must come first because initAttrs writes to the divider, arrow and text views that
    // initViews looks up.
    initViews();
    initAttrs(context, attrs);
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    // With null attrs from the one-argument constructor, each getter returns its default: the cell
    // is clickable, the divider and arrow are shown, and there is no label or hint.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileInfoCell);
    String leftTextLabel = typedArray.getString(R.styleable.ProfileInfoCell_cellLabel);
    mEdtRightHintLabel = typedArray.getString(R.styleable.ProfileInfoCell_cellHint);
    boolean clickable = typedArray.getBoolean(R.styleable.ProfileInfoCell_cellClickable, true);
    boolean hideDivider = typedArray.getBoolean(R.styleable.ProfileInfoCell_cellHideDivider, false);
    boolean showArrows = typedArray.getBoolean(R.styleable.ProfileInfoCell_cellShowArrow, true);
    // The cell takes every touch itself, so clickability is set on this cell.
    setClickable(clickable);
    mDivider.setVisibility(hideDivider ? GONE : VISIBLE);
    // INVISIBLE keeps the arrow's space in the layout, while GONE on the divider removes its space
    // as well.
    mImgArrow.setVisibility(showArrows ? VISIBLE : INVISIBLE);
    if (!TextUtils.isEmpty(leftTextLabel)) {
      mTxtSecondTitle.setText(leftTextLabel);
    }
    setHint();
    typedArray.recycle();
  }

  private void initViews() {
    // Inflated without a parent, so addView gives it this layout's default params instead of any
    // layout_ attributes on its XML root.
    rootView = (RelativeLayout) View.inflate(getContext(),
        R.layout.layout_profile_update_cell, null);
    mTxtSecondTitle = rootView.findViewById(R.id.txtSecondTitle);
    mTxtTitle = rootView.findViewById(R.id.txtTitle);
    mDivider = rootView.findViewById(R.id.divider);
    mImgArrow = rootView.findViewById(R.id.imgArrowRight);
    addView(rootView);
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Intentionally empty: makes the cell itself clickable.
      }
    });
  }

  private void setHint() {
    setTextFocused(mEdtRightHintLabel, mColorNormal);
  }

  private void setTextFocused(String txt, int color) {
    mTxtTitle.setTextColor(color);
    mTxtTitle.setText(txt);
  }

  // Children never receive touch events; the cell handles them as a whole.
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return true;
  }

  /**
   * Writes mTxtTitle, the view that also shows the hint; the cellLabel text in mTxtSecondTitle is
   * left untouched. An empty or null title restores the hint in the normal colour.
   */
  public void setSencondTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      setHint();
    } else {
      setTextFocused(title, mColorFocused);
    }
  }

  /**
   * Gives the same result as setSencondTitle: empty text shows the hint in the normal colour,
   * anything else shows in the focused colour.
   */
  public void setText(String text) {
    mTxtTitle.setText(TextUtils.isEmpty(text) ? mEdtRightHintLabel : text);
    mTxtTitle.setTextColor(!TextUtils.isEmpty(text) ? mColorFocused : mColorNormal);
  }
}
