/*
 * Shows another user's profile. loadData fetches the user for mUid via getUserDetail, and showUser
 * fills the photo pager and thumbnail grid, badges, voice row, monologue, extra info, hobby tags,
 * partner conditions and contact area. Next and change move mUid along the id list passed to start
 * and load again. showUser must therefore reset everything a previous user may have left behind,
 * including a playing voice. Voice playback is driven by mMediaPlayer plus a one-second ticker on
 * mHandler. The purchase buttons open dialogs, and a chosen pay page opens in InfoDisplayActivity.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.future.android.adapter.recycler.CommonAdapter;
import com.future.android.util.DensityUtils;
import com.future.android.util.ImageLoader;
import com.future.android.util.ToastUtils;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.enums.NavigationTab;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.common.UrlGroupList;
import com.solvoza.assignation.sdk.bean.response.BaseInfoResponse;
import com.solvoza.assignation.sdk.bean.response.ConditionResponse;
import com.solvoza.assignation.sdk.bean.response.GetPayInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.BuyPhotoAndVideoDialogFragment;
import com.solvoza.assignation.widget.EmailPayChooseDialog;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.MessageUnReadContainer;
import com.solvoza.assignation.widget.PayFragmentDialog;
import com.solvoza.assignation.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tym.tcyl.R;

/**
 * Another user's page, filled from getUserDetail. Next / change walk the list the page was opened
 * from. Contact details show only while the viewer's VIP runs; otherwise the page offers the
 * purchase.
 */
