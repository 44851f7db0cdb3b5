/*
 * Base for the Robolectric tests: before each test it resets the local ad server and the game's
 * static state. It then offers helpers that start StarActivity and poll the main looper until a
 * condition holds. Other helpers find the latest showing dialog, look up or tap views in it by
 * text, and locate the popup's ViewFlipper. Tests must call start() or popAd-style triggers first,
 * because the helpers only look inside a dialog that is showing.
 */
package com.telrorix.star;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.game.download.AdServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the game as the README's start does, with the stand-in ad server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<StarActivity> controller;

    @Before
    public void resetServer() throws Exception {
        // Each call reloads the config file, zeroes the points balance and clears the request and
        // post logs; the HTTP server itself is created only once and then reused.
        AdServer.start();
        // With external storage reported as mounted, the code under test can write APKs and crash
        // files there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These static fields would otherwise keep values from a previous test, so they are reset
        // before every test.
        ShadowStarActivity.points.clear();
        StarActivity.bannerLayout = null;
        StarActivity.openW = 0;
    }

    /**
     * Returns the package's live, mutable meta-data bundle, so values put into it before start()
     * are what the app reads.
     */
    protected static Bundle metaData() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.telrorix.star").applicationInfo.metaData;
    }

    // Creates, starts and resumes the activity, then waits for the banner config to come back.
    protected StarActivity start() throws Exception {
        controller = Robolectric.buildActivity(StarActivity.class).setup();
        await(() -> StarActivity.bannerLayout != null);
        return controller.get();
    }

    // Runs the main looper, 100 ms of the game's time a step, until the condition holds.
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 300 steps advances the main looper by 100 ms and sleeps 10 ms of real
        // time, so background threads such as HTTP calls can progress. That totals 30 s of looper
        // time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that turned true on the last
        // step still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Dialog shownDialog() {
        // Only the most recent dialog is considered, so an older dialog still showing beneath it
        // is never seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static View shown(String text) {
        Dialog dialog = shownDialog();
        return dialog == null ? null : GameConsole.find(dialog.getWindow().getDecorView(), text);
    }

    public static void tap(String text) {
        // A dialog must be showing; the assertion names the text when no clickable view for it was
        // found.
        assertTrue(text, GameConsole.tap(shownDialog().getWindow().getDecorView(), text));
    }

    public static ViewFlipper flipper(View view) {
        if (view instanceof ViewFlipper) {
            return (ViewFlipper) view;
        }
        // Depth-first search that returns the first ViewFlipper in child order; a view that is
        // neither a flipper nor a group ends the loop at once and gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewFlipper found = flipper(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Waits for the popup ad dialog and returns its pages.
    public static ViewFlipper awaitPopup() throws InterruptedException {
        // Waiting for a flipper, not just any dialog, skips the splash and other dialogs that have
        // no pages.
        await(() -> shownDialog() != null && flipper(shownDialog().getWindow().getDecorView()) != null);
        return flipper(shownDialog().getWindow().getDecorView());
    }
}
