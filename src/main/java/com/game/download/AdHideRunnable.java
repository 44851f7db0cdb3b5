package com.game.download;

import android.view.View;

/**
 * Shows the popup's close button once its delay is over.
 */
final class AdHideRunnable implements Runnable {
    private final View closeView;

    AdHideRunnable(AdPopupManager manager, View closeView) {
        this.closeView = closeView;
    }

    @Override
    public void run() {
        closeView.setVisibility(View.VISIBLE);
    }
}
