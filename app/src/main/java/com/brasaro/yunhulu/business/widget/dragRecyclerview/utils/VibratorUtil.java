/*
 * Vibrates the device for the given number of milliseconds through the system vibrator service,
 * which needs the VIBRATE permission.
 */
package com.brasaro.yunhulu.business.widget.dragRecyclerview.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * Short vibrations, e.g. when a drag starts.
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
