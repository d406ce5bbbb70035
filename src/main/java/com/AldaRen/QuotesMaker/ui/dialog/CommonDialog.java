/*
 * Static helpers that build and show support AlertDialogs: a two-button confirm (labels given as
 * strings or as resource ids), a one-button info dialog, and a notice for a failed download. Every
 * helper returns at once, showing nothing, when the activity is finishing, so a late callback
 * never puts a dialog over an activity that is going away. Listeners go straight to the buttons,
 * and an AlertDialog button closes the dialog after running its listener.
 */
package com.AldaRen.QuotesMaker.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.AldaRen.QuotesMaker.R;

/**
 * Plain confirm and info dialogs. A null listener makes its button only close the dialog.
 */
public class CommonDialog {

    /**
     * Labels come as strings here, and the dialog is never cancelable, so back or an outside tap
     * does nothing and only one of the two buttons closes it.
     */
    public static void showDialogConfirm(Activity activity, int message, String positive, String negative,
                                         DialogInterface.OnClickListener onPositive,
                                         DialogInterface.OnClickListener onNegative) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .setCancelable(false)
                .show();
    }

    /**
     * The same confirm with resource-id labels, but here the caller decides whether back or an
     * outside tap may close it. DialogConfirm passes true.
     */
    public static void showDialogConfirm(Activity activity, int message, int positive, int negative,
                                         DialogInterface.OnClickListener onPositive,
                                         DialogInterface.OnClickListener onNegative, boolean cancelable) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * A single button, and the dialog is not cancelable, so the user has to press it to go on.
     */
    public static void showInfoDialog(Activity activity, int message, String button,
                                      DialogInterface.OnClickListener onClick) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, onClick)
                .setCancelable(false)
                .show();
    }

    /**
     * The download failed: with a photo on screen the user may stay, without one the button
     * leaves (the caller decides what its listener does).
     */
    public static void netWorkNotConnect(Activity activity, DialogInterface.OnClickListener onClick,
                                         boolean isHavePhoto) {
        // The message and cancelability both follow isHavePhoto. With a photo, back or an outside
        // tap may close the dialog without running onClick. Without one, the only way out is OK,
        // which runs onClick.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(isHavePhoto ? R.string.message_not_connect_network : R.string.message_not_connect_network_no_photo)
                .setPositiveButton(android.R.string.ok, onClick)
                .setCancelable(isHavePhoto)
                .show();
    }
}
