/*
 * Builds the token tables when the class loads, and holds the preference file name, the download
 * suffix and the request parameter names.
 */
package com.game.download;

/**
 * The tables that names, keys and replies are built from by index. Each entry is a neutral token:
 * its table's letter and its index.
 */
public final class Constants {
    public static final String[] PRIMARY_CHARS = table("p", 27);
    public static final String[] SECONDARY_CHARS = table("s", 27);
    public static final String[] SEPARATOR_CHARS = table("m", 10);
    public static final String PREFS_NAME = "ad_sdk";
    public static final String FILE_SUFFIX = ".apk";
    public static final String PARAM_DEVICE_ID = "deviceId";
    public static final String PARAM_CHANNEL_CODE = "channel";
    public static final String suffix = ".txt";

    /**
     * For example, table("m", 3) gives {"m0", "m1", "m2"}. Entries are distinct within a table,
     * and across tables because each table has its own letter.
     */
    private static String[] table(String letter, int size) {
        String[] table = new String[size];
        for (int i = 0; i < size; i++) {
            table[i] = letter + i;
        }
        return table;
    }
}
