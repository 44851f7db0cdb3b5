/*
 * Wraps java.util.Base64 and picks the URL-safe coders when bit 8 is set in flags, and the
 * standard ones otherwise.
 */
package com.game.download;

import java.util.Base64;

/**
 * Base64 as DesCipher uses it; flag 8 is the URL-safe alphabet.
 */
final class Base64Codec {
    static final int URL_SAFE = 8;

    static String encode(byte[] data, int flags) {
        return ((flags & URL_SAFE) != 0 ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(data);
    }

    static byte[] decode(String text, int flags) {
        // Without the flag, decoding uses the MIME decoder, which skips line breaks and other
        // characters outside the alphabet instead of failing.
        return ((flags & URL_SAFE) != 0 ? Base64.getUrlDecoder() : Base64.getMimeDecoder()).decode(text);
    }
}
