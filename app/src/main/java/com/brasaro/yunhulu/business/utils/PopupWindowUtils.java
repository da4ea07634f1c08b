/*
 * Each show method first runs prepare on the window, then places it. The window is centred over
 * the activity's decor view, dropped below an anchor with offsets, or lifted so that its bottom
 * edge meets the anchor's top. Every shown window wraps its content, takes focus and closes on an
 * outside tap.
 */
package com.brasaro.yunhulu.business.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a PopupWindow made from a content view: centred on the screen, under an anchor or above
 * it. A tap outside closes it.
 */
public class PopupWindowUtils {

    public static void showPopupWindowCenter(View contentView, PopupWindow popupWindow, Activity activity) {
        prepare(popupWindow);
        // The decor view serves only as the parent token; Gravity.CENTER with zero offsets puts
        // the popup in the middle of the window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void showPopupDown(View anchor, PopupWindow popupWindow, Activity activity, View contentView,
                                     int xOffset, int yOffset) {
        prepare(popupWindow);
        // showAsDropDown puts the popup's top-left at the anchor's bottom-left, then shifts it by
        // the offsets.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public static void showPopupAbove(View anchor, PopupWindow popupWindow, Activity activity, View contentView) {
        prepare(popupWindow);
        // The content must be measured here, because before its first layout its measured height
        // is 0 and the popup would cover the anchor.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // y is the anchor's top on screen minus the content height: an anchor at 800 with content
        // 200 high places the popup at 600.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                location[1] - contentView.getMeasuredHeight());
    }

    private static void prepare(PopupWindow popupWindow) {
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back; the ColorDrawable(0) gives the
        // window a background that paints nothing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }
}
