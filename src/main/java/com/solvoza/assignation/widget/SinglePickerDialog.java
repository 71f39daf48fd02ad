/*
 * Lets the user pick one item from a fixed list of academic levels or incomes. newInstance stores
 * the type and a default label, and onCreate reads them and loads the list. onCreateView then
 * calls initNumberView, which sets the title, the picker range and the starting index. OK
 * dismisses first and then hands the listener both the picker index and a mapped value, while a
 * cancel reports onCancel. Showing and dismissing fall back to transactions that allow state loss
 * when the normal ones throw.
 */
package com.solvoza.assignation.widget;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvoza.assignation.data.ConstellationHelper;

import net.tym.tcyl.R;

public class SinglePickerDialog extends DialogFragment {
  private String[] mDataSource;
  /**
   * Label to preselect; onCreate resets it to this fixed label when the argument is empty.
   */
  private String defaultValue = "不限";
  /**
   * Value reported to the listener: the picker index, shifted by 3 for INCOME, with index 0 always
   * kept at 0.
   */
  private int currentValue = 0;
  /**
   * Raw picker index of the current selection; onSaveInstanceState also uses it to index
   * mDataSource.
   */
  private int originVal = 0;
  private int defaultIndex = 0;
  @BindView(R.id.cv_picker_single) NumberPicker numberPicker;

  @BindView(R.id.imgUp) ImageView imgUp;
  @BindView(R.id.imgDown) ImageView imgDown;
  @BindView(R.id.txtTitle) TextView mTxtTitle;

  private IPickerDialogListener listener;
  private Type mExtraType;

  /**
   * Scans mDataSource for an exact match with defaultValue, and when several entries match, the
   * last one wins. With an empty default or no match, defaultIndex keeps its previous value.
   * Example: with the list [A, B, C] and default C, defaultIndex becomes 2.
   */
  private void initDefaultIndex() {
    if (TextUtils.isEmpty(defaultValue)) {
      return;
    }
    try {
      for (int i = 0; i < mDataSource.length; i++) {
        if (mDataSource[i].equals(defaultValue)) {
          defaultIndex = i;
        }
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  private void initNumberView() {
    switch (mExtraType) {
      case ACADEMIC:
        mTxtTitle.setText("最低学历");
        break;
      case INCOME:
        mTxtTitle.setText("最低收入");
        break;
      default:
        break;
    }
    initDefaultIndex();
    // The range 0 to length-1 gives exactly one index per label in mDataSource.
    numberPicker.setMaxValue(mDataSource.length - 1);
    numberPicker.setMinValue(0);
    numberPicker.setDisplayedValues(mDataSource);
    numberPicker.setFocusable(true);
    numberPicker.setFocusableInTouchMode(true);
    numberPicker.setEditTextInput(false);
    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      // Example: with INCOME, index 2 yields 5 and index 0 yields 0; with ACADEMIC, index 2 yields
      // 2.
      @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Income values are offset by 3; index 0 always maps to 0
        currentValue = mExtraType == Type.INCOME ? newVal + 3 : newVal;
        currentValue = newVal == 0 ? 0 : currentValue;
        originVal = newVal;
      }
    });
    // Seeds originVal and currentValue so pressing OK without scrolling reports the default index
    // and its mapped value.
    originVal = defaultIndex;
    currentValue = defaultIndex == 0 ? 0 : mExtraType == Type.INCOME ? defaultIndex + 3 : defaultIndex;
    numberPicker.setValue(defaultIndex);
  }

