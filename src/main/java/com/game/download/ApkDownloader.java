/*
 * Starts an unpooled thread that downloads the URL, resolved against the ad server, to title plus
 * .apk on external storage. Failures are only printed, and the caller is never told the outcome.
 */
package com.game.download;

import android.content.Context;

/**
 * Downloads an ad's APK in the background to external storage, as title + FILE_SUFFIX.
 */
public final class ApkDownloader {

    public void download(final Context context, final String url, final String title) {
        new Thread(() -> HttpHelper.download(context, url,
                SDKUtils.externalFile(StringUtils.decrypt(""), title + Constants.FILE_SUFFIX))).start();
    }
}
