/*
 * setCount turns the number into text plus a draw flag and asks for a redraw. draw then sizes and
 * places the circle from the current bounds and centers the text in it. Alpha and color filter
 * calls are accepted and ignored, and opacity is reported as unknown.
 */
package com.galdenix.bee.bpmc.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A red dot with a white count, drawn in the top-right corner of a menu icon's badge layer.
 * Nothing is drawn while the count is 0.
 */
public class BadgeDrawable extends Drawable {

    private final Paint mBadgePaint;
    private final Paint mTextPaint;
    private final Rect mTxtRect = new Rect();

    private String mCount = "";
    private boolean mWillDraw = false;

    public BadgeDrawable(Context context) {
        // Ten scaled pixels converted with scaledDensity, so the text follows the user's font size
        // setting.
        float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;

        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        // Center alignment makes the x passed to drawText the middle of the text.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The badge sits in the top-right quarter of the icon.
        float radius = ((Math.max(width, height) / 2)) / 2;
        // For 48 by 48 bounds: radius 12, centerX 48 - 12 - 1 + 5 = 40, centerY 7, and the circle
        // is drawn with radius (int) 17.5 = 17, or 18 for three or more digits.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        if (mCount.length() <= 2) {
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), mBadgePaint);
        } else {
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), mBadgePaint);
        }

        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // drawText takes a baseline, so half the text height is added to put the middle of the
        // digits at centerY.
        float textY = centerY + (textHeight / 2f);
        // Counts of 100 or more are shown as 99+.
        canvas.drawText(mCount.length() > 2 ? "99+" : mCount, centerX, textY, mTextPaint);
    }

    public void setCount(int count) {
        mCount = Integer.toString(count);
        // Zero or a negative count hides the badge.
        mWillDraw = count > 0;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
