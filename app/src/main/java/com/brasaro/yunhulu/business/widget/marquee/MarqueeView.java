/*
 * Builds one single-line TextView per notice inside a ViewFlipper and flips among them every three
 * seconds. A tap on a line is passed to the listener with that line's position. Each call to
 * startWithList replaces the earlier lines.
 */
package com.brasaro.yunhulu.business.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line ticker: shows its lines one after another, every three seconds, and reports taps
 * on a line with its position.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener mListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flip interval is in milliseconds, so the lines change every 3 seconds.
        setFlipInterval(3000);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void startWithList(List<String> notices) {
        // Stops and clears first, so a second call replaces the earlier lines instead of adding to
        // them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Each click handler keeps its own copy of the index, so tapping the third line
            // reports 2.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            // Long notices stay on one line and end in an ellipsis.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after
                    // startWithList; with none, taps do nothing.
                    if (mListener != null) {
                        mListener.onItemClick(position, (TextView) v);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice is shown without flipping, and an empty list leaves the view blank.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
