// Stand-in for the maker's utility library (mylibsutil): toasts with the context given to init.
package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

public class T {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
