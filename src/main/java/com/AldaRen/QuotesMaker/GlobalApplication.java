/*
 * Application subclass that sets up the app's shared services once per process: ad unit ids,
 * logging, toasts, shared preferences, networking against the build's server endpoint, Firebase
 * and Analytics tracking, and the VM policy. It also holds three in-memory data slots (online
 * statuses, the other category, text statuses). Screens fill these through the setters. They start
 * null and last only as long as the process.
 */
package com.AldaRen.QuotesMaker;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.AldaRen.QuotesMaker.model.CateOther;
import com.AldaRen.QuotesMaker.model.ListStatusOnline;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.GoogleAnalyticsUtils;
import com.bazooka.networklibs.NetworkConfig;

import dg.facebook.FacebookAdConfig;

import java.util.ArrayList;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application {
    public static final boolean DEV_MODE = false;
    private ArrayList<ListStatusOnline> listStatusOnline;
    private CateOther cateOther;
    private ArrayList<ListStatusText> listStatusText;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookAdConfig.isInAdProcess(this);
        // In the ad process this returns before any setup, so none of the later services exist
        // there and the KeyAds strings stay empty.
        if (FacebookAdConfig.isInAdProcess(this)) {
            return;
        }
        // Ad ids are read from resources before anything else runs, so later code can read the
        // KeyAds fields directly.
        KeyAds.init(this);
        // DEV_MODE is false, so debug logging, network debugging and debuggable crash logging are
        // all turned off.
        L.setDEBUG(DEV_MODE);
        T.init(getApplicationContext());
        SharePrefUtils.init(getApplicationContext());

        // init network
        String baseUrl = BuildConfig.SERVER_ENDPOINT;
        NetworkConfig.init(baseUrl, DEV_MODE);

        FirebaseUtils.getInstance(getApplicationContext());
        FirebaseUtils.setLogCrashDebuggable(getApplicationContext(), DEV_MODE);
        GoogleAnalyticsUtils.getInstance().initTracker(getApplicationContext(), "UA-00000000-0");

        // Installs a VM policy built with no detections, which replaces any VM policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // once startup code runs.
        MultiDex.install(this);
    }

    public ArrayList<ListStatusOnline> getListStatusOnline() {
        return listStatusOnline;
    }

    public void setListStatusOnline(ArrayList<ListStatusOnline> listStatusOnline) {
        this.listStatusOnline = listStatusOnline;
    }

    public CateOther getCateOther() {
        return cateOther;
    }

    public void setCateOther(CateOther cateOther) {
        this.cateOther = cateOther;
    }

    public ArrayList<ListStatusText> getListStatusText() {
        return listStatusText;
    }

    public void setListStatusText(ArrayList<ListStatusText> listStatusText) {
        this.listStatusText = listStatusText;
    }
}
