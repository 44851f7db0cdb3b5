/*
 * Runs on the thread that created it and uses message 0 for timed page flips. The real work is in
 * the static flipNext, which ImageSwipeListener also calls directly for a swipe to the left.
 */
package com.game.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

/**
 * Message 0, sent after the flip delay with {context, dialog, width, height}, flips the popup to
 * its next page.
 */
final class PopupHandler extends Handler {
    private final AdPopupManager manager;

    PopupHandler(AdPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message is ignored.
        if (msg.what == 0) {
            Object[] args = (Object[]) msg.obj;
            // The payload has to keep the order context, dialog, width, height, with width and
            // height boxed as Integer; any other order fails the casts.
            flipNext(manager, (Context) args[0], (Dialog) args[1], (Integer) args[2], (Integer) args[3]);
        }
    }

    // Adds a page for an ad that has none yet, then shows the next page.
    static void flipNext(AdPopupManager manager, Context context, Dialog dialog, int width, int height) {
        PromoInfo next = manager.pickAd(context, AdPopupManager.cachedAdList);
        // When pickAd gives no ad, or no page can be built, nothing is added and showNext just
        // cycles through the existing pages.
        if (next != null) {
            LinearLayout page = manager.buildAdLayout(next, context, dialog, width, height);
            if (page != null) {
                manager.addFlipperPage(next, manager.adFlipper, page);
            }
        }
        // showNext wraps from the last page back to the first.
        manager.adFlipper.showNext();
    }
}
