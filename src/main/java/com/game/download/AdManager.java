/*
 * Serves as the SDK's static facade: init builds the one instance, which wires up the popup
 * manager, the crash reporter and the first balance request. Config values come from the server's
 * config endpoint and are kept in a concurrent map that both the background requestData threads
 * and lookupConfig's callers read and write. Network work runs on raw threads, and results reach
 * the app through mainHandler, so ConfigCallback and ConfigListener always run on the main thread.
 * release clears the static fields, so getInstance and lookupConfig give null until init is called
 * again.
 */
package com.game.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's entry: remote config values, the popup ad, the banner, the splash and the points
 * balance that the ad server holds.
 */
public final class AdManager {
    public static final String TAG_ITEM = "item";
    public static final String TAG_APK_NAME = "apkName";
    public static final String TAG_PAGE_TITLE = "pageTitle";
    public static final String TAG_IMAGE_URL = "imageUrl";
    public static final String TAG_CLICK_URL = "clickUrl";
    public static final String TAG_WEB_FLAG = "webFlag";
    public static final String TAG_LAUNCH_PACKAGE = "launchPackage";
    public static final String TAG_ACTION_TYPE = "actionType";
    public static final String TAG_APK_URL = "apkUrl";
    public static final String TAG_VERSION_NAME = "versionName";
    public static final String TAG_CLOSE_DELAY = "closeDelay";
    public static final String TAG_BACKGROUND_ALPHA = "backgroundAlpha";
    public static final String TAG_AUTHOR = "author";
    public static final String TAG_FLIP_DELAY = "flipDelay";
    public static final String TAG_CLOSE_IMAGE = "closeImage";
    public static final String PAGE_TYPE = "web";
    private static final String SDK_VERSION = "1.0";
    private static final long SPLASH_TIME = 3000L;

