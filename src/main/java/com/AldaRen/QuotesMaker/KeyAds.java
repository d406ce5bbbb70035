/*
 * Process-wide holder of AdMob and Facebook ad unit ids. init fills them from string resources.
 * The fields are mutable statics that hold empty strings until init runs, so any code that reads
 * them earlier gets "". Calling init again rereads the resources and overwrites every field.
 */
package com.AldaRen.QuotesMaker;

import android.content.Context;

public class KeyAds {

    public static String ID_ADMOB = "";
    public static String KEY_ADMOB_BANNER = "";
    public static String KEY_ADMOB_FULL_BANNER = "";
    public static String KEY_ADMOB_ADVANCED = "";
    public static String KEY_ADMOB_VIDEO_REWARDED = "";
    public static String KEY_FACEBOOK_BANNER = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER= "";
    public static String KEY_FACEBOOK_NATIVE = "";
    public static String KEY_FACEBOOK_FULL = "";
    public static String KEY_FACEBOOK_REWARDED = "";

    public static void init(Context context) {
        ID_ADMOB = context.getString(R.string.admob_ad_app_id);
        KEY_ADMOB_BANNER = context.getString(R.string.id_admob_banner);
        KEY_ADMOB_FULL_BANNER = context.getString(R.string.id_admob_full);
        KEY_ADMOB_ADVANCED = context.getString(R.string.id_admob_native);
        KEY_ADMOB_VIDEO_REWARDED = context.getString(R.string.id_admob_rewarded);

        KEY_FACEBOOK_BANNER = context.getString(R.string.id_facebook_banner);
        KEY_FACEBOOK_NATIVE = context.getString(R.string.id_facebook_native);
        KEY_FACEBOOK_FULL = context.getString(R.string.id_facebook_full);
        KEY_FACEBOOK_REWARDED = context.getString(R.string.id_facebook_rewarded);

        KEY_FACEBOOK_NATIVE_BANNER = context.getString(R.string.id_facebook_banner_native);

    }
}
