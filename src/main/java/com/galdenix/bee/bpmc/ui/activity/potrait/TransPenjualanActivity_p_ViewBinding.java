/*
 * Connects TransPenjualanActivity_p's toolbar field to the toolbar_p view, either under the
 * window's decor view or under a given root, and clears that field on unbind(). A second unbind()
 * throws because target is already null.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TransPenjualanActivity_p_ViewBinding implements Unbinder {
    private TransPenjualanActivity_p target;

    public TransPenjualanActivity_p_ViewBinding(TransPenjualanActivity_p target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransPenjualanActivity_p_ViewBinding(TransPenjualanActivity_p target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TransPenjualanActivity_p target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
    }
}
