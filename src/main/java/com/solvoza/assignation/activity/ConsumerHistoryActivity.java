/*
 * Shows a pull-to-refresh list that never holds real records. onRefresh waits 1000 ms, then
 * replaces items with a single empty string, and HistoryAdapter draws each item as the fixed
 * "暂无最近访客" text. loadData starts that refresh as soon as the screen opens, loading more is turned
 * off, and the header's left button finishes the screen.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.adapter.recycler.CommonAdapter.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.helper.AlbumItemAnimator;
import com.solvoza.assignation.widget.HeaderTitle;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

public class ConsumerHistoryActivity extends BaseActivity implements XRecyclerView.LoadingListener, HeaderTitle.OnCustomListener {
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    /**
     * Only the number of entries matters; the strings themselves are never displayed.
     */
    private List<String> items = new ArrayList<>();
    private HistoryAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConsumerHistoryActivity.class));
    }

    private void initRecyclerView() {
        // The adapter wraps items itself, so later changes to the list show up after
        // notifyDataSetChanged.
        adapter = new HistoryAdapter(mContext, items);
        mRecyclerView.setRefreshProgressStyle(4);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.drawable.icon_refresh_down);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new AlbumItemAnimator());
        mRecyclerView.setLoadingListener(this);
        // Loading more is disabled, which leaves the empty onLoadMore without a caller from the
        // list.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // refresh() shows the refresh header and calls onRefresh through the listener set in
        // initRecyclerView, so initView must have run before this.
        mRecyclerView.refresh();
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
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The Handler is created on the main thread, so the runnable touches views there after
        // 1000 ms. Clearing before the add keeps exactly one row however often the user refreshes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.refreshComplete();
                items.clear();
                items.add("");
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_history;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }

    private class HistoryAdapter extends CommonAdapter<String> {
        HistoryAdapter(Context context, List<String> results) {
            // Every row is inflated from layout_empty_text_view.
            super(context, R.layout.layout_empty_text_view, results);
        }

        @Override
        public void convert(ViewHolder holder, String result) {
            // The item string is ignored; every row shows the same text.
            holder.setText(R.id.txtEmpty, "暂无最近访客");
        }
    }
}
