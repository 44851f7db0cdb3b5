/*
 * Makes the back key cancel the popup dialog.
 */
package com.game.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the popup.
 */
final class KeyListener implements DialogInterface.OnKeyListener {

    KeyListener(AdPopupManager manager) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The dialog is cancelled on key-up only, so one press cancels it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
        }
        // The back key's DOWN is consumed too, so the dialog's own back handling does not run
        // alongside this one.
        return true;
    }
}
