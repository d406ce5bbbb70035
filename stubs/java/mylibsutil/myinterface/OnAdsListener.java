// Stand-in for the maker's utility library (mylibsutil): ad events.
package mylibsutil.myinterface;

public interface OnAdsListener {
    void OnLoaded(AdNetworks adNetworks);

    void OnLoadFail();

    void OnCloseAds();
}
