// Stand-in for the maker's cross-promotion library (libmoreutil): the full-screen "our apps"
// banner. There is nothing to promote, so it closes as soon as it is shown, reporting onClose.
package com.libmoreutil.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MoreAppFullBannerDialog extends DialogFragment {

    public interface OnClickDialog {
        void onClose();

        void onDownload(String packageName, String itemId);
    }

    private OnClickDialog listener;
    private boolean closed;

    public static MoreAppFullBannerDialog newInstance(int style, Bundle args) {
        MoreAppFullBannerDialog dialog = new MoreAppFullBannerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnClickDialog listener) {
        this.listener = listener;
    }

    /** True once the banner is closed, so Back goes on to the screen. */
    public boolean isBack() {
        return closed;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!closed) {
            closed = true;
            dismissAllowingStateLoss();
            if (listener != null) listener.onClose();
        }
    }
}
