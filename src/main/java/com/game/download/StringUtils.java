/*
 * Static accessors that pass EncryptedStrings values and literals through HttpHelper.decrypt with
 * the shared appKey. The getToken methods all make the identical call, while the getKey methods
 * and getBasePath each decrypt one named field. Nothing is cached: every call decrypts again and
 * reads the field as it stands, so results change once restoreKeys has rewritten those fields.
 */
package com.game.download;

public final class StringUtils {
    protected static String getTokenA() {
        // CrashFileCleaner places this between the base path and the reporter's base name to build
        // the upload URL.
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenB() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenC() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenD() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenE() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenF() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    public static String getTokenG() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    public static String getTokenH() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    public static String getTokenI() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    public static String getTokenJ() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenK() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    /**
     * Every other method here ends in this same HttpHelper.decrypt call with appKey.
     */
    public static String decrypt(String value) {
        return HttpHelper.decrypt(value, EncryptedStrings.appKey);
    }

    // Replaces the keyM text with the keyL text inside each stored value and re-encrypts it.
    protected static void restoreKeys() {
        try {
            // Both values are decrypted once and reused for every field below.
            String target = decrypt(EncryptedStrings.keyL);
            String pattern = decrypt(EncryptedStrings.keyM);
            // replaceAll treats pattern as a regular expression and target as a replacement in
            // which '$' and '\' are special. Each result is encrypted again with the same appKey
            // so the getters still decrypt it.
            EncryptedStrings.keyG = HttpHelper.encrypt(decrypt(EncryptedStrings.keyG).replaceAll(pattern, target), EncryptedStrings.appKey);
            EncryptedStrings.keyH = HttpHelper.encrypt(decrypt(EncryptedStrings.keyH).replaceAll(pattern, target), EncryptedStrings.appKey);
            EncryptedStrings.keyB = HttpHelper.encrypt(decrypt(EncryptedStrings.keyB).replaceAll(pattern, target), EncryptedStrings.appKey);
            EncryptedStrings.keyC = HttpHelper.encrypt(decrypt(EncryptedStrings.keyC).replaceAll(pattern, target), EncryptedStrings.appKey);
            EncryptedStrings.keyF = HttpHelper.encrypt(decrypt(EncryptedStrings.keyF).replaceAll(pattern, target), EncryptedStrings.appKey);
            // keyD and keyE are rewritten from their own current values, which started equal to
            // keyB.
            EncryptedStrings.keyD = HttpHelper.encrypt(decrypt(EncryptedStrings.keyD).replaceAll(pattern, target), EncryptedStrings.appKey);
            EncryptedStrings.keyE = HttpHelper.encrypt(decrypt(EncryptedStrings.keyE).replaceAll(pattern, target), EncryptedStrings.appKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the rewritten value if restoreKeys has already run.
     */
    protected static String getKeyH() {
        return decrypt(EncryptedStrings.keyH);
    }

    protected static String getKeyB() {
        return decrypt(EncryptedStrings.keyB);
    }

    /**
     * CrashFileCleaner puts this first in the upload URL; keyC is one of the fields restoreKeys
     * rewrites.
     */
    public static String getBasePath() {
        return decrypt(EncryptedStrings.keyC);
    }

    protected static String getKeyD() {
        return decrypt(EncryptedStrings.keyD);
    }

    protected static String getKeyE() {
        return decrypt(EncryptedStrings.keyE);
    }

    /**
     * keyO, keyL, keyM, keyN and keyQ are never rewritten by restoreKeys, so these getters return
     * the same value before and after it runs.
     */
    protected static String getKeyO() {
        return decrypt(EncryptedStrings.keyO);
    }

    protected static String getKeyL() {
        return decrypt(EncryptedStrings.keyL);
    }

    protected static String getKeyM() {
        return decrypt(EncryptedStrings.keyM);
    }

    protected static String getKeyN() {
        return decrypt(EncryptedStrings.keyN);
    }

    protected static String getKeyQ() {
        return decrypt(EncryptedStrings.keyQ);
    }

    /**
     * getTokenL through getTokenZ make the same call as getTokenA through getTokenK.
     */
    protected static String getTokenL() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenM() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenN() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenO() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenP() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenQ() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenR() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenS() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenT() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenU() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    /**
     * Public like getTokenG through getTokenJ, so it is callable from outside the package.
     */
    public static String getTokenV() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenW() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenX() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenY() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }

    protected static String getTokenZ() {
        return HttpHelper.decrypt("", EncryptedStrings.appKey);
    }
}
