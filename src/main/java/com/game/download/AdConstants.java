/*
 * Holds the SDK's single log tag, AdSDK, as a shared constant.
 */
package com.game.download;

public final class AdConstants {
    public static final String TAG = "AdSDK";
}
