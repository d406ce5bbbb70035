/*
 * Defines the remote-config key names and builds the default map for them, where every key maps to
 * the integer 1. Three keys share the FBASE_ROOT prefix, and the other two are used as written.
 */
package com.AldaRen.QuotesMaker;

import java.util.HashMap;

public class FirebaseConstants {
    public static final String FBASE_ROOT = "QUOTES_MAKER_";
    public static final String FBASE_CHECK_UPDATE = FBASE_ROOT + "REQUEST_CHECK_UPDATE_APP";
    /**
     * These two keys skip FBASE_ROOT, so their stored names carry no prefix.
     */
    public static final String ALL_REQUEST_RELOAD_FONTS = "ALL_REQUEST_RELOAD_FONTS";
    public static final String FBASE_ALL_REQUEST_MORE_APP = "ALL_REQUEST_MORE_APP";
    public static final String FBASE_LIST_STICKER = FBASE_ROOT + "REQUEST_LIST_STICKER";

    public static final String FBASE_NAVIGATE_AD = FBASE_ROOT + "REQUEST_NAVIGATE_AD";


    /**
     * Khởi tạo giá trị mặc định cho FirebaseRemoteConfig
     * <p>
     * Mọi giá trị mặc định là 1
     */

    public static HashMap<String, Object> getDefaultValues() {
        // A new map is built on every call, so changes a caller makes to it do not reach later
        // callers.
        HashMap<String, Object> defaultConfigValues = new HashMap<>();
        defaultConfigValues.put(FBASE_CHECK_UPDATE, 1);
        defaultConfigValues.put(ALL_REQUEST_RELOAD_FONTS, 1);
        defaultConfigValues.put(FBASE_ALL_REQUEST_MORE_APP, 1);
        defaultConfigValues.put(FBASE_LIST_STICKER, 1);
        defaultConfigValues.put(FBASE_NAVIGATE_AD, 1);

        return defaultConfigValues;
    }
}
