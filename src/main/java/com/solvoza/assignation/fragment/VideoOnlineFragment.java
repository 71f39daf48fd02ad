/*
 * Shows the video entry that is read once from SessionCache when the view is created. Its title
 * goes into a text view, and a button opens InfoDisplayActivity with that title and the entry's
 * url. The entry is captured with the view, so later changes to the cache reach this screen only
 * when the view is created again.
 */
package com.solvoza.assignation.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;

import net.tym.tcyl.R;

/**
 * The video chat tab (MainActivity shows it only when the cached video info is online): the info's
 * title and a button that opens its page.
 */
public class VideoOnlineFragment extends BaseFragment {

    public static VideoOnlineFragment newInstance() {
        return new VideoOnlineFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_online, container, false);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Declared final so the click listener uses the very instance read here.
        final GetVideoOnlineInfoResponse info = SessionCache.getVideoOnlineInfo();
        ((TextView) view.findViewById(R.id.txtVideoTitle)).setText(info.getTitle());
        view.findViewById(R.id.btnVideoEnter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDisplayActivity.start(context, info.getTitle(), info.getUrl());
            }
        });
    }
}
