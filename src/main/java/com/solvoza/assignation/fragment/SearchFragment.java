/*
 * Lists users that match a SearchCondition and lets the user greet them. onViewReady runs the
 * first search with a new, empty condition. A SearchCondition posted on RxBus tag 2 replaces the
 * condition and searches again. Each result refills the shared users list and refreshes the
 * adapter. Greeting sends a message, and only after it succeeds is that user marked greeted and
 * the list redrawn. Both requests go into BaseFragment's disposables.
 */
package com.solvoza.assignation.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.util.ImageLoader;
import com.solvoza.assignation.activity.ProfileDetailActivity;
import com.solvoza.assignation.activity.SearchConditionFilterActivity;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.common.SearchCondition;
import com.solvoza.assignation.sdk.bean.response.SearchUserResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 搜索：按当前条件列出用户。标题右侧打开筛选页，筛选页在 tag 2 上发回新条件后重新搜索。
 */
public class SearchFragment extends BaseFragment implements HeaderTitle.OnCustomListener
{

    private HeaderTitle cvHeaderTitle;
    private RecyclerView mRecyclerView;
    /**
     * The adapter, the search callback and the row click handler all share this one list instance.
     * It is therefore cleared and refilled in place, never reassigned; a new list would leave the
     * adapter showing the old one.
     */
    private final List<SearchUserResponse> users = new ArrayList<>();
    private CommonAdapter<SearchUserResponse> adapter;
    /**
     * A new SearchCondition has every bound at 0 and a null province, which SearchCondition
     * defines as no limit. The first search therefore sets no limits.
     */
    private SearchCondition condition = new SearchCondition();

    public static SearchFragment newInstance()
    {
        return new SearchFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    protected void onViewCreated(View view)
    {
        super.onViewCreated(view);
        cvHeaderTitle = view.findViewById(R.id.cvHeaderTitle);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // convert runs each time a row is bound. The listeners are set anew on every bind, so a
        // recycled row always acts on the user it currently shows.
        adapter = new CommonAdapter<SearchUserResponse>(context, R.layout.item_search_user, users)
        {
            @Override
            public void convert(ViewHolder holder, final SearchUserResponse user)
            {
                ImageLoader.load(context, holder.itemView.findViewById(R.id.imgAvatar), user.getImage(),
                        R.drawable.bg_profile_avatar_rectangle, R.drawable.bg_profile_avatar_rectangle);
                // Example: age 25, height 170 and province 广东 give "25岁 170cm 广东". With height 0
                // and a null province the text is just "25岁".
                holder.setText(R.id.txtNickName, user.getNickName())
                        .setText(R.id.txtInfo, user.getAge() + "岁" + (user.getHeight() > 0 ? " " + user.getHeight() + "cm" : "")
                                + (user.getProvince() != null ? " " + user.getProvince() : ""))
                        .setText(R.id.txtHello, user.isGreeted() ? "已打招呼" : "打招呼");
                TextView txtHello = holder.itemView.findViewById(R.id.txtHello);
                // Once the user is greeted, the button is disabled, so this row cannot send a
                // second greeting. A row recycled for an ungreeted user is enabled again by this
                // same line.
                txtHello.setEnabled(!user.isGreeted());
                txtHello.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        greet(user);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The uid list is built at tap time from the current users, so a search
                        // that finished after this row was bound is already reflected.
                        ArrayList<String> uids = new ArrayList<>();
                        for (SearchUserResponse item : users)
                        {
                            uids.add(item.getUid());
                        }
                        ProfileDetailActivity.start(context, user.getUid(), uids);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindListeners()
    {
        super.bindListeners();
        cvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    protected void onViewReady(View parentView, Bundle savedInstanceState)
    {
        super.onViewReady(parentView, savedInstanceState);
        // search calls adapter.notifyDataSetChanged in its callback, so it needs the adapter that
        // onViewCreated creates.
        search();
    }

    /**
     * SearchConditionFilterActivity 保存时发来的条件。
     */
    @Subscribe(tag = 2)
    private void onSearchCondition(SearchCondition searchCondition)
    {
        // The posted object itself is kept and used by every later search until the next post on
        // tag 2 replaces it.
        condition = searchCondition;
        search();
    }

    private void search()
    {
        // Sends the current condition. Only onNext touches the list, so a failed request leaves
        // the rows that were already shown.
        disposables.add(ApiClient.getInstance().search(new ApiSubscriber<>(new ApiCallback<List<SearchUserResponse>>()
        {
            @Override
            public void onNext(List<SearchUserResponse> data)
            {
                // clear followed by addAll keeps the list instance the adapter holds. An empty
                // result empties the screen.
                users.clear();
                users.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }), condition));
    }

    private void greet(final SearchUserResponse user)
    {
        // Sends the fixed text "FJ" to the user's uid.
        disposables.add(ApiClient.getInstance().sendMessage(new ApiSubscriber<>(new ApiCallback<String>()
        {
            @Override
            public void onNext(String data)
            {
                // Only a successful send marks the user greeted, so after a failure the button
                // stays enabled and can be tapped again.
                user.setGreeted(true);
                // The whole data set is refreshed, because the row's position is not tracked here.
                adapter.notifyDataSetChanged();
            }
        }), user.getUid(), "FJ"));
    }

    /**
     * The left header button has no action on this screen.
     */
    @Override
    public void onCustomLeftClick()
    {

    }

    @Override
    public void onCustomRightClick()
    {
        // The filter screen answers through RxBus tag 2, which lands in onSearchCondition and not
        // here.
        SearchConditionFilterActivity.start(context);
    }
}
