package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers of one colour and size between the items of a list. Mode 0: a vertical list, a line
 * under each item. Mode 1: a horizontal list, a line right of each item. Mode 2: a grid, a line
 * under and right of each cell.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mMode;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int mode, int size, int color) {
        mMode = mode;
        mSize = size;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mMode == 0 ? 0 : mSize, mMode == 1 ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mMode != 1) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (mMode == 2 ? mSize : 0),
                        child.getBottom() + mSize, mPaint);
            }
            if (mMode != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
