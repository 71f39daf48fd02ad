/*
 * Renders a mixed settings list with two row layouts, chosen by each entry's class, and routes
 * taps. A setting row dispatches on its item type, and the log-out row opens a confirmation
 * dialog. The list and the FragmentManager come from the caller, and the list is read by
 * reference. For the version-check row the context must be an Activity, because it is cast to one
 * for the update dialog.
 */
package com.solvoza.assignation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.future.android.util.ToastUtils;
import com.solvoza.assignation.activity.AboutUsActivity;
import com.solvoza.assignation.activity.ProfileInfoActivity;
import com.solvoza.assignation.helper.UpdateManager;
import com.solvoza.assignation.sdk.bean.common.SettingItem;
import com.solvoza.assignation.sdk.bean.response.UpdateInfoResponse;
import com.solvoza.assignation.widget.ConfirmDialogFragment;

import java.io.Serializable;
import java.util.List;

import net.tym.tcyl.R;

/**
 * Settings rows: SettingItem entries, and any other entry (the trailing "") as the log-out button,
 * which asks through ConfirmDialogFragment (its OK posts tag 6).
 */
public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder and onBindViewHolder both branch
     * on them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOGOUT = 1;

    private final Context context;
    private final List<Serializable> items;
    private final FragmentManager fragmentManager;

    public SettingAdapter(Context context, List<Serializable> items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a SettingItem, null included, gets the log-out layout; e.g. three
        // SettingItems followed by a string give the types 0, 0, 0, 1.
        return items.get(position) instanceof SettingItem ? TYPE_ITEM : TYPE_LOGOUT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.item_setting : R.layout.item_setting_logout;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up on each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Log-out rows carry no data, so only the button listener is set. The return skips the
        // SettingItem cast below, which would throw ClassCastException for these rows.
        if (getItemViewType(position) == TYPE_LOGOUT) {
            view.findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogFragment.newInstance("确定要退出登录吗？", null).show(fragmentManager);
                }
            });
            return;
        }
        final SettingItem item = (SettingItem) items.get(position);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.txtSubTitle)).setText(item.getSubTitle());
        // Each flag maps to VISIBLE or GONE, so a recycled row never keeps a divider or gap from
        // its previous item.
        view.findViewById(R.id.dividerHeader).setVisibility(item.isShowHeaderDivider() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dividerBottom).setVisibility(item.isShowDividerBottom() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.viewGroupGap).setVisibility(item.isLastPositionInGroup() ? View.VISIBLE : View.GONE);
        // Clicks are taken on ll_container_item, not on the whole itemView.
        view.findViewById(R.id.ll_container_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    private void onItemClick(SettingItem item) {
        // Item types without a case here do nothing on tap.
        switch (item.getItemType()) {
            case USERINFO:
                ProfileInfoActivity.start(context);
                break;
            case NEW_VERSION:
                // The result arrives through the callback. If a new version exists the update
                // dialog is shown; otherwise a toast shows the setting_item_new_version_already
                // text.
                UpdateManager.getInstance().checkUpdate(new UpdateManager.UpdateCheckCallback() {
                    @Override
                    public void onChecked(UpdateInfoResponse response) {
                        if (response.isHasNewVersion()) {
                            // The context is cast to Activity here, so an adapter built with a
                            // non-Activity context throws ClassCastException on this path. Nothing
                            // is done when the dialog closes.
                            UpdateManager.getInstance().showUpdateDialog((Activity) context, response, new UpdateManager.UpdateConfirmCallback() {
                                @Override
                                public void onDialogClosed() {
                                }
                            });
                        } else {
                            ToastUtils.show(context, context.getString(R.string.setting_item_new_version_already));
                        }
                    }
                });
                break;
            case ABOUTUS:
                AboutUsActivity.start(context);
                break;
        }
    }
}
