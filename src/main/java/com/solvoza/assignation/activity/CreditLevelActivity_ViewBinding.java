/*
 * Connects CreditLevelActivity to its layout: the constructor fills eleven activity fields (the
 * header, five LinearLayouts and five TextViews) by id. It also hooks four row containers to
 * target.onClick through DebouncingOnClickListener and keeps those rows in its own fields. unbind
 * nulls every activity field, removes the four listeners and drops its references; a missing or
 * mistyped view throws during construction, and a second unbind throws IllegalStateException.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class CreditLevelActivity_ViewBinding<T extends CreditLevelActivity> implements Unbinder {
  protected T target;

  /**
   * The four row views are held here and not in the activity, only so that unbind can detach their
   * listeners.
   */
  private View identityIdentifyView;

  private View identityPhoneView;

  private View infoView;

  private View photoUploadView;

  /**
   * target is final because the four anonymous listeners capture it.
   */
  @UiThread
  public CreditLevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'cvHeaderTitle'", HeaderTitle.class);
    target.mLlContainerStartTotal = Utils.findRequiredViewAsType(source, R.id.ll_container_start_total, "field 'mLlContainerStartTotal'", LinearLayout.class);
    target.mLlContainerStartIdentifyAuth = Utils.findRequiredViewAsType(source, R.id.ll_container_start_identify_auth, "field 'mLlContainerStartIdentifyAuth'", LinearLayout.class);
    target.mLlContainerStartPhoneAuth = Utils.findRequiredViewAsType(source, R.id.ll_container_start_phone_auth, "field 'mLlContainerStartPhoneAuth'", LinearLayout.class);
    target.mLlContainerStartProfileInfoAuth = Utils.findRequiredViewAsType(source, R.id.ll_container_start_profile_info_auth, "field 'mLlContainerStartProfileInfoAuth'", LinearLayout.class);
    target.mLlContainerStartPhotoUpAuth = Utils.findRequiredViewAsType(source, R.id.ll_container_start_photo_up_auth, "field 'mLlContainerStartPhotoUpAuth'", LinearLayout.class);
    target.mTxtPhoneAuth = Utils.findRequiredViewAsType(source, R.id.txtPhoneAuth, "field 'mTxtPhoneAuth'", TextView.class);
    target.mTxtCurrentProfileInfoHint = Utils.findRequiredViewAsType(source, R.id.txtCurrentProfileInfoHint, "field 'mTxtCurrentProfileInfoHint'", TextView.class);
    target.mTxtActionProfileInfo = Utils.findRequiredViewAsType(source, R.id.txtActionProfileInfo, "field 'mTxtActionProfileInfo'", TextView.class);
    target.mTxtActionToUpload = Utils.findRequiredViewAsType(source, R.id.txtActionToUpload, "field 'mTxtActionToUpload'", TextView.class);
    target.mTxtCurrentUploadAccountHint = Utils.findRequiredViewAsType(source, R.id.txtCurrentUploadAccountHint, "field 'mTxtCurrentUploadAccountHint'", TextView.class);
    // findRequiredView is enough here, since only a View is needed to attach the listener; the
    // description names the method for the error message.
    identityIdentifyView = Utils.findRequiredView(source, R.id.rl_container_identity_identify, "method 'onClick'");
    // ButterKnife's debouncing listener drops a second tap on any debounced view until the main
    // thread re-enables clicks, so one quick double tap cannot open a screen twice.
    identityIdentifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone row goes to the same onClick, which tells the rows apart by view id.
    identityPhoneView = Utils.findRequiredView(source, R.id.rl_container_identity_phone, "method 'onClick'");
    identityPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The profile info row goes to the same handler, which opens ProfileInfoActivity for this id.
    infoView = Utils.findRequiredView(source, R.id.rl_container_info, "method 'onClick'");
    infoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The photo upload row is the last of the four rows routed to onClick.
    photoUploadView = Utils.findRequiredView(source, R.id.rl_container_photo_upload, "method 'onClick'");
    photoUploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvHeaderTitle = null;
    target.mLlContainerStartTotal = null;
    target.mLlContainerStartIdentifyAuth = null;
    target.mLlContainerStartPhoneAuth = null;
    target.mLlContainerStartProfileInfoAuth = null;
    target.mLlContainerStartPhotoUpAuth = null;
    target.mTxtPhoneAuth = null;
    target.mTxtCurrentProfileInfoHint = null;
    target.mTxtActionProfileInfo = null;
    target.mTxtActionToUpload = null;
    target.mTxtCurrentUploadAccountHint = null;

    // Each listener is removed before its view reference is dropped, so a later tap cannot reach
    // the unbound activity through the captured target.
    identityIdentifyView.setOnClickListener(null);
    identityIdentifyView = null;
    identityPhoneView.setOnClickListener(null);
    identityPhoneView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    photoUploadView.setOnClickListener(null);
    photoUploadView = null;

    this.target = null;
  }
}
