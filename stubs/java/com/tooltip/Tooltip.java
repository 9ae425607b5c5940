// Stand-in for the Tooltip library (com.tooltip), which no registry here serves. It shows the text
// in a popup with rounded corners just below the view it is built for; a cancelable tip closes when
// the user touches outside it.
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the text as a plain dark grey rounded popup just below the anchor with no arrow, while the
 * library's tooltip draws an arrow pointing at the anchor by default.
 */
public final class Tooltip {

    private final PopupWindow mPopupWindow;
    private final View mAnchorView;

    private Tooltip(Builder builder) {
        mAnchorView = builder.mAnchorView;
        Context context = mAnchorView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.DKGRAY);
        background.setCornerRadius(builder.mCornerRadius);

        TextView textView = new TextView(context);
        textView.setText(builder.mText);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(background);

        mPopupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.mCancelable);
        mPopupWindow.setFocusable(false);
        if (builder.mCancelable) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    private void show() {
        mPopupWindow.showAsDropDown(mAnchorView);
    }

    public static final class Builder {

        private final View mAnchorView;
        private CharSequence mText;
        private boolean mCancelable;
        private float mCornerRadius;

        public Builder(View anchorView) {
            mAnchorView = anchorView;
        }

        public Builder setText(int stringRes) {
            mText = mAnchorView.getContext().getString(stringRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** The radius is read from a dimension resource. */
        public Builder setCornerRadius(int dimenRes) {
            mCornerRadius = mAnchorView.getContext().getResources().getDimension(dimenRes);
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
