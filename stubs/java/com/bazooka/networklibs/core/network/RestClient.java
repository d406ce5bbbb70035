// Stand-in for the maker's network library (networklibs): retrofit with gson on the base URL
// given to NetworkConfig.init; getService() for the maker's own service, getCustomService() for
// the app's service interface.
package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static RestClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;
    private Class<?> serviceClass;
    private Object customService;

    private RestClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** One client per base URL: a new NetworkConfig.init gives a new client. */
    public static synchronized RestClient getInstance() {
        String baseUrl = NetworkConfig.getBaseUrl();
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RestClient(baseUrl);
        }
        return instance;
    }

    public static synchronized RestClient getInstance(Class<?> serviceClass) {
        RestClient client = getInstance();
        if (client.serviceClass != serviceClass) {
            client.serviceClass = serviceClass;
            client.customService = client.retrofit.create(serviceClass);
        }
        return client;
    }

    public ApiService getService() {
        return new ApiService(retrofit);
    }

    public Object getCustomService() {
        return customService;
    }
}
