/*
 * Wires a card-payment fragment to its inflated layout. The constructor finds each required view
 * in the given root, casts it to the field's widget type and stores it on the fragment. It also
 * forwards card-number edits and OK-button taps to fragment methods, and reads three colour values
 * from resources. unbind undoes this by clearing the view fields and detaching the two listeners
 * it kept references to. It may run only once per binding, since a second call throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CardPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so a null value means the binding has
   * already been cleared.
   */
  private CardPaymentFragment target;

  /**
   * Kept with the watcher below so unbind can remove that exact watcher instance from the same
   * view.
   */
  private View viewNoKartu;

  private TextWatcher cardNoKartuTextWatcher;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View viewPaymentOk;

  public CardPaymentFragment_ViewBinding(final CardPaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and castView fails if the widget
    // has the wrong type; the quoted description names the field in either error message.
    view = Utils.findRequiredView(source, R.id.view_detail_debit_tvPayment, "field 'mTvPayment'");
    target.mTvPayment = Utils.castView(view, R.id.view_detail_debit_tvPayment, "field 'mTvPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_jenis_edc_rv, "field 'mJenisEdcKartu'");
    target.mJenisEdcKartu = Utils.castView(view, R.id.dialog_jenis_edc_rv, "field 'mJenisEdcKartu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tipe_kartu_rv, "field 'mTipeKartu'");
    target.mTipeKartu = Utils.castView(view, R.id.dialog_tipe_kartu_rv, "field 'mTipeKartu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_valNominal, "field 'mEtNominal_val'");
    target.mEtNominal_val = Utils.castView(view, R.id.view_detail_valNominal, "field 'mEtNominal_val'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_detail_valtrackno, "field 'mEtTrackno'");
    target.mEtTrackno = Utils.castView(view, R.id.view_detail_valtrackno, "field 'mEtTrackno'", EditText.class);
    // The description names both the field and the method because this one view backs the field
    // and the text-change callback.
    view = Utils.findRequiredView(source, R.id.view_detail_no_kartu, "field 'mEtNoKartu' and method 'onCardNumberTextChanged'");
    target.mEtNoKartu = Utils.castView(view, R.id.view_detail_no_kartu, "field 'mEtNoKartu'", EditText.class);
    viewNoKartu = view;
    // Only afterTextChanged forwards to the fragment, once per edit and with the final text; the
    // other two callbacks are intentionally empty.
    cardNoKartuTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCardNumberTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cardNoKartuTextWatcher);
    view = Utils.findRequiredView(source, R.id.view_detail_valSurchargeBegin, "field 'mEtSurcPercen'");
    target.mEtSurcPercen = Utils.castView(view, R.id.view_detail_valSurchargeBegin, "field 'mEtSurcPercen'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_detail_valSurcharge, "field 'mEtSurcVal'");
    target.mEtSurcVal = Utils.castView(view, R.id.view_detail_valSurcharge, "field 'mEtSurcVal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_detail_debit_valtotal, "field 'mEtTotal'");
    target.mEtTotal = Utils.castView(view, R.id.view_detail_debit_valtotal, "field 'mEtTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_tvNoKartu, "field 'mTvNoKartu'");
    target.mTvNoKartu = Utils.castView(view, R.id.view_detail_tvNoKartu, "field 'mTvNoKartu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_tvTrackno, "field 'mTvTrackno'");
    target.mTvTrackno = Utils.castView(view, R.id.view_detail_tvTrackno, "field 'mTvTrackno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_tvTracknoOpt, "field 'mTvTracknoOpt'");
    target.mTvTracknoOpt = Utils.castView(view, R.id.view_detail_tvTracknoOpt, "field 'mTvTracknoOpt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_tvNoKartuOpt, "field 'mTvNoKartuOpt'");
    target.mTvNoKartuOpt = Utils.castView(view, R.id.view_detail_tvNoKartuOpt, "field 'mTvNoKartuOpt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_valketerangan, "field 'mEtNote'");
    target.mEtNote = Utils.castView(view, R.id.view_detail_valketerangan, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_fragment_payment_ok, "field 'mBtn_ok' and method 'onClickSave'");
    target.mBtn_ok = Utils.castView(view, R.id.view_fragment_payment_ok, "field 'mBtn_ok'", Button.class);
    viewPaymentOk = view;
    // The debouncing listener drops taps that arrive before it re-enables itself after handling
    // one, so a quick double-tap runs onClickSave once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // Colours are resolved once, from the root view's context, and stored as plain ints on the
    // fragment.
    Context context = source.getContext();
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_text);
    target.white = ContextCompat.getColor(context, R.color.icons);
  }

  @Override
  public void unbind() {
    CardPaymentFragment target = this.target;
    // Guards against a second unbind; the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding references to views of a layout that is
    // being torn down; the colour ints need no clearing.
    target.mTvPayment = null;
    target.mJenisEdcKartu = null;
    target.mTipeKartu = null;
    target.mEtNominal_val = null;
    target.mEtTrackno = null;
    target.mEtNoKartu = null;
    target.mEtSurcPercen = null;
    target.mEtSurcVal = null;
    target.mEtTotal = null;
    target.mTvNoKartu = null;
    target.mTvTrackno = null;
    target.mTvTracknoOpt = null;
    target.mTvNoKartuOpt = null;
    target.mEtNote = null;
    target.mBtn_ok = null;

    ((TextView) viewNoKartu).removeTextChangedListener(cardNoKartuTextWatcher);
    cardNoKartuTextWatcher = null;
    viewNoKartu = null;
    // Detaching the listener stops taps from reaching onClickSave after unbinding.
    viewPaymentOk.setOnClickListener(null);
    viewPaymentOk = null;
  }
}
