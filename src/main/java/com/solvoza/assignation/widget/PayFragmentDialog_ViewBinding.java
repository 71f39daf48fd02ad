/*
 * Connects a PayFragmentDialog to its inflated layout. The constructor looks up each id in the
 * given root view, casts it and stores it in the dialog's fields. Clicks on seven views are routed
 * to the dialog's single onClick(View), which can switch on the id of the view passed in. The
 * binding keeps its own references to those seven clickable views so unbind() can detach their
 * listeners later. unbind() clears every field it set, removes the listeners and drops the target,
 * so it can run only once.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class PayFragmentDialog_ViewBinding<T extends PayFragmentDialog> implements Unbinder {
  /**
   * Held until unbind(), which nulls it; a null target is how unbind() recognises a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind() can clear this view's click listener, as are the other private View
   * fields below.
   */
  private View llContainer1View;

  private View llContainer2View;

  private View txtPayWeixinView;

  private View txtAliPayView;

  private View txtOtherPayView;

  private View btnOkView;

  private View llViewMoreView;

  /**
   * Must run on the UI thread. Each Utils.findRequired lookup throws when the id is absent from
   * the layout, and its description string names the field and method for that error. Each
   * clickable view is looked up once, so the same View object both fills the field and receives
   * the listener.
   */
  @UiThread
  public PayFragmentDialog_ViewBinding(final T target, View view) {
    this.target = target;

    View llContainer1 = Utils.findRequiredView(view, R.id.ll_container_1, "field 'mLlContainer1' and method 'onClick'");
    target.mLlContainer1 = Utils.castView(llContainer1, R.id.ll_container_1, "field 'mLlContainer1'", LinearLayout.class);
    llContainer1View = llContainer1;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap reaches onClick once.
    llContainer1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View llContainer2 = Utils.findRequiredView(view, R.id.ll_container_2, "field 'mLlContainer2' and method 'onClick'");
    target.mLlContainer2 = Utils.castView(llContainer2, R.id.ll_container_2, "field 'mLlContainer2'", LinearLayout.class);
    llContainer2View = llContainer2;
    llContainer2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Display-only views: stored on the target through a type-checked lookup and given no
    // listener.
    target.mImgContainer1 = Utils.findRequiredViewAsType(view, R.id.img_container_1, "field 'mImgContainer1'", ImageView.class);
    target.mImgContainer2 = Utils.findRequiredViewAsType(view, R.id.img_container_2, "field 'mImgContainer2'", ImageView.class);
    target.mTxtRewardValue = Utils.findRequiredViewAsType(view, R.id.txt_reward_value, "field 'mTxtRewardValue'", TextView.class);
    target.mTxtRewardDesc = Utils.findRequiredViewAsType(view, R.id.txt_reward_desc, "field 'mTxtRewardDesc'", TextView.class);
    target.mImgPayWeixin = Utils.findRequiredViewAsType(view, R.id.img_pay_weixin, "field 'mImgPayWeixin'", ImageView.class);
    target.mImgAliPay = Utils.findRequiredViewAsType(view, R.id.img_ali_pay, "field 'mImgAliPay'", ImageView.class);
    target.mImgPayOther = Utils.findRequiredViewAsType(view, R.id.img_pay_other, "field 'mImgPayOther'", ImageView.class);
    // Each of the three payment-option labels fills a TextView field and also forwards its clicks
    // to onClick.
    View txtPayWeixin = Utils.findRequiredView(view, R.id.txt_pay_weixin, "field 'mTxtPayWeixin' and method 'onClick'");
    target.mTxtPayWeixin = Utils.castView(txtPayWeixin, R.id.txt_pay_weixin, "field 'mTxtPayWeixin'", TextView.class);
    txtPayWeixinView = txtPayWeixin;
    txtPayWeixin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View txtAliPay = Utils.findRequiredView(view, R.id.txt_ali_pay, "field 'mTxtAliPay' and method 'onClick'");
    target.mTxtAliPay = Utils.castView(txtAliPay, R.id.txt_ali_pay, "field 'mTxtAliPay'", TextView.class);
    txtAliPayView = txtAliPay;
    txtAliPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View txtOtherPay = Utils.findRequiredView(view, R.id.txt_other_pay, "field 'mTxtOtherPay' and method 'onClick'");
    target.mTxtOtherPay = Utils.castView(txtOtherPay, R.id.txt_other_pay, "field 'mTxtOtherPay'", TextView.class);
    txtOtherPayView = txtOtherPay;
    txtOtherPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTxtPrice1 = Utils.findRequiredViewAsType(view, R.id.txt_price_1, "field 'mTxtPrice1'", TextView.class);
    target.mTxtPrice2 = Utils.findRequiredViewAsType(view, R.id.txt_price_2, "field 'mTxtPrice2'", TextView.class);
    target.mTxtPriceDesc1 = Utils.findRequiredViewAsType(view, R.id.txt_price_desc_1, "field 'mTxtPriceDesc1'", TextView.class);
    target.mTxtPriceDescLevel1 = Utils.findRequiredViewAsType(view, R.id.txt_price_desc_level_1, "field 'mTxtPriceDescLevel1'", TextView.class);
    target.mTxtPriceDesc2 = Utils.findRequiredViewAsType(view, R.id.txt_price_desc_2, "field 'mTxtPriceDesc2'", TextView.class);
    target.mTxtPriceDescLevel2 = Utils.findRequiredViewAsType(view, R.id.txt_price_desc_level_2, "field 'mTxtPriceDescLevel2'", TextView.class);
    // The confirm button and the view-more row are never stored on the target; they only forward
    // clicks, so this binding holds the only reference to them.
    View btnOk = Utils.findRequiredView(view, R.id.btn_ok, "method 'onClick'");
    btnOkView = btnOk;
    btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View llViewMore = Utils.findRequiredView(view, R.id.ll_view_more, "method 'onClick'");
    llViewMoreView = llViewMore;
    llViewMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * CallSuper: a subclass that overrides this must call through, or these fields and listeners are
   * left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the dialog's fields stops it from holding on to the views after unbinding.
    target.mLlContainer1 = null;
    target.mLlContainer2 = null;
    target.mImgContainer1 = null;
    target.mImgContainer2 = null;
    target.mTxtRewardValue = null;
    target.mTxtRewardDesc = null;
    target.mImgPayWeixin = null;
    target.mImgAliPay = null;
    target.mImgPayOther = null;
    target.mTxtPayWeixin = null;
    target.mTxtAliPay = null;
    target.mTxtOtherPay = null;
    target.mTxtPrice1 = null;
    target.mTxtPrice2 = null;
    target.mTxtPriceDesc1 = null;
    target.mTxtPriceDescLevel1 = null;
    target.mTxtPriceDesc2 = null;
    target.mTxtPriceDescLevel2 = null;

    // Each anonymous listener captures the target, so it is removed from its view before the
    // reference here is dropped.
    llContainer1View.setOnClickListener(null);
    llContainer1View = null;
    llContainer2View.setOnClickListener(null);
    llContainer2View = null;
    txtPayWeixinView.setOnClickListener(null);
    txtPayWeixinView = null;
    txtAliPayView.setOnClickListener(null);
    txtAliPayView = null;
    txtOtherPayView.setOnClickListener(null);
    txtOtherPayView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llViewMoreView.setOnClickListener(null);
    llViewMoreView = null;

    // Cleared last; a null target marks the binding as spent.
    this.target = null;
  }
}
