/*
 * Binds a caller-owned list of FateEntity to grid cells and reads it by reference, so the caller
 * changes the list and then notifies the adapter. Each bind loads the photo and sets the nickname
 * and age. It also installs a click listener that collects every uid in list order and opens
 * ProfileDetailActivity on the tapped user.
 */
package com.solvoza.assignation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.future.android.util.ImageLoader;
import com.solvoza.assignation.activity.ProfileDetailActivity;
import com.solvoza.assignation.sdk.bean.response.entity.FateEntity;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * Cells of the fate grid: photo, nickname and age. A tap opens that user's page, with the ids of
 * the whole list so the page can walk on to the next user.
 */
public class FateAdapter extends RecyclerView.Adapter<FateAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; position lookups, the item count and the uid list all read
     * this same list.
     */
    private final List<FateEntity> entities;

    public FateAdapter(Context context, List<FateEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FateEntity entity = entities.get(position);
        ImageLoader.load(context, holder.imgAvatar, entity.getAvatar(), R.drawable.bg_profile_avatar_rectangle, R.drawable.bg_profile_avatar_rectangle);
        holder.txtNickName.setText(entity.getNickName());
        // The age number is followed directly by the msg_unit_age string, e.g. 25 then that unit
        // in one text.
        holder.txtAge.setText(entity.getAge() + context.getString(R.string.msg_unit_age));
        // Set on every bind because holders are recycled; the new listener replaces the one left
        // by the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time, so it reflects the list as it is then, in list order, and it
                // includes the tapped user's own uid.
                ArrayList<String> uids = new ArrayList<>();
                for (FateEntity item : entities) {
                    uids.add(item.getUid());
                }
                ProfileDetailActivity.start(context, entity.getUid(), uids);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the three views once per inflated cell, so later binds don't search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgAvatar;
        final TextView txtNickName;
        final TextView txtAge;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            txtNickName = itemView.findViewById(R.id.txtNickName);
            txtAge = itemView.findViewById(R.id.txtAge);
        }
    }
}
