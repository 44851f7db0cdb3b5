/*
 * Handles a tap on an ad page's image by showing the page's mask and download button; the
 * constructor keeps only those two views.
 */
package com.game.download;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A tap on an ad page's image shows its mask and download button.
 */
final class ImageClickListener implements View.OnClickListener {
    private final View buttonLayout;
    private final View maskLayout;

    ImageClickListener(AdPopupManager manager, String author, String apkName, Dialog dialog, View buttonLayout,
            View maskLayout, Context context) {
        this.buttonLayout = buttonLayout;
        this.maskLayout = maskLayout;
    }

    @Override
    public void onClick(View v) {
        // MaskClickListener, DownloadClickListener or a swipe hides them again.
        maskLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
    }
}
