/*
 * Handles the neutral button of the exit dialog that MessageHandler builds, dismissing the dialog
 * and leaving the game running.
 */
package com.telrorix.star;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final MessageHandler outer;

    CancelDialogListener(MessageHandler parent) {
        this.outer = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int idx) {
        dialog.dismiss();
    }
}