    /**
     * The only instance; each init replaces it.
     */
    private static AdManager instance;
    /**
     * Static, so a listener set before init still receives the first balance that the constructor
     * asks for.
     */
    private static ConfigListener listener;
    /**
     * Concurrent because requestData writes from background threads while lookupConfig may read
     * and write from any thread.
     */
    private final Map<String, String> configs = new ConcurrentHashMap<String, String>();
    private final Context context;
    private final NetHelper net;
    private final AdPopupManager popup = new AdPopupManager();
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private AdManager(String appKey, String channel, Context context) {
        this.context = context;
        net = new HttpHelper(context);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A new popup manager gets its own handler.
        AdPopupManager.handler = null;
        // The popup manager must be initialised before preloadAds, which needs the network helper,
        // preferences and channel passed here.
        popup.init(context, net, context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE), appKey,
                SDK_VERSION, deviceId, channel, getDeviceInfo(context));
        popup.preloadAds(context);
        CrashReporter.getInstance(context, net, appKey).install();
        // A null spend makes the first request a plain read of the balance.
        updateScore(null);
    }

    public static void init(String appKey, String channel, Context context) {
        // Calling init twice builds a second manager, preloads again and installs the crash
        // reporter again.
        instance = new AdManager(appKey, channel, context);
    }

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public static void setListener(ConfigListener configListener) {
        listener = configListener;
    }

    // The value that requestData last gave for the key; one not asked for yet is asked for now.
    public static String lookupConfig(String key) {
        if (instance == null) {
            return null;
        }
        // A missing key is fetched synchronously on the calling thread, so calling this on the
        // main thread blocks it for the network request. A null reply is not stored, so the next
        // call asks the server again.
        if (!instance.configs.containsKey(key)) {
            String value = instance.fetchConfig(key);
            if (value != null) {
                instance.configs.put(key, value);
            }
        }
        return instance.configs.get(key);
    }

    // The server's value for the key, or null when it gives none.
    private String fetchConfig(String key) {
        try {
            // The key is URI-encoded so that a key with spaces or & still forms a single query
            // parameter.
            String value = net.request("config?key=" + Uri.encode(key), null);
            // An empty reply counts as no value; any other reply is trimmed, so a trailing newline
            // from the server is dropped.
            return HttpHelper.isEmpty(value) ? null : value.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // The cached image on external storage + dirName, downloaded first when there is none.
    public static Bitmap loadBitmap(Context context, String url, String fileName, String dirName) {
        File file = SDKUtils.externalFile(dirName, fileName);
        // An existing file is used as it is and is never refreshed; download deletes a partial
        // file on failure, so a failed fetch is retried on the next call.
        if (!file.exists() && !HttpHelper.download(context, url, file)) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    private void inBackground(Runnable work) {
        // Every call starts a new, unpooled thread.
        new Thread(work).start();
    }

    // Asks the server for the key's value; the callback gets it, or defaultValue, on the main thread.
    public void requestData(final String key, final String defaultValue, final ConfigCallback callback) {
        inBackground(() -> {
            String value = fetchConfig(key);
            String result = value == null ? defaultValue : value;
            // The default is cached too, so a later lookupConfig for the same key returns it
            // without asking the server.
            configs.put(key, result);
            mainHandler.post(() -> callback.onResult(result));
        });
    }

    // Reads the balance, after spending the given points when spend is not null, and passes it on.
    private void updateScore(final String spend) {
        inBackground(() -> {
            try {
                // A non-null spend is sent as the request body, which makes it a POST. A reply
                // that is not an integer lands in the catch, and then the listener is not called.
                int score = Integer.parseInt(net.request("score", spend).trim());
                mainHandler.post(() -> {
                    // The listener is read when the post runs, so a release in between drops the
                    // update.
                    if (listener != null) {
                        listener.setScore(score);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void spendScore(int points) {
        // For example, spendScore(50) posts the body "50" to score, and the balance in the reply
        // goes to the listener.
        updateScore(String.valueOf(points));
    }

    public void showInterstitial(Activity activity) {
        popup.showAd(activity);
    }

    public void showDefaultPopup(Activity activity) {
        popup.showAd(activity);
    }

    // Shows the splash ad and closes it after SPLASH_TIME.
    public void showSplash(Activity activity) {
        // The dialog is shown before the image arrives, so it starts empty.
        final Dialog splash = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        final ImageView view = new ImageView(activity);
        splash.setContentView(view);
        splash.show();
        inBackground(() -> {
            // splash.png is resolved against the ad server and cached at the root of external
            // storage, so later splashes reuse the first copy.
            Bitmap bitmap = loadBitmap(context, "splash.png", "splash.png", "");
            mainHandler.post(() -> view.setImageBitmap(bitmap));
        });
        // The dismiss is timed from the moment the dialog is shown, not from when the image loads,
        // so a slow download can leave the splash blank.
        mainHandler.postDelayed(splash::dismiss, SPLASH_TIME);
    }

    // Fills the layout with an ad's image; a tap on it is a click on that ad.
    public void loadBanner(final Activity activity, final LinearLayout layout) {
        inBackground(() -> {
            // The popup's cached list is reused when present; otherwise a full fetch runs on this
            // thread, preloading every image.
            List list = AdPopupManager.cachedAdList != null ? AdPopupManager.cachedAdList : AdLoadTask.load(popup);
            final PromoInfo info = list == null || list.isEmpty() ? null : pickRandomItem(list);
            // The image is cached under the ad's apkName as its file name.
            final Bitmap bitmap = info == null ? null : loadBitmap(context, info.getImageUrl(), info.getApkName(), "");
            if (bitmap != null) {
                mainHandler.post(() -> {
                    ImageView view = new ImageView(activity);
                    view.setImageBitmap(bitmap);
                    view.setAdjustViewBounds(true);
                    view.setContentDescription(info.getPageTitle());
                    view.setOnClickListener(v -> popup.handleAdClick(info.getApkName(), null));
                    // Each call appends another view, so calling it twice shows two banners.
                    layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                });
            }
        });
    }

    // A random ad, one that the popup does not show yet when there is one.
    public PromoInfo pickRandomItem(List list) {
        // For example, with ads A, B and C where A and B are in shownAdNames, fresh holds only C
        // and C is returned.
        List<PromoInfo> fresh = new ArrayList<PromoInfo>();
        for (Object item : list) {
            if (popup.shownAdNames == null || !popup.shownAdNames.contains(((PromoInfo) item).getApkName())) {
                fresh.add((PromoInfo) item);
            }
        }
        // When every ad has been shown, the pick is uniform over the whole list. An empty list
        // would throw here, which loadBanner avoids by checking first.
        return fresh.isEmpty() ? (PromoInfo) list.get(random.nextInt(list.size())) : fresh.get(random.nextInt(fresh.size()));
    }

    public String getDeviceInfo(Context context) {
        // Gives a query fragment of the form model=<encoded model>&sdk=<API level>; the model is
        // encoded because it may hold spaces.
        return "model=" + Uri.encode(Build.MODEL) + "&sdk=" + Build.VERSION.SDK_INT;
    }

    // Score updates stop and getInstance gives null until the next init.
    public void release() {
        listener = null;
        instance = null;
    }
}
