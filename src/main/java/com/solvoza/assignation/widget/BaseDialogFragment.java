/*
 * Base class for the app's dialogs that fixes the order of view creation: the subclass layout is
 * inflated, its arguments are read, ButterKnife fills the annotated fields, and only then can
 * bindView fill those views.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * onCreateView: inflateView, initVariables (reads the arguments), bind, bindView (fills the bound views).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface OnClickListener {
        void onOkClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layouts draw their own title, so the window has none.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container);
        // initVariables runs before binding, so it must not touch bound view fields; they are set
        // only from the next step on.
        initVariables();
        ButterKnife.bind(this, view);
        bindView(view);
        return view;
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup parent);

    protected void initVariables() {
    }

    protected void bindView(View viewRoot) {
    }
}
