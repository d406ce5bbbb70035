package com.AldaRen.QuotesMaker;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, filled by init before any screen sizes its views from it.
 */
public class SCREEN {
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
