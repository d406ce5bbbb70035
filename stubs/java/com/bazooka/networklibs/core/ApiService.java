// Stand-in for the maker's network library (networklibs): the maker's own service. Its ad
// configuration (getNavigateAds) and country lookup (getLocalISO) are plain stand-ins that
// answer with a failure and touch no network.
package com.bazooka.networklibs.core;

import android.os.Handler;
import android.os.Looper;

import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiService {
    private final Retrofit retrofit;

    public ApiService(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Call<NetResponse<Advertisement>> getNavigateAds(String packageName) {
        return new FailedCall<>(retrofit.baseUrl().toString());
    }

    public Call<String> getLocalISO(String url) {
        return new FailedCall<>(url);
    }

    /** A call that fails on the main looper, as retrofit answers, without touching the network. */
    private static class FailedCall<T> implements Call<T> {
        private final String url;
        private boolean executed;
        private boolean canceled;

        FailedCall(String url) {
            this.url = url;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException("No answer");
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(FailedCall.this, new IOException("No answer"));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new FailedCall<>(url);
        }

        @Override
        public Request request() {
            return new Request.Builder().url(url).build();
        }
    }
}
