/*
 * Retrofit interface with two GET calls, one for Vietnamese and one for English status data. Both
 * paths are relative, and each response wraps a Data object in NetResponse.
 */
package com.AldaRen.QuotesMaker;

import com.AldaRen.QuotesMaker.model.Data;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StatusService {
    // lấy dữ liệu status từ api server
    @GET("App/Status/QuotesMaker_VI_ALDAREN.php")
    Call<NetResponse<Data>> getListStatusVi();

    @GET("App/Status_Eng/QuotesMaker_Eng_ALDAREN.php")
    Call<NetResponse<Data>> getListStatusEng();
}
