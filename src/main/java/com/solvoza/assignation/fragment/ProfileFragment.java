/*
 * Builds the "我的" tab. onViewCreated inflates one row per ProfileItem constant, in declaration
 * order, into ll_container_items, and wires each row's tap to open. open maps the constant to the
 * activity it starts. onVisible reads the nickname and avatar from SessionCache again on every
 * call, so edits made on other screens show when it runs again. If no login is cached, the header
 * keeps whatever it showed before.
 */
package com.solvoza.assignation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.future.android.util.ImageLoader;
import com.solvoza.assignation.activity.ConsumerHistoryActivity;
import com.solvoza.assignation.activity.CreditLevelActivity;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.activity.IntroduceActivity;
import com.solvoza.assignation.activity.ProfileAlbumActivity;
import com.solvoza.assignation.activity.ProfileInfoActivity;
import com.solvoza.assignation.activity.SearchConditionFilterActivity;
import com.solvoza.assignation.activity.SettingActivity;
import com.solvoza.assignation.activity.VipCenterActivity;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.sdk.bean.common.ProfileItem;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;

import net.tym.tcyl.R;

/**
 * Tab "我的": the user's avatar and nickname, then one row per ProfileItem opening its screen.
 */
public class ProfileFragment extends BaseFragment {
    private ImageView mImgAvatar;
    private TextView mTxtNickName;

    /**
     * An empty arguments Bundle is attached; the fragment takes no parameters.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Kept in fields because onVisible fills them later. That only works once onViewCreated
        // has run and set them.
        mImgAvatar = view.findViewById(R.id.imgAvatar);
        mTxtNickName = view.findViewById(R.id.txtNickName);
        LinearLayout container = view.findViewById(R.id.ll_container_items);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The rows follow ProfileItem.values(), so adding, removing or reordering a constant
        // changes the screen with no edit here. Each item's isShowHeader and isShowFooter flags
        // decide whether the row's viewHeader and viewFooter are VISIBLE or GONE; GONE takes them
        // out of the layout.
        for (final ProfileItem item : ProfileItem.values()) {
            // attachToRoot is false, so the row gets container's layout params but is not attached
            // yet. addView at the end of the loop attaches it exactly once.
            View row = inflater.inflate(R.layout.item_profile, container, false);
            row.findViewById(R.id.viewHeader).setVisibility(item.isShowHeader() ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.viewFooter).setVisibility(item.isShowFooter() ? View.VISIBLE : View.GONE);
            ((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(item.getIcon());
            ((TextView) row.findViewById(R.id.txtTitle)).setText(item.getTitle());
            // item is final, so each anonymous listener keeps the constant of its own loop pass
            // rather than the last one.
            row.findViewById(R.id.ll_container_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
            container.addView(row);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // When no login is cached, this returns null and both views are left as they were. The
        // same bg_default_oval drawable serves as the avatar's placeholder and as its error image.
        LoginResponse user = SessionCache.getLoginResponse();
        if (user != null) {
            mTxtNickName.setText(user.getNickName());
            ImageLoader.load(context, mImgAvatar, user.getAvatar(), R.drawable.bg_default_oval, R.drawable.bg_default_oval);
        }
    }

    /**
     * A constant with no case here does nothing when tapped. SETTING is the only screen opened
     * through launch instead of start.
     */
    private void open(ProfileItem item) {
        switch (item) {
            case MATERIAL:
                ProfileInfoActivity.start(context);
                break;
            case HONEST_LEVEL:
                CreditLevelActivity.start(context);
                break;
            case ALBUM:
                ProfileAlbumActivity.start(context);
                break;
            case CONDITION:
                SearchConditionFilterActivity.start(context);
                break;
            case WATCH_ME:
                ConsumerHistoryActivity.start(context);
                break;
            case INTRO:
                IntroduceActivity.start(context);
                break;
            case SETTING:
                SettingActivity.launch(context);
                break;
            // Unlike the other cases, this one passes the row's own title on as the page title.
            case NOTIFY:
                // 通知广播: the notices page whose url the login response carries
                InfoDisplayActivity.start(context, item.getTitle(), SessionCache.getLoginResponse().getSecurityTipsUrl());
                break;
            case VIP_CENTER:
                VipCenterActivity.start(context);
                break;
        }
    }
}