  /**
   * onCreate reads the type and default from these arguments, so the dialog is meant to be created
   * through this method.
   */
  public static SinglePickerDialog newInstance(Type type, String defaultValue) {
    Bundle args = new Bundle();
    SinglePickerDialog fragment = new SinglePickerDialog();
    args.putSerializable("type", type);
    args.putString("defaultVal", defaultValue);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Dismisses before notifying, so the listener runs after the dialog has been asked to close. The
   * listener receives the raw index and the mapped value.
   */
  private void reportValue() {
    dismiss();
    if (listener != null) {
      listener.onValue(mExtraType, originVal, currentValue);
    }
  }

  /**
   * dismissAllowingStateLoss does not throw once the host's state is saved; the plain dismiss is
   * tried only if it throws anyway.
   */
  @Override public void dismiss() {
    try {
      dismissAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
      super.dismiss();
    }
  }

  public String[] getDataSource() {
    return mDataSource;
  }

  /**
   * Runs on back press or an outside touch. The OK path reports through reportValue() instead.
   */
  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (listener != null) {
      listener.onCancel();
    }
  }

  @OnClick({ R.id.btnOk, R.id.imgUp, R.id.imgDown }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnOk:
        reportValue();
        break;
      case R.id.imgUp:
        numberPicker.changeValueByOne(false);
        break;
      case R.id.imgDown:
        numberPicker.changeValueByOne(true);
        break;
      default:
        break;
    }
  }

  /**
   * The type argument must be present, because the switch below dereferences it. An empty or
   * missing default becomes the fixed fallback label. Any default or data source set before this
   * point is overwritten here.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mExtraType = (Type) getArguments().getSerializable("type");
    defaultValue = getArguments().getString("defaultVal");
    if (TextUtils.isEmpty(defaultValue)) {
      defaultValue = "不限";
    }
    switch (mExtraType) {
      case ACADEMIC:
        mDataSource = ConstellationHelper.getAcademics();
        break;
      case INCOME:
        mDataSource = ConstellationHelper.getIncomes();
        break;
      default:
        break;
    }
    setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A label saved by onSaveInstanceState replaces the argument default. initNumberView then
    // looks up its index, so the picker reopens at the same entry.
    if (savedInstanceState != null) {
      defaultValue = savedInstanceState.getString("age");
    }
    View view = inflater.inflate(R.layout.layout_widget_page_picker, container, false);
    ButterKnife.bind(this, view);
    initNumberView();
    // A touch in the first child, the empty area above the picker, dismisses. Returning false lets
    // the touch carry on to other handlers.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view instanceof ViewGroup) {
          View firstChild = ((ViewGroup) view).getChildAt(0);
          if (firstChild != null) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            Rect rect = new Rect(firstChild.getLeft(), firstChild.getTop(), firstChild.getRight(), firstChild.getBottom());
            if (rect.contains((int) x, (int) y)) {
              dismiss();
            }
            rect.setEmpty();
          }
        }
        return false;
      }
    });
    return view;
  }

  /**
   * The label at the current picker position is saved, so a recreated picker starts there.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putString("age", mDataSource[originVal]);
    }
  }

  /**
   * onCreate reassigns defaultValue from the arguments, so this setter only takes effect between
   * onCreate and onCreateView.
   */
  public void setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * For both enum types onCreate replaces mDataSource, so a list set here before onCreate is
   * discarded.
   */
  public void setDataSource(String[] dataSource) {
    this.mDataSource = dataSource;
  }

  public void setListener(IPickerDialogListener listener) {
    this.listener = listener;
  }

  /**
   * Skips the call when the fragment is already added, so repeated calls show only one dialog. If
   * the normal show throws IllegalStateException, as FragmentManager does after the host's state
   * is saved, the fragment is added through a transaction that allows state loss.
   */
  @Override public void show(FragmentManager manager, String tag) {
    try {
      if (!isAdded()) {
        super.show(manager, tag);
      }
    } catch (IllegalStateException e) {
      if (!isAdded()) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
      }
    }
  }

  /**
   * onValue receives the type, the raw picker index and the mapped value. onCancel is called only
   * from onCancel, never after OK.
   */
  public interface IPickerDialogListener {
    void onValue(Type type, int value, int currentValue);

    void onCancel();
  }

  /**
   * Selects both the data list loaded in onCreate and the title set in initNumberView.
   */
  public enum Type {
    ACADEMIC, INCOME
  }
}
