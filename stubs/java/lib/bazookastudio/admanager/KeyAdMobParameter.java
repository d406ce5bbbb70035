// Stand-in for the maker's ad manager (lib.bazookastudio.admanager): AdMob unit ids.
package lib.bazookastudio.admanager;

public class KeyAdMobParameter {
    private String keyBanner;
    private String keyFull;
    private String keyAdvanced;
    private String keyReward;

    public void setKEY_ADMOB_BANNER(String key) {
        keyBanner = key;
    }

    public void setKEY_ADMOB_FULL(String key) {
        keyFull = key;
    }

    public void setKEY_ADMOB_ADVANCED(String key) {
        keyAdvanced = key;
    }

    public void setKEY_ADMOB_REWARD(String key) {
        keyReward = key;
    }
}
