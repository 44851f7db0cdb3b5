/*
 * An ImageView subclass that the popup builds in two forms, with or without a dialog; both
 * constructors pass only the context on to ImageView.
 */
package com.game.download;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * The popup's close button (without a dialog) and an ad page's image (with its dialog).
 */
final class AdImageView extends ImageView {

    AdImageView(AdPopupManager manager, Context context) {
        super(context);
    }

    AdImageView(AdPopupManager manager, Context context, Dialog dialog) {
        super(context);
    }
}
