/*
 * Binds the receipt fragment's two labels and two buttons, and resolves its copy-count preference
 * key. Each button gets a debounced click listener that calls the fragment's handler, so a quick
 * double tap runs it once. The button views are kept so unbind can remove those listeners. unbind
 * nulls the labels and listeners and can run only once, since a second call finds target null and
 * throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CetakStrukFragment_p_ViewBinding implements Unbinder {
  private CetakStrukFragment_p target;

  private View btnSelesaiView;

  private View btnCetakStrukView;

  @UiThread
  public CetakStrukFragment_p_ViewBinding(final CetakStrukFragment_p target, View source) {
    this.target = target;

    View view;
    target.mTvKembali = Utils.findRequiredViewAsType(source, R.id.fragment_cetakstruk_tvKembali, "field 'mTvKembali'", TextView.class);
    target.mTvTipeBayar = Utils.findRequiredViewAsType(source, R.id.fragment_cetakstruk_tvTipeBayar, "field 'mTvTipeBayar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_cetakstruk_btnSelesai, "method 'onClickBtnSelesai'");
    btnSelesaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSelesai();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cetakstruk_btnCetakStruk, "method 'onClickCetak'");
    btnCetakStrukView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCetak();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved from the source view's resources when binding, for print() to read the copy count.
    // unbind leaves this string in place because it releases only views and listeners.
    target.mKeyCopyPrint = res.getString(R.string.pref_print_lpCopy_Struck);
  }

  @Override
  @CallSuper
  public void unbind() {
    CetakStrukFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKembali = null;
    target.mTvTipeBayar = null;

    btnSelesaiView.setOnClickListener(null);
    btnSelesaiView = null;
    btnCetakStrukView.setOnClickListener(null);
    btnCetakStrukView = null;
  }
}
