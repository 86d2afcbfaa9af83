/*
 * Builds dialogs with the app's usual settings and returns them without showing them, leaving show
 * and dismiss to the caller.
 */
package com.dravator.xinhuasdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    /**
     * A two-button dialog builder; the caller creates and shows it.
     */
    public static AlertDialog.Builder createDialog(Context context, String title, String message,
                                                   String positiveText, String negativeText, boolean cancelable,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        // Either listener may be null, and the button still dismisses the dialog when pressed.
        // cancelable decides whether Back and outside taps close it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    /**
     * An indeterminate progress dialog, not yet shown.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Only outside touches are blocked; Back can still cancel the dialog unless the caller
        // also calls setCancelable(false).
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
