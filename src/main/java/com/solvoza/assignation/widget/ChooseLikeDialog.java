/*
 * Dialog showing one nearby user's avatar, nickname and age, taken from a FateNearByResponse
 * argument. Dislike closes it; like closes it and then sends a fixed message to that user's uid.
 * initVariables reads the argument into extraData and bindView fills the views from it, so
 * bindView relies on initVariables having run first.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.future.android.util.ImageLoader;
import com.solvoza.assignation.sdk.bean.response.FateNearByResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

import net.tym.tcyl.R;

public class ChooseLikeDialog extends BaseDialogFragment {

    @BindView(R.id.imgAvatar)
    ImageView mImgAvatar;

    @BindView(R.id.txtNickName)
    TextView mTxtNickName;

    @BindView(R.id.txtAge)
    TextView mTxtAge;

    /**
     * Set from the "data" argument that newInstance writes.
     */
    private FateNearByResponse extraData;


    public static ChooseLikeDialog newInstance(FateNearByResponse response) {
        Bundle args = new Bundle();
        args.putSerializable("data", response);
        ChooseLikeDialog fragment = new ChooseLikeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // The same rectangle drawable serves as both the placeholder image and the error image.
        ImageLoader.load(getContext(),
                mImgAvatar,
                extraData.getAvatar(),
                R.drawable.bg_profile_avatar_rectangle,
                R.drawable.bg_profile_avatar_rectangle);

        mTxtAge.setText(extraData.getAge() + "岁");
        mTxtNickName.setText(extraData.getNickName());
    }



    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // Passing false returns the layout's own root view without attaching it to parent.
        return inflater.inflate(R.layout.fragment_choose_like_dialog, parent, false);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        extraData = (FateNearByResponse) getArguments().getSerializable("data");
    }

    @OnClick({R.id.img_dislike, R.id.img_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_dislike:
                dismiss();
                break;
            case R.id.img_like:
                // The dialog is dismissed first, and the greeting request is sent afterwards.
                dismiss();
                greeting();
                break;
        }
    }

    private void greeting(){
        // Sends the fixed text "FJ" to the shown user's uid; the empty onNext ignores the result.
        ApiClient.getInstance().sendMessage(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String data) {

            }
        }), extraData.getUid(), "FJ");
    }
}
