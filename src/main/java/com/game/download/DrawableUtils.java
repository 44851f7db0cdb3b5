/*
 * Makes a filled background drawable with rounded corners from a color string.
 */
package com.game.download;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

final class DrawableUtils {

    static GradientDrawable createRoundedBackground(float radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Color.parseColor throws IllegalArgumentException on a color string it does not know.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
