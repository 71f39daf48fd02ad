/*
 * Shows a recent-contacts tab whose list has no real data. Each refresh waits one second, then
 * fills the list with a single placeholder item that renders the empty-state text. Becoming
 * visible starts that refresh, and load-more is turned off, so onLoadMore stays empty.
 */
package com.solvoza.assignation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.adapter.recycler.CommonAdapter.ViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.helper.AlbumItemAnimator;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

public class LatestFragment extends BaseFragment implements XRecyclerView.LoadingListener
{
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    private List<String> items = new ArrayList<>();
    private LatestAdapter adapter;

    public static LatestFragment newInstance()
    {
        Bundle args = new Bundle();
        LatestFragment fragment = new LatestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView()
    {
        // The adapter gets the same items list that onRefresh clears and refills.
        adapter = new LatestAdapter(context, items);
        mRecyclerView.setRefreshProgressStyle(4);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.drawable.icon_refresh_down);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new AlbumItemAnimator());
        mRecyclerView.setLoadingListener(this);
        // With load-more disabled, only pull-to-refresh and onVisible drive loading.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_latest, container, false);
    }



    @Override
    protected void onVisible()
    {
        super.onVisible();
        mRecyclerView.refresh();
    }

    @Override
    protected void onViewCreated(View view)
    {
        super.onViewCreated(view);
        initRecyclerView();
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onRefresh()
    {
        // The no-argument Handler posts to the looper of the thread calling onRefresh, and the
        // 1000 ms delay keeps the refresh indicator showing before it completes.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mRecyclerView.refreshComplete();
                items.clear();
                // One empty string gives the adapter exactly one row; its value is never read.
                items.add("");
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    private class LatestAdapter extends CommonAdapter<String>
    {
        @Override
        public void convert(ViewHolder holder, String item)
        {
            // Every row shows the same fixed empty-state text and ignores item.
            holder.setText(R.id.txtEmpty, "暂无最近联系人");
        }

        LatestAdapter(Context context, List<String> datas)
        {
            super(context, R.layout.layout_empty_text_view, datas);
        }
    }
}
