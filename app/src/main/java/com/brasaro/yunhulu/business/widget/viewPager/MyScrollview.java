/*
 * Calls the scroll listener after each scroll change, passing the view itself with the new and old
 * offsets.
 */
package com.brasaro.yunhulu.business.widget.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to a listener.
 */
public class MyScrollview extends ScrollView {

    public interface OnScollChangedListener {
        void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScollChangedListener mListener;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The ScrollView's own handling runs first, then the listener.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mListener != null) {
            // Passing the view lets one listener serve several scroll views; a scroll from 0 to
            // 120 reports y = 120 and oldy = 0.
            mListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
