/*
 * Retrofit service for device sharing, split into two route families chosen by the urlname header.
 * The rsserver calls put version, timeMillis and secret in a relative path ending in .rs and pass
 * their inputs as query parameters, whose wire names differ from the Java names: devId goes out as
 * shareUuid, userId as acceptId, recvCode as powers and powerCode as permissions. The jlinkserver
 * calls use absolute /v3/deviceShare paths with timeMillis and sign, and all of them except
 * getShareRecInfo send a HashMap body. shareDev and addDevFromShared differ only in their route,
 * while getMySharedDevList and getMyShareUserList hit the same route, and the second one adds
 * shareUuid.
 */
package com.manager.account.serverinteraction;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Each method only declares a request, and Retrofit builds the implementation. Nothing is sent
 * until the returned Call is executed or enqueued, and a pending Call can still be cancelled.
 */
public interface ShareManagerServerInteraction {
     /**
      * 用户搜索
      * @param version 服务器版本
      * @param timeMillis 时间戳
      * @param secret 加密
      * @param search 用户注册的昵称或邮箱
      */
     @Headers("urlname:rsserver")
     @POST("usersearch/{version}/{timeMillis}/{secret}.rs")
     Call<ResponseBody> userQuery(@Path("version") String version,
                        @Path("timeMillis") String timeMillis,
                        @Path("secret") String secret,
                        @Query("search") String search);






     /**
      * The path begins with a slash, so it resolves against the host root and any path segment in
      * the base URL is dropped; the relative rsserver paths such as usersearch append to the base
      * URL instead. Retrofit trims the header value after the colon, so "urlname: jlinkserver" and
      * "urlname:rsserver" both send a bare value.
      */
     @Headers("urlname: jlinkserver")
     @POST("/v3/deviceShare/recShareUserList/{timeMillis}/{sign}")
     Call<ResponseBody> queryDevShareList(@Path("timeMillis") String timeMillis,
                           @Path("sign") String sign,
                           @Body HashMap<String, Object> params);

    /**
     * Like the other v3 calls, the map is sent as the request body through the converter the
     * Retrofit instance was built with, so its keys and value types must match the JSON the server
     * expects.
     */
    @Headers("urlname: jlinkserver")
    @POST("/v3/deviceShare/shareDevice/{timeMillis}/{sign}")
    Call<ResponseBody> shareDevice(@Path("timeMillis") String timeMillis,
                         @Path("sign") String sign,
                         @Body HashMap<String, Object> params);


     /**
      * This route sends no body, so the only request-specific data is the two path values plus the
      * urlname header.
      */
     @Headers("urlname: jlinkserver")
     @POST("/v3/deviceShare/selRecShare/{timeMillis}/{sign}")
     Call<ResponseBody> getShareRecInfo(@Path("timeMillis") String timeMillis,
                                       @Path("sign") String sign);


     /**
      * timeMillis and sign arrive as plain strings, and Retrofit URL-encodes path values, so a
      * slash or other reserved character in sign is escaped rather than creating extra path
      * segments.
      */
     @Headers("urlname: jlinkserver")
     @POST("/v3/deviceShare/selPrivilege/{timeMillis}/{sign}")
     Call<ResponseBody> searchCanSharePrivileges (@Path("timeMillis") String timeMillis,
                                                 @Path("sign") String sign,
                                                 @Body HashMap<String, Object> params);
     /**
      * The ResponseBody comes back unparsed, and it is a one-shot stream: reading it with string()
      * consumes and closes it, and a body that is never read must still be closed.
      */
     @Headers("urlname: jlinkserver")
     @POST("/v3/deviceShare/acceptShareByCode/{timeMillis}/{sign}")
     Call<ResponseBody> acceptShareByCode (@Path("timeMillis") String timeMillis,
                                          @Path("sign") String sign,
                                          @Body HashMap<String, Object> params);

     /**
      * The path carries only timeMillis and sign, so any choice between outcomes on this route has
      * to travel in params.
      */
     @Headers("urlname: jlinkserver")
     @POST("/v3/deviceShare/acceptOrRefuse/{timeMillis}/{sign}")
     Call<ResponseBody> acceptOrRefuseShare(@Path("timeMillis") String timeMillis,
                                       @Path("sign") String sign,
                                       @Body HashMap<String, Object> params);






     /**
      * 分享给他人
      */
     @Headers("urlname:rsserver")
     @POST("mdshareadd/{version}/{timeMillis}/{secret}.rs")
     Call<ResponseBody> shareDev(@Path("version") String version,
                       @Path("timeMillis") String timeMillis,
                       @Path("secret") String secret,
                       @Query("shareUuid") String devId,  // 设备id
                       @Query("acceptId") String userId,  // 邀请人id
                       @Query("powers") String recvCode,
                       @Query("permissions") String powerCode);


