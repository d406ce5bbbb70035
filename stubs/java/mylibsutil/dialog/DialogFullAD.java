// Stand-in for the maker's utility library (mylibsutil): the loading dialog shown while a full
// screen ad is prepared.
package mylibsutil.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

public class DialogFullAD {
    public static AlertDialog showLoadingDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(Activity activity, AlertDialog dialog) {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
