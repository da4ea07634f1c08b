/*
 * Helpers shared by the trademark tests for reading texts and toasts, laying out and clicking
 * RecyclerView rows, running a search and checking which activity was started.
 */
package com.brasaro.yunhulu.cloudgourd.trademarks;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the trademark tests read from and do on the screens.
 */
final class Screens {

    private Screens() {
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing on the screen or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so conditions like toast().equals(...)
        // can be polled before any toast appears.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The row at the position, after the list is laid out on a tall screen. */
    static View row(RecyclerView list, int position) {
        // Exact 1080 by 4000 sizing lets the list bind enough rows to reach the positions tested;
        // a position not laid out gives no holder and the call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void search(Activity activity, String value) {
        ((TextView) activity.findViewById(R.id.et_search)).setText(value);
        activity.findViewById(R.id.tv_search).performClick();
    }

    static Intent started(Activity activity, Class<?> screen) {
        // This consumes the next started intent, so successive calls check successive starts; with
        // none started the class check throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
