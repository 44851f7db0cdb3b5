package com.baidu.appx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Baidu's banner ad (an ad service, not rebuilt): a placeholder view that reports a
 * successful load to its listener once it is shown in a window.
 */
public class BDBannerAd extends TextView {
    private BannerAdListener listener;

    public BDBannerAd(Context context, String appId, String adId) {
        super(context);
        setText("Baidu banner " + adId);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(33, 90, 200));
    }

    /**
     * setAdSize ignores its argument in this stub, unlike Baidu's banner ad, which uses it to
     * choose the banner size.
     */
    public void setAdSize(int size) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdvertisementDataDidLoadSuccess();
        }
    }

    public interface BannerAdListener {
        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewWillStartNewIntent();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();
    }
}
