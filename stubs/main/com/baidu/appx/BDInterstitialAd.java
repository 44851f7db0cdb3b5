package com.baidu.appx;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Baidu's interstitial ad (an ad service, not rebuilt): a load succeeds at once and
 * reports to the listener; a loaded ad shows a placeholder dialog once.
 */
public class BDInterstitialAd {
    private final Activity activity;
    private final String adId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The appId argument is ignored in this stub, whereas the Baidu SDK uses it to identify the
     * app.
     */
    public BDInterstitialAd(Activity activity, String appId, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdvertisementDataDidLoadSuccess();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        TextView view = new TextView(activity);
        view.setText("Baidu interstitial " + adId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(33, 90, 200));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
        if (listener != null) {
            listener.onAdvertisementViewDidShow();
        }
    }

    public interface InterstitialAdListener {
        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidHide();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewWillStartNewIntent();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();
    }
}
