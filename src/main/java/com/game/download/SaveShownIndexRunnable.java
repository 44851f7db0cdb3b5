/*
 * Records which ad the popup showed by saving its index in the cached list to the preferences.
 */
package com.game.download;

import android.content.SharedPreferences;

/**
 * Once the popup shows, stores the shown ad's index in the ad list.
 */
final class SaveShownIndexRunnable implements Runnable {
    private final AdPopupManager manager;
    private final PromoInfo info;

    SaveShownIndexRunnable(AdPopupManager manager, PromoInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = manager.prefs.edit();
        // indexOf matches by identity, so an ad that is not the same instance as one in
        // cachedAdList is stored as -1.
        editor.putInt(AdPopupManager.lastShownIndexKey, AdPopupManager.cachedAdList.indexOf(info));
        // commit writes to disk synchronously on the thread that runs this runnable.
        editor.commit();
    }
}
