/*
 * Connects MemberFragment's search field, list and header views to its fields, and sends touches
 * on the search field to showTip. The constructor looks up each id and sets the touch listener.
 * unbind clears the fields and removes the listener, and may run only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * Kept separately because unbind clears target.etCariMember but still needs this view to remove
   * its touch listener.
   */
  private View etCariMemberView;

  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbarFragment_etCariMember, "field 'etCariMember' and method 'showTip'");
    target.etCariMember = Utils.castView(view, R.id.toolbarFragment_etCariMember, "field 'etCariMember'", EditText.class);
    etCariMemberView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Returns showTip's result, which is always false, so the EditText still processes the
        // touch itself.
        return target.showTip(touchedView, event);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_member_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mTlHeader = Utils.findRequiredViewAsType(source, R.id.fragment_member_tlHeader, "field 'mTlHeader'", TableLayout.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCariMember = null;
    target.mRvContent = null;
    target.mTlHeader = null;

    // Removing the listener releases its reference to the fragment captured through target.
    etCariMemberView.setOnTouchListener(null);
    etCariMemberView = null;
  }
}
