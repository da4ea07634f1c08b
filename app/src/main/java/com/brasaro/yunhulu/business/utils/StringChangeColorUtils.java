/*
 * Builds a SpannableStringBuilder of the whole text, with one foreground-colour span over the
 * first match of the part. The colour comes from a resource id. fillColor must run before
 * getResult, which returns null until then.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the first occurrence of a part inside a whole text:
 * new StringChangeColorUtils(context, whole, part, R.color.x).fillColor().getResult().
 */
public class StringChangeColorUtils {

    private final Context mContext;
    private final String mWhole;
    private final String mPart;
    private final int mColorId;
    private SpannableStringBuilder mResult;

    public StringChangeColorUtils(Context context, String whole, String part, int colorId) {
        mContext = context;
        // A null whole text becomes empty, so indexOf and the builder below never see null.
        mWhole = whole == null ? "" : whole;
        mPart = part;
        mColorId = colorId;
    }

    public StringChangeColorUtils fillColor() {
        mResult = new SpannableStringBuilder(mWhole);
        // A null or empty part colours nothing. For the whole text "共12件" and the part "12", start
        // is 1 and the span covers 1 to 3.
        int start = mPart == null || mPart.isEmpty() ? -1 : mWhole.indexOf(mPart);
        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge of the span
            // uncoloured.
            mResult.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(mColorId)),
                    start, start + mPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return mResult;
    }
}
