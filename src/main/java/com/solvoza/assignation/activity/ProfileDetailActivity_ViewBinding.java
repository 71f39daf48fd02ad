/*
 * Butter Knife view binding for ProfileDetailActivity. The constructor assigns the activity's
 * annotated fields from the inflated source view. For views declared with a click method, it
 * installs a debounced listener that calls target.onClick. Those click-bound views are also kept
 * in private fields so unbind can detach their listeners. unbind reverses the constructor: it
 * nulls the activity fields, removes each listener, drops the stored views and clears target, and
 * a second call throws.
 */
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
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.MessageUnReadContainer;
import com.solvoza.assignation.widget.flowlayout.TagFlowLayout;

import net.tym.tcyl.R;

public class ProfileDetailActivity_ViewBinding<T extends ProfileDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the recyclerView view whose click listener the constructor sets, so unbind can remove
   * it. Each view field below does the same for one click-bound view.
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
    // Views bound only as fields are looked up and cast in one step and are not stored here, since
    // they have no listener to remove.
    target.cvMessageUnReadContainer = Utils.findRequiredViewAsType(source, R.id.cvMessageUnReadContainer, "field 'cvMessageUnReadContainer'", MessageUnReadContainer.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTxtAlbumCount = Utils.findRequiredViewAsType(source, R.id.txtAlbumCount, "field 'mTxtAlbumCount'", TextView.class);
    target.mRlContainerAlbum = Utils.findRequiredViewAsType(source, R.id.rl_container_album, "field 'mRlContainerAlbum'", RelativeLayout.class);
    target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.txtNickName, "field 'mTxtNickName'", TextView.class);
    // mImgDoubi is cast to ImageView, while mImgVip, mImgEmail, mImgInfo and mImgReal are cast to
    // ImageButton. The layout's view types for these ids must match.
    target.mImgDoubi = Utils.findRequiredViewAsType(source, R.id.imgDoubi, "field 'mImgDoubi'", ImageView.class);
    target.mImgVip = Utils.findRequiredViewAsType(source, R.id.imgVip, "field 'mImgVip'", ImageButton.class);
    target.mImgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'mImgEmail'", ImageButton.class);
    target.mImgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'mImgInfo'", ImageButton.class);
    target.mImgReal = Utils.findRequiredViewAsType(source, R.id.imgReal, "field 'mImgReal'", ImageButton.class);
    target.mRlContainerNickName = Utils.findRequiredViewAsType(source, R.id.rl_container_nick_name, "field 'mRlContainerNickName'", RelativeLayout.class);
    // For a view that has both a field and a click handler, the untyped view is looked up once. It
    // is kept for unbind and also passed to Utils.castView to fill the typed field.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView' and method 'onClick'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    viewRecyclerView = view;
    // DebouncingOnClickListener instances share one static enabled flag. After a click, clicks on
    // any debounced view are dropped until a runnable posted to the main thread enables them
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler calls the same target.onClick(v), so the activity has to tell the sources
        // apart by the view passed in.
        target.onClick(v);
      }
    });
    // photo_recyclerView is a second RecyclerView, bound as a field only and with no click
    // handler.
    target.mPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'mPhotoRecyclerView'", RecyclerView.class);
    target.mImgVoice = Utils.findRequiredViewAsType(source, R.id.imgVoice, "field 'mImgVoice'", ImageView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtVoiceLeftDuration = Utils.findRequiredViewAsType(source, R.id.txtVoiceLeftDuration, "field 'mTxtVoiceLeftDuration'", TextView.class);
    target.mRlContainerVoice = Utils.findRequiredViewAsType(source, R.id.rl_container_voice, "field 'mRlContainerVoice'", RelativeLayout.class);
    target.mTxtMoreOne = Utils.findRequiredViewAsType(source, R.id.txtMoreOne, "field 'mTxtMoreOne'", TextView.class);
    target.mTxtMoreMore = Utils.findRequiredViewAsType(source, R.id.txtMoreMore, "field 'mTxtMoreMore'", TextView.class);
    target.mRlContainerMore = Utils.findRequiredViewAsType(source, R.id.rl_container_more, "field 'mRlContainerMore'", RelativeLayout.class);
    target.mTxtTag = Utils.findRequiredViewAsType(source, R.id.txtTag, "field 'mTxtTag'", TextView.class);
    target.mRlContainerTag = Utils.findRequiredViewAsType(source, R.id.rl_container_tag, "field 'mRlContainerTag'", RelativeLayout.class);
    target.mTxtConditionDesc = Utils.findRequiredViewAsType(source, R.id.txtConditionDesc, "field 'mTxtConditionDesc'", TextView.class);
    target.mRlContainerCondition = Utils.findRequiredViewAsType(source, R.id.rl_container_condition, "field 'mRlContainerCondition'", RelativeLayout.class);
    // Same pattern as recyclerView: one lookup feeds the typed field, the stored view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.txtBtnMore, "field 'mTxtBtnMore' and method 'onClick'");
    target.mTxtBtnMore = Utils.castView(view, R.id.txtBtnMore, "field 'mTxtBtnMore'", TextView.class);
    viewTxtBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone and QQ text views are fields only; the surrounding ll_email_and_qq layout carries
    // the click handler.
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'mTxtPhone'", TextView.class);
    target.mTxtQQ = Utils.findRequiredViewAsType(source, R.id.txtQQ, "field 'mTxtQQ'", TextView.class);
    target.mRlContainerOnlineStatus = Utils.findRequiredViewAsType(source, R.id.rl_container_online_status, "field 'mRlContainerOnlineStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_container_video, "field 'mRlContainerVideo' and method 'onClick'");
    target.mRlContainerVideo = Utils.castView(view, R.id.rl_container_video, "field 'mRlContainerVideo'", RelativeLayout.class);
    viewRlContainerVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The privacy-photo container is clickable as a whole RelativeLayout, like the video container
    // above it.
    view = Utils.findRequiredView(source, R.id.rl_container_privacy_photo, "field 'mRlContainerPrivacyPhoto' and method 'onClick'");
    target.mRlContainerPrivacyPhoto = Utils.castView(view, R.id.rl_container_privacy_photo, "field 'mRlContainerPrivacyPhoto'", RelativeLayout.class);
    viewRlContainerPrivacyPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header title is bound only as a field, and no click handler for it is wired here.
    target.mCvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // The VIP and non-VIP containers are both bound, and the choice of which one shows is left to
    // the activity.
    target.mLlContainerVip = Utils.findRequiredViewAsType(source, R.id.ll_container_vip, "field 'mLlContainerVip'", LinearLayout.class);
    target.mLlContainerNotVip = Utils.findRequiredViewAsType(source, R.id.ll_container_not_vip, "field 'mLlContainerNotVip'", LinearLayout.class);
    // The description strings use the field name mll_email_and_qq exactly as declared. They appear
    // only in the exception thrown when the view is missing or mistyped.
    view = Utils.findRequiredView(source, R.id.ll_email_and_qq, "field 'mll_email_and_qq' and method 'onClick'");
    target.mll_email_and_qq = Utils.castView(view, R.id.ll_email_and_qq, "field 'mll_email_and_qq'", LinearLayout.class);
    viewLlEmailAndQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the next three views are cast to Button; if the layout used another view class for
    // these ids, castView would throw.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_say_hello, "field 'mBtnSayHello' and method 'onClick'");
    target.mBtnSayHello = Utils.castView(view, R.id.btn_say_hello, "field 'mBtnSayHello'", Button.class);
    viewBtnSayHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onClick'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReplay, "field 'mBtnReplay' and method 'onClick'");
    target.mBtnReplay = Utils.castView(view, R.id.btnReplay, "field 'mBtnReplay'", Button.class);
    viewBtnReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the next two views have a click handler but no field, so only the untyped view is
    // kept, in a private field, for listener removal.
    view = Utils.findRequiredView(source, R.id.imgVoiceLeftPlay, "method 'onClick'");
    viewImgVoiceLeftPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSayHello, "method 'onClick'");
    viewTxtSayHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBuyVip, "method 'onClick'");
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
    // target is null only after a completed unbind, so a second call throws here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled, including those also held as click views.
    // The activity must not use its bound views after this point.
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

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls into the activity.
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
    // The click-only views have no activity field, so detaching their listener and dropping the
    // stored view is their only cleanup.
    viewImgVoiceLeftPlay.setOnClickListener(null);
    viewImgVoiceLeftPlay = null;
    viewTxtSayHello.setOnClickListener(null);
    viewTxtSayHello = null;
    viewTxtBuyVip.setOnClickListener(null);
    viewTxtBuyVip = null;

    // Dropping target also releases the binding's reference to the activity.
    this.target = null;
  }
}
