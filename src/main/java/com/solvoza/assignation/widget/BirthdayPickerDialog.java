/*
 * Shows a year/month/day picker dialog for a birthday and, on OK, writes the chosen date, a
 * constellation and an age into the node passed in. onCreateView splits the optional default
 * birthday on "-" and builds the year and month lists, recording the matching indices. It then
 * sets up the year picker and the month picker, which fills the day picker. Each picker's listener
 * stores its position in an mDefault*Index field, and year or month changes also rebuild the day
 * list for the new month length. The OK button reads those three indices back, so each must stay
 * inside its current array.
 */
package com.solvoza.assignation.widget;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.data.ConstellationHelper;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.ProfileInfoLeftNode;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.tym.tcyl.R;

public class BirthdayPickerDialog extends DialogFragment {
    @BindView(R.id.number_picker_year) NumberPicker mNumberPickerYear;
    @BindView(R.id.number_picker_month) NumberPicker mNumberPickerMonth;
    @BindView(R.id.number_picker_day) NumberPicker mNumberPickerDay;
    /**
     * Display strings for each picker; a picker's value is an index into its array.
     */
    private String[] mYearArray;
    private String[] mMonthArray;
    private String[] mDayArray;

    /**
     * Selected index into each array. It starts from the default birthday, is updated by the
     * picker listeners and is read when OK is pressed; it stays 0 (1972, month 1, day 1) when
     * nothing matches.
     */
    private int mDefaultYearIndex;
    private int mDefaultMonthIndex;
    private int mDefaultDayIndex;

    /**
     * Parts of the default birthday split on "-". They are used for preselection only when there
     * are exactly three (year, month, day), and the field is null when no birthday was given.
     */
    private String[] birthday;
    /**
     * Read from the arguments; the OK button writes into it only when it is a ProfileInfoLeftNode.
     */
    private Serializable node;

