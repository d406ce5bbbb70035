// Stand-in for the maker's utility library (mylibsutil): main-looper handlers, background work,
// network and permission checks, loading dialogs, press-effect buttons, store and share intents.
package mylibsutil.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;

public class UtilLib {
    private static final int REQUEST_CODE_ALL_PERMISSION = 1000;
    private static UtilLib instance;

    private final Random random = new Random();
    private ProgressDialog loadingDialog;
    private ProgressDialog progressDialog;

    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    // ---------------------------------------------------------------- main looper

    public void handlerDoWork(final IHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.doWork();
            }
        });
    }

    public void handlerDelay(final IHandler handler, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.doWork();
            }
        }, delayMillis);
    }

    // ---------------------------------------------------------------- background work

    public void doBackGround(IDoBackGround work) {
        doBackGround(work, null);
    }

    /** onDoBackGround runs on a background thread, then onCompleted on the main looper. */
    public void doBackGround(IDoBackGround work, IGetAsyncTaskLoader taskListener) {
        AsyncTaskLoader task = new AsyncTaskLoader(work);
        if (taskListener != null) {
            taskListener.OnAsyncCallBackReady(task);
        }
        task.execute();
    }

    // ---------------------------------------------------------------- network, permissions

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isPermissionAllow(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when granted; otherwise asks for it, the answer going to onRequestPermissionsResult(requestCode). */
    public boolean isPermissionAllow(Activity activity, int requestCode, String permission) {
        if (isPermissionAllow(activity, permission)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** Asks at once for every permission of the list not granted yet; true when all are granted. */
    public boolean requestAllPermission(Activity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionAllow(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_ALL_PERMISSION);
        return false;
    }

    /** Explains the denied permission; Retry asks again with requestCode, Cancel closes (and finishes the activity if isFinish). */
    public void showDenyDialog(final Activity activity, final String permission, final int requestCode,
                               final boolean isFinish) {
        new AlertDialog.Builder(activity)
                .setMessage("This function needs a permission you denied. Allow it to go on.")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFinish) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /** Opens the system settings page of the app (in a new task if isNewTask). */
    public void openAppSettings(Activity activity, boolean isNewTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- loading dialogs

    public void showLoading(Activity activity) {
        showLoadingWithMessage(activity, "Loading...");
    }

    public void showLoadingWithMessage(Activity activity, String message) {
        hideLoading();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        dismiss(loadingDialog);
        loadingDialog = null;
    }

    public void showLoadingProgress(Activity activity) {
        hideLoadingDownload();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void updateDialogProgress(int percent) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
        }
    }

    public void hideLoadingDownload() {
        dismiss(progressDialog);
        progressDialog = null;
    }

    private void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- press-effect buttons

    private static final int SCALE = 0;
    private static final int SCALE_NOT_OTHER = 1;
    private static final int ALPHA_NOT_OTHER = 2;

    /** Shrinks while pressed (any other move restores it); a tap, or performClick, calls OnCustomClick. */
    public void setOnCustomTouchViewScale(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, SCALE);
    }

    /** Shrinks while pressed; a tap, or performClick, calls OnCustomClick. */
    public void setOnCustomTouchViewScaleNotOther(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, SCALE_NOT_OTHER);
    }

    /** Fades while pressed; a tap, or performClick, calls OnCustomClick. */
    public void setOnCustomTouchViewAlphaNotOther(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, ALPHA_NOT_OTHER);
    }

    private void setOnCustomTouch(final View view, final OnCustomClickListener listener, final int mode) {
        final MotionEvent[] lastUp = new MotionEvent[1];
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MotionEvent event = lastUp[0];
                lastUp[0] = null;
                if (event == null) {
                    long now = SystemClock.uptimeMillis();
                    event = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
                }
                if (listener != null) listener.OnCustomClick(v, event);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            private Rect rect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    pressed(v, true, mode);
                    return true;
                }
                if (rect != null && !rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    pressed(v, false, mode);
                    rect = null;
                    return false;
                }
                if (action == MotionEvent.ACTION_UP) {
                    pressed(v, false, mode);
                    if (rect != null) {
                        rect = null;
                        lastUp[0] = event;
                        v.performClick();
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    pressed(v, false, mode);
                    rect = null;
                } else if (mode == SCALE) {
                    pressed(v, false, mode);
                }
                return true;
            }
        });
    }

    private void pressed(View v, boolean isPressed, int mode) {
        if (mode == ALPHA_NOT_OTHER) {
            v.setAlpha(isPressed ? 0.5f : 1f);
        } else {
            v.setScaleX(isPressed ? 0.9f : 1f);
            v.setScaleY(isPressed ? 0.9f : 1f);
        }
    }

    // ---------------------------------------------------------------- store and share

    /** The store page of one app. */
    public void showDetailApp(Activity activity, String packageName) {
        ExtraUtils.openMarket(activity, packageName);
    }

    /** The store's list of a publisher's apps. */
    public void nextMyListAppOnGooglePlay(Context context, String storeName) {
        ExtraUtils.openStore(context, "market://search?q=pub:" + storeName,
                "https://play.google.com/store/search?q=pub:" + storeName);
    }

    /** A share chooser with the image file and the text. */
    public void shareImageAndText(Activity activity, String filePath, String title, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, title));
    }

    // ---------------------------------------------------------------- misc

    /** A random number from min to max, both included. */
    public int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
