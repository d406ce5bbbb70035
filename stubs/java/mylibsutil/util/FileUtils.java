// Stand-in for the maker's utility library (mylibsutil): paths in the app's external files folder.
package mylibsutil.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String getAbsolutePathOnExternalStorage(Context context, String subPath) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, subPath).getAbsolutePath();
    }
}
