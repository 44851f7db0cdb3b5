/*
 * Holds encrypted values that StringUtils decrypts with appKey. They are mutable statics, and
 * StringUtils.restoreKeys overwrites several of them, so reads before and after that call can
 * differ.
 */
package com.game.download;

public final class EncryptedStrings {
    /**
     * Passed with every value to HttpHelper.decrypt and HttpHelper.encrypt.
     */
    protected static String appKey = "YOUR_KEY";
    protected static String keyB = "wCWHCAosXeGxGSZzPdvhjjDN-EN752AMS_XZwNEOL58=";
    protected static String keyC = "wCWHCAosXeHB-iRraNYG_JIT8sNzf-q6iZSF4rFterA=";
    /**
     * keyD and keyE start as the same string as keyB but are separate fields, so reassigning keyB
     * later leaves them unchanged.
     */
    protected static String keyD = keyB;
    protected static String keyE = keyB;
    protected static String keyF = "wCWHCAosXeHB-iRraNYG_MHCYP-oTJYz";
    protected static String keyG = "-HMDd2-GW2ejV8ajlzfFIA==";
    protected static String keyH = "k0ie53Rl1Oh_-Wl06N2ovg==";
    protected static String keyI = "aiYRgjlxqYVSR_UvyfWRBsQat0ZmE9d3QSHCqvf2y6rKd75NF_7gLAvSo5PxeD2o";
    protected static String keyJ = "gwbfGmT_tX1S_0fPm-_2GA==";
    protected static String keyK = "nReR8rFbIE0=";
    protected static String keyL = "QIBbl3ForJc=";
    protected static String keyM = "elqtW5rr31o=";
    protected static String keyN = "cE3a5XfctFA=";
    protected static String keyO = "OscYsBs5c-E=";
    protected static String keyP = "Dup0_MrkNLF2mWO9Ma-z9g==";
    protected static String keyQ = "HlEFvhp3cPA=";
    protected static String keyR = "aiYRgjlxqYWdq-Pva-sVgEomeonO6YD3kqDnGLKoVvo=";
}
