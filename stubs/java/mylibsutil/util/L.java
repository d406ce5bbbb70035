// Stand-in for the maker's utility library (mylibsutil): logging, on only after setDEBUG(true).
package mylibsutil.util;

import android.util.Log;

public class L {
    private static boolean debug = false;

    public static void setDEBUG(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (debug) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) Log.e(tag, msg);
    }
}
