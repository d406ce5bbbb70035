/*
 * Static helpers shared across screens: Glide image loading with default drawables, runtime
 * permission checks and dialogs, folder creation with .nomedia markers, press-to-shrink touch
 * feedback, a locale check, view snapshots and media scan broadcasts. The short displayImage
 * overloads all pass through the five-argument version. Both scale helpers are built on
 * setOnCustomTouchView, which turns raw touch events into down, move-out, up and other callbacks.
 * requestAllPermission, requestPermission and isPermissionAllow act only on API 23 and up; below
 * that they report the permission as granted or do nothing.
 */
package com.AldaRen.QuotesMaker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.AldaRen.QuotesMaker.ui.dialog.CommonDialog;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomClickListener;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomTouchListener;
import com.bazooka.networklibs.core.network.NetworkError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class AppUtils {
  /**
   * requestAllPermission uses this request code, so the activity's permission result callback
   * should match on it.
   */
  public static final int REQUEST_CODE_ASK_PERMISSIONS = 1000;

  public static int getVersionCode() {
    return BuildConfig.VERSION_CODE;
  }

  /**
   * The String, int and File overloads all use icon_default for both the fallback and the error
   * drawable.
   */
  public static void displayImage(final Context context, final ImageView imageView,
      final String url) {
    displayImage(context, imageView, url, R.drawable.icon_default, R.drawable.icon_default);
  }

  public static void displayImage(final Context context, final ImageView imageView, final int url) {
    displayImage(context, imageView, url, R.drawable.icon_default, R.drawable.icon_default);
  }

  public static void displayImage(final Context context, final ImageView imageView,
      final File file) {
    displayImage(context, imageView, file, R.drawable.icon_default, R.drawable.icon_default);
  }

  /**
   * The item is typed Object so that a URL, a resource id or a File all go through Glide's load.
   * It is decoded as a bitmap, cached on disk at every level, fitted inside the view and faded in.
   * The fallback drawable shows when the item is null, and the error drawable shows when loading
   * fails.
   */
  public static void displayImage(final Context context, final ImageView imageView,
      final Object item, final int idDefaultDrawable, int idErrorDrawable) {
    Glide.with(context)
        .load(item)
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .fitCenter()
        .placeholder(idErrorDrawable)
        .fallback(idDefaultDrawable)
        .error(idErrorDrawable)
        .animate(R.anim.fade_in)
        .into(imageView);
  }

  /**
   * Unlike displayImage there is no asBitmap and no fade; the caller's transformation shapes the
   * bitmap, and the result is disk-cached at every level.
   */
  public static void displayImageWithTransform(final Context context, final ImageView imageView,
      final String item, Transformation transformation) {
    Glide.with(context)
        .load(item)
        .fitCenter()
        .bitmapTransform(transformation)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .fallback(R.drawable.icon_default)
        .error(R.drawable.icon_default)
        .into(imageView);
  }

  public static void displayImageNoCache(final Context context, final ImageView imageView,
      final Object item) {
    displayImageNoCache(context, imageView, item, R.drawable.icon_default, R.drawable.icon_default);
  }

  /**
   * The signature is the current time in milliseconds, so each call gets a new cache key. With the
   * disk cache off and the memory cache skipped, the item is loaded fresh every time, so content
   * that changes under the same path or URL shows its latest version.
   */
  public static void displayImageNoCache(final Context context, final ImageView imageView,
      final Object item, final int idDefaultDrawable, final int idErrorDrawable) {
    Glide.with(context)
        .load(item)
        .asBitmap()
        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .fitCenter()
        .fallback(idDefaultDrawable)
        .error(idErrorDrawable)
        .into(imageView);
  }

  /**
   * A null error is ignored; otherwise the message and the status code are logged at warn level.
   */
  public static void printLogServerError(String TAG, NetworkError error) {
    if (error == null) return;
    L.w(TAG, "Server Error: " + error.getMessage() + "; Code: " + error.getStatusCode());
  }

  public static void showToastError(NetworkError error) {
    if (error == null) return;
    T.show(error.getMessage());
  }

  /**
   *
   * @param activity activity
   * @return true if have all permission
   */

  @TargetApi(Build.VERSION_CODES.M)
  public static boolean requestAllPermission(Activity activity) {
    if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.M) {
      List<String> stringList = new ArrayList<>();
      List<String> permissions = new ArrayList<>();
      if (!addPermission(activity, permissions, Manifest.permission.SET_WALLPAPER)) {
        stringList.add("SET_WALLPAPER");
      }
      if (!addPermission(activity, permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        stringList.add("WRITE_EXTERNAL_STORAGE");
      }
      if (!addPermission(activity, permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        stringList.add("READ_EXTERNAL_STORAGE");
      }
      // If any of the three permissions is not granted, all of them are requested in one system
      // dialog and the method returns false; the outcome comes later through the activity's
      // permission result callback. Example: storage granted but SET_WALLPAPER not gives
      // permissions = [SET_WALLPAPER], one request, and false.
      if (permissions.size() > 0) {
        activity.requestPermissions(permissions.toArray(new String[permissions.size()]),
            REQUEST_CODE_ASK_PERMISSIONS);
        return false;
      }
    }
    return true;
  }

  @TargetApi(Build.VERSION_CODES.M)
  public static boolean addPermission(Activity activity, List<String> permissionsList,
      String permission) {
    // The ungranted permission is added to the caller's list as a side effect. The method returns
    // false only when the permission is not granted and the system says no rationale should be
    // shown, which is the case on the first ask or after the user chose not to be asked again.
    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
      permissionsList.add(permission);
      // Check for Rationale Option
      if (!activity.shouldShowRequestPermissionRationale(permission)) return false;
    }
    return true;
  }

  @TargetApi(Build.VERSION_CODES.M)
  public static void requestPermission(Activity activity, String permission, int requestCode) {
    if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.M) {
      List<String> listPermission = new ArrayList<>();
      listPermission.add(permission);
      // The single permission is wrapped in an array because requestPermissions takes an array.
      activity.requestPermissions(listPermission.toArray(new String[listPermission.size()]),
          requestCode);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  public static boolean isPermissionAllow(Activity activity, String permission) {
    // Before API 23, permissions are granted at install time, so there is nothing to check.
    if (ExtraUtils.getCurrentSdkVersion() < Build.VERSION_CODES.M) return true;
    return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static void openRateApp(Context context) {
    // Opens the store page for this app's own package name.
    ExtraUtils.openMarket(context, context.getPackageName());
  }

  public static void openListApp(Context context) {
    UtilLib.getInstance().nextMyListAppOnGooglePlay(context, AppConst.NAME_STORE);
  }

  public static void showDenyDialog(Activity activity,
      DialogInterface.OnClickListener onClickListener) {
    // The default cancel action finishes the activity, so declining closes the screen.
    showDenyDialog(activity, onClickListener, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        activity.finish();
      }
    });
  }

  public static void showRememberDialog(Activity activity) {
    // Settings opens this app's system settings page so the user can grant the permission by hand;
    // Cancel finishes the activity.
    showRememberDialog(activity, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        ExtraUtils.openAppSettings(activity, activity.getPackageName());
      }
    }, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        activity.finish();
      }
    });
  }

  public static void showDenyDialog(Activity activity,
      DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancel) {
    CommonDialog.showDialogConfirm(activity, R.string.message_permission_denied, "Retry", "Cancel",
        onClickListener, onCancel);
  }

  public static void showRememberDialog(Activity activity,
      DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancel) {
    CommonDialog.showDialogConfirm(activity, R.string.message_permission_denied_remember,
        "Settings", "Cancel", onClickListener, onCancel);
  }

  public static void showUpdateDialog(Activity activity,
      DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancel) {
    CommonDialog.showDialogConfirm(activity, R.string.message_update_new_version_app, "Update",
        "Cancel", onClickListener, onCancel);
  }

  public static void showForceUpdateDialog(Activity activity,
      DialogInterface.OnClickListener onClickListener) {
    // A single-button info dialog; no cancel listener is passed.
    CommonDialog.showInfoDialog(activity, R.string.message_update_new_version_app, "Update",
        onClickListener);
  }

  public static int getNavigateBarHeight(Context context) {
    Resources resources = context.getResources();
    // Looks up the platform's navigation_bar_height dimension by name; getIdentifier returns 0
    // when no such resource exists, and the method then returns 0.
    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId > 0) {
      return resources.getDimensionPixelSize(resourceId);
    }
    return 0;
  }

  public static void createFolder(String path) {
    File file = new File(path);
    if (!file.exists()) {
      // mkdirs also creates any missing parent folders; a path that already exists is left alone.
      file.mkdirs();
    }
  }

  public static void addNoMediaToFolder(String fullPathFolder, String TAG) {
    String pathFileNoMediaCreated = fullPathFolder + File.separator + AppConst.NO_MEDIA_NAME;
    if (!new File(pathFileNoMediaCreated).exists()) {
      // A .nomedia file keeps the media scanner out of this folder
      File filesPath = new File(fullPathFolder);
      // The marker is written only into a folder that already exists, since nothing here creates
      // it; call createFolder first. An IOException is logged, not rethrown.
      if (filesPath.exists() && filesPath.isDirectory()) {
        try {
          new File(fullPathFolder + File.separator + AppConst.NO_MEDIA_NAME).createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
          L.d(TAG, "ADD NOMEDIA FAILED: " + e.getMessage());
        }
      }
    }
  }

  public static void setOnCustomTouchView(View view, final OnCustomTouchListener listener) {
    view.setOnTouchListener(new View.OnTouchListener() {
      private Rect rect;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false with no listener means the view gets no further events from this
        // gesture.
        if (listener == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          // The view's bounds are stored in parent coordinates. Later events add left and top to
          // the view-relative touch point before the test. Example: a view at left 100, top 50,
          // size 200x80 gives the rect (100,50,300,130); an event at x=250 maps to 350, which is
          // outside, so a move-out is reported.
          rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
          listener.OnCustomTouchDown(v, event);
        } else {
          if (rect != null && !rect.contains(v.getLeft() + (int) event.getX(),
              v.getTop() + (int) event.getY())) {
            // An UP outside the stored bounds also lands here, so OnCustomTouchUp, and with it the
            // click, never fires for it.
            listener.OnCustomTouchMoveOut(v, event);
            return false;
          }
          if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.OnCustomTouchUp(v, event);
          } else {
            listener.OnCustomTouchOther(v, event);
          }
        }
        // Returning true on the down event keeps the rest of the gesture coming to this listener.
        return true;
      }
    });
  }

  public static void setOnCustomTouchViewScale(final View view,
      final OnCustomClickListener customClickListener) {
    AppUtils.setOnCustomTouchView(view, new OnCustomTouchListener() {
      private void setScale(float value) {
        // Scaling happens around the view's pivot, which is its center unless it has been changed.
        view.setScaleX(value);
        view.setScaleY(value);
      }

      @Override
      public void OnCustomTouchDown(View view, MotionEvent event) {
        // The view shrinks to 90% while pressed and returns to full size on up or move-out.
        setScale(0.9f);
      }

      @Override
      public void OnCustomTouchMoveOut(View view, MotionEvent event) {
        setScale(1.0f);
      }

      @Override
      public void OnCustomTouchUp(View view, MotionEvent event) {
        setScale(1.0f);
        if (customClickListener != null) {
          customClickListener.OnCustomClick(view, event);
        }
      }

      @Override
      public void OnCustomTouchOther(View view, MotionEvent event) {
        // Any other action, such as a move inside the bounds, resets the view to full size, so
        // dragging within the view undoes the press shrink.
        setScale(1.0f);
      }
    });
  }

  public static void setOnCustomTouchViewScaleNotOther(final View view,
      final OnCustomClickListener customClickListener) {
    AppUtils.setOnCustomTouchView(view, new OnCustomTouchListener() {
      private void setScale(float value) {
        view.setScaleX(value);
        view.setScaleY(value);
      }

      @Override
      public void OnCustomTouchDown(View view, MotionEvent event) {
        setScale(0.9f);
      }

      @Override
      public void OnCustomTouchMoveOut(View view, MotionEvent event) {
        setScale(1.0f);
      }

      @Override
      public void OnCustomTouchUp(View view, MotionEvent event) {
        setScale(1.0f);
        if (customClickListener != null) {
          customClickListener.OnCustomClick(view, event);
        }
      }

      // Left empty, so the view stays at 90% while the finger moves within its bounds.
      @Override
      public void OnCustomTouchOther(View view, MotionEvent event) {
      }
    });
  }


  public static boolean isLocaleVn() {
    // Only the language code is compared, so "vi" matches whatever the region.
    return getCurrentLocale().equalsIgnoreCase("vi");
  }

  public static String getCurrentLocale() {
    return Locale.getDefault().getLanguage();
  }

  public static Bitmap saveViewToBitmap(View view) {
    try {
      // createBitmap throws IllegalArgumentException when the width or height is 0, e.g. before
      // layout, and the method then returns null.
      Bitmap returnedBitmap =
          Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(returnedBitmap);
      Drawable bgDrawable = view.getBackground();
      if (bgDrawable != null) {
        // The background is drawn first, then the view is drawn over it.
        bgDrawable.draw(canvas);
      } else {
        canvas.drawColor(Color.TRANSPARENT);
      }
      view.draw(canvas);
      return returnedBitmap;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  public static void addPhotoToGallery(Context context,String pathToPhoto) {
    // Asks the media scanner to index the file so that it shows up in gallery apps.
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    File f = new File(pathToPhoto);
    Uri contentUri = Uri.fromFile(f);
    mediaScanIntent.setData(contentUri);
    context.sendBroadcast(mediaScanIntent);
  }
}
