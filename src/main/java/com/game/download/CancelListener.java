/*
 * Passes a cancelled popup on to the manager's cancelCallback, with null as the result.
 */
package com.game.download;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    private final AdPopupManager manager;

    CancelListener(AdPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This runs for every cancel, including the ones that KeyListener and CloseClickListener
        // start.
        manager.cancelCallback.onResult(null);
    }
}
