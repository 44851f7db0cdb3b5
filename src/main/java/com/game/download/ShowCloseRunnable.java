/*
 * Holds the close view given at construction and, when run, sets it to VISIBLE; any delay comes
 * from whoever schedules the runnable.
 */
package com.game.download;

import android.view.View;

/**
 * Shows the popup's close button once its delay is over.
 */
final class ShowCloseRunnable implements Runnable {
    private final View closeView;

    ShowCloseRunnable(AdPopupManager manager, View closeView) {
        this.closeView = closeView;
    }

    @Override
    public void run() {
        closeView.setVisibility(View.VISIBLE);
    }
}
