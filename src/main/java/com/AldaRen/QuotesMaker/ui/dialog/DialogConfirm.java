package com.AldaRen.QuotesMaker.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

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
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_confirm_leave_editor)
                .setPositiveButton(R.string.editor_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.editor_stay, null)
                .show();
    }
}
