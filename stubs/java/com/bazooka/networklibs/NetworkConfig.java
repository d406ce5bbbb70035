// Stand-in for the maker's network library (networklibs): the base URL every RestClient uses.
package com.bazooka.networklibs;

public class NetworkConfig {
    private static String baseUrl;

    public static void init(String url, boolean isDebug) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
