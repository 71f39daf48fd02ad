/*
 * Hosts the app's five main sections as fragments in one container, chosen through a bottom
 * navigation bar whose positions map to fragments: 0 fate, 1 video chat or search, 2 messages, 3
 * nearby, 4 profile. Each fragment is added once with its position as tag and afterwards only
 * hidden or shown, while currentFragment and selectedTab track the visible one. initData picks the
 * first fragment from saved state, a push message or the requested index, then starts the
 * suggestion timer, builds the bar and may show a recommendation dialog. Methods marked Subscribe
 * react to RxBus events by integer tag: unread counts, logout, token expiry, toasts, ringer calls
 * and suggestion taps.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.orhanobut.logger.Logger;
import com.future.android.utils.AppUtils;
import com.future.android.util.ToastUtils;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.data.SuggestQuestionProvider;
import com.solvoza.assignation.enums.NavigationTab;
import com.solvoza.assignation.fragment.FateFragment;
import com.solvoza.assignation.fragment.LocationFragment;
import com.solvoza.assignation.fragment.MessageFragment;
import com.solvoza.assignation.fragment.ProfileFragment;
import com.solvoza.assignation.fragment.SearchFragment;
import com.solvoza.assignation.fragment.VideoOnlineFragment;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.common.SuggestQuestionItem;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.RingerCallResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.service.FloatService;
import com.solvoza.assignation.util.CommonUtils;
import com.solvoza.assignation.widget.EmailPayRecommendDialog;
import com.solvoza.assignation.widget.ExitDialog;
import com.solvoza.assignation.widget.SuggestPopWidget;
import com.solvoza.assignation.widget.bottom.BadgeItem;
import com.solvoza.assignation.widget.bottom.BottomNavigationBar;
import com.solvoza.assignation.widget.bottom.BottomNavigationItem;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import net.tym.tcyl.R;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.cvSuggestPopWidget)
    SuggestPopWidget mSuggestPopWidget;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;

    //记录当前显示的Fragment
    private Fragment currentFragment;
    //记录当前选中的tab位置
    private int currentTab = 0;
    //记录当前选择的tab
    private int selectedTab = 0;

    /**
     * The start position from the "index" extra, 0 by default; a push message with content
     * overrides it with 2.
     */
    private int initialTab = 0;

    private Fragment fateFragment;
    private Fragment locationFragment;
    private Fragment profileFragment;
    private Fragment messageFragment;
    /**
     * Holds the video chat fragment or the search fragment for position 1, as chosen in
     * initFragments.
     */
    private Fragment videoOrSearchFragment;

    /**
     * The badge on the message item; refreshMessageUnRead shows and hides it.
     */
    private BadgeItem unreadBadge;

    /**
     * The push payload from the "key_message" extra; when it has content, the screen opens on the
     * message tab.
     */
    private MiPushMessage pushMessage;

    //如果开通了视频聊天，则显示视频聊天入口；如果没有开通，仍然显示搜索
    private boolean hasVideoOnline;

    /**
     * currentFragment must already be set, because it is hidden first. If a fragment already
     * carries the tab's tag, that one is shown instead of the passed one, so a fragment restored
     * by the system is reused rather than duplicated; otherwise the passed fragment is added under
     * that tag.
     */
    private void switchFragment(int tab, Fragment to) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        if (fragment == null) {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.add(R.id.fl_main_container, to, String.valueOf(tab)).commit();
            currentFragment = to;
        } else {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(fragment).commit();
            currentFragment = fragment;
        }
        selectedTab = tab;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The index becomes initialTab in initIntent and is used only on a fresh start, not when saved
     * state is restored.
     */
    public static void startAtIndex(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Tabs never visited have no tagged fragment and are skipped.
     */
    private void hideFragmentAt(FragmentTransaction ft, int tab) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    /**
     * Reports the suggested user's id to the server with the type "POPUP"; the reply is not used.
     */
    private void requestPopup(String id) {
        ApiClient.getInstance().popup(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String s) {

            }
        }), id, "POPUP");
    }


    @Subscribe(tag = 7)
    private void handleSuggestUser(SuggestQuestionItem item) {
        // Items at position 0 leave the widget as it is; any other position reports the user and
        // closes the widget.
        if (item.position != 0) {
            //pop up
            requestPopup(item.uid);
            mSuggestPopWidget.close();
        }
    }

    @Subscribe(tag = 6)
    private void logout(String msg) {
        // Clears the analytics account with empty strings before returning to the login screen.
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");
        LoginActivity.start(mContext);
        finish();
    }

    private void showRecommendDialog() {
        LoginResponse loginResponse = SessionCache.getLoginResponse();
        // The dialog appears only while CommonUtils reports this text, title and link as not yet
        // shown.
        if (!CommonUtils.isRecommendShown(loginResponse.getBuy79Text(), loginResponse.getBuy79Title(), loginResponse.getBuy79Url())) {
            // 显示提示
            EmailPayRecommendDialog.newInstance(loginResponse.getBuy79Text(), loginResponse.getBuy79Url(), loginResponse.getBuy79Title())
                    .show(getSupportFragmentManager(), "show_recommend_dialog");
        }
    }

    @Subscribe(tag = 21)
    private void messageUnReadClick(NavigationTab navigationTab) {
        // Only events coming from these sections jump to messages; any other section is ignored.
        switch (navigationTab) {
            case FATE:
            case PROFILE_DETAIL:
            case PROFILE:
            case SEARCH:
            case FOCUS_HISTORY:
                switchFragment(2, messageFragment);
                // Set so that the next onTabSelected for position 2 does not switch again, since
                // switchFragment already ran; onTabSelected clears it.
                ignoreMessageTabSelect = true;
                mBottomNavigationBar.selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Read and reset only by onTabSelected for position 2.
     */
    private boolean ignoreMessageTabSelect;

    private void fetchRingerCall() {
        ApiClient.getInstance().ringerCall(new ApiSubscriber<>(new ApiCallback<RingerCallResponse>() {
            @Override
            public void onNext(RingerCallResponse ringerCallResponse) {
                // A null response, or one without the popup flag, starts nothing.
                if (ringerCallResponse != null && ringerCallResponse.isPopup()) {
                    RingerActivity.launch(mContext,
                            ringerCallResponse.getUrl(), ringerCallResponse.getImg(), ringerCallResponse.getTitle(),
                            ringerCallResponse.getSessionId(), ringerCallResponse.getNickName());
                }
            }
        }));
    }

    @Subscribe(tag = 200)
    private void onRingerCall(String json) {
        // The pushed JSON is ignored; the call details come from a fresh server request.
        fetchRingerCall();
    }

    /**
     * The first tick comes after 90 s, then one every 90 s (90, 180, 270 …). The widget is shown
     * only when all of these hold: the app is in the foreground, the device runs API 17 or later
     * (where isDestroyed exists), the activity is not destroyed, and the message tab is not
     * selected. Ticks are delivered on the main thread, since the widget is a view, and stop when
     * the activity is destroyed.
     */
    private void startSuggestTimer() {
        mDisposables.add(Observable.interval(90, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<>(new ApiCallback<Long>() {
            @Override
            public void onNext(Long tick) {
                if (!AppUtils.isBackground(mContext)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()
                        && selectedTab != 2) {
                    mSuggestPopWidget.show(SuggestQuestionProvider.getInstance().getRandomQuestion());
                }
            }
        })));
    }

    private void initBottomBar() {
        // Cleared first, so a rebuild never stacks items onto an earlier set.
        mBottomNavigationBar.clearAll();

        unreadBadge = new BadgeItem()
                .setBorderWidth(3)
                .setBackgroundColor(getResources().getColor(R.color.color_ec472f));

        mBottomNavigationBar.setMode(2);
        mBottomNavigationBar.setBackgroundStyle(1);

        // Items must be added in tab order, because onTabSelected and the fragment tags use these
        // positions 0 to 4.
        BottomNavigationBar bar = mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.icon_module_fate_normal, R.string.tab_fate).setActiveColorResource(R.color.color_ec472f));

        // Depends on hasVideoOnline, so initFragments has to run first.
        if (!hasVideoOnline) {
            bar = bar.addItem(new BottomNavigationItem(R.drawable.icon_module_search_normal, R.string.tab_search).setActiveColorResource(R.color.color_ec472f));
        } else {
            bar = bar.addItem(new BottomNavigationItem(R.drawable.icon_module_video_online_normal, R.string.tab_video_online).setActiveColorResource(R.color.color_ec472f));
        }

        // The bar starts on currentTab, which initData has already set to the position that is
        // shown.
        bar
                .addItem(new BottomNavigationItem(R.drawable.icon_module_message_normal, R.string.tab_message).setActiveColorResource(R.color.color_ec472f)
                        .setBadgeItem(unreadBadge))
                .addItem(new BottomNavigationItem(R.drawable.icon_module_location_normal, R.string.tab_nearby).setActiveColorResource(R.color.color_ec472f))
                .addItem(new BottomNavigationItem(R.drawable.icon_module_profile_normal, R.string.tab_profile).setActiveColorResource(R.color.color_ec472f))
                .setFirstSelectedPosition(currentTab)
                .initialise();

        // The badge starts hidden until an unread count arrives.
        unreadBadge.hide();
    }

    @Subscribe(tag = 3)
    private void refreshMessageUnRead(int count) {
        Logger.d("CODE_BUSINESS_MESSAGE_UNREAD count = " + count);
        // Zero sets the text to "0" and hides the badge. Other counts update only when the text
        // changes: 5 followed by 5 again leaves the second call doing nothing, while 5 followed by
        // 7 shows "7".
        if (count == 0) {
            unreadBadge.setText("0");
            unreadBadge.hide();
        } else {
            if (!(count + "").equals(unreadBadge.getText())) {
                unreadBadge.setText(count + "");
                unreadBadge.show();
            }
        }
    }

    private void initFragments() {
        fateFragment = FateFragment.newInstance();
        locationFragment = LocationFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        // New instances are made even when restoring; switchFragment then uses any system-restored
        // fragment it finds by tag instead.
        GetVideoOnlineInfoResponse videoOnlineInfo = SessionCache.getVideoOnlineInfo();
        profileFragment = ProfileFragment.newInstance();
        // Video info that is null counts as not online and gives position 1 the search fragment.
        if (videoOnlineInfo != null && videoOnlineInfo.isOnline()) {
            hasVideoOnline = true;
            videoOrSearchFragment = VideoOnlineFragment.newInstance();
        } else {
            hasVideoOnline = false;
            videoOrSearchFragment = SearchFragment.newInstance();
        }
    }

    @Subscribe(tag = 11)
    private void toastSomething(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Subscribe(tag = 401)
    private void tokenInvalid(String msg) {
        Logger.d(msg);
        ToastUtils.show(mContext, msg);
        // Waits 2000 ms so the toast can be read before the login screen replaces this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.start(mContext);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Started on every initData, whether fresh or restored.
        startService(new Intent(this, FloatService.class));

        // Must come before both branches below, which use these fragments, and before
        // initBottomBar, which reads hasVideoOnline.
        initFragments();

        // A "key_tag" entry marks state written by onSaveInstanceState; its value is the key under
        // which putFragment stored the shown fragment.
        if (savedInstanceState != null && savedInstanceState.getString("key_tag") != null) {
            currentFragment = getSupportFragmentManager()
                    .getFragment(savedInstanceState, savedInstanceState.getString("key_tag"));

            int position = 0;
            // No fragment was saved under the key, so one is added as on a fresh start: messages
            // at position 2 for a push with content, otherwise fate at position 0.
            if (currentFragment == null) {
                String tag;
                if (pushMessage != null && !TextUtils.isEmpty(pushMessage.getContent())) {
                    Logger.e("MiPushContent = " + pushMessage.getContent());

                    position = 2;
                    tag = String.valueOf(position);
                    currentFragment = messageFragment;
                } else {
                    tag = String.valueOf(position);
                    currentFragment = fateFragment;
                }

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_main_container, currentFragment, tag)
                        .commit();

                mBottomNavigationBar.setFirstSelectedPosition(position);
                selectedTab = position;
            } else {
                // The bar's saved position picks the tab, not the fragment key.
                position = savedInstanceState.getInt("tab_index");

                mBottomNavigationBar.setFirstSelectedPosition(position);

                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Every tagged fragment the system restored is hidden first, so only the one
                // switchFragment shows stays visible.
                hideFragmentAt(mFragmentTransaction, 0);
                hideFragmentAt(mFragmentTransaction, 1);
                hideFragmentAt(mFragmentTransaction, 2);
                hideFragmentAt(mFragmentTransaction, 3);
                hideFragmentAt(mFragmentTransaction, 4);
                mFragmentTransaction.commitAllowingStateLoss();

                // Example: state saved on nearby gives key_tag "3" and tab_index 3, so the
                // fragment under "3" becomes currentFragment, all five tags are hidden, and
                // switchFragment(3, ...) shows it and sets selectedTab to 3.
                switchFragment(position, currentFragment);
            }
            // initBottomBar selects currentTab, so the bar shows the restored position too.
            currentTab = position;
        } else {
            String tag;
            // A push with content opens messages whatever index was requested.
            if (pushMessage != null && !TextUtils.isEmpty(pushMessage.getContent())) {
                tag = String.valueOf(2);

                Logger.e("MiPushContent = " + pushMessage.getContent());

                currentFragment = messageFragment;

                initialTab = 2;
            } else {
                tag = String.valueOf(initialTab);

                // Maps the requested position to its fragment in the same order as the bar's
                // items.
                switch (initialTab) {
                    case 0:
                        currentFragment = fateFragment;
                        break;
                    case 3:
                        currentFragment = locationFragment;
                        break;
                    case 2:
                        currentFragment = messageFragment;
                        break;
                    case 1:
                        currentFragment = videoOrSearchFragment;
                        break;
                    //我的
                    case 4:
                        currentFragment = profileFragment;
                        break;
                }
            }
            // Both trackers start at the chosen position, so the bar, the timer and the shown
            // fragment agree.
            currentTab = selectedTab = initialTab;

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_main_container, currentFragment, tag)
                    .commit();

            // initBottomBar later rebuilds the bar starting at currentTab, which holds this same
            // position.
            mBottomNavigationBar.selectTab(initialTab);

        }

        startSuggestTimer();

        initBottomBar();

        showRecommendDialog();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBottomNavigationBar.setTabSelectedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // initData reads initialTab and pushMessage, so these extras have to be read before it
        // runs.
        initialTab = getIntent().getIntExtra("index", 0);
        pushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");

        // mSession is replaced by the cached config, and login success is posted on RxBus tag 1.
        mSession = SessionCache.getConfig();
        RxBus.getInstance().post(1, "login success");

        // needPK is cleared and saved before AnswerQAMatchActivity starts, so the screen opens only once per
        // flag.
        if (mSession.getLoginResponse() != null && mSession.getLoginResponse().isNeedPK()) {
            mSession.getLoginResponse().setNeedPK(false);
            SessionCache.saveConfig(mSession);

            AnswerQAMatchActivity.start(mContext);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; the activity closes only when the exit dialog reports
        // onExit.
        ExitDialog exitDialog = ExitDialog.newInstance();
        exitDialog.setExitDialogListener(new ExitDialog.ExitDialogListener() {
            @Override
            public void onExit() {
                finish();
            }
        });
        exitDialog.show(getSupportFragmentManager(), "dialog_exit");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The fragment is stored under the selectedTab string, and that key is saved as "key_tag",
        // which is how initData recognizes restored state; on messages, for example, the key is
        // "2".
        getSupportFragmentManager().putFragment(outState, selectedTab + "", currentFragment);

        outState.putString("key_tag", selectedTab + "");
        // The position comes from the bar, which initData uses to choose the tab on restore.
        outState.putInt("tab_index", mBottomNavigationBar.getCurrentSelectedPosition());
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        currentTab = position;

        // A showing suggestion widget is hidden on the message tab and made visible on every other
        // tab.
        if(mSuggestPopWidget.isShow) {
            switch (position) {
                case 2:
                    mSuggestPopWidget.setVisibility(View.GONE);
                    break;
                default:
                    mSuggestPopWidget.setVisibility(View.VISIBLE);
                    break;
            }
        }

        switch (position) {
            case 0:
                switchFragment(0, fateFragment);
                break;
            case 3:
                switchFragment(3, locationFragment);
                break;
            case 2:
                // If messageUnReadClick already switched, the flag is cleared instead of switching
                // a second time.
                if(!ignoreMessageTabSelect) {
                    switchFragment(2, messageFragment);
                } else {
                    ignoreMessageTabSelect = false;
                }
                break;
            case 4:
                switchFragment(4, profileFragment);

                break;
            case 1:
                switchFragment(1, videoOrSearchFragment);
                break;
        }

    }

    @Override
    public void onTabUnselected(int position) {

    }

}
