/*
 * Forwards each call to a fresh ApkDownloader, so this class keeps no state between downloads.
 */
package com.game.download2;

import android.content.Context;

import com.game.download.ApkDownloader;

/**
 * Downloads an ad's APK ahead of its click.
 */
public final class AdCacheDownloader {

    public void download(Context context, String url, String title) {
        new ApkDownloader().download(context, url, title);
    }
}
