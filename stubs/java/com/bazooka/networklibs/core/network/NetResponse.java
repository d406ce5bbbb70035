// Stand-in for the maker's network library (networklibs): the JSON envelope of every answer,
// {"code": ..., "message": ..., "data": ...}, of which the app reads data.
package com.bazooka.networklibs.core.network;

import com.google.gson.annotations.SerializedName;

public class NetResponse<T> {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
