/*
 * Template base for screens. onCreate fetches the session Config and the application, inflates and
 * binds the layout, then runs the subclass hooks in a fixed order. onDestroy removes the event
 * registration and disposes the Rx subscriptions. Subclasses supply the layout id and override
 * only the hooks they need, since every other hook has an empty default.
 */
package com.solvoza.assignation.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.Config;

import io.reactivex.disposables.CompositeDisposable;

/**
 * onCreate sets getLayoutId(), binds the views, registers on RxBus (unless isRegisterEvent() is false), then
 * calls initIntent, initVariables, initData, initView, initListener, loadData in this order.
 * onDestroy unregisters and disposes mDisposables.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    /**
     * The shared Config object from SessionCache at creation time; if a later saveConfig stores a
     * different object, this field still points to the old one.
     */
    protected Config mSession;
    protected SingleAssignationApplication mApplication;
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mApplication = SingleAssignationApplication.getInstance();
        // Read before setContentView, so every init hook can use mSession.
        mSession = SessionCache.getConfig();
        setContentView(getLayoutId());
        // Must follow setContentView, because binding needs the inflated views.
        ButterKnife.bind(this);
        if (isRegisterEvent()) {
            RxBus.getInstance().register(this);
        }
        initIntent();
        initVariables();
        initData(savedInstanceState);
        initView();
        initListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters even when isRegisterEvent returned false.
        RxBus.getInstance().unRegister(this);
        // Disposed before super.onDestroy, so subscriptions added by the hooks end with the
        // screen.
        mDisposables.dispose();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initIntent() {
    }

    protected void initVariables() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected boolean isRegisterEvent() {
        return true;
    }

    // The window hooks below are declarations the screens answer; the base applies no window change.
    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean isFullScreen() {
        return true;
    }

    protected boolean isSlideBackEnabled() {
        return true;
    }
}
