/*
 * Binds a list of Serializable items to one image cell each in a RecyclerView. A null item becomes
 * an add button that opens the system content picker for images. Any other item is cast to a
 * String url and loaded into the cell. The caller owns the list and must insert the null add item
 * itself.
 */
package com.solvoza.assignation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.future.android.util.ImageLoader;

import java.io.Serializable;
import java.util.List;

import net.tym.tcyl.R;

/**
 * Album grid: item 0 (null) is the add cell, which asks for an image pick (the picker answers the
 * activity with the chosen paths in "select_result"); the others are photo urls.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Serializable> items;

    public AlbumAdapter(Context context, List<Serializable> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, and item_album's root must be an ImageView because binding
        // casts itemView to it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        Serializable item = items.get(position);
        if (item == null) {
            imageView.setImageResource(android.R.drawable.ic_menu_add);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker's result goes to the activity's onActivityResult with request
                    // code 1. The adapter must therefore be built with an Activity as its context,
                    // or the cast throws.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            });
        } else {
            // The listener is cleared because holders are recycled: a cell that once showed the
            // add button would otherwise keep opening the picker.
            imageView.setOnClickListener(null);
            ImageLoader.load(context, imageView, (String) item, R.drawable.bg_profile_avatar_rectangle, R.drawable.bg_profile_avatar_rectangle);
        }
    }
}
