/*
 * Wires the eight child views of one draft list row into the row holder's fields, looking each one
 * up by id in the row view and checking its type, and clears them again on unbind. The constructor
 * does every lookup at once. unbind drops the target before clearing the fields, so a second call
 * finds it null and throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class DraftFragment$DraftListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {

    private DraftFragment.DraftListRvContentAdapter.ViewHolder target;

    /**
     * The quoted text names the field in the error raised when a required view is missing or has
     * the wrong type, so a row layout without one of these ids fails here rather than when the
     * field is first used.
     */
    public DraftFragment$DraftListRvContentAdapter$ViewHolder_ViewBinding(DraftFragment.DraftListRvContentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mBibEdit = Utils.findRequiredViewAsType(source, R.id.item_draft_btnEdit, "field 'mBibEdit'", BImgButton.class);
        target.mBibHapus = Utils.findRequiredViewAsType(source, R.id.item_draft_btnHapus, "field 'mBibHapus'", BImgButton.class);
        target.mTvCust = Utils.findRequiredViewAsType(source, R.id.item_draft_tvCust, "field 'mTvCust'", TextView.class);
        target.mTvTrxDate = Utils.findRequiredViewAsType(source, R.id.item_draft_tvTanggal, "field 'mTvTrxDate'", TextView.class);
        target.mTvUser = Utils.findRequiredViewAsType(source, R.id.item_draft_tvUser, "field 'mTvUser'", TextView.class);
        target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.item_draft_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_draft_ll, "field 'mRootLayout'", LinearLayout.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_draft_tvTotal, "field 'mTvTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        DraftFragment.DraftListRvContentAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBibEdit = null;
        target.mBibHapus = null;
        target.mTvCust = null;
        target.mTvTrxDate = null;
        target.mTvUser = null;
        target.mTvNoOrder = null;
        target.mRootLayout = null;
        target.mTvTotal = null;
    }
}
