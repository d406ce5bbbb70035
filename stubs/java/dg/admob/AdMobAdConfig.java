// Stand-in for the maker's AdMob wrapper (dg.admob): the SDK start does nothing.
package dg.admob;

import android.content.Context;

public class AdMobAdConfig {
    public static void initAdMob(Context context, String appId) {
    }
}
