package com.telrorix.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.game.download.AdServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the native cocos2d-x game (not rebuilt), and the program's start: runs StarActivity
 * in Robolectric with the stand-in ad server, then reads lines naming the game's calls
 * ("spendPoint 5", "buyWPoint 6 100", ...), "pause", "resume", "destroy", "back", "crash" and
 * "tap <text>". After each it runs the main looper and prints what came back and what now shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {
    private ActivityController<StarActivity> controller;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Runs the main looper for 1 s of the game's time while background work goes on.
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        AdServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(StarActivity.class).setup();
        settle();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                call(line.trim().split("\\s+", 2));
            } catch (Throwable e) {
                System.out.println("error: " + e);
            }
            settle();
            report();
        }
    }

    private void call(String[] words) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (words[0].equals("pause")) {
            controller.pause();
        } else if (words[0].equals("resume")) {
            controller.resume();
        } else if (words[0].equals("destroy")) {
            controller.pause().stop().destroy();
        } else if (words[0].equals("crash")) {
            new Thread(() -> {
                throw new IllegalStateException("crash asked for by the console");
            }).start();
        } else if (words[0].equals("back")) {
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            if (dialogShown) {
                dialog.dispatchKeyEvent(down);
                dialog.dispatchKeyEvent(up);
            } else {
                controller.get().dispatchKeyEvent(down);
                controller.get().dispatchKeyEvent(up);
            }
        } else if (words[0].equals("tap")) {
            View root = dialogShown ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView();
            System.out.println(tap(root, words.length > 1 ? words[1] : "") ? "tapped" : "nothing to tap");
        } else {
            String[] args = words.length > 1 ? words[1].split("\\s+") : new String[0];
            for (Method method : StarActivity.class.getMethods()) {
                if (method.getName().equals(words[0]) && method.getParameterCount() == args.length) {
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        values[i] = Integer.parseInt(args[i]);
                    }
                    Object result = method.invoke(null, values);
                    System.out.println(method.getReturnType() == void.class ? "called" : "returned " + result);
                    return;
                }
            }
            System.out.println("unknown: " + words[0]);
        }
    }

    // Clicks the shown view with this text or description, or the nearest parent that takes clicks.
    public static boolean tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    // The shown view with this text or description.
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        CharSequence description = view.getContentDescription();
        if ((view instanceof TextView && text.equals(((TextView) view).getText().toString()))
                || (description != null && text.equals(description.toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The shown view's texts and descriptions, and the pages of a flipper.
    private static void describe(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add("[" + ((TextView) view).getText() + "]");
        } else if (view.getContentDescription() != null) {
            out.add("<" + view.getContentDescription() + ">");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.add("<image>");
        }
        if (view instanceof ViewFlipper) {
            out.add("page " + (((ViewFlipper) view).getDisplayedChild() + 1) + "/" + ((ViewFlipper) view).getChildCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void report() {
        StarActivity activity = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<String>();
        if (dialog != null && dialog.isShowing()) {
            describe(dialog.getWindow().getDecorView(), shown);
            System.out.println("dialog: " + String.join(" ", shown));
        }
        System.out.println("banner: " + (StarActivity.bannerLayout == null ? "none"
                : StarActivity.bannerLayout.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent);
        }
        String[] apks = Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".apk"));
        if (apks != null && apks.length > 0) {
            System.out.println("storage: " + String.join(" ", apks));
        }
        if (activity.isFinishing()) {
            System.out.println("activity finished");
        }
    }
}
