// Stand-in for the outside helper library's DensityUtils: dp to pixels by the display density.
package com.future.android.util;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
