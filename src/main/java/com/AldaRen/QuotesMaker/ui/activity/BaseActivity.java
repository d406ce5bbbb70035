/*
 * Base screen for the app's activities: it makes the window full-screen with no title, sets up ad
 * keys and ad SDKs, swaps Facebook ad keys for server-supplied ones, returns network services and
 * routes fragment changes through one transaction helper. initAds stores a KeyAdParameter in the
 * shared AdManager singleton, and initAd later reads and replaces that same object, so initAds
 * must run first. popFragment, removeFragment and addFragment all funnel into operatorTransaction,
 * which tags each fragment by its class's simple name.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.KeyAds;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.StatusService;
import com.bazooka.firebasetrackerlib.GoogleAnalyticsUtils;
import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.RestClient;

import dg.admob.AdMobAd;
import dg.admob.AdMobAdConfig;

import java.util.Locale;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.admanager.KeyAdMobParameter;
import lib.bazookastudio.admanager.KeyAdParameter;
import lib.bazookastudio.admanager.KeyFacebookParameter;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.ViewUtils;

public class BaseActivity extends FragmentActivity {

	private static final String TAG = BaseActivity.class.getSimpleName();

	/**
	 * How operatorTransaction treats the back stack: POP_BACK_STACK pops and skips building a
	 * transaction, and ADD_TO_BACK_STACK records the commit under the fragment's tag.
	 */
	public enum BackStack {
		NONE, ADD_TO_BACK_STACK, POP_BACK_STACK
	}

	/**
	 * Which FragmentTransaction operation operatorTransaction applies; NONE still commits, but the
	 * transaction carries no operation.
	 */
	public enum Transaction {
		NONE, ADD, REPLACE, REMOVE;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before any content view is set, so subclasses
		// have to call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Param Screen
		SCREEN.init(this);
	}

	/**
	 * Builds AdMob and Facebook key sets, wraps them in one KeyAdParameter stored on AdManager,
	 * enables full, advanced and banner ads, then initializes AdMob and starts preloading Facebook
	 * ads. Clearing AdManager first drops settings from an earlier call before they are set again.
	 */
	protected void initAds() {
		// Key
		KeyAds.init(this);
		// Clear
		AdManager.clear();

		// Each branch below reads this flag back through isTestAd(), so it decides which key set
		// and which AdMob app ID are used.
		AdManager.getInstance().setTestAd(false);
		AdManager.getInstance().setAdvanced(true);

		AdMobAd.getInstance().setIsShow(true);

		KeyAdMobParameter keyAdMobParameter = new KeyAdMobParameter();
		if (AdManager.getInstance().isTestAd()) {
			keyAdMobParameter.setKEY_ADMOB_BANNER("ca-app-pub-3940256099942544/6300978111");
			keyAdMobParameter.setKEY_ADMOB_FULL("ca-app-pub-3940256099942544/1033173712");
			keyAdMobParameter.setKEY_ADMOB_ADVANCED("ca-app-pub-3940256099942544/2247696110");
			keyAdMobParameter.setKEY_ADMOB_REWARD("ca-app-pub-3940256099942544/5224354917");
		} else {
			keyAdMobParameter.setKEY_ADMOB_BANNER(KeyAds.KEY_ADMOB_BANNER);
			keyAdMobParameter.setKEY_ADMOB_FULL(KeyAds.KEY_ADMOB_FULL_BANNER);
			keyAdMobParameter.setKEY_ADMOB_ADVANCED(KeyAds.KEY_ADMOB_ADVANCED);
			keyAdMobParameter.setKEY_ADMOB_REWARD(KeyAds.KEY_ADMOB_VIDEO_REWARDED);
		}

		KeyFacebookParameter keyFaceBookParameter = new KeyFacebookParameter();
		if (AdManager.getInstance().isTestAd()) {
			keyFaceBookParameter.setKEY_FACEBOOK_BANNER("YOUR_PLACEMENT_ID");
			keyFaceBookParameter.setKEY_FACEBOOK_FULL("YOUR_PLACEMENT_ID");
			keyFaceBookParameter.setKEY_FACEBOOK_ADVANCED("YOUR_PLACEMENT_ID");
			keyFaceBookParameter.setKEY_FACEBOOK_REWARD("YOUR_PLACEMENT_ID");
			keyFaceBookParameter.setKEY_FACEBOOK_BANNER_NATIVE("YOUR_PLACEMENT_ID");
		} else {
			keyFaceBookParameter.setKEY_FACEBOOK_BANNER(KeyAds.KEY_FACEBOOK_BANNER);
			keyFaceBookParameter.setKEY_FACEBOOK_FULL(KeyAds.KEY_FACEBOOK_FULL);
			// The Facebook advanced slot is filled from the native key.
			keyFaceBookParameter.setKEY_FACEBOOK_ADVANCED(KeyAds.KEY_FACEBOOK_NATIVE);
			keyFaceBookParameter.setKEY_FACEBOOK_REWARD(KeyAds.KEY_FACEBOOK_REWARDED);
			keyFaceBookParameter.setKEY_FACEBOOK_BANNER_NATIVE(KeyAds.KEY_FACEBOOK_NATIVE_BANNER);
		}

		KeyAdParameter keyAdParameter = new KeyAdParameter(keyAdMobParameter, keyFaceBookParameter);
		AdManager.getInstance().setKeyAdParameter(keyAdParameter);

		AdManager.getInstance().setShowFull(true);
		AdManager.getInstance().setShowAdvanced(true);
		AdManager.getInstance().setShowBanner(true);


		// Initialization
		if (AdManager.getInstance().isTestAd()) {
			AdMobAdConfig.initAdMob(this, "ca-app-pub-3940256099942544~3347511713");
		} else {
			AdMobAdConfig.initAdMob(this, KeyAds.ID_ADMOB);
		}

		// Requests AppConst.NUM_REQUEST_FB_AD_FIRST Facebook ads up front with the keys stored
		// above, so it has to come after setKeyAdParameter.
		AdManager.getInstance().loadingFacebookAdStack(this, AppConst.NUM_REQUEST_FB_AD_FIRST);

	}

	/**
	 * Stores the server advertisement on AdManager even when it is null, and only in live mode
	 * overrides the Facebook keys the server sent. It edits the KeyFacebookParameter held by the
	 * current KeyAdParameter in place, so initAds must have stored one beforehand.
	 */
	protected void initAd(Advertisement advertisement) {
		AdManager.getInstance().setAdvertisement(advertisement);

		// Update New Properties
		if (advertisement != null && !AdManager.getInstance().isTestAd()) {

			KeyAdParameter keyAdParameter = AdManager.getInstance().getKeyAdParameter();
			KeyFacebookParameter keyFaceBookParameter = keyAdParameter.getKeyFacebookParameter();

			// Key
			boolean bannerFaceBookChanged = isAdsChanged(advertisement.getFbAdsBanner(), KeyAds.KEY_FACEBOOK_BANNER);
			boolean fullFaceBookChanged = isAdsChanged(advertisement.getFbAdsFull(), KeyAds.KEY_FACEBOOK_FULL);
			boolean nativeFaceBookChanged = isAdsChanged(advertisement.getFbAdsNative(), KeyAds.KEY_FACEBOOK_NATIVE);
			boolean nativeFaceBookBannerChanged = isAdsChanged(advertisement.getFbAdsNativeBanner(), KeyAds.KEY_FACEBOOK_NATIVE_BANNER);
			boolean rewardedFaceBookChanged = isAdsChanged(advertisement.getFbAdsRewarded(), KeyAds.KEY_FACEBOOK_REWARDED);

			// Update
			if (bannerFaceBookChanged) {
				L.d(TAG, "FACEBOOK [KEY BANNER]: CHANGED");
				keyFaceBookParameter.setKEY_FACEBOOK_BANNER(advertisement.getFbAdsBanner());
			}
			if (fullFaceBookChanged) {
				L.d(TAG, "FACEBOOK [KEY FULL]: CHANGED");
				keyFaceBookParameter.setKEY_FACEBOOK_FULL(advertisement.getFbAdsFull());
			}
			if (nativeFaceBookChanged) {
				L.d(TAG, "FACEBOOK [KEY NATIVE]: CHANGED");
				keyFaceBookParameter.setKEY_FACEBOOK_ADVANCED(advertisement.getFbAdsNative());
			}
			if (nativeFaceBookBannerChanged) {
				L.d(TAG, "FACEBOOK [KEY NATIVE]: CHANGED");
				keyFaceBookParameter.setKEY_FACEBOOK_BANNER_NATIVE(advertisement.getFbAdsNativeBanner());
			}
			if (rewardedFaceBookChanged) {
				L.d(TAG, "FACEBOOK [KEY REWARDED]: CHANGED");
				keyFaceBookParameter.setKEY_FACEBOOK_REWARD(advertisement.getFbAdsRewarded());
			}

			// A new KeyAdParameter is built and set only when at least one key changed; it reuses
			// the existing AdMob keys and the Facebook object already edited above.
			boolean changed = bannerFaceBookChanged || fullFaceBookChanged || nativeFaceBookChanged || rewardedFaceBookChanged|| nativeFaceBookBannerChanged;
			if (changed) {
				L.d(TAG, "FACEBOOK: RESET KEYS...");
				KeyAdParameter newKeyAdParameter = new KeyAdParameter(keyAdParameter.getKeyAdMobParameter(), keyFaceBookParameter);
				AdManager.getInstance().setKeyAdParameter(newKeyAdParameter);
			}

		}
	}

	/**
	 * True only for a non-blank server key that differs from the built-in KeyAds constant; a blank
	 * value, or one equal to KeyAds.KEY_FACEBOOK_FULL, leaves the key unchanged. The check
	 * compares against the constant rather than the key currently stored, so the same
	 * advertisement passed in twice counts as a change both times.
	 */
	private boolean isAdsChanged(String newAds, String currentKey) {
		return !ExtraUtils.isBlank(newAds) && !newAds.equals(currentKey);
	}

	// GET

	public String getLocale() {
		// Returns only the language code of the default locale, such as "en", without the country.
		return Locale.getDefault().getLanguage();
	}

	public ApiService getWebService() {
		return RestClient.getInstance().getService();
	}
	
	public StatusService getStatusService() {
		// The cast assumes getCustomService returns the service built for the StatusService class
		// passed to getInstance.
		return (StatusService) RestClient.getInstance(StatusService.class).getCustomService();
	}

	// //////////////////////////////////////////////////
	//
	// Manager Fragment
	//
	// //////////////////////////////////////////////////

	public void popFragment(Fragment fragment) {
		// Layout 0 is never used, because POP_BACK_STACK returns before any transaction is built.
		operatorTransaction(0, fragment, Transaction.NONE, BackStack.POP_BACK_STACK);
	}

	public void removeFragment(Fragment fragment) {
		// REMOVE ignores the layout, and no back-stack entry is recorded.
		operatorTransaction(0, fragment, Transaction.REMOVE, BackStack.NONE);
	}

	public void addFragmentToRootContent(Fragment fragment, BackStack backStack) {
		addFragment(android.R.id.content, fragment, backStack);
	}

	public void addFragment(int layout, Fragment fragment, BackStack backStack) {
		// Uses REPLACE, so any fragment already in the container is removed rather than kept
		// underneath.
		operatorTransaction(layout, fragment, Transaction.REPLACE, backStack);
	}

	public void showDialog(DialogFragment dialog) {
		if (dialog == null) {
			return;
		}
		try {
			// The dialog is tagged by its canonical class name. If the activity state has already
			// been saved, show throws IllegalStateException; that is caught and printed, and the
			// dialog is simply not shown.
			dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public Fragment getFragment(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	public String generateTag(Class<? extends Fragment> fragmentClass) {
		// Tags are simple class names, so two instances of one fragment class share a tag and
		// findFragmentByTag returns only one of them.
		return fragmentClass.getSimpleName();
	}

	public void operatorTransaction(int layout, Fragment fragment, Transaction transaction, BackStack backStack) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		String tag = generateTag(fragment.getClass());
		if (backStack == BackStack.POP_BACK_STACK) {
			// Flag 0 pops every entry above the one recorded under this tag and keeps that entry;
			// with no such entry nothing is popped. executePendingTransactions then runs the pop
			// immediately.
			fragmentManager.popBackStack(tag, 0);
			fragmentManager.executePendingTransactions();
			return;
		}
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		switch (transaction) {
			case ADD:
				fragmentTransaction.add(layout, fragment, tag);
				break;
			case REPLACE:
				fragmentTransaction.replace(layout, fragment, tag);
				break;
			case REMOVE:
				fragmentTransaction.remove(fragment);
				break;
			case NONE:
				// ///Nothing to do!
				break;
		}
		if (backStack == BackStack.ADD_TO_BACK_STACK) {
			fragmentTransaction.addToBackStack(tag);
		}
		// commitAllowingStateLoss does not throw after onSaveInstanceState, but a change made then
		// can be lost when the activity is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The tracker is sent on every resume, including when returning from another screen.
		GoogleAnalyticsUtils.getInstance().sendTracker();
	}

	@Override
	protected void onDestroy() {
		ViewUtils.clearActivity(this);
		super.onDestroy();
	}
}
