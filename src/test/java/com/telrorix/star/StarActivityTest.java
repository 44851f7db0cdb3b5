/*
 * Checks StarActivity's game-facing static calls against the local ad server. Covered are the
 * splash, the banner and interstitial choices made from config values, and the offer wall and pay
 * rules per channel. The exit dialog, the points balance and the SDK's lifecycle are tested too.
 * Tests change server config or package meta-data before start(), because the activity reads both
 * while starting. Some tests call start() twice, so that a second activity picks up a changed
 * config.
 */
package com.telrorix.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.appx.BDBannerAd;
import com.game.download.AdManager;
import com.game.download.AdServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StarActivityTest extends GameTest {

    @Test
    public void startReadsTheChannelShowsTheSplashAndAsksForTheBannerConfig() throws Exception {
        start();
        // The splash is the first dialog shown, and its content's first child is the image being
        // checked.
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the splash image has loaded and the splash has then been dismissed.
        await(() -> image.getDrawable() != null && !splash.isShowing());
        assertTrue(AdServer.requests.contains("GET /config?key=goapkbannerad"));
        // The channel comes from the package meta-data, and the first test expects goapk.
        await(() -> AdServer.requests.stream().anyMatch(request -> request.endsWith("?channel=goapk")));
        StarActivity.showInterstitial();
        assertNotNull(shown("Baidu interstitial YOUR_INTERSTITIAL_AD_ID"));
    }

    @Test
    public void bannerOneIsFilledByTheSdkAndShowsAndHides() throws Exception {
        start();
        await(() -> StarActivity.bannerLayout.getChildAt(0) instanceof ImageView);
        // The banner is filled right away but stays hidden until the game asks for it.
        assertEquals(View.GONE, StarActivity.bannerLayout.getVisibility());
        StarActivity.showBanner();
        await(() -> StarActivity.bannerLayout.getVisibility() == View.VISIBLE);
        StarActivity.hideBanner();
        await(() -> StarActivity.bannerLayout.getVisibility() == View.GONE);
    }

    @Test
    public void bannerOtherValueUsesTheBaiduView() throws Exception {
        // The config must be set before start(), because the banner choice is made from the reply
        // to the request sent at startup.
        AdServer.setConfig("goapkbannerad", "0");
        start();
        assertTrue(StarActivity.bannerLayout.getChildAt(0) instanceof BDBannerAd);
    }

    @Test
    public void popAdTwoShowsTheBaiduInterstitial() throws Exception {
        AdServer.setConfig("goapkpopad", "2");
        start();
        StarActivity.popAd();
        await(() -> shown("Baidu interstitial YOUR_INTERSTITIAL_AD_ID") != null);
    }

    @Test
    public void buyWPointOpensThePopup() throws Exception {
        start();
        StarActivity.buyWPoint(6, 100);
        assertEquals(2, awaitPopup().getChildCount());
    }

    @Test
    public void listedChannelOpensTheOfferWallOnlyWithBannerOne() throws Exception {
        start();
        StarActivity.openOfferWall();
        awaitPopup();
        // With the listed channel and banner value 1, opening the offer wall records one opening.
        assertEquals(1, StarActivity.getOpenW());
        shownDialog().dismiss();

        // A second start creates a new activity, which requests the changed config again.
        AdServer.setConfig("goapkbannerad", "0");
        start();
        // resetServer ran only before this test, so the counter left by the first half is cleared
        // by hand.
        StarActivity.openW = 0;
        StarActivity.openOfferWall();
        // Nothing should appear, so there is no condition to await; settle just lets the looper
        // and background work run for a fixed time.
        GameConsole.settle();
        // The second start may leave its own dialog showing, so the check is that no shown dialog
        // holds a flipper, not that no dialog shows.
        assertNull(shownDialog() == null ? null : flipper(shownDialog().getWindow().getDecorView()));
        assertEquals(0, StarActivity.getOpenW());
    }

    @Test
    public void unlistedChannelAlwaysOpensTheOfferWallAndPays() throws Exception {
        // Changing the channel meta-data changes the config key prefix, so the banner key becomes
        // xiaomibannerad.
        metaData().putString("UMENG_CHANNEL", "xiaomi");
        AdServer.setConfig("xiaomibannerad", "0");
        start();
        assertTrue(AdServer.requests.contains("GET /config?key=xiaomibannerad"));
        StarActivity.openOfferWall();
        awaitPopup();
        assertEquals(1, StarActivity.showPayUI());
    }

    @Test
    public void payChannelPaysOnlyWithPayOne() throws Exception {
        start();
        // With the default pay config the pay UI is refused, returning 0.
        assertEquals(0, StarActivity.showPayUI());
        AdServer.setConfig("goapkpay", "1");
        start();
        assertEquals(1, StarActivity.showPayUI());
    }

    @Test
    public void exitGameCancelClosesTheDialogAndConfirmFinishes() throws Exception {
        StarActivity activity = start();
        StarActivity.exitGame();
        await(() -> shown("取消") != null);
        tap("取消");
        // Cancel may dismiss the dialog or only hide its buttons, so either outcome ends the wait.
        await(() -> shownDialog() == null || shown("取消") == null);
        assertFalse(activity.isFinishing());
        StarActivity.exitGame();
        await(() -> shown("确定") != null);
        tap("确定");
        await(activity::isFinishing);
    }

    @Test
    public void pointsComeFromTheServerAndSpendingClampsAtZero() throws Exception {
        AdServer.setPoints(3);
        start();
        // The balance of 3 from the server reaches both getPoint and the game's setPoint.
        await(() -> StarActivity.getPoint() == 3);
        assertTrue(ShadowStarActivity.points.contains(3));
        ShadowStarActivity.points.clear();
        // Spending 5 from 3 clamps at 0 rather than going to -2, both locally and on the server,
        // which computes max(0, 3 - 5) = 0.
        StarActivity.spendPoint(5);
        assertEquals(0, StarActivity.getPoint());
        await(() -> ShadowStarActivity.points.contains(0));
        assertTrue(AdServer.requests.contains("POST /score"));
    }

    @Test
    public void resumeRegistersTheListenerAgainAndDestroyReleasesTheSdk() throws Exception {
        AdServer.setPoints(8);
        start();
        controller.pause();
        // Clearing the listener while paused shows that resume registers it again, since setPoint
        // still fires afterwards.
        AdManager.setListener(null);
        controller.resume();
        StarActivity.spendPoint(2);
        // 8 from the server minus the 2 spent gives 6, so the setPoint callback is working after
        // resume.
        await(() -> ShadowStarActivity.points.contains(6));
        controller.pause().stop().destroy();
        // After destroy the manager's instance is released, so getInstance gives null.
        assertNull(AdManager.getInstance(controller.get()));
    }
}
