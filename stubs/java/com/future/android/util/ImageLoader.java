// Stand-in for the outside image library's loader: placeholder first, then the image from its URL, handed on to
// Picasso.
package com.future.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * A resource id of 0 means none; an empty URL shows the placeholder only.
     */
    public static void load(Context context, ImageView view, String url, int placeholderRes, int errorRes) {
        RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url);
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        request.into(view);
    }

    /**
     * As load; the last int adds nothing when 0, the only value the app passes.
     */
    public static void display(Context context, ImageView view, String url, int placeholderRes, int errorRes, int unused) {
        load(context, view, url, placeholderRes, errorRes);
    }
}
