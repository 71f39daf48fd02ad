/*
 * A scroll listener that toggles one header view by the direction of each vertical scroll step. It
 * tracks the header's state in headerVisible instead of reading the view.
 */
package com.solvoza.assignation.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hides the header while the list scrolls down and shows it again when the list scrolls up.
 * Whoever shows or hides the header itself calls setHeaderVisible so the two stay in step.
 */
public class ScrollHeaderListener extends RecyclerView.OnScrollListener {
    private final View header;
    /**
     * Starts as true because the header is assumed to be shown. If it starts hidden, call
     * setHeaderVisible(false) first; otherwise the first downward scroll sets GONE on a view that
     * is already gone.
     */
    private boolean headerVisible = true;

    public ScrollHeaderListener(View header) {
        this.header = header;
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the list scrolled down, a negative dy means it scrolled up, and dy 0
        // changes nothing. The flag check makes setVisibility run only on a real switch, not on
        // every step.
        if (dy > 0 && headerVisible) {
            header.setVisibility(View.GONE);
            headerVisible = false;
        } else if (dy < 0 && !headerVisible) {
            header.setVisibility(View.VISIBLE);
            headerVisible = true;
        }
    }
}
