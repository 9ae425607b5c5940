/*
 * Static helpers that each set up a fresh MaterialDialog.Builder from the given Context, with
 * content text, button labels, colors, progress or text input, and return the dialog. Most call
 * show() and return a dialog that is already visible. showLoadingDialogNotShowing and
 * showLoadingDialogsHorizontal call build() instead, so the caller must show them. showErrorDialog
 * returns nothing. The methods share no state, so the caller owns each returned dialog and must
 * dismiss it or react to its buttons. Gray negative buttons read their color from the Context's
 * resources on every call.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.text.InputType;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;

public class DialogBuilder {

    /**
     * Modal spinner for long work. Setting both cancelable(false) and
     * canceledOnTouchOutside(false) means neither the back key nor an outside tap closes it, so
     * the caller must keep the returned dialog and dismiss it when the work ends. The boolean goes
     * to progressIndeterminateStyle, where true gives a horizontal bar and false a circle.
     */
    public static MaterialDialog showLoadingDialog(Context context, String title, String content, boolean lingkaran) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(lingkaran)
                .show();
        return dialog;
    }

    /**
     * Same setup as showLoadingDialog, for callers that pass no title.
     */
    public static MaterialDialog showLoadingDialogWithoutTitle(Context context, String content, boolean lingkaran) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(lingkaran)
                .show();
        return dialog;
    }
    /**
     * Same blocking spinner, plus a gray "Cancel" negative button. Back and outside taps are
     * disabled, so this button is the only way the user can close the dialog.
     */
    public static MaterialDialog showLoadingDialogSync(Context context, String title, String content, boolean lingkaran) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(content)
         .negativeColor(context.getResources().getColor(R.color.gray600))
       .negativeText("Cancel")
                .progress(true, 0)
                .progressIndeterminateStyle(lingkaran)

                .show();
        return dialog;
    }

    /**
     * Uses build() instead of show(), so the dialog is created hidden. The caller can keep one
     * instance and call show() and dismiss() on it as often as needed.
     */
    public static MaterialDialog showLoadingDialogNotShowing(Context context, String title, String content, boolean lingkaran) {
        MaterialDialog dialogNotShowing = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progressIndeterminateStyle(lingkaran)
                .build();
        return dialogNotShowing;
    }

    /**
     * Determinate bar with a max of 100. The third argument (showMinMax) is false, so no "x/100"
     * text appears. The dialog is built but not shown; the caller shows it and moves the progress
     * on the returned dialog.
     */
    public static MaterialDialog showLoadingDialogsHorizontal(Context context) {
        MaterialDialog .Builder builder = new MaterialDialog .Builder(context)
                .content("Please Wait")
                .positiveText("OK!")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false);
        return builder.build();
    }


    /**
     * Returns the shown dialog; it closes through OK, the back key or an outside tap.
     */
    public static MaterialDialog showInfoDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("OK")
                .show();
    }

    /**
     * The only info dialog here that puts the title text on screen.
     */
    public static MaterialDialog showInfoDialogTitle(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("OK")
                .show();
        return dialog;
    }

    /**
     * Same setup as showInfoDialog: content and a single OK button.
     */
    public static MaterialDialog showInfoCallbackDialog (Context context, String title, String content) {
        MaterialDialog dialog =  new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("OK")
                .show();
        return dialog;
    }

    /**
     * "Yes" is the positive action and a gray "No" is the negative. Callers tell the answers apart
     * by these two actions.
     */
    public static MaterialDialog showYesNoDialog(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("Yes")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("No")
                .show();
        return dialog;
    }

    /**
     * The labels come from the caller, in the order positive, negative, then content. All three
     * are Strings, so swapping them still compiles and only shows up on screen.
     */
    public static MaterialDialog showPositiveNegativeDialog(Context context, String positif, String negatif, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positif)
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText(negatif)
                .show();
        return dialog;
    }

    /**
     * "Retry" sits on the negative action, so a retry handler must listen to the negative button,
     * not the positive one.
     */
    public static MaterialDialog showYesRetryDialog(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("OK")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("Retry")
                .show();
        return dialog;
    }

    /**
     * Has only a negative button, labelled "Retry", and no positive button.
     */
    public static MaterialDialog showRetryDialog(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .negativeText("Retry")
                .show();
        return dialog;
    }

    /**
     * "Coba Lagi" is the positive action and "Login Ulang" the gray negative one.
     */
    public static MaterialDialog showYesResetDialog(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("Coba Lagi")

                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("Login Ulang")
                .show();
        return dialog;
    }


    /**
     * "Abaikan" is the positive action and "Atur Printer USB" the gray negative one.
     */
    public static MaterialDialog showCancelRetryDialog(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("Abaikan")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("Atur Printer USB")
                .show();
        return dialog;
    }

    /**
     * Same setup as showInfoDialog: content and OK.
     */
    public static MaterialDialog showInfoDialogs(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)

                .content(content)
                .positiveText("OK")
                .show();
        return dialog;
    }

    /**
     * Adds a blue-grey neutral "Show Detail" button next to OK. The neutral action is separate
     * from the positive one, so the caller can show details without treating the press as OK.
     */
    public static MaterialDialog showInfoDialogError(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)

                .content(content)
                .neutralText("Show Detail")
                .neutralColor(context.getResources().getColor(R.color.md_blue_grey_200))
                .positiveText("OK")
                .show();
        return dialog;
    }

    /**
     * "OK" is the positive action and a gray "Cancel" the negative.
     */
    public static MaterialDialog showInfoDialogsOKCANCEL(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("OK")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("Cancel")
                .show();
        return dialog;
    }

    /**
     * An indeterminate circular spinner (style false) with no buttons. Unlike the loading dialogs,
     * it does not turn off cancelling.
     */
    public static MaterialDialog showInfoDialogsGopayCancel(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 100)
                .progressIndeterminateStyle(false)
                .show();
        return dialog;
    }

    /**
     * The single "OK !" button is on the negative action, so a handler must hook onNegative.
     */
    public static MaterialDialog showInfoDialogsSelfRecovery(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)

                .negativeText("OK !")
                .show();
        return dialog;
    }

    /**
     * One-line text input that cannot be cancelled. The null prefill starts the field empty. With
     * allowEmpty set to false, OK stays disabled until text is typed; pressing it passes the text
     * to the callback. "SKIP !" is the other way out.
     */
    public static MaterialDialog showInputDialogDevice (Context context, int title, String hint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(hint, null, false, callback)
                .cancelable(false)
                .positiveText("OK")

                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("SKIP !")
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Like showInputDialogDevice but with only OK and with the title resource shown. Back, outside
     * taps and empty input are all blocked, so the user cannot leave without entering text.
     */
    public static MaterialDialog showInputDialogDeviceReactive (Context context, int title, String hint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(hint, null, false, callback)
                .cancelable(false)
                .positiveText("OK")
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Number keyboard (TYPE_CLASS_NUMBER), so only whole digits can be typed. Cancel lets the user
     * leave even though the dialog is not cancelable.
     */
    public static MaterialDialog showInputDialogSetoranKasir (Context context, int title, String hint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .contentGravity(GravityEnum.CENTER)
                .contentColor(context.getResources().getColor(R.color.primary_dark))
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(hint, null, false, callback)
                .cancelable(false)
                .positiveText("OK")
                .negativeText("Cancel")
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Content only, with no buttons. It closes only by the dialog's default cancel handling or by
     * the caller dismissing it.
     */
    public static MaterialDialog showInfoDialogsNoButton(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .show();
        return dialog;
    }

    /**
     * "Set Printer" is the positive action and a gray "Cancel" the negative.
     */
    public static MaterialDialog showConnectingPrinterDialog(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("Set Printer")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .negativeText("Cancel")
                .show();
        return dialog;
    }

    /**
     * Returns nothing, so the caller can neither dismiss this dialog nor react to OK.
     */
    public static void showErrorDialog(Context context, String content) {
        new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("OK")
                .show();
    }

    /**
     * Lists the adapter's items vertically. Item clicks must be handled inside the adapter, since
     * no list callback is set here.
     */
    public static MaterialDialog showListDialog(Context context, RecyclerView.Adapter adapter) {
        return new MaterialDialog.Builder(context)
                .adapter(adapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .show();
    }

    /**
     * inputRangeRes(3, 10, color) limits the input to 3–10 characters and marks out-of-range
     * lengths with the primary_dark color. A prefill resource of 0 starts the field empty.
     */
    public static MaterialDialog showInputDialog(Context context, int title, int inputHint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .inputRangeRes(3, 10, R.color.primary_dark)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(inputHint, 0, false, callback)
                .negativeText("Cancel")
                .neutralText("Lewati")
                .callback(new MaterialDialog.ButtonCallback() {
                    // Only onNegative is overridden, so a press on the neutral "Lewati" button
                    // gets just the default button handling.
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Closes the dialog on Cancel, after the superclass hook has run.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Adds TYPE_TEXT_VARIATION_LONG_MESSAGE, so the keyboard is tuned for long free text. The
     * input is still required to be non-empty.
     */
    public static MaterialDialog showInputDialogApi (Context context, int title, int inputHint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                .input(inputHint, 0, false, callback)
                .negativeText("Cancel")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Closes the dialog on Cancel.
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * TYPE_TEXT_FLAG_MULTI_LINE lets Enter insert line breaks, so the callback can receive several
     * lines.
     */
    public static MaterialDialog showInputMultipleLineDialogApi (Context context, int title, int inputHint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input(inputHint, 0, false, callback)
                .negativeText("Cancel")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Closes the dialog on Cancel.
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Phone keyboard (TYPE_CLASS_PHONE): digits plus dial symbols such as + and *.
     */
    public static MaterialDialog showInputDialogMember (Context context, int title, int inputHint, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(inputHint, 0, false, callback)
                .negativeText("Cancel")
                .negativeColor(context.getResources().getColor(R.color.gray600))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Closes the dialog on Cancel.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Inflates the layout resource as the whole body, with no scroll wrapper (false). Unboxing
     * with intValue() throws NullPointerException if res is null.
     */
    public static MaterialDialog showChoseImageDialog(Context context, Integer res) {
        return new MaterialDialog.Builder(context)
                .customView(res.intValue(), false)
                .show();
    }

    /**
     * Same vertical list as showListDialog, with a title added.
     */
    public static MaterialDialog showListDialogWithTitle(Context context, RecyclerView.Adapter adapter, String title) {
        return new MaterialDialog.Builder(context).title(title)
                .adapter(adapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .show();
    }

}
