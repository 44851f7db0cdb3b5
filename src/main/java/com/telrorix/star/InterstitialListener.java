/*
 * Attached to the Baidu interstitial in StarActivity.onCreate; every callback is empty, so a
 * finished load never shows the ad by itself, and StarActivity.showInterstitial checks isLoaded
 * instead.
 */
package com.telrorix.star;

import com.baidu.appx.BDInterstitialAd;

final class InterstitialListener implements BDInterstitialAd.InterstitialAdListener {
	final StarActivity activity;

	InterstitialListener(StarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdvertisementViewDidShow() {
	}

	@Override
	public void onAdvertisementViewDidHide() {

	}

	@Override
	public void onAdvertisementViewDidClick() {

	}

	@Override
	public void onAdvertisementViewWillStartNewIntent() {

	}

	@Override
	public void onAdvertisementDataDidLoadFailure() {
	}

	@Override
	public void onAdvertisementDataDidLoadSuccess() {
	}

}
