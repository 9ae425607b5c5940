/*
 * Connects PosItemGridFragment to its inflated layout: the constructor looks up each view by
 * resource id, stores it in the matching fragment field and, for the search box and the grid and
 * list icons, installs touch listeners that forward to the fragment. unbind reverses this by
 * nulling every field and detaching those three listeners. It may run only once per binding, since
 * a second call finds the target already cleared. The three saved views exist only so unbind can
 * still reach the listeners after the fragment's fields are gone.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class PosItemGridFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null target marks the binding as released.
   */
  private PosItemGridFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those fields first and still needs
   * these views to remove their touch listeners.
   */
  private View etCariTouchView;

  private View ivIconGridTouchView;

  private View ivIconListTouchView;

  public PosItemGridFragment_ViewBinding(final PosItemGridFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // source or the view has another type, so a layout change that drops or retypes one of these
    // ids breaks binding at creation rather than later.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_root, "field 'mRoot'", LinearLayout.class);
    target.mRootLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_llItemLoadMore, "field 'mRootLoadMore'", LinearLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mPbItemLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_pbItemLoadMore, "field 'mPbItemLoadMore'", ProgressBar.class);
    // Found as a plain View first so the same reference can be cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.toolbarFragment_etCari, "field 'mEtCari' and method 'showTip'");
    target.mEtCari = Utils.castView(view, R.id.toolbarFragment_etCari, "field 'mEtCari'", EditText.class);
    etCariTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The boolean from showTip goes back to Android, so true consumes the touch and false lets
        // the EditText handle it as usual.
        return target.showTip(v, event);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_llEmpty, "field 'mLlEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_ivEmpty, "field 'mIvEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbarFragment_ivIconGrid, "field 'mIvIcGrid' and method 'onGridIconTouch'");
    target.mIvIcGrid = Utils.castView(view, R.id.toolbarFragment_ivIconGrid, "field 'mIvIcGrid'", ImageView.class);
    ivIconGridTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Unlike showTip, this handler gets neither the view nor the event; its return value alone
        // decides whether the touch is consumed.
        return target.onGridIconTouch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarFragment_ivIconList, "field 'mIvIcList' and method 'onListIconTouch'");
    target.mIvIcList = Utils.castView(view, R.id.toolbarFragment_ivIconList, "field 'mIvIcList'", ImageView.class);
    ivIconListTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onListIconTouch();
      }
    });
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
    target.mRippleGrid = Utils.findRequiredViewAsType(source, R.id.rippleIvIconGrid, "field 'mRippleGrid'", RippleView.class);
    target.mRippleList = Utils.findRequiredViewAsType(source, R.id.rippleIvIconList, "field 'mRippleList'", RippleView.class);
  }

  @Override
  public void unbind() {
    PosItemGridFragment target = this.target;
    // A second call throws here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mRootLoadMore = null;
    target.mRvContent = null;
    target.mPbItem = null;
    target.mPbItemLoadMore = null;
    target.mEtCari = null;
    target.mTvMessage = null;
    target.mLlEmpty = null;
    target.mIvEmpty = null;
    target.mIvIcGrid = null;
    target.mIvIcList = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;
    target.mRippleGrid = null;
    target.mRippleList = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment through them.
    etCariTouchView.setOnTouchListener(null);
    etCariTouchView = null;
    ivIconGridTouchView.setOnTouchListener(null);
    ivIconGridTouchView = null;
    ivIconListTouchView.setOnTouchListener(null);
    ivIconListTouchView = null;
  }
}
