// Stand-in for the maker's network library (networklibs): a retrofit callback answering
// onSuccess(body) for a 2xx answer with a body, else onFailed.
package com.bazooka.networklibs.core.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailed(NetworkError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailed(new NetworkError(response.code(), "HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(new NetworkError(-1, t.getMessage() != null ? t.getMessage() : t.toString()));
    }
}
