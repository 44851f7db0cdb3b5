/*
 * Runs an ACTION_VIEW intent for the page's URL with the manager's context, through
 * SDKUtils.handleAction. That call resolves a relative URL against the ad server and swallows any
 * failure.
 */
package com.game.download;

import android.content.Intent;

/**
 * Opens an ad's web page.
 */
final class OpenPageRunnable implements Runnable {
    private final AdPopupManager manager;
    private final WebPageInfo page;

    OpenPageRunnable(AdPopupManager manager, WebPageInfo page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void run() {
        new SDKUtils(manager.context).handleAction(Intent.ACTION_VIEW, page.getUrl());
    }
}
