// Stand-in for the tooltips library (com.tomergoldst.tooltips), which no registry here serves.
// A tip names the view it points at, the root it is shown in, its text, its position and its
// alignment; this project only builds tips (ui.tooltip.TooltipBuilder) and never shows one through
// the manager.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {

    public static class Builder {

        private final Context mContext;
        private final View mAnchorView;
        private final ViewGroup mRootView;
        private final String mMessage;
        private final int mPosition;
        private int mAlign;

        public Builder(Context context, View anchorView, ViewGroup root, String message,
                       int position) {
            mContext = context;
            mAnchorView = anchorView;
            mRootView = root;
            mMessage = message;
            mPosition = position;
        }

        public Builder setAlign(int align) {
            mAlign = align;
            return this;
        }
    }
}
