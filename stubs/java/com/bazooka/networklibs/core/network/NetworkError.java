// Stand-in for the maker's network library (networklibs): why a request failed.
package com.bazooka.networklibs.core.network;

public class NetworkError {
    private final int statusCode;
    private final String message;

    public NetworkError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /** HTTP status, or -1 when no answer came. */
    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
