/*
 * Shows a payment chooser with two product cards and three payment options, built from a
 * GetPayInfoResponse that newInstance rejects unless it holds at least two products.
 * selectedContainerId, mCurrentProduct and mChooseType together record the chosen card and payment
 * method. Card clicks swap the product and reset the method to type 1, while option clicks change
 * only the method. On btn_ok the choice goes to the listener for types 0 and 1, or opens in
 * InfoDisplayActivity for type 2, and the dialog closes.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.sdk.bean.response.GetPayInfoResponse;
import com.solvoza.assignation.sdk.bean.response.entity.ProductEntity;

import net.tym.tcyl.R;

public class PayFragmentDialog extends BaseDialogFragment {
    @BindView(R.id.txt_price_1)
    TextView mTxtPrice1;
    @BindView(R.id.txt_price_desc_1)
    TextView mTxtPriceDesc1;
    @BindView(R.id.txt_price_desc_level_1)
    TextView mTxtPriceDescLevel1;
    @BindView(R.id.img_container_1)
    ImageView mImgContainer1;
    @BindView(R.id.ll_container_1)
    LinearLayout mLlContainer1;
    @BindView(R.id.txt_price_2)
    TextView mTxtPrice2;
    @BindView(R.id.txt_price_desc_2)
    TextView mTxtPriceDesc2;
    @BindView(R.id.txt_price_desc_level_2)
    TextView mTxtPriceDescLevel2;
    @BindView(R.id.img_container_2)
    ImageView mImgContainer2;
    @BindView(R.id.ll_container_2)
    LinearLayout mLlContainer2;
    @BindView(R.id.img_pay_weixin)
    ImageView mImgPayWeixin;
    @BindView(R.id.txt_pay_weixin)
    TextView mTxtPayWeixin;
    @BindView(R.id.img_ali_pay)
    ImageView mImgAliPay;
    @BindView(R.id.txt_ali_pay)
    TextView mTxtAliPay;
    @BindView(R.id.img_pay_other)
    ImageView mImgPayOther;
    @BindView(R.id.txt_other_pay)
    TextView mTxtOtherPay;
    @BindView(R.id.txt_reward_value)
    TextView mTxtRewardValue;
    @BindView(R.id.txt_reward_desc)
    TextView mTxtRewardDesc;

    //用于当前回调
    private onClickListener mListener;
    private GetPayInfoResponse mData;
    /**
     * Layout id of the highlighted card, either ll_container_1 or ll_container_2; onClick compares
     * against it so re-tapping the selected card changes nothing.
     */
    private int selectedContainerId;
    private int mChooseType=1;//默认支付宝支付,0-微信，1-支付宝，2-其他
    /**
     * Always the product for selectedContainerId: index 0 for ll_container_1, index 1 for ll_container_2.
     */
    private ProductEntity mCurrentProduct;

    /**
     * Shows the reward value and description of mCurrentProduct, so callers must update
     * mCurrentProduct first.
     */
    private void resetCurrentReward() {
        //奖励更新
        mTxtRewardValue.setText(mCurrentProduct.getRewardValue());
        //在新的容器发生变化的时候，同样需要发生变化奖励描述
        mTxtRewardDesc.setText(mCurrentProduct.getRewardDesc());
    }

    /**
     * Parameter order is ali, weixin, other, which differs from the mChooseType numbering of 0
     * weixin, 1 ali, 2 other. Each flag sets both its option's icon and its text background, and
     * every call here passes exactly one true, so only one option looks selected.
     */
    private void selectPayType(boolean isAliSelect,boolean isWeixinSelect,boolean isOtherSelect){
        mImgPayWeixin.setImageResource(isWeixinSelect ? R.drawable.icon_pay_selected : R.drawable.icon_pay_un_select);
        mTxtPayWeixin.setBackgroundResource(isWeixinSelect ? R.drawable.selector_rectangle_pay_pressed : R.drawable.selector_rectangle_pay_normal);
        mImgAliPay.setImageResource(isAliSelect ? R.drawable.icon_pay_selected : R.drawable.icon_pay_un_select);
        mTxtAliPay.setBackgroundResource(isAliSelect ? R.drawable.selector_rectangle_pay_pressed : R.drawable.selector_rectangle_pay_normal);
        mImgPayOther.setImageResource(isOtherSelect ? R.drawable.icon_pay_selected : R.drawable.icon_pay_un_select);
        mTxtOtherPay.setBackgroundResource(!isOtherSelect ? R.drawable.selector_rectangle_pay_normal : R.drawable.selector_rectangle_pay_pressed);
    }

    /**
     * Throws RuntimeException for null data, null products or fewer than two products, so bindView
     * and onClick can index products 0 and 1 without checks. Products beyond the second are stored
     * but not displayed.
     */
    public static PayFragmentDialog newInstance(GetPayInfoResponse data){
        Bundle args = new Bundle();
        //执行严格的参数校验
        if (data == null || data.getProducts()==null || data.getProducts().size()<2) {
            throw new RuntimeException("server run exception");
        }
        // The whole response travels in the arguments bundle and is read back in initVariables.
        args.putSerializable("data", data);
        PayFragmentDialog fragment = new PayFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_pay,container,false);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        mData = (GetPayInfoResponse) getArguments().getSerializable("data");
        // Matches the initial selectedContainerId, so the first product is selected without a click.
        mCurrentProduct = mData.getProducts().get(0);
        selectedContainerId = R.id.ll_container_1;
    }

    @Override
    protected void bindView(View viewRoot) {
        super.bindView(viewRoot);
        //控件相关初始化，注意：如果判断数据合法性，因为在构造阶段已经异常拒绝接收了
        ProductEntity productEntityA = mData.getProducts().get(0);
        ProductEntity productEntityB = mData.getProducts().get(1);
        // Only text is set here; the starting highlight of the cards and payment options is
        // whatever the layout defines, since selectPayType and the card backgrounds are first
        // applied on a click.
        mTxtPrice1.setText(productEntityA.getPrice());
        mTxtPriceDesc1.setText(productEntityA.getPriceLevel1Desc());
        mTxtPriceDescLevel1.setText(productEntityA.getPriceLevel2Desc());
        mTxtPrice2.setText(productEntityB.getPrice());
        mTxtPriceDesc2.setText(productEntityB.getPriceLevel1Desc());
        mTxtPriceDescLevel2.setText(productEntityB.getPriceLevel2Desc());

        //默认文案
        mTxtRewardValue.setText(productEntityA.getRewardValue());
        // The reward texts come from product 0, matching the default mCurrentProduct set in
        // initVariables.
        mTxtRewardDesc.setText(productEntityA.getRewardDesc());

    }

    @OnClick({R.id.btn_ok,R.id.ll_container_1,R.id.ll_container_2,R.id.txt_pay_weixin,R.id.txt_ali_pay,R.id.txt_other_pay,R.id.ll_view_more})
    public void onClick(View view){

        // The check runs before the switch, so even card or option taps throw when setListener was
        // never called.
        if (mListener==null) {
            throw new RuntimeException("you must init listener!");
        }
        switch (view.getId()){
            case R.id.ll_container_1:
                if (selectedContainerId!=R.id.ll_container_1) {
                    //更新支付方式为支付宝
                    selectedContainerId = R.id.ll_container_1;
                    // Switching cards changes the product whose URLs btn_ok will use and resets
                    // the method to type 1. Example: tap ll_container_2, then txt_pay_weixin, then
                    // ll_container_1; mChooseType ends at 1 and mCurrentProduct is product 0, so
                    // btn_ok calls onClick(1, product 0's getAlipayUrl()).
                    mCurrentProduct = mData.getProducts().get(0);
                    resetCurrentReward();

                    mChooseType = 1;
                    selectPayType(true,false,false);
                    // Both cards' background and icon are set each time, so only the newly chosen
                    // card looks selected.
                    mLlContainer1.setBackgroundResource(R.drawable.selector_rectangle_pay_pressed);
                    mLlContainer2.setBackgroundResource(R.drawable.selector_rectangle_pay_normal);
                    mImgContainer1.setImageResource(R.drawable.icon_pay_selected);
                    mImgContainer2.setImageResource(R.drawable.icon_pay_un_select);
                }
                break;
            case R.id.ll_container_2:
                if (selectedContainerId!=R.id.ll_container_2) {
                    //更新支付方式为支付宝
                    selectedContainerId = R.id.ll_container_2;
                    mChooseType = 1;
                    mCurrentProduct = mData.getProducts().get(1);
                    resetCurrentReward();

                    selectPayType(true,false,false);
                    mLlContainer1.setBackgroundResource(R.drawable.selector_rectangle_pay_normal);
                    mLlContainer2.setBackgroundResource(R.drawable.selector_rectangle_pay_pressed);
                    mImgContainer1.setImageResource(R.drawable.icon_pay_un_select);
                    mImgContainer2.setImageResource(R.drawable.icon_pay_selected);
                }
                break;

            // Option taps keep the current card and product; only the method changes.
            case R.id.txt_ali_pay:
                //更新支付方式为支付宝
                mChooseType = 1;
                selectPayType(true,false,false);
                break;

            case R.id.txt_pay_weixin:
                //更新支付方式为微信
                mChooseType = 0;
                selectPayType(false,true,false);
                break;

            case R.id.txt_other_pay:
                //更新支付方式为其他
                mChooseType = 2;
                selectPayType(false,false,true);
                break;

            case R.id.btn_ok:
                //回调触发
                switch (mChooseType){
                    case 0:
                        mListener.onClick(0,mCurrentProduct.getWeixinUrl());
                        break;

                    case 1:
                        mListener.onClick(1,mCurrentProduct.getAlipayUrl());
                        break;

                    case 2:
                        InfoDisplayActivity.start(getContext(), getContext().getResources().getString(R.string.string_pay_desc_other), mCurrentProduct.getOtherUrl());
                        break;
                }
                //销毁
                dismiss();
                break;

            case R.id.ll_view_more:
                //dialog 优先执行切换，而后再跳转
                dismiss();
                // Uses mCurrentProduct's more-URL, so the page matches the card selected at the
                // time of the tap.
                InfoDisplayActivity.start(getContext(), getContext().getResources().getString(R.string.string_pay_desc_view_more), mCurrentProduct.getMoreUrl());
                break;
        }

    }

    /**
     * type is 0 or 1, following mChooseType, and url is the matching URL of the current product.
     */
    public interface onClickListener{
        void onClick(int type,String url);
    }
    public void setListener(onClickListener listener){
        this.mListener = listener;
    }

}
