/*
 * Shows one chat session and sends text messages to its partner. The session id and a fallback
 * name come from the launching Intent. loadData fetches the session detail, and showDetail keeps
 * that response in detail, refills the shared messages list that the inner adapter renders, and
 * shows or hides the intercept bar. When the server intercepts, send offers paid routes through
 * dialogs instead of sending; otherwise it posts the text and reloads the whole session on both
 * success and failure. The adapter reads detail and myUid for avatars and message sides.
 */
package com.solvoza.assignation.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.util.ImageLoader;
import com.future.android.util.ToastUtils;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.common.UrlGroupList;
import com.solvoza.assignation.sdk.bean.response.Message;
import com.solvoza.assignation.sdk.bean.response.SessionDetailResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.util.EmojiHelper;
import com.solvoza.assignation.utils.TimeFormatter;
import com.solvoza.assignation.widget.EmailPayChooseDialog;
import com.solvoza.assignation.widget.EmailPayRecommendDialog;
import com.solvoza.assignation.widget.EmojiView;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.MsgProxySendProtocolDialog;
import com.solvoza.assignation.widget.MsgProxyToastDialog;
import com.solvoza.assignation.widget.OncePayDialog;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 聊天：会话的消息（相隔两分钟以上的消息之间显示时间），发送文字和表情。服务器说 intercept 时，
 * 对方的消息不可读、也不能发送，屏幕改为提供购买。
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, HeaderTitle.OnCustomListener {

    private HeaderTitle mCvHeaderTitle;
    private TextView mTxtIntercept;
    private RecyclerView mRecyclerView;
    private EditText mEdtContent;
    private EmojiView mCvEmojiView;

    /**
     * sid identifies the session for every reload. userName is only the title shown until the
     * server's nickname arrives.
     */
    private String sid;
    private String userName;
    /**
     * This is null when there is no stored login. In that case no message matches it and every row
     * is drawn on the left.
     */
    private String myUid;
    /**
     * Stays null until the first load succeeds; send and the intercept bar both depend on it.
     */
    private SessionDetailResponse detail;
    /**
     * Limits the recommend dialog to once per screen instance, because every send triggers another
     * load that calls showDetail again.
     */
    private boolean recommendShown;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<Message> messages = new ArrayList<>();
    private MessageDetailAdapter adapter;

    public static void launch(Context context, String sid, String userName) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("name", userName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        sid = getIntent().getStringExtra("sid");
        userName = getIntent().getStringExtra("name");
        myUid = mSession.getLoginResponse() != null ? mSession.getLoginResponse().getId() : null;
    }

    @Override
    protected void initView() {
        super.initView();
        mCvHeaderTitle = findViewById(R.id.cvHeaderTitle);
        mTxtIntercept = findViewById(R.id.txtIntercept);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEdtContent = findViewById(R.id.edtContent);
        mCvEmojiView = findViewById(R.id.cvEmojiView);

        // Shows the passed-in name right away; showDetail replaces it with the server's nickname
        // when that is not empty.
        mCvHeaderTitle.getTxtWidgetMiddle().setText(userName);
        // The emoji panel writes into the content box, so picked emoji end up in the text that
        // send reads.
        mCvEmojiView.setEditText(mEdtContent);
        adapter = new MessageDetailAdapter(mContext, messages);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
        mTxtIntercept.setOnClickListener(this);
        findViewById(R.id.imgEmoji).setOnClickListener(this);
        findViewById(R.id.btnSend).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mDisposables.add(ApiClient.getInstance().getSessionDetail(new ApiSubscriber<>(new ApiCallback<SessionDetailResponse>() {
            @Override
            public void onNext(SessionDetailResponse response) {
                showDetail(response);
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(mContext, ex.getMessage());
            }
        }), sid));
    }

    private void showDetail(SessionDetailResponse response) {
        detail = response;
        if (!TextUtils.isEmpty(response.getNickName())) {
            mCvHeaderTitle.getTxtWidgetMiddle().setText(response.getNickName());
        }
        int metre = response.getDistanceInMetre();
        // Distance text: 0 or below shows nothing, under 1000 shows metres (850 gives 850m), and
        // otherwise kilometres to one decimal (1500 gives 1.5km).
        mCvHeaderTitle.getTxtWidgetRight().setText(metre <= 0 ? "" : metre < 1000 ? metre + "m" : String.format("%.1fkm", metre / 1000f));
        // The whole list is replaced on each load so it matches the server's order; a null message
        // list leaves it empty.
        messages.clear();
        if (response.getMessage() != null) {
            messages.addAll(response.getMessage());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Jumps to the newest message, which is at the end. The jump is skipped when the list
            // is empty, since index -1 is not valid.
            mRecyclerView.scrollToPosition(messages.size() - 1);
        }
        // 未付费时服务器扣下对方的消息，并拒收发出的消息；提示条点开购买
        mTxtIntercept.setVisibility(response.isIntercept() ? View.VISIBLE : View.GONE);
        // A title from the server overrides the default hint text.
        mTxtIntercept.setText(TextUtils.isEmpty(response.getTitle()) ? getString(R.string.message_intercept_hint) : response.getTitle());
        // The recommend dialog needs all four conditions: intercepted, no monthly package, not
        // shown yet, and a non-empty text to show.
        if (response.isIntercept() && !response.isBaoyue() && !recommendShown && !TextUtils.isEmpty(response.getBuy79Text())) {
            recommendShown = true;
            EmailPayRecommendDialog.newInstance(response.getBuy79Text(), response.getBuy79Url(), response.getBuy79Title())
                    .show(getSupportFragmentManager(), "show_recommend_dialog");
        }
    }

    private void send() {
        // The raw text is what gets sent; trim is used only to reject input made of spaces.
        final String text = mEdtContent.getText().toString();
        // Before the first load finishes, detail is null and a send press does nothing.
        if (detail == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (detail.isIntercept()) {
            // 不能直接发：先问是否由代发服务送出（购买代发），否则提供单次购买
            MsgProxySendProtocolDialog protocolDialog = MsgProxySendProtocolDialog.newInstance();
            protocolDialog.setListener(new MsgProxySendProtocolDialog.IClickListener() {
                @Override
                public void clickWho(boolean result) {
                    // true leads to the proxy-send purchase with proxyUrl; false leads to a single
                    // payment with the session's url and title.
                    if (result) {
                        MsgProxyToastDialog.newInstance(getString(R.string.message_proxy_toast_title), detail.getProxyUrl())
                                .show(getSupportFragmentManager(), "msg_proxy_toast");
                    } else {
                        OncePayDialog.newInstance(detail.getUrl(), detail.getTitle())
                                .show(getSupportFragmentManager(), "once_pay");
                    }
                }
            });
            protocolDialog.show(getSupportFragmentManager(), "msg_proxy_send_protocol");
            // Returning here means the intercepted text is not posted and stays in the box.
            return;
        }
        mDisposables.add(ApiClient.getInstance().sendMessage(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String data) {
                // The box is cleared only on success, so a failed text can be sent again.
                mEdtContent.setText("");
                // The session is reloaded after both success and failure, so the list always shows
                // what the server holds rather than a local copy.
                loadData();
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(mContext, ex.getMessage());
                loadData();
            }
        }), detail.getUid(), text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                send();
                break;
            case R.id.imgEmoji:
                mCvEmojiView.setVisibility(mCvEmojiView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.txtIntercept:
                // Offers the payment choices from the session's group. The bar is visible only
                // after an intercepted detail has loaded, so detail is set when this runs.
                UrlGroupList urlGroupList = new UrlGroupList();
                urlGroupList.group = detail.getGroup();
                EmailPayChooseDialog.newInstance(urlGroupList).show(getSupportFragmentManager(), "email_pay_choose");
                break;
        }
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {
    }

    private class MessageDetailAdapter extends CommonAdapter<Message> {

        MessageDetailAdapter(Context context, List<Message> datas) {
            super(context, R.layout.item_message_detail, datas);
        }

        @Override
        public void convert(ViewHolder holder, Message message) {
            View item = holder.itemView;
            // The row's position is looked up in mDatas, the list shared with the activity, so the
            // previous message can be compared.
            int position = mDatas.indexOf(message);
            // 与上一条相隔两分钟以上（或第一条）才显示时间
            boolean showTime = position == 0 || !TimeFormatter.isWithinTwoMinutes(mDatas.get(position - 1).getTime(), message.getTime());
            // For example, a message two and a half minutes after the previous one shows a time,
            // one a minute after hides it, and the first row always shows it.
            holder.setText(R.id.txtTime, showTime ? TimeFormatter.formatRelativeDay(message.getTime()) : "");
            item.findViewById(R.id.txtTime).setVisibility(showTime ? View.VISIBLE : View.GONE);

            // A message is drawn on the right when its sender equals the stored uid; a null sender
            // is always treated as the partner.
            boolean mine = message.getFromUid() != null && message.getFromUid().equals(myUid);
            // Every row has both sides and hides the unused one, so a single view type serves all
            // messages.
            item.findViewById(R.id.ll_left).setVisibility(mine ? View.GONE : View.VISIBLE);
            item.findViewById(R.id.ll_right).setVisibility(mine ? View.VISIBLE : View.GONE);
            // 被扣下的消息没有内容
            CharSequence content = message.getContent() == null ? getString(R.string.message_locked)
                    : EmojiHelper.getInstance().parseEmoji(message.getContent());
            ((TextView) item.findViewById(mine ? R.id.txtRightContent : R.id.txtLeftContent)).setText(content);
            // Avatars come from detail, which is already set because rows exist only after
            // showDetail fills the list.
            ImageLoader.load(mContext, item.findViewById(mine ? R.id.imgRightAvatar : R.id.imgLeftAvatar),
                    mine ? detail.getRightAvatar() : detail.getLeftAvatar(), R.drawable.bg_default_oval, R.drawable.bg_default_oval);
        }
    }
}
