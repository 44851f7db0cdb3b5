/*
 * Swaps the download button's background between the pressed and normal drawables as a finger goes
 * down and up.
 */
package com.game.download;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * The download button's pressed and normal backgrounds; the touch goes on to its click.
 */
final class ButtonTouchFeedback implements View.OnTouchListener {
    private final View buttonLayout;
    private final Drawable pressed;
    private final Drawable normal;

    ButtonTouchFeedback(AdPopupManager manager, View buttonLayout, Drawable pressed, Drawable normal) {
        this.buttonLayout = buttonLayout;
        this.pressed = pressed;
        this.normal = normal;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            buttonLayout.setBackgroundDrawable(pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            buttonLayout.setBackgroundDrawable(normal);
        }
        // Returning false leaves the event unconsumed, so the button's own click handling, such as
        // DownloadClickListener, still fires.
        return false;
    }
}
