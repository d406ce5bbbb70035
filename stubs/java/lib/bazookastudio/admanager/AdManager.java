// Stand-in for the maker's ad manager (lib.bazookastudio.admanager): the keys, test and advanced flags
// and advertisement are kept as set, but no ad ever loads (OnLoadFail); an interstitial request answers OnCloseAds at once.
package lib.bazookastudio.admanager;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.AdSizeBanner;
import mylibsutil.myinterface.OnAdsListener;

public class AdManager {
    private static AdManager instance;

    private boolean testAd;
    private boolean advanced;
    private KeyAdParameter keyAdParameter;
    private Advertisement advertisement;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Forgets every setting. */
    public static synchronized void clear() {
        instance = null;
    }

    public boolean isTestAd() {
        return testAd;
    }

    public void setTestAd(boolean testAd) {
        this.testAd = testAd;
    }

    public boolean isAdvanced() {
        return advanced;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public void setShowFull(boolean showFull) {
    }

    public void setShowAdvanced(boolean showAdvanced) {
    }

    public void setShowBanner(boolean showBanner) {
    }

    public KeyAdParameter getKeyAdParameter() {
        return keyAdParameter;
    }

    public void setKeyAdParameter(KeyAdParameter keyAdParameter) {
        this.keyAdParameter = keyAdParameter;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void initInterstitialAd(Activity activity) {
    }

    public void loadingFacebookAdStack(Activity activity, int count) {
    }

    public void createAdvancedAndAddView(Activity activity, LinearLayout container, UnifiedNativeAdView adMobView,
                                         RelativeLayout facebookView, AdSizeAdvanced size, OnAdsListener listener,
                                         String key) {
        if (listener != null) listener.OnLoadFail();
    }

    public void createBanner(Activity activity, LinearLayout container, AdSizeBanner size, OnAdsListener listener,
                             String key) {
        if (listener != null) listener.OnLoadFail();
    }

    public void destroy(String key) {
    }

    public boolean isShowInterstitialFacebook() {
        return false;
    }

    public void showInterstitialAd(OnAdsListener listener) {
        if (listener != null) listener.OnCloseAds();
    }

    public void setAdViewAdMob100dpForLibPicImage_Detail(UnifiedNativeAdView view) {
    }

    public void setAdViewFacebook100dpForLibPicImage_Detail(RelativeLayout view) {
    }

    public void setAdViewAdMob100dpForSticker(UnifiedNativeAdView view) {
    }

    public void setAdViewFacebook100dpForSticker(RelativeLayout view) {
    }

    public void setAdViewAdMob100dpForLibPicImage_Category(UnifiedNativeAdView view) {
    }

    public void setAdViewFacebook100dpForLibPicImage_Category(RelativeLayout view) {
    }
}
