// Stand-in for the maker's ad manager (lib.bazookastudio.admanager): AdMob unit ids, taken and not kept (no ad loads).
package lib.bazookastudio.admanager;

public class KeyAdMobParameter {
    public void setKEY_ADMOB_BANNER(String key) {
    }

    public void setKEY_ADMOB_FULL(String key) {
    }

    public void setKEY_ADMOB_ADVANCED(String key) {
    }

    public void setKEY_ADMOB_REWARD(String key) {
    }
}
