/*
 * Shows the server's chat sessions in a pull-to-refresh list and hosts a recent-contacts child
 * fragment in a second container, toggled by the header's right button. The list reloads through
 * onRefresh in three cases: when the tab becomes visible, on return from a chat opened here, and
 * on a pull. Every reload replaces the sessions list in place and notifies the adapter. Rows show
 * the last message, a relative time and an unread dot.
 */
package com.solvoza.assignation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.util.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.activity.message.MessageDetailActivity;
import com.solvoza.assignation.common.BaseFragment;
import com.solvoza.assignation.sdk.bean.response.Message;
import com.solvoza.assignation.sdk.bean.response.SessionDetailResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.util.EmojiHelper;
import com.solvoza.assignation.utils.TimeFormatter;
import com.solvoza.assignation.widget.HeaderTitle;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 消息 tab：服务器上的会话（对方、最后一条消息及时间、未读红点），点一行进入聊天。
 * 标题栏右侧在会话和最近联系人（LatestFragment）之间切换。
 */
public class MessageFragment extends BaseFragment implements XRecyclerView.LoadingListener, HeaderTitle.OnCustomListener {

    private HeaderTitle mCvHeaderTitle;
    private XRecyclerView mRecyclerView;
    private View mFlLatest;
    /**
     * Owned here and shared with the adapter; onRefresh clears and refills it and never replaces
     * the object.
     */
    private List<SessionDetailResponse> sessions = new ArrayList<>();
    private SessionAdapter adapter;
    /**
     * Set when a row opens a chat; onResume clears it, so only that return triggers a reload, not
     * every resume.
     */
    private boolean openedChat;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        mCvHeaderTitle = view.findViewById(R.id.cvHeaderTitle);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mFlLatest = view.findViewById(R.id.fl_latest);
        adapter = new SessionAdapter(context, sessions);
        mRecyclerView.setArrowImageView(R.drawable.icon_refresh_down);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        // Pull-up paging is off and onLoadMore stays empty; the whole list comes from one request.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void onViewReady(View parentView, Bundle savedInstanceState) {
        super.onViewReady(parentView, savedInstanceState);
        // On restore the child FragmentManager recreates LatestFragment itself, and adding it
        // again would put a second one in fl_latest.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_latest, LatestFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mCvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Puts the list into its refreshing state, and the loading listener set in onViewCreated
        // then runs onRefresh.
        mRecyclerView.refresh();
    }

    @Override
    public void onResume() {
        // super runs first, so on the first resume BaseFragment may call onVisible before the flag
        // check below.
        super.onResume();
        // 从聊天回来时重新取会话，未读红点随之更新
        if (openedChat) {
            openedChat = false;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        disposables.add(ApiClient.getInstance().getSessions(new ApiSubscriber<>(new ApiCallback<List<SessionDetailResponse>>() {
            @Override
            public void onNext(List<SessionDetailResponse> result) {
                // refreshComplete is called in both onNext and onError, so the refreshing header
                // ends whichever way the request finishes.
                mRecyclerView.refreshComplete();
                sessions.clear();
                // A null result empties the list instead of keeping the old rows.
                if (result != null) {
                    sessions.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException ex) {
                mRecyclerView.refreshComplete();
            }
        })));
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onCustomLeftClick() {
    }

    @Override
    public void onCustomRightClick() {
        // Decides from the current state. If fl_latest is hidden, it is shown, the sessions list
        // is hidden, and the right button reads "消息" to switch back. Otherwise the reverse
        // happens, and the button reads "最近联系人".
        boolean showLatest = mFlLatest.getVisibility() != View.VISIBLE;
        mFlLatest.setVisibility(showLatest ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(showLatest ? View.GONE : View.VISIBLE);
        mCvHeaderTitle.getTxtWidgetRight().setText(showLatest ? "消息" : "最近联系人");
    }

    private class SessionAdapter extends CommonAdapter<SessionDetailResponse> {

        SessionAdapter(Context context, List<SessionDetailResponse> datas) {
            super(context, R.layout.item_message_session, datas);
        }

        @Override
        public void convert(ViewHolder holder, final SessionDetailResponse session) {
            // 列表里每个会话只带最后一条消息
            List<Message> last = session.getMessage();
            // Takes the final element, so the server's list order decides which message is shown;
            // a null or empty list leaves time and content blank.
            Message message = last == null || last.isEmpty() ? null : last.get(last.size() - 1);
            holder.setText(R.id.txtNickName, session.getNickName());
            // Without a message, the time and content stay blank. Null content shows the
            // message_locked string, and any other content goes through EmojiHelper.parseEmoji.
            holder.setText(R.id.txtTime, message == null ? "" : TimeFormatter.formatRelativeDay(message.getTime()));
            ((TextView) holder.itemView.findViewById(R.id.txtContent)).setText(message == null ? ""
                    : message.getContent() == null ? getString(R.string.message_locked)
                    : EmojiHelper.getInstance().parseEmoji(message.getContent()));
            // The unread dot is set on every bind, so a recycled row never keeps it from its
            // previous session.
            holder.itemView.findViewById(R.id.viewUnread).setVisibility(session.isRed() ? View.VISIBLE : View.GONE);
            ImageLoader.load(context, holder.itemView.findViewById(R.id.imgAvatar), session.getLeftAvatar(),
                    R.drawable.bg_default_oval, R.drawable.bg_default_oval);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before launching, so that onResume, on return, reloads the sessions and
                    // their unread dots.
                    openedChat = true;
                    MessageDetailActivity.launch(context, session.getSessionId(), session.getNickName());
                }
            });
        }
    }
}
