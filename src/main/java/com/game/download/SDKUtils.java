/*
 * Picks where the SDK's files live: on external storage under a folder name while storage is
 * mounted, otherwise in the app's private files. read and write follow that choice, while
 * externalFile and openCachedFile always point at external storage. It also checks whether the
 * active network is Wi-Fi, starts view intents for server URLs and gives the screen width.
 */
package com.game.download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Files on external storage + a folder name when it is mounted, else in the app's files.
 */
final class SDKUtils {
    private final Context context;

    SDKUtils(Context context) {
        this.context = context;
    }

    static File externalFile(String dirName, String fileName) {
        // dirName is joined onto the root path as plain text, so "/ads" gives <root>/ads, while
        // "ads" without a leading slash joins onto the last path segment.
        return new File(Environment.getExternalStorageDirectory().toString() + dirName, fileName);
    }

    private File file(String fileName, String dirName) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return externalFile(dirName, fileName);
        }
        // The fallback ignores dirName and uses the app's private files folder.
        return context.getFileStreamPath(fileName);
    }

    final String read(String fileName, String dirName) throws IOException {
        File file = file(fileName, dirName);
        // A missing file reads as the empty string, not as an error.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }

    final void write(String text, String fileName, String dirName, boolean append) throws IOException {
        File file = file(fileName, dirName);
        // Parent folders are created first, so a write into a new folder succeeds.
        file.getParentFile().mkdirs();
        // append adds to the end of the file; false replaces its content.
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    // The cached copy on external storage, or null when there is none.
    final InputStream openCachedFile(String fileName, String dirName) throws IOException {
        // Unlike read and write, this always looks on external storage, even when it is not
        // mounted.
        File file = externalFile(dirName, fileName);
        return file.exists() ? new FileInputStream(file) : null;
    }

    final void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    // Only on Wi-Fi.
    final boolean canDownloadInBackground() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // For example, an active mobile-data network, or no network at all, gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    // Starts the activity for the action with the URL, resolved against the ad server.
    final void handleAction(String type, String url) {
        try {
            Intent intent = new Intent(type, Uri.parse(HttpHelper.resolve(context, url).toString()));
            // NEW_TASK lets the activity start from a non-activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as a missing AD_SERVER entry or no app that can handle the intent are
            // only printed.
            e.printStackTrace();
        }
    }

    static int getScreenWidth(Context context) {
        // Given in pixels for the current orientation, so the value changes when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
