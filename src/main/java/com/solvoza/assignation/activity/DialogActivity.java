/*
 * Shows polled messages in a full-screen list that can appear over the lock screen. onCreate sets
 * the window flags, binds views, builds the list, registers with RxBus and polls once, and each
 * later tag-201 event polls again. A non-empty reply replaces the list contents, while a null or
 * empty one closes the activity. It extends plain Activity, so it runs its own binding and setup
 * in onCreate.
 */
package com.solvoza.assignation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.adapter.MessageAdapter;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.response.MessagePollingResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

public class DialogActivity extends Activity implements XRecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    private MessageAdapter adapter;
    /**
     * Shared with MessageAdapter and replaced in place on each non-empty poll reply.
     */
    private List<MessagePollingResponse> messages = new ArrayList<>();

    /**
     * Opened by FloatService when polled messages are waiting; a service has no task of its own.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DialogActivity.class);
        // NEW_TASK lets a non-activity context start it. SINGLE_TOP stops a second copy when one
        // is already on top; onNewIntent is not overridden, so the shown list stays until the next
        // poll.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void initView() {
        adapter = new MessageAdapter(this, messages);
        mRecyclerView.setRefreshProgressStyle(4);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.drawable.icon_refresh_down);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // With both pull refresh and load more turned off, the list changes only through polling,
        // which is why onRefresh and onLoadMore are empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
    }

    /**
     * RxBus calls this for events posted with tag 201 while the activity is registered, between
     * onCreate and onDestroy.
     */
    @Subscribe(tag = 201)
    private void messagePolling() {
        ApiClient.getInstance().pollMessages(new ApiSubscriber<>(new ApiCallback<List<MessagePollingResponse>>() {
            @Override
            public void onNext(List<MessagePollingResponse> messages) {
                // An empty reply, for example after every message has been handled, closes the
                // dialog.
                if (messages != null && messages.size() > 0) {
                    DialogActivity.this.messages.clear();
                    DialogActivity.this.messages.addAll(messages);
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, content is laid out behind transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 锁屏时也显示消息弹窗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);
        initView();
        // Registration comes after initView, since a poll reply writes to the adapter created
        // there.
        RxBus.getInstance().register(this);
        messagePolling();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from starting new polls for a
        // destroyed activity.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
