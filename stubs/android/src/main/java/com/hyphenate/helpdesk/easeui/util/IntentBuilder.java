package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the helpdesk chat UI's IntentBuilder: an Intent to the target chat screen that
 * carries the service number, the title ("titleName") and whether to show the user's nick as
 * extras.
 */
public class IntentBuilder {

    private final Intent mIntent = new Intent();
    private final Context mContext;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setTargetClass(Class<?> target) {
        mIntent.setClass(mContext, target);
        return this;
    }

    public IntentBuilder setServiceIMNumber(String number) {
        mIntent.putExtra("serviceIMNumber", number);
        return this;
    }

    public IntentBuilder setTitleName(String title) {
        mIntent.putExtra("titleName", title);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean show) {
        mIntent.putExtra("showUserNick", show);
        return this;
    }

    public Intent build() {
        return mIntent;
    }
}
