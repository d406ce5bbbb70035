/*
 * Shows a full-screen splash and, after a delay, opens MenuActivityNative with a flag chosen from
 * a first-run preference or a random draw. Meanwhile it obtains a navigation advertisement: with
 * no cached JSON it requests one, or passes null to initAd when offline; with a cache it compares
 * a remote-config counter against the stored counter to choose between refetching and reusing the
 * cache. The timeout and isCompleted flags let whichever of the config fetch and the timeout runs
 * first decide, so the other path does nothing. A fetched ad goes to initAd, then gets a country
 * code and is saved as JSON for later launches.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.AldaRen.QuotesMaker.FirebaseConstants;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilActivity;
import mylibsutil.util.UtilLib;

import retrofit2.Call;
import retrofit2.Response;

public class LoadingActivity extends BaseActivity {

    private final String TAG = "LoadingActivity";
    private FirebaseUtils firebaseUtils;
    private TimeoutUtils timeoutUtils;
    /**
     * Set when the timeout runnable fires before the config fetch finishes, which turns the later
     * onComplete callback into a no-op.
     */
    private boolean timeout = false;
    /**
     * Set by onComplete so the timeout runnable knows the fetch already chose a path.
     */
    private boolean isCompleted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilActivity.requestFullScreen(this);
        setContentView(R.layout.activity_loading);
        final ImageView imBG = findViewById(R.id.imageLoading);
        // The width is 90% of the screen, and the height keeps a 720:286 ratio with integer
        // division. For example, width 648 gives 286*648/720 = 257.
        int width = (int) (SCREEN.width / 100f * 90);
        int height = 286 * width / 720;
        imBG.getLayoutParams().width = width;
        imBG.getLayoutParams().height = height;
        timeoutUtils = TimeoutUtils.newInstance();
        firebaseUtils = FirebaseUtils.getInstance(this);
        initAds();
        loadDataNavigateAd();
        SCREEN.init(this);

        // The splash waits 2000 ms, or 800 ms when there is no connection.
        int time = 2000;
        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            time = 800;
        }

        UtilLib.getInstance().handlerDelay(new IHandler() {
            @Override
            public void doWork() {
                // On the first launch the preference is set and the menu opens without the dialog.
                // Later launches ask for the dialog only when the random index is 0.
                if (!SharePrefUtils.getBoolean("isFirstShowAds", false)) {
                    SharePrefUtils.putBoolean("isFirstShowAds", true);
                    nextMenuActivity(false);
                } else {
                    int randomIndex = UtilLib.getInstance().getRandomIndex(0, 2);
                    if (randomIndex == 0) {
                        nextMenuActivity(true);
                    } else {
                        nextMenuActivity(false);
                    }
                }
            }
        }, time);
    }

    /**
     * Calling finish keeps the splash out of the back stack once the menu starts.
     */
    private void nextMenuActivity(boolean isShowMyAds) {
        Intent navIntent = new Intent(this, MenuActivityNative.class);
        navIntent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isShowMyAds);
        startActivity(navIntent);
        finish();
    }

    private void setCacheAd(String adCache) {
        SharePrefUtils.putString("CACHE_NAVIGATE_APP", adCache);
    }

    private String getCacheAd() {
        return SharePrefUtils.getString("CACHE_NAVIGATE_APP", "");
    }

    /**
     * Defaults to 1, the same value loadDataNavigateAd writes before a first request.
     */
    private int getLastCached() {
        return SharePrefUtils.getInt("RELOAD_NAVIGATE_AD", 1);
    }

    private void cachedReloadNavigateAd(int times) {
        SharePrefUtils.putInt("RELOAD_NAVIGATE_AD", times);
    }

    /**
     * Reached when the counter is unchanged, the fetch fails or it times out. An empty cache is
     * handled as in loadDataNavigateAd but without resetting the counter. If the JSON parses to
     * null, initAd receives null.
     */
    private void loadDataFromCache() {
        String cache = getCacheAd();
        if (TextUtils.isEmpty(cache)) {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                requestNavigateAd();
            } else {
                initAd(null);
            }
        } else {
            L.d(TAG, "LOAD [NAVIGATE AD] FROM CACHED");
            Advertisement advertisement = new Gson().fromJson(cache, Advertisement.class);
            if (advertisement != null)
                L.d(TAG, "LOCAL CACHED: " + advertisement.getLocal());
            initAd(advertisement);
        }
    }

    private void loadDataNavigateAd() {
        String adCache = getCacheAd();
        if (TextUtils.isEmpty(adCache)) {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                // Resetting to 1 gives checkFirebase a known baseline for later remote values.
                cachedReloadNavigateAd(1);
                requestNavigateAd();
            } else {
                initAd(null);
            }
        } else {
            checkFirebase();
        }
    }

    // Re-requests the ad when the remote config counter differs from the cached one;
    // falls back to the cache on failure or when the fetch times out.
    private void checkFirebase() {
        // Both flags are cleared so an earlier run's outcome cannot suppress this fetch or its
        // timeout.
        timeout = false;
        isCompleted = false;
        final int lastCached = getLastCached();
        L.d(TAG, "LAST CHANGED: " + lastCached);
        final FirebaseRemoteConfig frc = this.firebaseUtils.getRemoteConfig(false, FirebaseConstants.getDefaultValues());
        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            public void onComplete(@NonNull Task<Void> task) {
                if (!timeout) {
                    isCompleted = true;
                    // Fetched values are activated even when the task failed, before the counter
                    // is read.
                    frc.activateFetched();
                    if (task.isSuccessful()) {
                        int times = (int) frc.getLong("QUOTES_MAKER_REQUEST_NAVIGATE_AD");
                        L.d(TAG, "TIMES CHANGED: " + times);
                        // For example, stored 1 and remote 2 stores 2 and requests a new ad, while
                        // equal values reuse the cache. The counter is saved before the request
                        // result is known, so a failed request is not retried until the remote
                        // value changes again.
                        if (times != lastCached) {
                            L.d(TAG, ">> REQUEST NEW...");
                            cachedReloadNavigateAd(times);
                            requestNavigateAd();
                        } else {
                            loadDataFromCache();
                        }
                    } else {
                        L.d(TAG, "Task UNSUCCESSFUL: ");
                        loadDataFromCache();
                    }
                }
            }
        });
        // Runs after TimeoutUtils' delay and falls back to the cache only if onComplete has not
        // run yet.
        timeoutUtils.run(new Runnable() {
            public void run() {
                if (!isCompleted) {
                    timeout = true;
                    L.d(TAG, "TIMES OUT");
                    loadDataFromCache();
                } else
                    timeout = false;
            }
        });
    }

    /**
     * Fetches the country code as a plain string. On success with a non-null ad, it stores the
     * code on the ad, hands the ad to AdManager and caches its JSON. On failure AdManager gets
     * null and the cache is left unchanged.
     */
    private void getCurrentCountryISO(final Advertisement advertisement) {
        getWebService().getLocalISO("https://ipinfo.io/country")
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.d(TAG, "ISO: " + response.body());
                        if (advertisement != null) {
                            advertisement.setLocal(response.body());
                            AdManager.getInstance().setAdvertisement(advertisement);
                            setCacheAd(new Gson().toJson(advertisement));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        AdManager.getInstance().setAdvertisement(null);
                    }
                });
    }

    private void requestNavigateAd() {
        L.d(TAG, "requestNavigateAd...");
        getWebService().getNavigateAds(getPackageName())
                .enqueue(new NetworkCallback<NetResponse<Advertisement>>() {
                    @Override
                    public void onSuccess(NetResponse<Advertisement> model) {
                        Advertisement advertisement = model.getData().getAdvertisement();
                        L.d(TAG, "RESULT: " + advertisement);
                        // initAd runs before the country code is known; getCurrentCountryISO
                        // updates AdManager with the same object later.
                        initAd(advertisement);
                        getCurrentCountryISO(advertisement);
                    }

                    @Override
                    public void onFailed(NetworkError error) {
                        L.e(TAG, "NETWORK GET FAILED: " + error.getMessage() + " ;Code = " + error.getStatusCode());
                        // On failure both the cache and the counter stay as they were.
                        initAd(null);
                    }
                });
    }

    /**
     * The empty body ignores back presses, so the splash cannot be dismissed before the delayed
     * navigation.
     */
    @Override
    public void onBackPressed() {

    }
}
