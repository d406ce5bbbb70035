// Stand-in for the maker's AdMob wrapper (dg.admob): only the show flag is kept.
package dg.admob;

public class AdMobAd {
    private static AdMobAd instance;
    private boolean isShow;

    public static synchronized AdMobAd getInstance() {
        if (instance == null) {
            instance = new AdMobAd();
        }
        return instance;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
