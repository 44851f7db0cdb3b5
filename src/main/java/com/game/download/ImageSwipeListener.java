/*
 * Tells a swipe from a tap by measuring the horizontal travel between finger-down and finger-up.
 * The down position is kept on the shared manager, not in this listener, so every page reads the
 * same fields. A swipe hides the overlay, sets the matching pair of animations on the manager's
 * adFlipper and changes the page; a swipe left may first add a new page through
 * PopupHandler.flipNext.
 */
package com.game.download;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

/**
 * A swipe on an ad page's image: to the left shows the next page, to the right the previous one.
 * A touch that is no swipe goes on to the image's click.
 */
final class ImageSwipeListener implements View.OnTouchListener {
    /**
     * The horizontal distance, in pixels, that a touch has to travel to count as a swipe.
     */
    private static final float MIN_SWIPE = 50.0F;
    private final AdPopupManager manager;
    private final View buttonLayout;
    private final View maskLayout;
    private final Animation inFromRight;
    private final Animation outToLeft;
    private final Context context;
    private final Dialog dialog;
    private final int width;
    private final int height;
    private final Animation inFromLeft;
    private final Animation outToRight;

    ImageSwipeListener(AdPopupManager manager, View buttonLayout, View maskLayout, Animation inFromRight,
            Animation outToLeft, Context context, Dialog dialog, int width, int height, Animation inFromLeft,
            Animation outToRight) {
        this.manager = manager;
        this.buttonLayout = buttonLayout;
        this.maskLayout = maskLayout;
        this.inFromRight = inFromRight;
        this.outToLeft = outToLeft;
        this.context = context;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
        this.inFromLeft = inFromLeft;
        this.outToRight = outToRight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN is not consumed, so the image's clickable handling still sees the gesture and a
        // short tap becomes a click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            manager.offsetX = event.getX();
            manager.offsetY = event.getY();
            return false;
        }
        // MOVE events are ignored; only the end point matters.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        float dx = event.getX() - manager.offsetX;
        // For example, a down at x=200 and an up at x=230 give dx=30, which is below 50, so the
        // touch falls through to the click.
        if (Math.abs(dx) < MIN_SWIPE) {
            return false;
        }
        buttonLayout.setVisibility(View.INVISIBLE);
        maskLayout.setVisibility(View.INVISIBLE);
        // A negative dx is a move to the left, for example from 300 to 100 (dx=-200), which
        // advances to the next page.
        if (dx < 0) {
            manager.adFlipper.setInAnimation(inFromRight);
            manager.adFlipper.setOutAnimation(outToLeft);
            PopupHandler.flipNext(manager, context, dialog, width, height);
        } else {
            manager.adFlipper.setInAnimation(inFromLeft);
            manager.adFlipper.setOutAnimation(outToRight);
            // ViewAnimator.showPrevious wraps around from the first page to the last one.
            manager.adFlipper.showPrevious();
        }
        // Consuming the UP stops the swipe from also firing the image's click.
        return true;
    }
}
