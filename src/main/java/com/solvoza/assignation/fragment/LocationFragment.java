/*
 * Hosts the location tab. Once the view is ready it puts a map child fragment into fl_container.
 * Each right-button tap on the header swaps that slot between map and list, changes the button's
 * icon and flips showingList. Both the first placement and every swap go through the child
 * fragment manager.
 */
package com.solvoza.assignation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

/**
 * Location tab whose header right button alternates the child content in fl_container between
 * MapNearByFragment and NearbyListFragment.
 */
public class LocationFragment extends BaseFragment implements HeaderTitle.OnCustomListener
{

    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    /**
     * True while NearbyListFragment occupies fl_container; flipped after each swap in
     * onCustomRightClick.
     */
    private boolean showingList;

    public static LocationFragment newInstance()
    {
        Bundle args = new Bundle();
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    protected void onViewCreated(View view)
    {
        super.onViewCreated(view);
    }

    @Override
    protected void onViewReady(View parentView, Bundle savedInstanceState)
    {
        super.onViewReady(parentView, savedInstanceState);
        // MapNearByFragment goes into fl_container first, so showingList starts as false.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new MapNearByFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void bindListeners()
    {
        super.bindListeners();
        cvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    public void onCustomLeftClick()
    {

    }

    @Override
    public void onCustomRightClick()
    {
        if (!showingList)
        {
            cvHeaderTitle.getImgMore().setBackgroundResource(R.drawable.icon_nearby_1);
            // commitAllowingStateLoss runs the swap even after state is saved, in which case it
            // may be lost on restore. Each swap also builds a new child fragment, so the replaced
            // one's state does not carry over.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new NearbyListFragment()).commitAllowingStateLoss();
        }
        else
        {
            cvHeaderTitle.getImgMore().setBackgroundResource(R.drawable.icon_nearby_2);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new MapNearByFragment()).commitAllowingStateLoss();
        }
        showingList = !showingList;
    }
}
