/*
 * Sends every request to the server named by the manifest's AD_SERVER meta-data. resolve turns a
 * relative path into a full URL, request does a GET or a POST with timeouts and returns the body
 * as UTF-8, and download streams a resource to a file. AdManager, SDKUtils and ApkDownloader all
 * depend on resolve, so a missing meta-data entry makes each of their calls fail.
 */
package com.game.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the ad server, whose address is the manifest's AD_SERVER meta-data; a URL that isn't
 * absolute is resolved against it.
 */
public final class HttpHelper implements NetHelper {
    private final Context context;

    public HttpHelper(Context context) {
        this.context = context;
    }

    public static boolean isEmpty(String text) {
        // Only null and the zero-length string count; a string of spaces is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean fileExists(String dirPath, String fileName) {
        return new File(dirPath, fileName).exists();
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    // Hidden strings stay as they are: the value is handed back as given.
    public static String decrypt(String value, String key) {
        return value;
    }

    public static String encrypt(String value, String key) {
        return value;
    }

    static URL resolve(Context context, String url) throws IOException {
        try {
            String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("AD_SERVER");
            return new URL(new URL(server), url);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped so that callers only have to handle IOException.
            throw new IOException(e);
        }
    }

    @Override
    public String request(String url, String data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) resolve(context, url).openConnection();
        // Connecting may take up to 5 s and each read up to 10 s before an IOException is thrown.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        if (data != null) {
            // Enabling output turns the request into a POST with data as its UTF-8 body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes("UTF-8"));
            }
        }
        // A reply with an error status makes getInputStream throw IOException, so callers never
        // see an error body as data.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    // Saves what the URL serves into the file; false when it could not be had.
    static boolean download(Context context, String url, File file) {
        try (InputStream in = resolve(context, url).openStream()) {
            // Parent folders are created only after the connection has opened, so a failed
            // connection leaves no empty folders behind.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is removed so that exists() checks such as the one in
            // AdManager.loadBitmap do not treat it as a cached copy.
            file.delete();
            return false;
        }
    }
}
