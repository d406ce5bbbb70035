// Stand-in for the maker's network library (networklibs): the ad configuration the maker's
// service sends (Facebook placement ids, the country), kept as JSON in the app's cache.
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

public class Advertisement {
    @SerializedName("advertisement")
    private Advertisement advertisement;
    @SerializedName("fb_ads_banner")
    private String fbAdsBanner;
    @SerializedName("fb_ads_full")
    private String fbAdsFull;
    @SerializedName("fb_ads_native")
    private String fbAdsNative;
    @SerializedName("fb_ads_native_banner")
    private String fbAdsNativeBanner;
    @SerializedName("fb_ads_rewarded")
    private String fbAdsRewarded;
    @SerializedName("local")
    private String local;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public String getFbAdsBanner() {
        return fbAdsBanner;
    }

    public String getFbAdsFull() {
        return fbAdsFull;
    }

    public String getFbAdsNative() {
        return fbAdsNative;
    }

    public String getFbAdsNativeBanner() {
        return fbAdsNativeBanner;
    }

    public String getFbAdsRewarded() {
        return fbAdsRewarded;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    @Override
    public String toString() {
        return "Advertisement{banner=" + fbAdsBanner + ", full=" + fbAdsFull + ", native=" + fbAdsNative
                + ", nativeBanner=" + fbAdsNativeBanner + ", rewarded=" + fbAdsRewarded + ", local=" + local + "}";
    }
}
