/*
 * Closes the popup on a click; cancel is used rather than dismiss so that the dialog's cancel
 * listener also runs.
 */
package com.game.download;

import android.app.Dialog;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final Dialog dialog;

    CloseClickListener(AdPopupManager manager, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
