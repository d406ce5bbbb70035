// Stand-in for the maker's cross-promotion library (libmoreutil): the drawer's list of the
// maker's apps. There is no list to show, so the drawer's box stays empty.
package com.libmoreutil.menuleft;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.HashMap;

public class MenuLeftFull {
    public MenuLeftFull(Activity activity, LinearLayout container, int layoutRecommended, int layoutAmazing,
                        int layoutYouLike) {
    }

    public void setCurrentVersionCode(int versionCode) {
    }

    public void setFirebaseKeys(String keyReload, String keyCheckUpdate, HashMap<String, Object> defaults) {
    }

    public void loadDataFromAPI() {
    }
}
