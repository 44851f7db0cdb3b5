/*
 * Listens to the Baidu banner view created in StarActivity.onCreate; only the two load-outcome
 * callbacks act, by printing a marker line to standard output, and the other events are ignored.
 */
package com.telrorix.star;

import com.baidu.appx.BDBannerAd;

final class BannerListener implements BDBannerAd.BannerAdListener {
    final StarActivity activity;

    BannerListener(StarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdvertisementViewDidShow() {

    }

    @Override
    public void onAdvertisementViewDidClick() {

    }

    @Override
    public void onAdvertisementViewWillStartNewIntent() {

    }

    @Override
    public void onAdvertisementDataDidLoadFailure() {
        // Printed on load failure; the success marker differs from it only by its suffix.
        System.out.println("bannerAdViewbannerAdView");
    }

    @Override
    public void onAdvertisementDataDidLoadSuccess() {
        System.out.println("bannerAdViewbannerAdView2222");
    }
}
