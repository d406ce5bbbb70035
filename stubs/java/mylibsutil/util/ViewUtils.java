// Stand-in for the maker's utility library (mylibsutil): releases the drawables of a view tree
// when a screen goes away.
package mylibsutil.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void clearActivity(Activity activity) {
        clearRootView(activity.getWindow().peekDecorView());
    }

    public static void clearRootView(View view) {
        if (view == null) return;
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearRootView(group.getChildAt(i));
            }
        }
    }
}
