/*
 * Starts 300 ms alpha animations on a view to fade it in or out, and builds a 300 ms scale
 * animation that grows from the view's centre.
 */
package com.brasaro.yunhulu.business.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Short view animations: fading in and out, and growing from nothing.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public static void Appear(View view) {
        fade(view, 0f, 1f);
    }

    public static void DisAppear(View view) {
        fade(view, 1f, 0f);
    }

    /**
     * Returned unstarted; the pivots at half the width and half the height make it grow outward
     * from the centre.
     */
    public static Animation SmallToBig() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * The animation only changes how the view is drawn, not its alpha or visibility; once it ends
     * the view draws as before, so any lasting hiding is left to the caller.
     */
    private static void fade(View view, float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
