// Stand-in for the maker's utility library (mylibsutil): heights of the banner ad slots.
package mylibsutil;

public enum AdSizeBanner {
    HEIGHT_50DP(50), HEIGHT_250DP(250);

    private final int value;

    AdSizeBanner(int value) {
        this.value = value;
    }

    /** Height in dp. */
    public int getValue() {
        return value;
    }
}
