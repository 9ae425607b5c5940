/*
 * Binds the draft screen's search box, progress bar, list and message text to the fragment's
 * fields, and routes touches on the search box to the fragment's onTouchCari. unbind undoes both,
 * and a second call throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DraftFragment_ViewBinding implements Unbinder {

    private DraftFragment target;
    /**
     * Kept only so unbind can detach the touch listener from the search box.
     */
    private View viewSource;

    public DraftFragment_ViewBinding(final DraftFragment target, View source) {
        this.target = target;

        View view;
        // The search box is looked up once as a plain view because it serves both the field and
        // the touch listener, then it is cast to EditText.
        view = Utils.findRequiredView(source, R.id.fragment_draft_etCari, "field 'mEtCari' and method 'onTouchCari'");
        target.mEtCari = Utils.castView(view, R.id.fragment_draft_etCari, "field 'mEtCari'", EditText.class);
        viewSource = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                // Whatever onTouchCari returns is passed back, so the fragment decides whether the
                // touch is consumed.
                return target.onTouchCari(touched, event);
            }
        });
        target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_draft_pbItem, "field 'mPbItem'", ProgressBar.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_draft_rvContent, "field 'mRvContent'", RecyclerView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_draft_tvMessages, "field 'mTvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        DraftFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtCari = null;
        target.mPbItem = null;
        target.mRvContent = null;
        target.mTvMessage = null;

        viewSource.setOnTouchListener(null);
        viewSource = null;
    }
}
