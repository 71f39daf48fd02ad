/*
 * Loads the account's paid-service state once in loadData. It then builds a fixed list of four
 * VipCenterItem rows from it and inflates one item_vip_center view per row into a LinearLayout.
 * Three rows show a formatted end time and the beans row shows the balance. Each row's click opens
 * InfoDisplayActivity with the row's title and the purchase url from the response. No list widget
 * or adapter is used: showItems rebuilds the container's children from scratch on every call.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.common.VipCenterItem;
import com.solvoza.assignation.sdk.bean.response.VipInfoResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.utils.TimeFormatter;
import com.solvoza.assignation.widget.HeaderTitle;

import java.util.Arrays;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 会员中心: one row per paid service of the server's VipInfoResponse, with its expiry (未开通 when
 * never bought); a row opens that service's purchase page.
 */
public class VipCenterActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    /**
     * Holds the rows. showItems empties it before adding, so repeated calls never duplicate rows.
     */
    private LinearLayout mLlContainerItems;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mLlContainerItems = findViewById(R.id.ll_container_items);
        ((HeaderTitle) findViewById(R.id.cvHeaderTitle)).setOnCustomListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only onNext is overridden, so showItems runs only on success; after a failure the rows
        // are not built.
        mDisposables.add(ApiClient.getInstance().getVipInfo(new ApiSubscriber<>(new ApiCallback<VipInfoResponse>() {
            @Override
            public void onNext(VipInfoResponse info) {
                showItems(info);
            }
        })));
    }

    private void showItems(VipInfoResponse info) {
        int icon = R.drawable.icon_profile_fragment_vip_center;
        // The boxed values let the server leave a field out, and each one is checked for null
        // before use.
        Integer beans = info.getBeans();
        // The order of this list is the order on screen. The beans row shows 未开通 for a missing or
        // zero balance and otherwise the count, so 30 becomes 30豆.
        List<VipCenterItem> items = Arrays.asList(
                new VipCenterItem(icon, "VIP会员", info.getVipUrl(), expiry(info.getVipEndTime()), "查看联系方式，畅聊无限"),
                new VipCenterItem(icon, "写信包月", info.getMailUrl(), expiry(info.getMailEndTime()), "包月内随意写信"),
                new VipCenterItem(icon, "私信包", info.getSxbUrl(), expiry(info.getSxbEndTime()), "私信随心发"),
                new VipCenterItem(icon, "豆币", info.getBeansUrl(), beans == null || beans == 0 ? "未开通" : beans + "豆", "购买豆币"));
        mLlContainerItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (final VipCenterItem item : items) {
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params; addView attaches it afterwards.
            View row = inflater.inflate(R.layout.item_vip_center, mLlContainerItems, false);
            ((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(item.getIcon());
            ((TextView) row.findViewById(R.id.txtTitle)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.txtSecondTitle)).setText(item.getSecondTitle());
            ((TextView) row.findViewById(R.id.txtExpired)).setText(item.getExpired());
            // The loop variable is final in each iteration, so each listener opens its own row's
            // title and url.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoDisplayActivity.start(mContext, item.getTitle(), item.getUrl());
                }
            });
            mLlContainerItems.addView(row);
        }
    }

    /**
     * A missing end time is passed on as 0, so formatExpiry always gets a number; unboxing a null
     * Long directly would throw.
     */
    private static String expiry(Long endTime) {
        return TimeFormatter.formatExpiry(endTime == null ? 0 : endTime);
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
