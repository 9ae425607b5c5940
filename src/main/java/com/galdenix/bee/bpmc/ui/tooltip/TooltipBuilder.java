/*
 * Offers two tooltip helpers backed by different libraries: one returns a configured but unshown
 * builder, the other displays a tooltip at once.
 */
package com.galdenix.bee.bpmc.ui.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdenix.bee.bpmc.R;
import com.tomergoldst.tooltips.ToolTip;
import com.tooltip.Tooltip;

public class TooltipBuilder {
    /**
     * Nothing is displayed here; the caller must still build and show the tooltip from the
     * returned builder.
     */
    public static ToolTip.Builder showTip(Context context, View view, ViewGroup viewGroup, String message) {
        ToolTip.Builder builder = new ToolTip.Builder(context, view, viewGroup, message, 0);
        builder.setAlign(1);
        return builder;
    }

    /**
     * Shows the tooltip immediately and makes it cancelable; a null textResId throws
     * NullPointerException when unboxed.
     */
    public static void showToolTip(View view, Integer textResId) {
        new Tooltip.Builder(view)
                .setText(textResId.intValue())
                .setCancelable(true)
                .setCornerRadius(R.dimen.tooltip_corner)
                .show();
    }
}
