/*
 * Runs AdPopupManager.preloadAdImage for a single ad on an AsyncTask background thread, so one
 * image can be cached without blocking the main thread.
 */
package com.game.download;

import android.os.AsyncTask;

/**
 * Caches one ad's image.
 */
final class PreloadTask extends AsyncTask<Void, Void, Void> {
    private final AdPopupManager manager;
    private final PromoInfo info;

    PreloadTask(AdPopupManager manager, PromoInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    protected Void doInBackground(Void... params) {
        manager.preloadAdImage(info);
        return null;
    }
}
