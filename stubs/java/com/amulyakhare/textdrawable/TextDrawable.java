// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), which no registry here
// serves. A rectangle filled with one colour with a text (here a product's initials) drawn in its
// middle in white.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {

    private final String mText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        super(new RectShape());
        // no size of its own: it fills the bounds its view gives it
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        mText = text;
        getPaint().setColor(color);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // The text takes half of the shorter side.
        mTextPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float y = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, bounds.exactCenterX(), y, mTextPaint);
    }

    public static class Builder {

        private Builder() {
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
