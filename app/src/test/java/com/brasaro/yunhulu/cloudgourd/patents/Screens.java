package com.brasaro.yunhulu.cloudgourd.patents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps the patent screens' tests share. */
final class Screens {

    static {
        Backend.SERVER.port();
    }

    private Screens() {
    }

    static void signIn() {
        Backend.SERVER.reset();
        PreferencesUtils.put("token", "token-13800000001");
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup shown last, laid out at phone size. */
    static View popup() {
        View content = latestPopup().getContentView();
        layout(content);
        return content;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The row at an adapter position, laid out first. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The web view that the chart stand-in put last into a parent. */
    static WebView chart(ViewGroup parent) {
        return (WebView) ((ViewGroup) parent.getChildAt(parent.getChildCount() - 1)).getChildAt(0);
    }

    /** A link tapped in a chart. */
    static void follow(WebView chart, String url) {
        shadowOf(chart).getWebViewClient().shouldOverrideUrlLoading(chart, url);
    }

    static String lastUrl(ViewGroup parent) {
        return shadowOf(chart(parent)).getLastLoadedUrl();
    }
}
