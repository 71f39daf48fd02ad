/*
 * Builds one tab view for each added BottomNavigationItem and tints the selected one. Callers add
 * items, set the first position and the listener, then call initialise. It inflates the tabs,
 * binds each item's badge and selects the first position without telling the listener; after that,
 * tab taps go through selectTab, which recolours the tabs through select and notifies the
 * listener. items and tabs are parallel lists that share an index, and selectedPosition stays -1
 * until a position in range is selected.
 */
package com.solvoza.assignation.widget.bottom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 底部导航栏：一排等宽的tab（图标 + 标题 + 角标），选中的tab用它的选中色。
 * setMode / setBackgroundStyle are accepted for the callers' sake; the bar has one look.
 */
public class BottomNavigationBar extends LinearLayout {
    private static final int INACTIVE_COLOR = Color.parseColor("#999999");

    /**
     * Kept across initialise, so calling it again rebuilds the same tabs; only clearAll empties
     * it.
     */
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private int firstSelectedPosition;
    private int selectedPosition = -1;
    private OnTabSelectedListener listener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void clearAll() {
        removeAllViews();
        items.clear();
        tabs.clear();
        // After clearAll, addItem and initialise have to be called again before any tabs exist.
        selectedPosition = -1;
    }

    public BottomNavigationBar setMode(int mode) {
        return this;
    }

    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        firstSelectedPosition = position;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the tabs from the added items and selects the first selected position without
     * calling the listener.
     */
    public void initialise() {
        removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_navigation_item, this, false);
            ((ImageView) tab.findViewById(R.id.imgTabIcon)).setImageResource(item.iconRes);
            ((TextView) tab.findViewById(R.id.txtTabTitle)).setText(item.titleRes);
            TextView badge = tab.findViewById(R.id.txtTabBadge);
            if (item.badgeItem != null) {
                item.badgeItem.bind(badge);
            } else {
                badge.setVisibility(GONE);
            }
            // A final copy of i, because the click listener needs a fixed position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            addView(tab);
            tabs.add(tab);
        }
        // Uses select rather than selectTab, so no listener call is made for the starting tab; a
        // position out of range leaves no tab selected.
        select(firstSelectedPosition);
    }

    /**
     * Selects a tab and tells the listener (reselected when it was already selected).
     * Before initialise it only remembers the position.
     */
    public void selectTab(int position) {
        int oldPosition = selectedPosition;
        // When no tabs have been built yet, the position is only stored, and initialise later
        // selects it.
        if (tabs.isEmpty()) {
            firstSelectedPosition = position;
            return;
        }
        select(position);
        if (listener == null) {
            return;
        }
        // Example: with tab 1 selected, tapping tab 2 gives onTabSelected(2) and then
        // onTabUnselected(1); tapping 2 again gives onTabReselected(2).
        if (oldPosition == position) {
            listener.onTabReselected(position);
        } else {
            listener.onTabSelected(position);
            if (oldPosition != -1) {
                listener.onTabUnselected(oldPosition);
            }
        }
    }

    public int getCurrentSelectedPosition() {
        return selectedPosition;
    }

    private void select(int position) {
        // Positions out of range, including -1, change nothing.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            // The active colour is a resource id resolved here; every other tab gets the fixed
            // grey, which is applied to both the icon tint and the title.
            int color = i == position ? getResources().getColor(items.get(i).activeColorRes) : INACTIVE_COLOR;
            ((ImageView) tabs.get(i).findViewById(R.id.imgTabIcon)).setColorFilter(color);
            ((TextView) tabs.get(i).findViewById(R.id.txtTabTitle)).setTextColor(color);
            tabs.get(i).setSelected(i == position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
