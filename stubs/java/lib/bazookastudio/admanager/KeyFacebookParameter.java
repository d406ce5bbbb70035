// Stand-in for the maker's ad manager (lib.bazookastudio.admanager): Facebook placement ids.
package lib.bazookastudio.admanager;

public class KeyFacebookParameter {
    private String keyBanner;
    private String keyFull;
    private String keyAdvanced;
    private String keyReward;
    private String keyBannerNative;

    public void setKEY_FACEBOOK_BANNER(String key) {
        keyBanner = key;
    }

    public void setKEY_FACEBOOK_FULL(String key) {
        keyFull = key;
    }

    public void setKEY_FACEBOOK_ADVANCED(String key) {
        keyAdvanced = key;
    }

    public void setKEY_FACEBOOK_REWARD(String key) {
        keyReward = key;
    }

    public void setKEY_FACEBOOK_BANNER_NATIVE(String key) {
        keyBannerNative = key;
    }
}
