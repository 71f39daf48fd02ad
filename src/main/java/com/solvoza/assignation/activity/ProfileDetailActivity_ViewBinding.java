package com.solvoza.assignation.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.b_2;

import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.MessageUnReadContainer;
import com.solvoza.assignation.widget.flowlayout.TagFlowLayout;

import net.tym.tcyl.R;

/**
 * Binds ProfileDetailActivity's fields by view id. Twelve views also forward clicks to
 * target.onClick. Those twelve are held here so unbind can detach their listeners.
 */
public class ProfileDetailActivity_ViewBinding<T extends ProfileDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these click views is set once in the constructor and nulled in unbind after its
   * listener is removed.
   */
  private View viewRecyclerView;

  private View viewTxtBtnMore;

  private View viewRlContainerVideo;

  private View viewRlContainerPrivacyPhoto;

  private View viewLlEmailAndQq;

  private View viewBtnNext;

  private View viewBtnSayHello;

  private View viewBtnChange;

  private View viewBtnReplay;

  private View viewImgVoiceLeftPlay;

  private View viewTxtSayHello;

  private View viewTxtBuyVip;

  @UiThread
  public ProfileDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cvMessageUnReadContainer = b_2.a(source, R.id.cvMessageUnReadContainer, "field 'cvMessageUnReadContainer'", MessageUnReadContainer.class);
    target.mViewPager = b_2.a(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTxtAlbumCount = b_2.a(source, R.id.txtAlbumCount, "field 'mTxtAlbumCount'", TextView.class);
    target.mRlContainerAlbum = b_2.a(source, R.id.rl_container_album, "field 'mRlContainerAlbum'", RelativeLayout.class);
    target.mTxtNickName = b_2.a(source, R.id.txtNickName, "field 'mTxtNickName'", TextView.class);
    target.mImgDoubi = b_2.a(source, R.id.imgDoubi, "field 'mImgDoubi'", ImageView.class);
    target.mImgVip = b_2.a(source, R.id.imgVip, "field 'mImgVip'", ImageButton.class);
    target.mImgEmail = b_2.a(source, R.id.imgEmail, "field 'mImgEmail'", ImageButton.class);
    target.mImgInfo = b_2.a(source, R.id.imgInfo, "field 'mImgInfo'", ImageButton.class);
    target.mImgReal = b_2.a(source, R.id.imgReal, "field 'mImgReal'", ImageButton.class);
    target.mRlContainerNickName = b_2.a(source, R.id.rl_container_nick_name, "field 'mRlContainerNickName'", RelativeLayout.class);
    // For a view that has both a field and a click handler, the untyped view is looked up once. It
    // is kept for unbind and also passed to b_2.b to fill the typed field.
    view = b_2.a(source, R.id.recyclerView, "field 'mRecyclerView' and method 'onClick'");
    target.mRecyclerView = b_2.b(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    viewRecyclerView = view;
    // All twelve views share target.onClick, which receives the clicked view, so that method has
    // to tell them apart by the view passed in. DebouncingOnClickListener drops repeated clicks
    // that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhotoRecyclerView = b_2.a(source, R.id.photo_recyclerView, "field 'mPhotoRecyclerView'", RecyclerView.class);
    target.mImgVoice = b_2.a(source, R.id.imgVoice, "field 'mImgVoice'", ImageView.class);
    target.mImgAvatar = b_2.a(source, R.id.imgAvatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtVoiceLeftDuration = b_2.a(source, R.id.txtVoiceLeftDuration, "field 'mTxtVoiceLeftDuration'", TextView.class);
    target.mRlContainerVoice = b_2.a(source, R.id.rl_container_voice, "field 'mRlContainerVoice'", RelativeLayout.class);
    target.mTxtMoreOne = b_2.a(source, R.id.txtMoreOne, "field 'mTxtMoreOne'", TextView.class);
    target.mTxtMoreMore = b_2.a(source, R.id.txtMoreMore, "field 'mTxtMoreMore'", TextView.class);
    target.mRlContainerMore = b_2.a(source, R.id.rl_container_more, "field 'mRlContainerMore'", RelativeLayout.class);
    target.mTxtTag = b_2.a(source, R.id.txtTag, "field 'mTxtTag'", TextView.class);
    target.mRlContainerTag = b_2.a(source, R.id.rl_container_tag, "field 'mRlContainerTag'", RelativeLayout.class);
    target.mTxtConditionDesc = b_2.a(source, R.id.txtConditionDesc, "field 'mTxtConditionDesc'", TextView.class);
    target.mRlContainerCondition = b_2.a(source, R.id.rl_container_condition, "field 'mRlContainerCondition'", RelativeLayout.class);
    view = b_2.a(source, R.id.txtBtnMore, "field 'mTxtBtnMore' and method 'onClick'");
    target.mTxtBtnMore = b_2.b(view, R.id.txtBtnMore, "field 'mTxtBtnMore'", TextView.class);
    viewTxtBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtPhone = b_2.a(source, R.id.txtPhone, "field 'mTxtPhone'", TextView.class);
    target.mTxtQQ = b_2.a(source, R.id.txtQQ, "field 'mTxtQQ'", TextView.class);
    target.mRlContainerOnlineStatus = b_2.a(source, R.id.rl_container_online_status, "field 'mRlContainerOnlineStatus'", RelativeLayout.class);
    view = b_2.a(source, R.id.rl_container_video, "field 'mRlContainerVideo' and method 'onClick'");
    target.mRlContainerVideo = b_2.b(view, R.id.rl_container_video, "field 'mRlContainerVideo'", RelativeLayout.class);
    viewRlContainerVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.rl_container_privacy_photo, "field 'mRlContainerPrivacyPhoto' and method 'onClick'");
    target.mRlContainerPrivacyPhoto = b_2.b(view, R.id.rl_container_privacy_photo, "field 'mRlContainerPrivacyPhoto'", RelativeLayout.class);
    viewRlContainerPrivacyPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCvHeaderTitle = b_2.a(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
    target.mTagFlowLayout = b_2.a(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mLlContainerVip = b_2.a(source, R.id.ll_container_vip, "field 'mLlContainerVip'", LinearLayout.class);
    target.mLlContainerNotVip = b_2.a(source, R.id.ll_container_not_vip, "field 'mLlContainerNotVip'", LinearLayout.class);
    view = b_2.a(source, R.id.ll_email_and_qq, "field 'mll_email_and_qq' and method 'onClick'");
    target.mll_email_and_qq = b_2.b(view, R.id.ll_email_and_qq, "field 'mll_email_and_qq'", LinearLayout.class);
    viewLlEmailAndQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.btnNext, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = b_2.b(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.btn_say_hello, "field 'mBtnSayHello' and method 'onClick'");
    target.mBtnSayHello = b_2.b(view, R.id.btn_say_hello, "field 'mBtnSayHello'", Button.class);
    viewBtnSayHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.btn_change, "field 'mBtnChange' and method 'onClick'");
    target.mBtnChange = b_2.b(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.btnReplay, "field 'mBtnReplay' and method 'onClick'");
    target.mBtnReplay = b_2.b(view, R.id.btnReplay, "field 'mBtnReplay'", Button.class);
    viewBtnReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three views have a click handler but no field on the target, so unbind only
    // removes their listeners.
    view = b_2.a(source, R.id.imgVoiceLeftPlay, "method 'onClick'");
    viewImgVoiceLeftPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.txtSayHello, "method 'onClick'");
    viewTxtSayHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.txtBuyVip, "method 'onClick'");
    viewTxtBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line in this list.
    target.cvMessageUnReadContainer = null;
    target.mViewPager = null;
    target.mTxtAlbumCount = null;
    target.mRlContainerAlbum = null;
    target.mTxtNickName = null;
    target.mImgDoubi = null;
    target.mImgVip = null;
    target.mImgEmail = null;
    target.mImgInfo = null;
    target.mImgReal = null;
    target.mRlContainerNickName = null;
    target.mRecyclerView = null;
    target.mPhotoRecyclerView = null;
    target.mImgVoice = null;
    target.mImgAvatar = null;
    target.mTxtVoiceLeftDuration = null;
    target.mRlContainerVoice = null;
    target.mTxtMoreOne = null;
    target.mTxtMoreMore = null;
    target.mRlContainerMore = null;
    target.mTxtTag = null;
    target.mRlContainerTag = null;
    target.mTxtConditionDesc = null;
    target.mRlContainerCondition = null;
    target.mTxtBtnMore = null;
    target.mTxtPhone = null;
    target.mTxtQQ = null;
    target.mRlContainerOnlineStatus = null;
    target.mRlContainerVideo = null;
    target.mRlContainerPrivacyPhoto = null;
    target.mCvHeaderTitle = null;
    target.mTagFlowLayout = null;
    target.mLlContainerVip = null;
    target.mLlContainerNotVip = null;
    target.mll_email_and_qq = null;
    target.mBtnNext = null;
    target.mBtnSayHello = null;
    target.mBtnChange = null;
    target.mBtnReplay = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind.
    viewRecyclerView.setOnClickListener(null);
    viewRecyclerView = null;
    viewTxtBtnMore.setOnClickListener(null);
    viewTxtBtnMore = null;
    viewRlContainerVideo.setOnClickListener(null);
    viewRlContainerVideo = null;
    viewRlContainerPrivacyPhoto.setOnClickListener(null);
    viewRlContainerPrivacyPhoto = null;
    viewLlEmailAndQq.setOnClickListener(null);
    viewLlEmailAndQq = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnSayHello.setOnClickListener(null);
    viewBtnSayHello = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewBtnReplay.setOnClickListener(null);
    viewBtnReplay = null;
    viewImgVoiceLeftPlay.setOnClickListener(null);
    viewImgVoiceLeftPlay = null;
    viewTxtSayHello.setOnClickListener(null);
    viewTxtSayHello = null;
    viewTxtBuyVip.setOnClickListener(null);
    viewTxtBuyVip = null;

    // Clearing target is what makes any later unbind throw.
    this.target = null;
  }
}
