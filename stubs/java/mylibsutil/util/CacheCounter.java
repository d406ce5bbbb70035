// Stand-in for the maker's utility library (mylibsutil): counts the app's opens under a key
// (in SharePrefUtils); a reload is due on the first open and then on every n-th one.
package mylibsutil.util;

public class CacheCounter {
    private static CacheCounter instance;
    private boolean reload;

    public static CacheCounter getInstance() {
        if (instance == null) {
            instance = new CacheCounter();
        }
        return instance;
    }

    public void countOpenApp(String key, int everyN) {
        int count = SharePrefUtils.getInt(key, 0);
        reload = count % everyN == 0;
        SharePrefUtils.putInt(key, count + 1);
    }

    public boolean IsReload() {
        return reload;
    }
}
