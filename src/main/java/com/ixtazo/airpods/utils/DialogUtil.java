/*
 * Shows a two-button AlertDialog with the given title, message and labels in one call; each
 * listener runs when its button is pressed.
 */
package com.ixtazo.airpods.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static void showDialogNormal(Context context, String title, String message,
                                        String positiveText, DialogInterface.OnClickListener positiveListener,
                                        String negativeText, DialogInterface.OnClickListener negativeListener) {
        // Needs a Context that can show windows, such as an Activity; a button whose listener is
        // null just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
