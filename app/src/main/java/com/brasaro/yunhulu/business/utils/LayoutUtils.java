/*
 * Builds LinearLayout parameters from a width and a height, each in pixels or one of the
 * MATCH_PARENT and WRAP_CONTENT constants.
 */
package com.brasaro.yunhulu.business.utils;

import android.widget.LinearLayout;

/**
 * Layout parameters made in code.
 */
public class LayoutUtils {

    public static LinearLayout.LayoutParams setLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}
