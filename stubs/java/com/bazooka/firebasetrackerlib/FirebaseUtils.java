// Stand-in for the maker's tracking library (firebasetrackerlib): crash reporting does nothing;
// remote config answers the defaults it is given.
package com.bazooka.firebasetrackerlib;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public class FirebaseUtils {
    private static FirebaseUtils instance;

    public static FirebaseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUtils();
        }
        return instance;
    }

    public static void setLogCrashDebuggable(Context context, boolean debuggable) {
    }

    public static void logException(Throwable throwable) {
    }

    public FirebaseRemoteConfig getRemoteConfig(boolean developerMode, HashMap<String, Object> defaults) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaults(defaults);
        return config;
    }
}
