/*
 * Shows an error dialog through DialogBuilder whose neutral button opens a second dialog with the
 * error detail: either an exception's stack trace or a string the caller passes in. Neither dialog
 * can be dismissed by the back key or an outside touch. One shared instance keeps only the latest
 * error dialog in a field, which getBuilder reads.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ErrorDialogBuilder {

    /**
     * Replaced on every showDialog call and null until the first one.
     */
    private MaterialDialog dialogs;
    private static ErrorDialogBuilder singleton;

    /**
     * Creates the shared instance on first use and returns that same instance afterwards.
     */
    public static ErrorDialogBuilder getInstance() {
        if (singleton == null) {
            singleton = new ErrorDialogBuilder();
        }
        return singleton;
    }

    public void showDialog(Context context, String message, Exception e) {
        // Turned into text before the dialog opens, so the neutral callback only holds a string; a
        // null exception gives an empty string here.
        final String errors = getStackTrace(e);
        dialogs = DialogBuilder.showInfoDialogError(context, "Informasi", message);

        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });

        dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // An empty detail, for example from a null exception, makes the neutral button do
                // nothing.
                if (errors != null && !errors.equals("")) {
                    // This local dialog shadows the field, so getBuilder still returns the error
                    // dialog, not this detail dialog.
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(context, "Informasi", errors);
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogs.dismiss();
                        }
                    });
                    dialogs.setCanceledOnTouchOutside(false);
                    dialogs.setCancelable(false);
                }
            }
        });
        // With both flags off, the buttons are the only way to close the dialog.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
    }

    /**
     * Prints the full trace, causes included, into an in-memory StringWriter and returns its
     * buffer as text.
     */
    private static String getStackTrace(Throwable throwable) {
        try {
            final Writer writer = new StringWriter();

            final PrintWriter printWriter = new PrintWriter(writer, true);

            throwable.printStackTrace(printWriter);

            return ((StringWriter) writer).getBuffer().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Same flow as the exception overload, but the detail text is given directly and is shown only
     * when it is non-null and non-empty.
     */
    public void showDialog(Context context, String message, String error) {
        dialogs = DialogBuilder.showInfoDialogError(context, "Informasi", message);

        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });

        dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (error != null && !error.equals("")) {
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(context, "Informasi", error);
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogs.dismiss();
                        }
                    });
                    dialogs.setCanceledOnTouchOutside(false);
                    dialogs.setCancelable(false);
                }
            }
        });
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
    }

    /**
     * Needs an earlier showDialog call; before that the field is null and this throws.
     */
    public MaterialDialog.Builder getBuilder() {
        return dialogs.getBuilder();
    }

}
