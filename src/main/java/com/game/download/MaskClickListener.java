/*
 * Handles a tap on the dark mask by hiding it and the download button, which returns the page to
 * plain image view.
 */
package com.game.download;

import android.view.View;

/**
 * A tap on the mask hides it and the download button again.
 */
final class MaskClickListener implements View.OnClickListener {
    private final View maskLayout;
    private final View buttonLayout;

    MaskClickListener(AdPopupManager manager, View maskLayout, View buttonLayout) {
        this.maskLayout = maskLayout;
        this.buttonLayout = buttonLayout;
    }

    @Override
    public void onClick(View v) {
        // The mask is hidden first, but both views change within the same click, so the order
        // makes no visible difference.
        maskLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);
    }
}
