// Stand-in for the maker's utility library (mylibsutil): paths in the app's external files folder.
package mylibsutil.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String getAbsolutePathOnExternalStorage(Context context, String subPath) {
        return new File(context.getExternalFilesDir(null), subPath).getAbsolutePath() + File.separator;
    }
}