public class ProfileDetailActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_UIDS = "uids";

    /**
     * These views are never assigned in this class, yet initView, initListener and showUser use
     * them, so they must be set before those run.
     */
    MessageUnReadContainer cvMessageUnReadContainer;
    ViewPager mViewPager;
    TextView mTxtAlbumCount;
    RelativeLayout mRlContainerAlbum;
    TextView mTxtNickName;
    ImageView mImgDoubi;
    ImageButton mImgVip;
    ImageButton mImgEmail;
    ImageButton mImgInfo;
    ImageButton mImgReal;
    RelativeLayout mRlContainerNickName;
    RecyclerView mRecyclerView;
    RecyclerView mPhotoRecyclerView;
    ImageView mImgVoice;
    ImageView mImgAvatar;
    TextView mTxtVoiceLeftDuration;
    RelativeLayout mRlContainerVoice;
    TextView mTxtMoreOne;
    TextView mTxtMoreMore;
    RelativeLayout mRlContainerMore;
    TextView mTxtTag;
    RelativeLayout mRlContainerTag;
    TextView mTxtConditionDesc;
    RelativeLayout mRlContainerCondition;
    TextView mTxtBtnMore;
    TextView mTxtPhone;
    TextView mTxtQQ;
    RelativeLayout mRlContainerOnlineStatus;
    RelativeLayout mRlContainerVideo;
    RelativeLayout mRlContainerPrivacyPhoto;
    HeaderTitle mCvHeaderTitle;
    TagFlowLayout mTagFlowLayout;
    LinearLayout mLlContainerVip;
    LinearLayout mLlContainerNotVip;
    LinearLayout mll_email_and_qq;
    Button mBtnNext;
    Button mBtnSayHello;
    Button mBtnChange;
    Button mBtnReplay;

    private String mUid;
    private ArrayList<String> mUids;
    /**
     * The user last shown. It stays null until the first getUserDetail answer; sayHello checks for
     * that and playVoice reads the voice from it.
     */
    private LoginResponse mUser;
    /**
     * Non-null only between playVoice and stopVoice; onClick uses that to toggle between play and
     * stop.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created while the activity is built on the main thread, so the ticker runs there and may
     * touch views.
     */
    private final Handler mHandler = new Handler();

    /**
     * Shows the seconds left of the playing voice, once a second.
     */
    private final Runnable mVoiceTicker = new Runnable() {
        @Override
        public void run() {
            // Milliseconds left, divided by 1000 with integer truncation; e.g. duration 12500 and
            // position 3200 give 9300/1000 = 9, shown as 9". The ticker reposts itself until
            // stopVoice removes it.
            mTxtVoiceLeftDuration.setText((mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition()) / 1000 + "\"");
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * uids: the ids of the list the user was picked from (may be null).
     */
    public static void start(Context context, String uid, ArrayList<String> uids) {
        Intent intent = new Intent(context, ProfileDetailActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        // A null list goes in as a null extra, so mUids may be null, and showNext then treats the
        // list as having no more.
        intent.putStringArrayListExtra(EXTRA_UIDS, uids);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_detail;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mUid = getIntent().getStringExtra(EXTRA_UID);
        mUids = getIntent().getStringArrayListExtra(EXTRA_UIDS);
    }

    @Override
    protected void initView() {
        super.initView();
        // Four thumbnail columns; nested scrolling is off so the grid does not scroll by itself
        // inside its parent.
        mPhotoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPhotoRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five photos reads 3/5.
                mTxtAlbumCount.setText((position + 1) + "/" + mViewPager.getAdapter().getCount());
            }
        });
        cvMessageUnReadContainer.setMOnClickListener(new MessageUnReadContainer.OnClickListener() {
            @Override
            public void onClick() {
                RxBus.getInstance().post(21, NavigationTab.PROFILE_DETAIL);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Called again by showNext after mUid changes. Each answer goes to showUser; an error only
        // toasts and leaves the previous user on screen.
        mDisposables.add(ApiClient.getInstance().getUserDetail(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse user) {
                showUser(user);
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(mContext, ex.getMessage());
            }
        }), mUid));
    }

    /**
     * Keeps the message container's unread count in step with counts posted on tag 3.
     */
    @Subscribe(tag = 3)
    private void refreshMessageUnRead(int messageUnReadCount) {
        cvMessageUnReadContainer.setMessageUnReadCount(messageUnReadCount);
    }

    private void showUser(LoginResponse user) {
        mUser = user;
        mCvHeaderTitle.getTxtWidgetMiddle().setText(user.getNickName());

        // 相册为空时显示头像
        boolean hasAlbum = user.getAlbumDatasource() != null && !user.getAlbumDatasource().isEmpty();
        // With no album the list has one item, so the pager and counter still work and read 1/1.
        // The thumbnail grid is hidden then, since it would only repeat that image.
        List<String> photos = hasAlbum ? user.getAlbumDatasource() : Collections.singletonList(user.getAvatar());
        // A new adapter per user starts the pager again from the first page, which is why the
        // counter is set to 1/N by hand here.
        mViewPager.setAdapter(new PhotoPagerAdapter(photos));
        mTxtAlbumCount.setText("1/" + photos.size());
        mPhotoRecyclerView.setVisibility(hasAlbum ? View.VISIBLE : View.GONE);
        mPhotoRecyclerView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_album, photos) {
            @Override
            public void convert(final ViewHolder holder, String url) {
                ImageLoader.load(mContext, (ImageView) holder.itemView, url, R.drawable.bg_profile_avatar_rectangle, 0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time. The grid and the pager share
                        // the same list, so a thumbnail's position is the matching pager page.
                        mViewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }
        });

        // One timestamp serves every expiry check below, the viewer's VIP included, so they all
        // agree.
        long now = System.currentTimeMillis();
        mTxtNickName.setText(user.getNickName() + "  " + user.getAge() + getString(R.string.msg_unit_age) + "  "
                + (user.getProvince() == null ? "" : user.getProvince()) + " " + (user.getCity() == null ? "" : user.getCity()));
        // An end time at or before now hides the badge; e.g. an end time of 0 is always past.
        mImgVip.setVisibility(user.getVipEndTime() > now ? View.VISIBLE : View.GONE);
        mImgEmail.setVisibility(user.getMailEndTime() > now ? View.VISIBLE : View.GONE);
        mImgDoubi.setVisibility(user.getBeans() > 0 ? View.VISIBLE : View.GONE);
        mImgInfo.setVisibility(user.getBaseInfo() != null ? View.VISIBLE : View.GONE);
        mRlContainerOnlineStatus.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);

        // Stops any voice still playing from the previous user, since next and change reuse this
        // screen.
        stopVoice();
        mTxtVoiceLeftDuration.setText("");
        mRlContainerVoice.setVisibility(TextUtils.isEmpty(user.getVoice()) ? View.GONE : View.VISIBLE);
        ImageLoader.load(mContext, mImgAvatar, user.getAvatar(), R.drawable.bg_default_oval, 0);

        mTxtMoreOne.setText(TextUtils.isEmpty(user.getMonologue()) ? "TA还没有写内心独白" : user.getMonologue());
        mTxtMoreMore.setText(moreText(user.getBaseInfo()));
        // The extra info always starts folded for a new user, matching the 更多资料 label set next.
        mTxtMoreMore.setVisibility(View.GONE);
        mTxtBtnMore.setText("更多资料");

        // Old tag views are removed first so tags from a previous user do not pile up; a null
        // hobby list counts as empty.
        mTagFlowLayout.removeAllViews();
        List<String> tags = user.getHobbies() == null ? new ArrayList<String>() : user.getHobbies();
        mTxtTag.setText(tags.isEmpty() ? "兴趣标签：暂未填写" : "兴趣标签");
        // 8dp converted to pixels for the tag padding: the full amount on the sides and half on
        // top and bottom, e.g. 24px and 12px at density 3.
        int padding = (int) DensityUtils.dpToPx(mContext, 8);
        for (String tag : tags) {
            TextView tagView = new TextView(mContext);
            tagView.setText(tag);
            tagView.setTextColor(getResources().getColor(R.color.color_f25e3d));
            tagView.setPadding(padding, padding / 2, padding, padding / 2);
            mTagFlowLayout.addView(tagView);
        }

        mTxtConditionDesc.setText(conditionText(user.getCondition()));

        // 联系方式只对VIP开放：查看者的VIP（缓存的登录信息）未到期才显示，否则提示开通
        boolean viewerVip = SessionCache.getLoginResponse().getVipEndTime() > now;
        mLlContainerVip.setVisibility(viewerVip ? View.VISIBLE : View.GONE);
        mLlContainerNotVip.setVisibility(viewerVip ? View.GONE : View.VISIBLE);
        // Both texts are cleared when the viewer is not VIP, so an earlier user's phone and QQ
        // cannot remain on screen.
        mTxtPhone.setText(viewerVip ? "手机：" + user.getMobile() : "");
        mTxtQQ.setText(viewerVip ? "QQ：" + user.getQq() : "");
    }

    private static String moreText(BaseInfoResponse info) {
        if (info == null) {
            return "TA还没有填写更多资料";
        }
        // A height of 0 or less reads 未填写, and the other fields use orUnset, which treats null and
        // empty alike; e.g. height 170 and no income give 身高：170cm and 收入：未填写.
        return "身高：" + (info.getHeight() > 0 ? info.getHeight() + "cm" : "未填写")
                + "\n学历：" + orUnset(info.getAcademic())
                + "\n收入：" + orUnset(info.getIncome())
                + "\n星座：" + orUnset(info.getConstellation())
                + "\n籍贯：" + orUnset(info.getNativePlace());
    }

    private static String orUnset(String text) {
        return TextUtils.isEmpty(text) ? "未填写" : text;
    }

    /**
     * A bound of 0 (or no province) is no limit.
     */
    private static String conditionText(ConditionResponse condition) {
        if (condition == null) {
            return "不限";
        }
        return "年龄：" + range(condition.getMinAge(), condition.getMaxAge(), "岁")
                + "  身高：" + range(condition.getMinHeight(), condition.getMaxHeight(), "cm")
                + "  地区：" + (TextUtils.isEmpty(condition.getProvince()) ? "不限" : condition.getProvince());
    }

    private static String range(int min, int max, String unit) {
        if (min == 0 && max == 0) {
            return "不限";
        }
        // An open end leaves its side blank: min 20 and max 0 give 20-岁, min 0 and max 30 give
        // -30岁, and both 0 return 不限 above.
        return (min > 0 ? String.valueOf(min) : "") + "-" + (max > 0 ? String.valueOf(max) : "") + unit;
    }

    public void onClick(View view) {
        // Some ids share a branch: both hello views send the same greeting, and next and change
        // both advance the list. Other ids do nothing.
        switch (view.getId()) {
            case R.id.btn_say_hello:
            case R.id.txtSayHello:
                sayHello();
                break;
            case R.id.btnNext:
            case R.id.btn_change:
                showNext();
                break;
            case R.id.imgVoiceLeftPlay:
                // The play icon toggles: a live player means stop, and no player means start.
                if (mMediaPlayer == null) {
                    playVoice();
                } else {
                    stopVoice();
                }
                break;
            case R.id.btnReplay:
                // Replay always starts from the beginning, because playVoice stops any current
                // player first.
                playVoice();
                break;
            case R.id.txtBtnMore:
                // The fold state is read from the view's visibility rather than a flag, so
                // showUser's reset to GONE also resets it.
                boolean show = mTxtMoreMore.getVisibility() != View.VISIBLE;
                mTxtMoreMore.setVisibility(show ? View.VISIBLE : View.GONE);
                mTxtBtnMore.setText(show ? "收起" : "更多资料");
                break;
            case R.id.recyclerView:
            case R.id.rl_container_privacy_photo:
            case R.id.rl_container_video:
                // The photo strip, private photos and video all open the same buy dialog, and its
                // OK leads to the VIP purchase.
                BuyPhotoAndVideoDialogFragment buyDialog = BuyPhotoAndVideoDialogFragment.newInstance();
                buyDialog.setListener(new BuyPhotoAndVideoDialogFragment.OnClickListener() {
                    @Override
                    public void onOkClicked() {
                        showPay();
                    }
                });
                buyDialog.show(getSupportFragmentManager(), "buy_photo_and_video");
                break;
            case R.id.ll_email_and_qq:
                // The pay group is fetched on every tap before the choice dialog opens, so the
                // dialog gets the server's current list.
                mDisposables.add(ApiClient.getInstance().getMailPayGroup(new ApiSubscriber<>(new ApiCallback<UrlGroupList>() {
                    @Override
                    public void onNext(UrlGroupList group) {
                        EmailPayChooseDialog.newInstance(group).show(getSupportFragmentManager(), "email_pay_choose");
                    }
                })));
                break;
            case R.id.txtBuyVip:
                showPay();
                break;
        }
    }

    private void sayHello() {
        // Does nothing until the first profile has loaded.
        if (mUser == null) {
            return;
        }
        // The nickname is captured now, so the toast names the user who was greeted even if next
        // has loaded another user by the time the answer comes.
        final String nickName = mUser.getNickName();
        mDisposables.add(ApiClient.getInstance().sendMessage(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.show(mContext, "已向" + nickName + "打招呼");
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(mContext, ex.getMessage());
            }
        }), mUser.getId(), "FJ"));
    }

    /**
     * The next id of the list after the current one, from the start again after the last.
     */
    private void showNext() {
        // Fewer than two ids leaves nowhere to move, so only the toast shows.
        if (mUids == null || mUids.size() < 2) {
            ToastUtils.show(mContext, "没有更多了");
            return;
        }
        // indexOf gives -1 when mUid is not in the list, so the step lands on index 0. At the end
        // of a list of 3, index 2 wraps to (2+1)%3 = 0.
        mUid = mUids.get((mUids.indexOf(mUid) + 1) % mUids.size());
        loadData();
    }

    /**
     * The VIP products; weixin and alipay open the chosen product's pay page.
     */
    private void showPay() {
        mDisposables.add(ApiClient.getInstance().getPayInfo(new ApiSubscriber<>(new ApiCallback<GetPayInfoResponse>() {
            @Override
            public void onNext(GetPayInfoResponse info) {
                PayFragmentDialog payDialog = PayFragmentDialog.newInstance(info);
                payDialog.setListener(new PayFragmentDialog.onClickListener() {
                    @Override
                    public void onClick(int type, String url) {
                        // Type 0 titles the page 微信支付 and any other type 支付宝支付; the url comes from
                        // the dialog.
                        InfoDisplayActivity.start(mContext, type == 0 ? "微信支付" : "支付宝支付", url);
                    }
                });
                payDialog.show(getSupportFragmentManager(), "pay");
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(mContext, ex.getMessage());
            }
        })));
    }

    private void playVoice() {
        // Any earlier player is released and the ticker removed before a new player is made.
        stopVoice();
        mMediaPlayer = new MediaPlayer();
        try {
            // The source is the shown user's voice URL. Any exception while setting up, including
            // a null mUser, is caught below, where the player is released and a toast shows.
            mMediaPlayer.setDataSource(mUser.getVoice());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mHandler.post(mVoiceTicker);
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                    mTxtVoiceLeftDuration.setText("");
                }
            });
            // prepareAsync returns at once. Playback and the ticker start only in onPrepared, so
            // the countdown never reads an unprepared player.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopVoice();
            ToastUtils.show(mContext, "语音播放失败");
        }
    }

    private void stopVoice() {
        // Removing the ticker before the release keeps it from reading a released player. With no
        // player only the ticker removal runs, which lets showUser and onDestroy call this freely.
        mHandler.removeCallbacks(mVoiceTicker);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and the ticker so neither outlives the screen.
        stopVoice();
        super.onDestroy();
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }

    /**
     * One ImageView per photo url.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private final List<String> mPhotos;

        PhotoPagerAdapter(List<String> photos) {
            mPhotos = photos;
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page gets a fresh ImageView, and that view is also the key object, which is why
         * isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(mContext, imageView, mPhotos.get(position), R.drawable.bg_profile_avatar_rectangle, 0);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
