/*
 * Drives the popup ad dialog through the game's popAd and checks what the ad list served by the
 * test server produces. Covered are page flipping, the delayed close button, the Wi-Fi prefetch,
 * APK download, web-page ads and the back key. The last test calls the ad list parser directly to
 * pin how bad or missing fields are read. Timing depends on GameTest.await, which advances the
 * main looper in 100 ms steps.
 */
package com.game.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.telrorix.star.GameTest;
import com.telrorix.star.StarActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AdPopupManagerTest extends GameTest {

    // Shows the page of the ad with this title, then taps its image and the download button.
    private static void clickAd(ViewFlipper pages, String title) throws Exception {
        // shown only finds views that are currently displayed, so flipping until the title is
        // found brings that ad's page to the front; showNext wraps from the last page to the
        // first.
        while (shown(title) == null) {
            pages.showNext();
        }
        tap(title);
        tap("立即免费下载");
    }

    @Test
    public void popAdOneShowsPagesThatFlipAndACloseButtonAfterItsDelay() throws Exception {
        start();
        StarActivity.popAd();
        ViewFlipper pages = awaitPopup();
        // Two pages come from the served ad list, and the first is displayed at the start.
        assertEquals(2, pages.getChildCount());
        assertEquals(0, pages.getDisplayedChild());
        // Right after the popup opens the close button is not shown; it becomes visible only after
        // the ad's close delay has passed in looper time.
        assertNull(shown("关闭"));
        await(() -> shown("关闭") != null);
        // The flipper advances on its own once its flip delay has passed, with no tap.
        await(() -> pages.getDisplayedChild() == 1);
        tap("关闭");
        assertNull(shownDialog());
    }

    @Test
    public void onWifiTheFirstPopupShowsAndFetchesTheFirstAdsApkAhead() throws Exception {
        // Reports an active, connected Wi-Fi network so that the popup fetches the first ad's APK
        // ahead of time; no tap happens in this test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start();
        StarActivity.popAd();
        awaitPopup();
        File apk = new File(Environment.getExternalStorageDirectory(), "star1.apk");
        await(apk::exists);
    }

    @Test
    public void downloadButtonSavesTheApkFromTheServer() throws Exception {
        start();
        StarActivity.popAd();
        clickAd(awaitPopup(), "star1");
        File apk = new File(Environment.getExternalStorageDirectory(), "star1.apk");
        await(apk::exists);
        // After the download button is tapped the popup dialog is closed.
        assertNull(shownDialog());
    }

    @Test
    public void webPageAdOpensItsPage() throws Exception {
        StarActivity activity = start();
        StarActivity.popAd();
        clickAd(awaitPopup(), "star2");
        // Peeking first leaves the intent in the queue for the get call below.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the prefix is checked: the ad's page URL with its ad id and a deviceId parameter
        // whose value the test does not fix.
        assertTrue(intent.getDataString().startsWith("http://127.0.0.1:8765/page2.html?ad=2&deviceId="));
    }

    @Test
    public void backKeyClosesThePopup() throws Exception {
        start();
        StarActivity.popAd();
        awaitPopup();
        // Both key events are needed, because an Android dialog acts on back only when the key
        // comes up after a tracked key-down.
        shownDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shownDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shownDialog());
    }

    @Test
    public void adListDropsItemsWithoutANameAndReadsABadBackgroundAlphaAsZero() throws Exception {
        // A bare manager with null and empty settings is enough here, since only parseAdXml is
        // called.
        AdPopupManager manager = new AdPopupManager();
        manager.init(RuntimeEnvironment.getApplication(), null,
                RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, 0), "", "", "", "", "");
        // The first item has no apkName and is dropped, leaving one. The second has the alpha
        // "high", which cannot be read as a number. flipDelay "x" sits at list level, yet it is
        // still checked on the item.
        String xml = "<ads><flipDelay>x</flipDelay><item><pageTitle>none</pageTitle></item>"
                + "<item><apkName>a</apkName><backgroundAlpha>high</backgroundAlpha><closeDelay>4</closeDelay></item></ads>";
        List list = manager.parseAdXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals(1, list.size());
        PromoInfo info = (PromoInfo) list.get(0);
        assertEquals("a", info.getApkName());
        // The unreadable "high" gives 0, as does "x" for the flip delay, while "4" for the close
        // delay is read as 4.
        assertEquals(0, info.getBackgroundAlpha());
        assertEquals(0, info.getFlipDelay());
        assertEquals(4, info.getCloseDelay());
    }
}