    /**
     * 添加分享设备(开始分享)
     */
    @Headers("urlname:rsserver")
    @POST("mdshareadd2/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> addDevFromShared(@Path("version") String version,
                              @Path("timeMillis") String timeMillis,
                              @Path("secret") String secret,
                              @Query("shareUuid") String devId,  // 设备id
                              @Query("acceptId") String userId,  // 邀请人id
                              @Query("powers") String recvCode,
                              @Query("permissions") String powerCode);//权限码


    /**
     * 接收共享设备
     * @param shareId 分享ID
     */
    @Headers("urlname:rsserver")
    @POST("mdshareaccept/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> accpetShare(@Path("version") String version,
                         @Path("timeMillis") String timeMillis,
                         @Path("secret") String secret,
                         @Query("devId") String shareId);

    /**
     * 拒绝共享设备
     */
    @Headers("urlname:rsserver")
    @POST("mdsharerefuse/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> rejectShare(@Path("version") String version,
                         @Path("timeMillis") String timeMillis,
                         @Path("secret") String secret,
                         @Query("devId") String shareId);

    /**
     * 取消共享
     */
    @Headers("urlname:rsserver")
    @POST("mdsharedel/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> cancelShare(@Path("version") String version,
                         @Path("timeMillis") String timeMillis,
                         @Path("secret") String secret,
                         @Query("devId") String shareId);

    /**
     * 设置分享权限
     */
    @Headers("urlname:rsserver")
    @POST("mdsharesetpermission/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> setSharePermission(@Path("version") String version,
                                @Path("timeMillis") String timeMillis,
                                @Path("secret") String secret,
                                @Query("shareId") String shareId,
                                @Query("permissions") String powerCode);

    /**
     * 获取别人共享的
     */
    @Headers("urlname:rsserver")
    @POST("mdsharelist/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> getOtherShareDevList(@Path("version") String version,
                                  @Path("timeMillis") String timeMillis,
                                  @Path("secret") String secret);

    /**
     * 获取自己共享给别人的
     */
    @Headers("urlname:rsserver")
    @POST("mdsharemylist/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> getMySharedDevList(@Path("version") String version,
                                @Path("timeMillis") String timeMillis,
                                @Path("secret") String secret);

    /**
     * It sits among the rsserver list calls but targets jlinkserver with the timestamp-and-sign
     * scheme, so it takes no version argument.
     */
    @Headers("urlname: jlinkserver")
    @POST("/v3/deviceShare/getSharedDeviceList/{timeMillis}/{sign}")
    Call<ResponseBody> getSharedDeviceList(@Path("timeMillis") String timeMillis,
                            @Path("sign") String sign,
                            @Body HashMap<String,Object> params);


    /**
     * 获取自己共享给别人的 含分享id
     */
    @Headers("urlname:rsserver")
    @POST("mdsharemylist/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> getMyShareUserList(@Path("version") String version,
                                @Path("timeMillis") String timeMillis,
                                @Path("secret") String secret,
                                @Query("shareUuid") String devID);

    /**
     * 创建分享码
     */
    @Headers("urlname: jlinkserver")
    @POST("/v3/deviceShare/getShareCode/{timeMillis}/{sign}")
    Call<ResponseBody> createDevShareCode (@Path("timeMillis") String timeMillis,
                                          @Path("sign") String sign,
                                          @Body HashMap<String,Object> params);

    @Headers("urlname: jlinkserver")
    @POST("/v3/deviceShare/decodeShareCode/{timeMillis}/{sign}")
    Call<ResponseBody> decodeDevShareCode(@Path("timeMillis") String timeMillis,
                                     @Path("sign") String sign,
                                     @Body HashMap<String,Object> params);

    /**
     * Deletion has two routes, delSharedDevice here and delRecDevice below, and both take the same
     * timeMillis, sign and map shape. Only the route tells the server which deletion is meant.
     */
    @Headers("urlname: jlinkserver")
    @POST("/v3/deviceShare/delSharedDevice/{timeMillis}/{sign}")
    Call<ResponseBody> delSharedRecByAdmin(@Path("timeMillis") String timeMillis,
                                                @Path("sign") String sign,
                                                @Body HashMap<String, Object> params);





    /**
     * Like delSharedRecByAdmin, this returns the raw ResponseBody, so the caller decides from the
     * response whether the deletion succeeded.
     */
    @Headers("urlname: jlinkserver")
    @POST("/v3/deviceShare/delRecDevice/{timeMillis}/{sign}")
    Call<ResponseBody> delSharedRecByMember (@Path("timeMillis") String timeMillis,
                                               @Path("sign") String sign,
                                               @Body HashMap<String,Object> params);





}
