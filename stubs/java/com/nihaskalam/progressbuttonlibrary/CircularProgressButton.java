// Stand-in for the progress button library (com.nihaskalam.progressbuttonlibrary), which no
// registry here serves. A button with five states: idle, progress, complete, error and cancelled.
// In progress it hides its text and draws a turning ring in the stroke colour; in the other states
// it shows that state's text. The idle text is the layout's android:text; the others come from the
// layout attributes pb_textComplete, pb_textError and pb_textCancel (read by name, a string or a
// string resource), and a state without one keeps the text it has.
package com.nihaskalam.progressbuttonlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {

    private enum State {
        IDLE, PROGRESS, COMPLETE, ERROR, CANCEL
    }

    private State mState = State.IDLE;
    private CharSequence mIdleText;
    private CharSequence mCompleteText;
    private CharSequence mErrorText;
    private CharSequence mCancelText;
    private boolean mIndeterminateProgressMode;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIdleText = getText();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mStrokePaint.setColor(Color.GRAY);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("pb_textComplete".equals(name)) {
                    mCompleteText = readText(context, attrs, i);
                } else if ("pb_textError".equals(name)) {
                    mErrorText = readText(context, attrs, i);
                } else if ("pb_textCancel".equals(name)) {
                    mCancelText = readText(context, attrs, i);
                }
            }
        }
    }

    private static CharSequence readText(Context context, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(index);
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        mIndeterminateProgressMode = indeterminate;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
        invalidate();
    }

    public void showProgress() {
        mState = State.PROGRESS;
        setText("");
        invalidate();
    }

    public void showComplete() {
        moveTo(State.COMPLETE, mCompleteText);
    }

    public void showError() {
        moveTo(State.ERROR, mErrorText);
    }

    public void showCancel() {
        moveTo(State.CANCEL, mCancelText);
    }

    private void moveTo(State state, CharSequence text) {
        // Leaving progress brings back the text the ring had hidden.
        CharSequence shown = text != null ? text : (mState == State.PROGRESS ? mIdleText : getText());
        mState = state;
        setText(shown);
        invalidate();
    }

    public boolean isIdle() {
        return mState == State.IDLE;
    }

    public boolean isProgress() {
        return mState == State.PROGRESS;
    }

    public boolean isErrorOrCompleteOrCancelled() {
        return mState == State.ERROR || mState == State.COMPLETE || mState == State.CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState != State.PROGRESS) {
            return;
        }
        float inset = mStrokePaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRingBounds.set(left, top, left + size, top + size);
        if (mIndeterminateProgressMode) {
            // A quarter ring that turns once a second.
            float start = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f;
            canvas.drawArc(mRingBounds, start, 90f, false, mStrokePaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(mRingBounds, 0f, 360f, false, mStrokePaint);
        }
    }
}
