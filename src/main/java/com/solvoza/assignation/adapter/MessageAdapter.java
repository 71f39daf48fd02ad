/*
 * Shows a caller-owned list of polled messages as rows and opens the chat of the tapped one. The
 * list is read by reference for both the count and the binding, so the caller must notify the
 * adapter after changing it. Each bind fills the avatar, nickname and content and replaces the
 * row's click listener.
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
import com.solvoza.assignation.activity.message.MessageDetailActivity;
import com.solvoza.assignation.sdk.bean.response.MessagePollingResponse;

import java.util.List;

import net.tym.tcyl.R;

/**
 * Rows of the message pop-up: avatar, nickname and the message. A tap opens that chat.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private final Context context;
    private final List<MessagePollingResponse> messages;

    public MessageAdapter(Context context, List<MessagePollingResponse> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_polling, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's message, not whatever the recycled
        // holder shows later.
        final MessagePollingResponse message = messages.get(position);
        ImageLoader.load(context, holder.imgAvatar, message.getAvatar(), R.drawable.bg_default_oval, R.drawable.bg_default_oval);
        holder.txtNickName.setText(message.getNickName());
        holder.txtContent.setText(message.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is opened by session id, with the nickname passed as the second
                // argument.
                MessageDetailActivity.launch(context, message.getSessionId(), message.getNickName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Caches the avatar, nickname and content views of one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgAvatar;
        final TextView txtNickName;
        final TextView txtContent;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            txtNickName = itemView.findViewById(R.id.txtNickName);
            txtContent = itemView.findViewById(R.id.txtContent);
        }
    }
}
