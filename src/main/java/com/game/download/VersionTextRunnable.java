/*
 * Builds a centred, dark-grey TextView holding the given text, using the layout's own context, and
 * appends it to that layout when run.
 */
package com.game.download;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Once the popup is laid out, adds the ad's version text under its pages.
 */
final class VersionTextRunnable implements Runnable {
    private final String text;
    private final LinearLayout layout;

    VersionTextRunnable(AdPopupManager manager, String text, LinearLayout layout) {
        this.text = text;
        this.layout = layout;
    }

    @Override
    public void run() {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        // Setting vertical orientation before the add makes the text stack below the layout's
        // existing children rather than beside them; it also re-flows any children already there.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view);
    }
}
