// Stand-in for the maker's network library (networklibs): the JSON envelope of every answer,
// {"code": ..., "message": ..., "data": ...}.
package com.bazooka.networklibs.core.network;

import com.google.gson.annotations.SerializedName;

public class NetResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
