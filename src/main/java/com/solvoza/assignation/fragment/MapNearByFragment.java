/*
 * Fetches nearby users for the session's stored coordinates once per created view and shows them
 * in a grid. The adapter is built over the users list, and each response clears and refills that
 * list before notifying. The item layout, the layout manager and the tap action are protected
 * hooks, so a subclass can reuse the same request and binding with a different presentation.
 */
package com.solvoza.assignation.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.util.ImageLoader;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.sdk.bean.common.Config;
import com.solvoza.assignation.sdk.bean.response.FateNearByResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.ChooseLikeDialog;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 附近的人（网格）：服务器按 Config 里的经纬度给出的用户和距离。点一个人弹出 ChooseLikeDialog。
 */
public class MapNearByFragment extends BaseFragment
{

    /**
     * Shared with the adapter by reference; each response replaces its contents wholesale and
     * never appends.
     */
    protected final List<FateNearByResponse> users = new ArrayList<>();
    private CommonAdapter<FateNearByResponse> adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    protected void onViewCreated(View view)
    {
        super.onViewCreated(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // convert runs for each bound item and replaces the click listener every time, because
        // holders are recycled.
        adapter = new CommonAdapter<FateNearByResponse>(context, getItemLayoutId(), users)
        {
            @Override
            public void convert(ViewHolder holder, final FateNearByResponse user)
            {
                ImageLoader.load(context, holder.itemView.findViewById(R.id.imgAvatar), user.getAvatar(),
                        R.drawable.bg_profile_avatar_rectangle, R.drawable.bg_profile_avatar_rectangle);
                holder.setText(R.id.txtNickName, user.getNickName())
                        .setText(R.id.txtDistance, formatDistance(user.getDistance()));
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onUserClick(user);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewReady(View parentView, Bundle savedInstanceState)
    {
        super.onViewReady(parentView, savedInstanceState);
        // Coordinates are read once here; a location saved later is used only when the view is
        // created again.
        Config config = SessionCache.getConfig();
        // Longitude is passed before latitude. The subscription joins disposables, so it is
        // cancelled in onDestroy.
        disposables.add(ApiClient.getInstance().getNearBy(new ApiSubscriber<>(new ApiCallback<List<FateNearByResponse>>()
        {
            @Override
            public void onNext(List<FateNearByResponse> data)
            {
                users.clear();
                users.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }), config.getLon(), config.getLat()));
    }

    protected int getItemLayoutId()
    {
        return R.layout.item_nearby_grid;
    }

    protected RecyclerView.LayoutManager getLayoutManager()
    {
        // Three columns by default.
        return new GridLayoutManager(context, 3);
    }

    protected void onUserClick(FateNearByResponse user)
    {
        ChooseLikeDialog.newInstance(user).show(getChildFragmentManager(), "like");
    }

    /**
     * 距离以米计：不到 1 公里显示米，否则显示一位小数的公里。
     */
    private static String formatDistance(int distance)
    {
        // E.g. 850 gives "850m" and 1234 gives "1.2km". String.format uses the default locale, so
        // the decimal separator follows the device.
        return distance < 1000 ? distance + "m" : String.format("%.1fkm", distance / 1000f);
    }
}
