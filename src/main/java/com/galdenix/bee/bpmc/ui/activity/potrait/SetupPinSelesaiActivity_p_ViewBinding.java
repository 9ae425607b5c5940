/*
 * Binds SetupPinSelesaiActivity_p's button and two text views by id and routes button clicks to
 * onClickButtonPin. The constructor fills the activity fields and keeps the button view so unbind
 * can detach its listener. Calling unbind a second time throws.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SetupPinSelesaiActivity_p_ViewBinding implements Unbinder {
   private SetupPinSelesaiActivity_p target;

   /**
    * Keeps the button view apart from the activity field, so unbind can remove its listener after
    * nulling target.mButton.
    */
   private View mButtonView;

   public SetupPinSelesaiActivity_p_ViewBinding(SetupPinSelesaiActivity_p activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   /**
    * A missing id or a wrong view class throws, with the quoted description naming the field. The
    * button is bound first, so a failure there leaves both text fields unset.
    */
   public SetupPinSelesaiActivity_p_ViewBinding(final SetupPinSelesaiActivity_p target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.activity_daftarselesai_bButtonPin, "field 'mButton' and method 'onClickButtonPin'");
      target.mButton = Utils.castView(view, R.id.activity_daftarselesai_bButtonPin, "field 'mButton'", Button.class);
      mButtonView = view;
      // Debouncing stops rapid repeat taps from starting the next activity twice. The listener
      // captures target until unbind clears it.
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
      SetupPinSelesaiActivity_p target = this.target;
      // A null target means unbind already ran, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mButton = null;
      target.mTitle = null;
      target.mSubtitle = null;

      // Removing the listener drops the view's reference to the activity through the captured
      // target.
      mButtonView.setOnClickListener(null);
      mButtonView = null;
   }
}
