/*
 * Wires one branch row's views into its holder. The constructor finds the row layout, icon card
 * and branch label in the inflated row view and assigns them to the holder's fields, and it fails
 * if any of them is missing or of the wrong type. unbind later nulls those same three fields.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihCabangActivity$PilihCabangAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PilihCabangActivity.PilihCabangAdapter.ViewHolder target;

    public PilihCabangActivity$PilihCabangAdapter$ViewHolder_ViewBinding(PilihCabangActivity.PilihCabangAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_cabang_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
        target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_cabang_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
        target.mTvCabang = Utils.findRequiredViewAsType(source, R.id.item_pilih_cabang_rvcontent_tvCabang_p, "field 'mTvCabang'", TextView.class);
    }

    @Override
    public void unbind() {
        PilihCabangActivity.PilihCabangAdapter.ViewHolder target = this.target;
        // After the first unbind the stored target is null, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRl = null;
        target.mIscIcon = null;
        target.mTvCabang = null;
    }
}
