package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;

/**
 * Opens the screen of a service index (the ids of the service grid and of the orders' dicts).
 */
public class IntentUtils {

    public static void intent(Activity activity, int index) {
    }
}
