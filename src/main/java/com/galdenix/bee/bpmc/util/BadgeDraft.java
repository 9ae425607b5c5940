/*
 * Puts a count badge into the ic_badge layer of a layer-list icon, reusing the BadgeDrawable
 * already in that layer so repeated calls only update its count.
 */
package com.galdenix.bee.bpmc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BadgeDrawable;

public class BadgeDraft {

    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {
        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate gives this icon its own drawable state, so swapping the layer does not alter
        // other drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
}
