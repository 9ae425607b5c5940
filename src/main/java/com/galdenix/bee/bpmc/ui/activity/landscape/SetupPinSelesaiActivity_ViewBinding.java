/*
 * Connects SetupPinSelesaiActivity's button, title and subtitle fields to views in its window and
 * forwards debounced clicks on the button to onClickButtonPin. Only the button gets a listener, so
 * only the button is kept here for removal in unbind. unbind clears the fields once and throws if
 * called again.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SetupPinSelesaiActivity_ViewBinding implements Unbinder {
  private SetupPinSelesaiActivity target;

  private View view7f090087;

  public SetupPinSelesaiActivity_ViewBinding(SetupPinSelesaiActivity target) {
    // Searches from the decor view, so setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetupPinSelesaiActivity_ViewBinding(final SetupPinSelesaiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_daftarselesai_bButtonPin, "field 'mButton' and method 'onClickButtonPin'");
    target.mButton = Utils.castView(view, R.id.activity_daftarselesai_bButtonPin, "field 'mButton'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonPin();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_daftarselesai_tvTitle, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.activity_daftarselesai_tvSubtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SetupPinSelesaiActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails with this exception instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.mTitle = null;
    target.mSubtitle = null;

    // Removing the listener drops the anonymous class's hold on the activity, so a later click
    // cannot reach it.
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
