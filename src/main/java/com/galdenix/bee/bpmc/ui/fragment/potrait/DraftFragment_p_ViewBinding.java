/*
 * Binds the search box, progress bar, list and notice text of DraftFragment_p to their ids, and
 * routes touches on the search box to the fragment's onTouchCari. The search box is also kept in
 * etCariView so unbind can detach the touch listener. unbind nulls the fragment fields and may run
 * only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DraftFragment_p_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. It becomes null after unbind, so a second unbind throws.
   */
  private DraftFragment_p target;

  private View etCariView;

  public DraftFragment_p_ViewBinding(final DraftFragment_p target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View, so the same instance is both cast into mEtCari and
    // given the touch listener.
    view = Utils.findRequiredView(source, R.id.fragment_draft_etCari, "field 'mEtCari' and method 'onTouchCari'");
    target.mEtCari = Utils.castView(view, R.id.fragment_draft_etCari, "field 'mEtCari'", EditText.class);
    etCariView = view;
    // The listener returns whatever onTouchCari returns. When that result is false, the EditText
    // still processes the touch itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchCari(v, event);
      }
    });
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_draft_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_draft_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_draft_tvMessages, "field 'mTvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCari = null;
    target.mPbItem = null;
    target.mRvContent = null;
    target.mTvMessage = null;

    // Removing the listener stops the search box from holding the fragment through the captured
    // target.
    etCariView.setOnTouchListener(null);
    etCariView = null;
  }
}
