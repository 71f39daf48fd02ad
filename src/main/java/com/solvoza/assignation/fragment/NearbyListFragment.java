/*
 * Shows the nearby users as a vertical list instead of a map. It overrides three MapNearByFragment
 * hooks: the row layout, the layout manager and the click handler. It reuses that class's users
 * list and context, and adds no state of its own.
 */
package com.solvoza.assignation.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solvoza.assignation.activity.ProfileDetailActivity;
import com.solvoza.assignation.sdk.bean.response.FateNearByResponse;

import java.util.ArrayList;

import net.tym.tcyl.R;

/**
 * 附近的人（列表）：与 MapNearByFragment 同一批用户和距离，点一行打开资料页。
 */
public class NearbyListFragment extends MapNearByFragment
{

    @Override
    protected int getItemLayoutId()
    {
        return R.layout.item_nearby_list;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void onUserClick(FateNearByResponse user)
    {
        // The list is rebuilt on every tap, so it holds the users loaded at that moment, in list
        // order. Together with the tapped uid it goes to ProfileDetailActivity, exactly as
        // SearchFragment passes its own list.
        ArrayList<String> uids = new ArrayList<>();
        for (FateNearByResponse item : users)
        {
            uids.add(item.getUid());
        }
        ProfileDetailActivity.start(context, user.getUid(), uids);
    }
}
