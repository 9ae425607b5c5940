/*
 * Binds the card payment fragment's views from its inflated layout into the fragment's fields, and
 * looks up three colors from resources. It forwards every edit of the card number field to
 * onCardNumberTextChanged and every debounced tap on the OK button to onClickSave. The constructor
 * does all lookups and listener wiring at once, and unbind undoes them. unbind may run only once
 * per binding: a second call throws IllegalStateException because target is already null.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CardPaymentFragment_p_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null in unbind, which is how a repeated unbind
   * is detected.
   */
  private CardPaymentFragment_p target;

  /**
   * The card number view and its watcher are kept so that unbind can remove exactly the same
   * watcher instance from exactly the same view.
   */
  private View etNoKartuView;
  private TextWatcher etNoKartuTextWatcher;
  private View btnOkView;

  @UiThread
  public CardPaymentFragment_p_ViewBinding(final CardPaymentFragment_p target, View source) {
    this.target = target;

    View view;
    // Butterknife throws when the id is missing from the layout or the view is not a TextView, and
    // uses the quoted description in the message, so a layout mismatch fails here rather than
    // later.
    target.mTvPayment = Utils
        .findRequiredViewAsType(source, R.id.view_detail_debit_tvPayment, "field 'mTvPayment'",
            TextView.class);
    target.mTvEdcType = Utils
        .findRequiredViewAsType(source, R.id.view_detail_debit_p_tvEdc, "field 'mTvEdcType'",
            TextView.class);
    target.mTvCardType = Utils
        .findRequiredViewAsType(source, R.id.view_detail_debit_p_tvCardType, "field 'mTvCardType'",
            TextView.class);
    target.mJenisEdcKartu = Utils
        .findRequiredViewAsType(source, R.id.dialog_jenis_edc_rv, "field 'mJenisEdcKartu'",
            RecyclerView.class);
    target.mTipeKartu = Utils
        .findRequiredViewAsType(source, R.id.dialog_tipe_kartu_rv, "field 'mTipeKartu'",
            RecyclerView.class);
    target.mEtNominal_val = Utils
        .findRequiredViewAsType(source, R.id.view_detail_valNominal, "field 'mEtNominal_val'",
            EditText.class);
    // Found first as a plain View because it serves both a field and a listener, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.view_detail_no_kartu,
        "field 'mEtNoKartu' and method 'onCardNumberTextChanged'");
    target.mEtNoKartu = Utils.castView(view, R.id.view_detail_no_kartu, "field 'mEtNoKartu'",
        EditText.class);
    etNoKartuView = view;
    // Only afterTextChanged forwards anything; it passes the full Editable after each change, so
    // the fragment sees the complete card number each time.
    etNoKartuTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onCardNumberTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etNoKartuTextWatcher);
    target.mEtSurcPercen = Utils
        .findRequiredViewAsType(source, R.id.view_detail_valSurchargeBegin, "field 'mEtSurcPercen'",
            EditText.class);
    target.mTvTracknoOpt = Utils
        .findRequiredViewAsType(source, R.id.view_detail_tvTracknoOpt, "field 'mTvTracknoOpt'",
            TextView.class);
    target.mTvNoKartuOpt = Utils
        .findRequiredViewAsType(source, R.id.view_detail_tvNoKartuOpt, "field 'mTvNoKartuOpt'",
            TextView.class);
    target.mEtSurcVal = Utils
        .findRequiredViewAsType(source, R.id.view_detail_valSurcharge, "field 'mEtSurcVal'",
            EditText.class);
    target.mEtTotal = Utils
        .findRequiredViewAsType(source, R.id.view_detail_debit_valtotal, "field 'mEtTotal'",
            TextView.class);
    target.mEtNote = Utils
        .findRequiredViewAsType(source, R.id.view_detail_valketerangan, "field 'mEtNote'",
            EditText.class);
    target.mEtTrackno = Utils
        .findRequiredViewAsType(source, R.id.view_detail_valtrackno, "field 'mEtTrackno'",
            EditText.class);
    view = Utils
        .findRequiredView(source, R.id.view_fragment_payment_ok, "field 'mBtn_ok' and method 'onClickSave'");
    target.mBtn_ok = Utils.castView(view, R.id.view_fragment_payment_ok, "field 'mBtn_ok'",
        Button.class);
    btnOkView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps does not run
    // onClickSave several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.mFLsplitcontent0 = Utils
        .findRequiredViewAsType(source, R.id.activity_main_FLcontentsplit0, "field 'mFLsplitcontent0'",
            LinearLayout.class);
    target.mFLsplitcontent1 = Utils
        .findRequiredViewAsType(source, R.id.activity_main_FLcontentsplit1, "field 'mFLsplitcontent1'",
            LinearLayout.class);

    // Colors are resolved from the layout's context; ContextCompat.getColor returns the same ARGB
    // value across API levels.
    Context context = source.getContext();
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_text);
    target.white = ContextCompat.getColor(context, R.color.icons);
  }

  @Override
  public void unbind() {
    CardPaymentFragment_p target = this.target;
    // Guards against a second unbind, after which the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    target.mTvPayment = null;
    target.mTvEdcType = null;
    target.mTvCardType = null;
    target.mJenisEdcKartu = null;
    target.mTipeKartu = null;
    target.mEtNominal_val = null;
    target.mEtNoKartu = null;
    target.mEtSurcPercen = null;
    target.mTvTracknoOpt = null;
    target.mTvNoKartuOpt = null;
    target.mEtSurcVal = null;
    target.mEtTotal = null;
    target.mEtNote = null;
    target.mEtTrackno = null;
    target.mBtn_ok = null;
    target.mFLsplitcontent0 = null;
    target.mFLsplitcontent1 = null;

    ((TextView) etNoKartuView).removeTextChangedListener(etNoKartuTextWatcher);
    etNoKartuTextWatcher = null;
    etNoKartuView = null;
    // Detaches the save handler so a tap after unbind cannot call onClickSave.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
