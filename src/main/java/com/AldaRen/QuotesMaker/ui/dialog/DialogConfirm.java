/*
 * Wraps CommonDialog's resource-id confirm for the editor's leave prompt. It keeps the activity it
 * was built with so that the yes listener can finish it.
 */
package com.AldaRen.QuotesMaker.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.AldaRen.QuotesMaker.R;

/**
 * Asks whether to leave the editor without saving: yes finishes the activity, no stays.
 */
public class DialogConfirm {
    private final Activity activity;

    public DialogConfirm(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The no button gets a null listener, so it only closes the dialog. Passing cancelable as
        // true lets back or an outside tap close it as well.
        CommonDialog.showDialogConfirm(activity, R.string.message_confirm_leave_editor, R.string.editor_leave,
                R.string.editor_stay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }, null, true);
    }
}
