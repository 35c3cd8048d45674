/*
 * Retrofit declaration of the request that authorizes a PC-side QR-code login. It is a POST whose
 * version, timeMillis and secret fill an absolute path, with uuid and appKey sent as headers and
 * userId and token as query parameters. The caller gets the unparsed ResponseBody back and must
 * read it and close it.
 */
package com.manager.account.serverinteraction;

import retrofit2.Call;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface AccountServerInteraction {
    /**
     * pc端扫描二维码登录
     * @param uuid 用户标识
     * @param appKey app唯一标识
     * @param userId 用户ID
     * @param token 用户token
     */
    @POST("/qr/authorize/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> checkQrCodeForPcLogin(@Header("uuid")String uuid,
                                          @Header("appKey") String appKey,
                                          @Path("version") String version,
                                          @Path("timeMillis") String timeMillis,
                                          @Path("secret") String secret,
                                          @Query("userId") String userId,
                                          @Query("token") String token);
}
