/*
 * Shows a two-column staggered grid of fate entries, fetched page by page, with an optional banner
 * image above it. Becoming visible triggers the list's refresh, which calls onRefresh, and
 * scrolling to the end calls onLoadMore. Both go through requestFate, which reads the shared
 * pageIndex, and their callbacks replace or extend the shared entities list before notifying the
 * adapter and updating the banner from the same response. Unread-message counts arrive through
 * RxBus, and tapping that counter posts a navigation event for this tab.
 */
package com.solvoza.assignation.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.future.android.util.DensityUtils;
import com.future.android.util.ImageLoader;
import com.future.android.widget.recycler.decoration.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.adapter.FateAdapter;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.enums.NavigationTab;
import com.solvoza.assignation.helper.AlbumItemAnimator;
import com.solvoza.assignation.helper.ResponseCallback;
import com.solvoza.assignation.helper.ScrollHeaderListener;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.response.FateResponse;
import com.solvoza.assignation.sdk.bean.response.entity.FateEntity;
import com.solvoza.assignation.sdk.bean.response.entity.FateHeaderBannerEntity;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.MessageUnReadContainer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

public class FateFragment extends BaseFragment implements XRecyclerView.LoadingListener
{

    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    @BindView(R.id.cvMessageUnReadContainer)
    MessageUnReadContainer cvMessageUnReadContainer;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.imgFateBanner)
    ImageView mImgFateBanner;
    /**
     * Passed to the adapter at creation; the refresh and load-more callbacks mutate this same list
     * and then call notifyDataSetChanged.
     */
    private List<FateEntity> entities = new ArrayList<>();
    private FateAdapter adapter;
    /**
     * Page to request next. It is 0 until the first refresh, set to 1 by onRefresh and incremented
     * before each load-more, so after a refresh the first load-more asks for page 2.
     */
    private int pageIndex;
    private ScrollHeaderListener scrollListener;
    /**
     * Last banner shown, read by the click handler; a response without banners hides the image but
     * leaves this value as it was.
     */
    private FateHeaderBannerEntity banner;

    private void requestFate(final ResponseCallback<FateResponse> callback)
    {
        // Asks for the page pageIndex points at. Every response calls both callback methods. Each
        // caller fills in only the one for its own mode and leaves the other empty.
        DisposableObserver<FateResponse> observer = ApiClient.getInstance().getFateList(new ApiSubscriber<>(
            new ApiCallback<FateResponse>()
            {
                @Override
                public void onNext(FateResponse result)
                {
                    if (callback != null)
                    {
                        callback.onLoadMoreResponse(result);
                        callback.onRefreshResponse(result);
                    }
                }
            }), pageIndex);
        // Keeps the returned observer in the inherited disposables collection so it can be
        // disposed together with the fragment's other subscriptions.
        disposables.add(observer);
    }

    /**
     * Only the first banner entry is used. A null or empty banner list hides the image, and a null
     * first entry leaves the view visible without loading an image.
     */
    private void showBanner(FateResponse fateResponse)
    {
        List<FateHeaderBannerEntity> listBanner = fateResponse.getBanner();
        if (listBanner == null || listBanner.isEmpty())
        {
            mImgFateBanner.setVisibility(View.GONE);
        }
        else
        {
            mImgFateBanner.setVisibility(View.VISIBLE);
            banner = listBanner.get(0);
            if (banner != null)
            {
                ImageLoader.display(getContext(), mImgFateBanner, banner.getImg(), 0, 0, 0);
            }
        }
    }

    public static FateFragment newInstance()
    {
        Bundle args = new Bundle();
        FateFragment fragment = new FateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView()
    {
        adapter = new FateAdapter(context, entities);
        mRecyclerView.setRefreshProgressStyle(4);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.drawable.icon_refresh_down);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new AlbumItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(context, 0)));
        // Registers this fragment so the list calls onRefresh on pull or refresh() and onLoadMore
        // at the end of the list.
        mRecyclerView.setLoadingListener(this);
    }

    @Subscribe(tag = 3)
    private void refreshMessageUnRead(int messageUnReadCount)
    {
        cvMessageUnReadContainer.setMessageUnReadCount(messageUnReadCount);
    }

    /**
     * Handles tag 22 exactly as tag 3 is handled, so either event sets the displayed count.
     */
    @Subscribe(tag = 22)
    private void refreshMessageUnReadPolling(int messageUnReadCount)
    {
        cvMessageUnReadContainer.setMessageUnReadCount(messageUnReadCount);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_fate, container, false);
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();
        // Each time the tab becomes visible the list reloads from page 1 through onRefresh.
        mRecyclerView.refresh();
    }

    @Override
    protected void onViewCreated(View view)
    {
        super.onViewCreated(view);
        // Created here from the header view, before the recycler is set up, so that bindListeners
        // and onRefresh find a listener to use.
        scrollListener = new ScrollHeaderListener(cvHeaderTitle);
        initRecyclerView();
    }

    @Override
    protected void bindListeners()
    {
        super.bindListeners();
        mRecyclerView.addOnScrollListener(scrollListener);
        cvMessageUnReadContainer.setMOnClickListener(new MessageUnReadContainer.OnClickListener()
        {
            @Override
            public void onClick()
            {
                // Posts tag 21 with the FATE tab as payload.
                RxBus.getInstance().post(21, NavigationTab.FATE);
            }
        });
    }

    @Override
    public void onLoadMore()
    {
        // Incremented before the request because requestFate reads pageIndex at call time.
        pageIndex++;
        requestFate(new ResponseCallback<FateResponse>()
        {
            @Override
            public void onRefreshResponse(FateResponse data)
            {

            }

            @Override
            public void onLoadMoreResponse(FateResponse data)
            {
                // Stops the load-more indicator before the new items are appended.
                mRecyclerView.loadMoreComplete();
                entities.addAll(data.getDataSource());
                adapter.notifyDataSetChanged();
                showBanner(data);
            }
        });
    }

    @Override
    public void onRefresh()
    {
        // Resets paging so this request asks for page 1.
        pageIndex = 1;

        // Shows the header and tells the scroll listener it is visible, so a header hidden by
        // scrolling reappears on refresh.
        cvHeaderTitle.setVisibility(View.VISIBLE);
        scrollListener.setHeaderVisible(true);
        onRefreshStart();

        requestFate(new ResponseCallback<FateResponse>()
        {
            @Override
            public void onRefreshResponse(FateResponse data)
            {
                // Clearing first makes page 1 replace the whole list instead of appending to it.
                entities.clear();
                entities.addAll(data.getDataSource());
                adapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
                showBanner(data);
            }

            @Override
            public void onLoadMoreResponse(FateResponse data)
            {

            }
        });
    }

    @OnClick(R.id.imgFateBanner)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgFateBanner:
                // banner stays null until a response with a non-null first banner arrives, so taps
                // before that do nothing.
                if (banner != null)
                {
                    InfoDisplayActivity.start(getContext(), banner.getTitle(), banner.getUrl());
                }
                break;
        }
    }
}
