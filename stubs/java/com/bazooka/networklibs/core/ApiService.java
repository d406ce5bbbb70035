// Stand-in for the maker's network library (networklibs): the maker's own service. Its ad
// configuration (getNavigateAds) is a plain stand-in that answers "no advertisement" (a failure);
// getLocalISO is an ordinary retrofit call to the given URL.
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
import retrofit2.http.GET;
import retrofit2.http.Url;

public class ApiService {
    private final Retrofit retrofit;

    public ApiService(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Call<NetResponse<Advertisement>> getNavigateAds(String packageName) {
        return new NoAdvertisementCall(retrofit.baseUrl().toString());
    }

    public Call<String> getLocalISO(String url) {
        return retrofit.create(LocalIso.class).getLocalISO(url);
    }

    interface LocalIso {
        @GET
        Call<String> getLocalISO(@Url String url);
    }

    /** A call that fails on the main looper, as retrofit answers, without touching the network. */
    private static class NoAdvertisementCall implements Call<NetResponse<Advertisement>> {
        private final String baseUrl;
        private boolean executed;
        private boolean canceled;

        NoAdvertisementCall(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        @Override
        public Response<NetResponse<Advertisement>> execute() throws IOException {
            executed = true;
            throw new IOException("No advertisement");
        }

        @Override
        public void enqueue(final Callback<NetResponse<Advertisement>> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(NoAdvertisementCall.this, new IOException("No advertisement"));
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
        public Call<NetResponse<Advertisement>> clone() {
            return new NoAdvertisementCall(baseUrl);
        }

        @Override
        public Request request() {
            return new Request.Builder().url(baseUrl).build();
        }
    }
}
