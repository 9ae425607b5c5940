package com.galdenix.bee.bpmc.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, laid out from XML; it may carry a text and a compound image.
 */
public class BImgButton extends AppCompatButton {

    public BImgButton(Context context) {
        super(context);
    }

    public BImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BImgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
