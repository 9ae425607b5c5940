// Stand-in for the tooltips library (com.tomergoldst.tooltips), which no registry here serves.
// It keeps the tip views shown for each anchor view id and removes them on request, telling its
// listener. This project shows no tip through the manager, so only the look-up and dismissal that
// the callers use are here.
package com.tomergoldst.tooltips;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ToolTipsManager {

    public interface TipListener {
        void onTipDismissed(View view, int anchorViewId, boolean byUser);
    }

    private final Map<Integer, View> mTipsMap = new HashMap<>();
    private final TipListener mListener;

    public ToolTipsManager(TipListener listener) {
        mListener = listener;
    }

    /** Removes the tip shown for anchorView, if any; returns whether there was one. */
    public boolean findAndDismiss(View anchorView) {
        View tipView = mTipsMap.remove(anchorView.getId());
        if (tipView == null) {
            return false;
        }
        if (tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        if (mListener != null) {
            mListener.onTipDismissed(tipView, anchorView.getId(), false);
        }
        return true;
    }
}
