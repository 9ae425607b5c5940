/*
 * Finds the search field, member list and header table within the given view and stores them in
 * MemberFragment_p's fields; unbind sets them back to null and throws if already called.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class MemberFragment_p_ViewBinding implements Unbinder {
  private MemberFragment_p target;

  public MemberFragment_p_ViewBinding(MemberFragment_p target, View source) {
    this.target = target;

    // Each of the three ids must be in the fragment layout with the expected class, or binding
    // throws.
    target.etCariMember = Utils.findRequiredViewAsType(source, R.id.toolbarFragment_etCariMember, "field 'etCariMember'", EditText.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_member_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mTlHeader = Utils.findRequiredViewAsType(source, R.id.fragment_member_tlHeader, "field 'mTlHeader'", TableLayout.class);
  }

  @Override
  public void unbind() {
    MemberFragment_p target = this.target;
    // Only the first unbind call passes; the target is cleared right after, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCariMember = null;
    target.mRvContent = null;
    target.mTlHeader = null;
  }
}
