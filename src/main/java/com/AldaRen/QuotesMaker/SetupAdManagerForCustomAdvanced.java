/*
 * Registers custom 100dp ad views with the AdManager singleton. Each requested target gets one
 * AdMob view and one Facebook view, both built by CustomLayoutAdvanced from the given activity.
 * There are three targets: image-picker detail, image-picker category, and sticker. setupCustomAds
 * is the shortcut that covers all of them.
 */
package com.AldaRen.QuotesMaker;

import android.app.Activity;

import lib.bazookastudio.admanager.AdManager;

public class SetupAdManagerForCustomAdvanced {

    /**
     * Passes ALL, which sets up the detail, category and sticker slots in a single pass.
     */
    public static void setupCustomAds(final Activity activity) {
        setCustomAdsFor(activity, CustomAdsFor.ALL);
    }

    /**
     * @param activity để lấy LayoutInflater
     * @param cafs     đối tượng mà bạn muốn hiển thị điều custom cho thằng đó.
     */
    public static void setCustomAdsFor(final Activity activity, CustomAdsFor... cafs) {
        // A null or empty argument list registers nothing.
        if (cafs == null || cafs.length == 0) {
            return;
        }
        // Targets are handled in the order given. Each one calls the CustomLayoutAdvanced
        // factories once per setter, so no view object is shared between slots.
        for (CustomAdsFor caf : cafs) {
            switch (caf) {
                case PICK_IMAGE_DETAIL:
                    AdManager.getInstance().setAdViewAdMob100dpForLibPicImage_Detail(CustomLayoutAdvanced.getAdMobView100dp(activity));
                    AdManager.getInstance().setAdViewFacebook100dpForLibPicImage_Detail(CustomLayoutAdvanced.getFacebookView100dp(activity));
                    break;
                case PICK_IMAGE_STICKER:
                    AdManager.getInstance().setAdViewAdMob100dpForSticker(CustomLayoutAdvanced.getAdMobView100dp(activity));
                    AdManager.getInstance().setAdViewFacebook100dpForSticker(CustomLayoutAdvanced.getFacebookView100dp(activity));
                    break;
                case PICK_IMAGE_CATEGORY:
                    AdManager.getInstance().setAdViewAdMob100dpForLibPicImage_Category(CustomLayoutAdvanced.getAdMobView100dp(activity));
                    AdManager.getInstance().setAdViewFacebook100dpForLibPicImage_Category(CustomLayoutAdvanced.getFacebookView100dp(activity));
                    break;
                case ALL:
                    AdManager.getInstance().setAdViewAdMob100dpForLibPicImage_Detail(CustomLayoutAdvanced.getAdMobView100dp(activity));
                    AdManager.getInstance().setAdViewFacebook100dpForLibPicImage_Detail(CustomLayoutAdvanced.getFacebookView100dp(activity));

                    AdManager.getInstance().setAdViewAdMob100dpForLibPicImage_Category(CustomLayoutAdvanced.getAdMobView100dp(activity));
                    AdManager.getInstance().setAdViewFacebook100dpForLibPicImage_Category(CustomLayoutAdvanced.getFacebookView100dp(activity));

                    AdManager.getInstance().setAdViewAdMob100dpForSticker(CustomLayoutAdvanced.getAdMobView100dp(activity));
                    AdManager.getInstance().setAdViewFacebook100dpForSticker(CustomLayoutAdvanced.getFacebookView100dp(activity));
                    // This returns instead of breaking. Because ALL already covers every slot, any
                    // targets listed after ALL are not processed, while targets listed before it
                    // are handled first.
                    return;
                default:
                    break;
            }
        }
    }
}
