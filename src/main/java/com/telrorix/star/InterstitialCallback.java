/*
 * Receives the popup config value and shows an interstitial: "1" sets openW and shows the
 * AdManager one, "2" shows the Baidu one, and any other value, including null, shows nothing.
 */
package com.telrorix.star;

import com.game.download.AdManager;
import com.game.download.ConfigCallback;

final class InterstitialCallback extends ConfigCallback {

    @Override
    public final void onResult(String value) {
        if ("1".equals(value)) {
            StarActivity.openW = 1;
            AdManager.getInstance(StarActivity.instance).showInterstitial(
                    StarActivity.instance);
        } else if ("2".equals(value)) { // 百度插屏
            StarActivity.showInterstitial();
        }
    }

}
