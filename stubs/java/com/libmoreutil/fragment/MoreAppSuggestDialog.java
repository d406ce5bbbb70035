// Stand-in for the maker's cross-promotion library (libmoreutil): the exit dialog. It suggests
// no app; Exit calls onExit, Cancel calls onCancel.
package com.libmoreutil.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MoreAppSuggestDialog extends DialogFragment {

    public interface OnClickDialog {
        void onExit();

        void onCancel();

        void onDownload(String packageName, String itemId);
    }

    private OnClickDialog listener;

    public static MoreAppSuggestDialog newInstance(Bundle args) {
        MoreAppSuggestDialog dialog = new MoreAppSuggestDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnClickDialog listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .create();
    }
}
