/*
 * Turns dp lengths into pixels for the current screen density.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;

public class DensityUtils {

    /** dp to pixels, rounded */
    public static int dip2px(Context context, float dp) {
        // At density 1.5, 3dp gives 4.5 + 0.5 = 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
