/*
 * Builds ACTION_SEND intents that carry an image path as a stream Uri plus share text, and
 * launches them through a system chooser. Each target method first calls disableExposure, so that
 * file Uris can leave the process on API 24 and later. It then restricts the intent to one package
 * and calls startChooser, which throws ActivityNotFoundException when that package cannot take the
 * intent, so the method's own catch shows an install prompt through T.show. shareSMS instead asks
 * getDefaultSmsPackage for its package and starts the chooser directly, and shareMore hands the
 * whole job to UtilLib. The class keeps no state besides its log tag.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.provider.Telephony;

import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.R;

import java.lang.reflect.Method;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class Share
{
    /**
     * Tag for the L.e calls that log each incoming file path.
     */
    public final String TAG = "Share";
    /**
     * Unlike the methods further down, this one and shareInstagram log nothing, set no NEW_TASK
     * flag and send a fixed caption rather than the app-name text.
     */
    public void shareFacebook(Activity activity, String filePath) {
        // This must run before startChooser, because the file Uri check happens when the intent is
        // started, not when it is built.
        disableExposure();
        try {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            String message = "Some text you would like to share...";
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setPackage("com.facebook.katana");
            startChooser(activity, sendIntent, "Share photo to Facebook");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install Facebook app to use this function!");
        }
    }


    public void shareInstagram(Activity activity, String filePath) {
        disableExposure();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            String message = "Some text you would like to share...";
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setPackage("com.instagram.android");
            startChooser(activity, sendIntent, "Share photo to Instagram");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install Instagram app to use this function!");
        }
    }


    /**
     * Returns the package of the default SMS app, or null. NewApi is suppressed because the API 19
     * call below is only reached after a runtime version check through ExtraUtils.
     */
    @SuppressLint("NewApi")
    private String getDefaultSmsPackage(Context context) {
        // Before KitKat there is no public default-SMS API, so the name is read from the
        // "sms_default_application" secure setting and then checked against the package manager.
        if (ExtraUtils.getCurrentSdkVersion() < Build.VERSION_CODES.KITKAT) {
            // With no setting, no launch intent or nothing resolving it, null is returned as below.
            final String defaultPackageName = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
            if (defaultPackageName == null) return null;
            PackageManager pm = context.getApplicationContext().
                    getPackageManager();
            // getLaunchIntentForPackage gives null for a package with no launcher activity, for
            // example one that was uninstalled after the setting was written.
            Intent launchIntent = pm.getLaunchIntentForPackage(defaultPackageName);
            // Flags 0 means a plain resolve, with no extra match filtering.
            ResolveInfo resolveInfo = launchIntent == null ? null : pm.resolveActivity(launchIntent, 0);
            if (resolveInfo == null) return null;
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // The package of the resolved launcher activity is what gets returned, not the raw
            // setting string.
            return activityInfo.packageName;
        } else {
            // From API 19 the platform answers directly, and its result can be null when no
            // default is set.
            return Telephony.Sms.getDefaultSmsPackage(context);
        }
    }
    public void disableExposure(){
        // Below API 24 the platform does not raise the file Uri exposure error, so nothing needs
        // to change.
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
        try {
            // disableDeathOnFileUriExposure is not in the public SDK, so it is looked up by name.
            // It is static, which is why invoke gets a null receiver. It changes the VM policy for
            // the whole process, not just for one intent.
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }}
    }
    //region Share SMS
    public void shareSMS(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage(getDefaultSmsPackage(activity));
            // For a package name p the text reads "Created by <app_name> :" followed by a store
            // details link that ends in id=p.
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            // The text goes both into "sms_body" and into EXTRA_TEXT, so receivers reading either
            // key get the same message.
            sendIntent.putExtra("sms_body", message);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            // NEW_TASK is set on the inner intent that the chooser forwards, so the chosen app
            // starts in its own task.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This skips startChooser's resolve check, so the catch below runs only if
            // startActivity itself throws.
            activity.startActivity(Intent.createChooser(sendIntent, "Share photo to SMS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install SMS app to use this function!");
        }
    }
    //endregion

    //region Share WeChat
    public void shareWeChat(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // From here on, each method has the shape of shareSMS except for a fixed target
            // package and the use of startChooser. A missing package therefore lands in the catch
            // and shows the install toast.
            sendIntent.setPackage("com.tencent.mm");
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startChooser(activity, sendIntent, "Share Photo to WeChat");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install WeChat to use this function!");
        }
    }
    //endregion

    //region Share WhatsApp
    public void shareWhatsApp(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Only the target package, chooser title and toast text differ from shareWeChat.
            sendIntent.setPackage("com.whatsapp");
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startChooser(activity, sendIntent, "Share Photo to WhatsApp Messenger");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install WhatsApp Messenger to use this function!");
        }
    }
    //endregion

    //region Share Twitter
    public void shareTwitter(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Same pattern again; the link in the message is built from the calling activity's own
            // package name.
            sendIntent.setPackage("com.twitter.android");
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startChooser(activity, sendIntent, "Share Photo to Twitter");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install Twitter to use this function!");
        }
    }
    //endregion

    //region Share Google Plus
    public void shareGooglePlus(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Same pattern; when this package is not installed, startChooser throws before any
            // chooser UI appears.
            sendIntent.setPackage("com.google.android.apps.plus");
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startChooser(activity, sendIntent, "Share photo to Google+");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install Google+ to use this function!");
        }
    }
    //endregion

    //region Share Facebook Messenger
    public void shareMessages(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Same pattern; the chooser title and toast name a different target than this method's
            // name suggests.
            sendIntent.setPackage("com.facebook.orca");
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startChooser(activity, sendIntent, "Share photo to Facebook Messenger");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install FB Messenger to use this function!");
        }
    }
    //endregion

    //region Share Zalo
    public void shareZalo(Activity activity, String filePath) {
        disableExposure();
        try {
            L.e(TAG, "PATH FILE: " + filePath);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Last fixed-package target; the steps and failure path match the methods above.
            sendIntent.setPackage("com.zing.zalo");
            String message = "Created by " + activity.getString(R.string.app_name) + " :" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startChooser(activity, sendIntent, "Share photo to Zalo");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show("Please install ZALO to use this function!");
        }
    }
    //endregion

    /**
     * A chooser opens even when no app takes the targeted intent, so the intent is checked first and a
     * missing app ends in the caller's "please install" toast.
     */
    private void startChooser(Activity activity, Intent sendIntent, String title) {
        if (sendIntent.resolveActivity(activity.getPackageManager()) == null) {
            // The exception message is only the package name, and each caller ignores it and shows
            // its own text.
            throw new ActivityNotFoundException(sendIntent.getPackage());
        }
        activity.startActivity(Intent.createChooser(sendIntent, title));
    }

    //region Share Other
    public void shareMore(Activity activity, String filePath) {
        // shareMore does not call disableExposure first, and it has no catch of its own.
        String content = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // The prefix is Vietnamese when AppUtils.isLocaleVn() returns true and English otherwise,
        // giving, for example, "Photo create by: " followed by the store link.
        content = (AppUtils.isLocaleVn() ? "Ảnh được tạo bởi: " : "Photo create by: ") + content;
        UtilLib.getInstance().shareImageAndText(activity, filePath, activity.getString(R.string.app_name), content);
    }
}
