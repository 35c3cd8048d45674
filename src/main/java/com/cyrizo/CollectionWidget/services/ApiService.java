/*
 * Declares two Retrofit endpoints: a GET that lists a home's group actions through query
 * parameters, and a form-encoded POST that executes a collection.
 */
package com.cyrizo.CollectionWidget.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @GET("groupAction/list")
    Call<ApiResponse> getGroupActionList(@Query("token_id") String token, @Query("home_id") int idHome, @Query("signature") String signature);

    /**
     * The token, group id and second signature go in the form body, while the third argument is
     * sent as the Authorization header.
     */
    @FormUrlEncoded
    @POST("MqttControl/executeCollection")
    Call<ApiResponse> executeCollection(@Field("token_id") String token, @Field("group_id") String idHome, @Header("Authorization") String signature, @Field("signature") String signature2);
}
