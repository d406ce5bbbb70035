// Stand-in for the maker's tracking library (firebasetrackerlib): runs a fallback on the main
// looper once the wait for remote config is over.
package com.bazooka.firebasetrackerlib;

import android.os.Handler;
import android.os.Looper;

public class TimeoutUtils {
    private static final long TIMEOUT_MILLIS = 3000;

    public static TimeoutUtils newInstance() {
        return new TimeoutUtils();
    }

    public void run(Runnable onTimeout) {
        new Handler(Looper.getMainLooper()).postDelayed(onTimeout, TIMEOUT_MILLIS);
    }
}
