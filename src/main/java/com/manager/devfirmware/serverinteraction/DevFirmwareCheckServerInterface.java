package com.manager.devfirmware.serverinteraction;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The firmware server: the newest firmware for one device (by uuid) or for a list of uuids (a JSON
 * array body); each answers a DevFirmwareInfoBean, the batch an array of them.
 */
public interface DevFirmwareCheckServerInterface {

    @GET("firmware/check/{uuid}")
    Call<ResponseBody> checkDevFirmware(@Path("uuid") String uuid);

    @POST("firmware/check")
    Call<ResponseBody> checkAllDevFirmware(@Body RequestBody uuids);
}
