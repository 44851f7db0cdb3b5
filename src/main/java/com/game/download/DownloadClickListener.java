/*
 * Handles a tap on the download button: it hides the overlay and then hands the ad's apkName and
 * the dialog to the manager's click handling.
 */
package com.game.download;

import android.app.Dialog;
import android.view.View;

/**
 * The download button: the ad's click, then the button and its mask hide.
 */
final class DownloadClickListener implements View.OnClickListener {
    private final AdPopupManager manager;
    private final String apkName;
    private final Dialog dialog;
    private final View maskLayout;
    private final View buttonLayout;

    DownloadClickListener(AdPopupManager manager, String apkName, Dialog dialog, View maskLayout, View buttonLayout) {
        this.manager = manager;
        this.apkName = apkName;
        this.dialog = dialog;
        this.maskLayout = maskLayout;
        this.buttonLayout = buttonLayout;
    }

    @Override
    public void onClick(View v) {
        // The overlay is hidden before handleAdClick, so it is already gone even if that call
        // opens another screen or throws.
        maskLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);
        manager.handleAdClick(apkName, dialog);
    }
}
