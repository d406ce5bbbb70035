// Stand-in for the maker's ad manager (lib.bazookastudio.admanager): Facebook placement ids, taken and not kept (no ad loads).
package lib.bazookastudio.admanager;

public class KeyFacebookParameter {
    public void setKEY_FACEBOOK_BANNER(String key) {
    }

    public void setKEY_FACEBOOK_FULL(String key) {
    }

    public void setKEY_FACEBOOK_ADVANCED(String key) {
    }

    public void setKEY_FACEBOOK_REWARD(String key) {
    }

    public void setKEY_FACEBOOK_BANNER_NATIVE(String key) {
    }
}
