/*
 * Passes the width measure spec in place of the height spec, so the image is measured as tall as
 * it is wide.
 */
package com.galdenix.bee.bpmc.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image tile that lays out square, like SquareCardView: its height follows its width.
 */
public class ImageSquareCardView extends AppCompatImageView {

    public ImageSquareCardView(Context context) {
        super(context);
    }

    public ImageSquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. a width of exactly 120 px gives a height of 120 px, whatever the layout asked for
        // the height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
