// Stand-in for the maker's Facebook ads wrapper (dg.facebook): there is no separate ad process.
package dg.facebook;

import android.content.Context;

public class FacebookAdConfig {
    public static boolean isInAdProcess(Context context) {
        return false;
    }
}
