/*
 * Receives the banner config value from AdManager and builds the banner through
 * StarActivity.setupBanner; the value "1" also sets openW to 1 first.
 */
package com.telrorix.star;

import com.game.download.ConfigCallback;

final class BannerCallback extends ConfigCallback {

    @Override
    public final void onResult(String value) {
        if (value != null) {
            if ("1".equals(value)) {
                StarActivity.openW = 1;
            } else if ("2".equals(value)) {// 百度
                StarActivity.setupBanner(value);
                return;
            }
        }
        // Null and unmatched values also reach this call and get the Baidu banner, since only "1"
        // selects the AdManager banner.
        StarActivity.setupBanner(value);
    }

}
