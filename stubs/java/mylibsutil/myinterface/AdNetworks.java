// Stand-in for the maker's utility library (mylibsutil): the ad networks an ad may come from.
package mylibsutil.myinterface;

public enum AdNetworks {
    ADMOB
}
