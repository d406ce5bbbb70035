// Stand-in for the maker's tracking library (firebasetrackerlib): analytics that do nothing.
package com.bazooka.firebasetrackerlib;

import android.content.Context;

public class GoogleAnalyticsUtils {
    private static GoogleAnalyticsUtils instance;

    public static GoogleAnalyticsUtils getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsUtils();
        }
        return instance;
    }

    public void initTracker(Context context, String trackingId) {
    }

    public void sendTracker() {
    }
}