    /**
     * Fills the year picker with the whole list and preselects mDefaultYearIndex. A year change
     * re-counts the days of the selected month because February differs: 1972-02 has 29 days and
     * 1973-02 has 28, so a selected day 29 (index 28) falls back to index 0.
     */
    private void initYearPicker(){
        mNumberPickerYear.setMaxValue(mYearArray.length - 1);
        mNumberPickerYear.setMinValue(0);
        mNumberPickerYear.setDisplayedValues(mYearArray);
        mNumberPickerYear.setFocusable(true);
        mNumberPickerYear.setFocusableInTouchMode(true);
        mNumberPickerYear.setEditTextInput(false);
        mNumberPickerYear.setValue(mDefaultYearIndex);
        mNumberPickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDefaultYearIndex = newVal;
                mDayArray = getDayArray(mYearArray[mDefaultYearIndex],mMonthArray[mDefaultMonthIndex]);
                initDayPicker();
            }
        });


    }

    /**
     * Builds the first day list, sets up the month picker and then the day picker. It indexes
     * mYearArray and mMonthArray, so both must be built first.
     */
    private void initMonthPicker(){

        // Without a birthday every index is still 0, so January 1972 gives the same 31-day list
        // that the selected year and month would.
        if(birthday == null){
            mDayArray = getDayArray("1972","01");
        }else{
            mDayArray = getDayArray(mYearArray[mDefaultYearIndex],mMonthArray[mDefaultMonthIndex]);
        }

        mNumberPickerMonth.setMaxValue(mMonthArray.length - 1);
        mNumberPickerMonth.setMinValue(0);
        mNumberPickerMonth.setDisplayedValues(mMonthArray);
        mNumberPickerMonth.setFocusable(true);
        mNumberPickerMonth.setFocusableInTouchMode(true);
        mNumberPickerMonth.setEditTextInput(false);
        mNumberPickerMonth.setValue(mDefaultMonthIndex);
        mNumberPickerMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Months differ in length, so the day list is rebuilt; in 1972, moving from month
                // 1 to month 4 drops it from 31 to 30 entries.
                mDefaultMonthIndex = newVal;
                mDayArray = getDayArray(mYearArray[mDefaultYearIndex],mMonthArray[mDefaultMonthIndex]);
                initDayPicker();
            }
        });

        // The day picker is first filled here, once mDayArray holds its initial list.
        initDayPicker();
    }

    /**
     * This runs again on every year or month change. setValue uses mDefaultDayIndex, which
     * getDayArray has already set to 0 if it was past the new last index.
     */
    private void initDayPicker(){
        mNumberPickerDay.setMaxValue(mDayArray.length - 1);
        mNumberPickerDay.setMinValue(0);
        mNumberPickerDay.setDisplayedValues(mDayArray);
        mNumberPickerDay.setFocusable(true);
        mNumberPickerDay.setFocusableInTouchMode(true);
        mNumberPickerDay.setEditTextInput(false);
        mNumberPickerDay.setValue(mDefaultDayIndex);
        mNumberPickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDefaultDayIndex = newVal;
            }
        });
    }

    /**
     * Counts the days in the month with Calendar.getActualMaximum: ("1972","02") gives 29 and
     * ("1973","02") gives 28. If the "yyyy-MM" parse fails, the message is logged and 0 is
     * returned, so getDayArray builds an empty array.
     */
    public static int getDaysOfMonth(String year,String month){
        int maxDate = 0;
        try {
            //使用一个实例为Calendar的对象
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = sdf.parse(year+"-"+month);
            cal.setTime(date);
            //获得月末是几号
            maxDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }catch (ParseException e) {
            Logger.e(e.getMessage());
        }
        return maxDate;
    }

    /**
     * Packs the node and the default birthday into the arguments that onCreateView reads. The
     * birthday is split on "-" into year, month and day, and a null or empty one leaves no
     * preselection.
     */
    public static BirthdayPickerDialog newInstance(ProfileInfoLeftNode node, String defaultBirthday){
        Bundle bundle = new Bundle();
        BirthdayPickerDialog dialog = new BirthdayPickerDialog();
        bundle.putString("defaultBirthday",defaultBirthday);
        bundle.putSerializable("node",node);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Left-pads a one-character string with "0": "5" becomes "05", "12" stays as it is, and an
     * empty string is returned unchanged.
     */
    private String format(String number){
        return number.length()==1 ? "0"+number : number;
    }

    /**
     * Lists the 44 years from 1972 to 2015 as strings. The birthday year must match a string
     * exactly, so a year outside this range leaves mDefaultYearIndex unchanged.
     */
    private String[] getYearArray(){
        String[] list = new String[44];
        for (int i = 0,j = 1972; i < list.length; i++,j++) {
            list[i] = String.valueOf(j);
            if((birthday != null && birthday.length == 3) && list[i].equals(birthday[0])){
                mDefaultYearIndex = i;
            }
        }
        return list;
    }

    private String[] getDayArray(String year,String month){
        // One entry per day, "1" up to the month's last day, as counted by getDaysOfMonth.
        String[] days = new String[getDaysOfMonth(year, month)];

        // An index past the new last position falls back to the first day before any
        // birthday match.
        if( mDefaultDayIndex > days.length -1 ){
           mDefaultDayIndex = 0;
        }


        for(int i = 0,j=1;i < days.length;i++,j++){
            days[i] = String.valueOf(j);
            // Only the first day list (mDayArray still null) takes the birthday's day, so a later
            // year or month change keeps the day picked. "05" and "5" match alike.
            if(mDayArray == null && (birthday != null && birthday.length == 3) && format(days[i]).equals(format(birthday[2]))){
                mDefaultDayIndex = i;
            }
        }

        return days;
    }

    /**
     * Months "1" to "12" without padding. birthday[1] preselects with or without its leading zero.
     */
    private String[] getMonthArray(){
        String[] months = new String[12];
        for(int i = 0,j=1;i < months.length;i++,j++){
            months[i] = String.valueOf(j);
            if((birthday != null && birthday.length == 3) && format(months[i]).equals(format(birthday[1]))){
                mDefaultMonthIndex = i;
            }
        }
        return months;
    }


    private void registerListener(View rootView){
        // Dismisses when the touch lies in the first child, the empty area above the pickers.
        // Returning false leaves the touch unconsumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(view instanceof ViewGroup){

                    View dest = ((ViewGroup)view).getChildAt(0);

                    if(dest != null){
                        //触摸点在根布局中的位置
                        float y = motionEvent.getY();
                        float x = motionEvent.getX();

                        // The child's left, top, right and bottom are relative to the root, the
                        // same frame as the event's x and y, so no offset is needed.
                        Rect destRect = new Rect(dest.getLeft(),dest.getTop(),dest.getRight(),dest.getBottom());
                        if(destRect.contains((int)x,(int)y)){
                            dismiss();
                        }
                        destRect.setEmpty();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog window is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_profile_modify_birth_dialog,container,false);
        ButterKnife.bind(this, view);

        // The arguments are read without a null check, so the dialog must be created through
        // newInstance.
        String defaultBirthday = getArguments().getString("defaultBirthday");
        node = getArguments().getSerializable("node");

        if(!TextUtils.isEmpty(defaultBirthday)){
            birthday = defaultBirthday.split("-");
        }

        // Both lists are built before the pickers, so their default indices are already set when
        // setValue is called.
        mYearArray = getYearArray();
        mMonthArray = getMonthArray();
        initYearPicker();
        initMonthPicker();
        registerListener(view);
        return view;
    }


    /**
     * Returns the whole years from a "yyyy-MM-dd" birthday to now, or null for an empty or
     * unparseable string. A birth date after now raises IllegalArgumentException, which is not
     * caught here.
     */
    private Integer getAge(String birthday){
        Integer age = null;
        try {
            Calendar birth = Calendar.getInstance();
            Calendar now = Calendar.getInstance();

            if(!TextUtils.isEmpty(birthday)){
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                now.setTime(new Date());
                birth.setTime(format.parse(birthday));

                if(birth.after(now)){
                    throw new IllegalArgumentException("Can't be born in the future");
                }

                // The age is one less than the year difference until the birthday's month and day
                // are reached in the current year.
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                // MONTH is zero-based, so month*100+day gives 1131 for the 31st of December and
                // 515 for the 15th of June; with today at 515 and the birthday at 1131, the year
                // difference is reduced by one.
                if(now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)){
                    age -= 1;
                }
            }
        }catch (ParseException e){
            Logger.e(e.getMessage());
        }

        return age;
    }

    /**
     * 显示，出错时改用事务添加
     */
    @Override
    public void show(FragmentManager manager,String tag){
        // Does nothing if already added. If the normal show throws IllegalStateException, the
        // dialog is added through a transaction that allows state loss instead.
        try {
            if(!isAdded()){
                super.show(manager,tag);
            }
        }catch (IllegalStateException e){
            if(!isAdded()){
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this,tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // raises after state is saved; any other failure is printed and the normal dismiss is
            // tried. Both the outside touch and the OK button end here.
            dismissAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
            super.dismiss();
        }
    }

    @OnClick({R.id.btnOk,R.id.imgYearUp,R.id.imgYearDown,R.id.imgMonthUp,R.id.imgMonthDown
            ,R.id.imgDayUp,R.id.imgDayDown })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:

                if(node instanceof ProfileInfoLeftNode){
                    // Builds "yyyy-MM-dd" with a padded month and day, the form getAge parses; for
                    // example, indices 0, 1 and 4 give "1972-02-05".
                    String birthdayStr = mYearArray[mDefaultYearIndex]+"-"+format(mMonthArray[mDefaultMonthIndex])+"-"+format(mDayArray[mDefaultDayIndex]);

                    // 设置生日
                    ((ProfileInfoLeftNode) node).birth = birthdayStr;

                    try {
                        // A NumberFormatException from this parse or from the constellation lookup
                        // is only logged. The constellation then stays unchanged, while birth and
                        // age are still set.
                        Integer.parseInt(mMonthArray[mDefaultMonthIndex]);
                        ((ProfileInfoLeftNode) node).constellation = ConstellationHelper.getConstellation(birthdayStr);

                    }catch (NumberFormatException e){
                        Logger.e(e.getMessage());
                    }

                    // 设置年龄
                    ((ProfileInfoLeftNode) node).age = getAge(birthdayStr);
                    // Posts code 8 with an empty payload, after the node has been updated in
                    // place.
                    RxBus.getInstance().post(8,"");
                }
                // Also dismisses when node is not a ProfileInfoLeftNode, in which case nothing is
                // written or posted.
                dismiss();
                break;
            case R.id.imgYearUp:
                mNumberPickerYear.changeValueByOne(false);
                break;
            case R.id.imgYearDown:
                mNumberPickerYear.changeValueByOne(true);
                break;
            case R.id.imgMonthUp:
                mNumberPickerMonth.changeValueByOne(false);
                break;
            case R.id.imgMonthDown:
                mNumberPickerMonth.changeValueByOne(true);
                break;
            case R.id.imgDayUp:
                mNumberPickerDay.changeValueByOne(false);
                break;
            case R.id.imgDayDown:
                mNumberPickerDay.changeValueByOne(true);
                break;
        }
    }
}
