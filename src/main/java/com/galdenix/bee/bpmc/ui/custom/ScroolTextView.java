/*
 * Holds its text still until startScroll turns it into a single scrolling marquee line.
 */
package com.galdenix.bee.bpmc.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that runs across the view (marquee) once startScroll is called.
 */
public class ScroolTextView extends AppCompatTextView {

    public ScroolTextView(Context context) {
        super(context);
    }

    public ScroolTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScroolTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startScroll() {
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever, and setSelected(true) is needed because a TextView runs
        // its marquee only while selected or focused.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
