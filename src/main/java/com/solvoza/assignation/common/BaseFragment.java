/*
 * Template base for tab fragments. The view is built and bound in onCreateView, where the subclass
 * hooks run in order. The event registration lasts from view creation to onDestroyView, while the
 * disposables live until onDestroy. A visibility hook fires once on the first shown resume and
 * then on every unhide, for fragments switched with show and hide.
 */
package com.solvoza.assignation.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solvoza.assignation.rxbus.RxBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * onCreateView: createView, bind, register on RxBus, onViewCreated(View), bindListeners, onViewReady.
 * onVisible runs on the first resume while shown and each time a hidden tab is shown again.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True once onVisible has run; after that onResume no longer calls it, and later calls come
     * only from onHiddenChanged.
     */
    private boolean shownOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ButterKnife.bind(this, view);
        RxBus.getInstance().register(this);
        // This one-argument hook is separate from Fragment's onViewCreated(View, Bundle), which
        // the framework calls after this method returns.
        onViewCreated(view);
        bindListeners();
        onViewReady(view, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added while hidden skips this; its first onVisible comes from
        // onHiddenChanged(false).
        if (!shownOnce && !isHidden()) {
            shownOnce = true;
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            shownOnce = true;
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.getInstance().unRegister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposed only here, not in onDestroyView, so subscriptions outlive a recreated view.
        disposables.dispose();
        super.onDestroy();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected void onViewCreated(View view) {
    }

    protected void bindListeners() {
    }

    protected void onViewReady(View parentView, Bundle savedInstanceState) {
    }

    protected void onVisible() {
    }

    protected void onRefreshStart() {
    }
}
