/*
 * Declares the Retrofit calls sent to the base URL held as apiCenterUrl in ApiClient. They handle
 * phone verification codes, and each returns an RxJava Observable of ApiResponse carrying a
 * String.
 */
package com.nordemex.training.network;

import com.nordemex.training.vo.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiCenterEndpoint {

    @GET("UserMstr/GetVerfCode")
    Observable<ApiResponse<String>> getVerfCode(@Query("user_tel") String userTel);

    @GET("UserMstr/UpdateUserTel")
    Observable<ApiResponse<String>> updateUserTel(@Query("uid") String userId, @Query("user_tel") String userTel, @Query("verf_code") String vef_code);

    @GET("UserMstr/CheckVerfCode")
    Observable<ApiResponse<String>> checkVerfCode(@Query("user_tel") String userTel, @Query("verf_code") String vef_code);
}
