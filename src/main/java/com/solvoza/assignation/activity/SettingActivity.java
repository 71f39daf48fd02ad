/*
 * Shows the settings screen as a fixed list of four rows in a recycler view: user info, version,
 * about us, and a trailing empty-string entry, all handed to SettingAdapter. initData builds the
 * three SettingItems and initView adds them to the list, so initData has to run first or the list
 * holds nulls. A RxBus subscription on tag 6 closes the screen, as does the header's left button.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.adapter.SettingAdapter;
import com.solvoza.assignation.helper.AlbumItemAnimator;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.common.SettingItem;
import com.solvoza.assignation.widget.HeaderTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

public class SettingActivity extends BaseActivity implements HeaderTitle.OnCustomListener {

    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private SettingAdapter adapter;
    /**
     * Typed Serializable so it can hold both SettingItem rows and the trailing String.
     */
    private List<Serializable> items = new ArrayList<>();

    private SettingItem infoItem, versionItem, aboutItem;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called by RxBus for events posted on tag 6; the payload is not used and the screen simply
     * closes.
     */
    @Subscribe(tag = 6)
    private void logout(String response) {
        finish();
    }

    private void initRecyclerView() {
        items.add(infoItem);
        items.add(versionItem);
        items.add(aboutItem);
        // The empty string is a fourth row of a different type; how it is drawn is decided by
        // SettingAdapter.
        items.add("");
        adapter = new SettingAdapter(mContext, items, getSupportFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new AlbumItemAnimator());
        // Both pulls are off because the list has a fixed set of rows and nothing to load or
        // refresh.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        cvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        infoItem = new SettingItem(getString(R.string.setting_item_info), SettingItem.ItemType.USERINFO);
        // These flags control group ends and divider lines; versionItem sets none and keeps the
        // SettingItem defaults.
        infoItem.setLastPositionInGroup(true);
        infoItem.setShowHeaderDivider(true);
        infoItem.setShowDividerBottom(true);

        // The version row takes a second string shown along with its title.
        versionItem = new SettingItem(getString(R.string.setting_item_new_version), getString(R.string.setting_item_new_version_already), SettingItem.ItemType.NEW_VERSION);

        aboutItem = new SettingItem(getString(R.string.setting_item_about_us), SettingItem.ItemType.ABOUTUS);
        aboutItem.setLastPositionInGroup(true);
        aboutItem.setShowDividerBottom(true);
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
