/*
 * Records finger strokes into one Path, drawn as a black 6-pixel anti-aliased stroke, and exports
 * the drawing as a base64 PNG data URI. Touch events add to the shared path and mark the pad as
 * signed. onDraw repaints the whole path on each invalidate. toDataUri renders the view into a new
 * bitmap, so the export shows what is on screen.
 */
package com.brasaro.yunhulu.cloudgourd.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * A pad the user signs on with a finger.
 */
public class SignatureView extends View {

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only a move sets this, so a tap (a down with no move) leaves the pad unsigned even though
     * the path holds a moveTo.
     */
    private boolean mSigned;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN starts a new subpath at the touch point, so separate strokes are not joined
        // by a line. Other actions, such as UP, only trigger a redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mPath.lineTo(event.getX(), event.getY());
            mSigned = true;
        }
        invalidate();
        // Returning true claims the gesture, so its later MOVE events keep coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * The signature as a PNG data URI, or "" while nothing is drawn.
     */
    public String toDataUri() {
        if (!mSigned) {
            return "";
        }
        // Both sizes are raised to at least 1 because createBitmap rejects a zero size, which a
        // view that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text on one line, which a data URI needs.
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
