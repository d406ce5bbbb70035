// Stand-in for the maker's network library (networklibs): the base URL every RestClient uses.
package com.bazooka.networklibs;

public class NetworkConfig {
    private static String baseUrl;
    private static boolean debug;

    public static void init(String url, boolean isDebug) {
        baseUrl = url;
        debug = isDebug;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
