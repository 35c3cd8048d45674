package com.manager.base.http;

import L9.e_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lib.sdk.bean.StringUtils;
import com.utils.LogUtils;

import eb.b_2;
import eb.d_2;
import eb.t_2;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import v9.C_2;
import v9.D_2;
import v9.F_2;
import v9.u_2;
import v9.y_2;

public class ResponseCallback implements d_2 {

    private final ICallback callback;

    public ResponseCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(b_2<F_2> call, Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(b_2<F_2> call, t_2<F_2> response) {
        logRequest(response.h().r0());
        F_2 responseBody = response.a();
        try {
            if (responseBody != null) {
                LogUtils.debugInfo("[APP_JVSS->]", "\nHeaders-------->:"+headersToString(response.e()));
                String data = URLDecoder.decode(responseBody.S(), "UTF-8");
                LogUtils.debugInfo("[APP_JVSS->]", "Http-responseLog:"+data);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 解决 Gson 自动将 '=' 转成 '\u003d' 的情况
                BaseResp jsonObject = gson.fromJson(data, BaseResp.class);
                switch (jsonObject.code){
                    case 0:
                    case 200:
                    case 2000:{
                        callback.onSuccess(gson.toJson(jsonObject.data));
                    }break;
                    default:
                        callback.onBusinessError(jsonObject.getCode(), jsonObject.getMsg());
                        break;
                }
            } else {
                callback.onFailure(new Throwable("responseBody is null"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    public interface ICallback {
        void onSuccess(String data);

        default void onFailure(Throwable t) {}

        default void onBusinessError(int code, String msg) {}
    }

    private void logRequest(C_2 request) {
        String bodyParams = parseParams(request.a());
        String logInfo = request.l().toString();
        if (!StringUtils.isStringNULL(bodyParams)){
            logInfo += "\nHeaders-------->" + headersToString(request.f());
            logInfo += "\nBody----->" + bodyParams;
        }
        LogUtils.debugInfo("[APP_JVSS->]", "Http-requestLog:"+logInfo);
    }

    private String headersToString(u_2 headers) {
        String params = "";
        Set<String> keys = headers.c();
        for (String key : keys) {
            // the access token must not end up in the log
            String value = "Authorization".equalsIgnoreCase(key) ? "***" : headers.a(key);
            params += "\n"+key + ":" + value;
        }

        return params;
    }

    private static String getCharsetName(Charset charset) {

        String result = charset.toString();

        int start = result.indexOf("[");
        if (start == -1) {
            return result;
        } else {
            start = start + 1;
            return result.substring(start, result.length() - 1);
        }
    }

    public static String parseParams(D_2 body) {
        try {
            if (body == null) {
                return "";
            }
            e_2 buffer = new e_2();
            body.h(buffer);
            Charset charset = StandardCharsets.UTF_8;
            y_2 contentType = body.b();
            if (contentType != null) {
                charset = contentType.c(charset);
            }
            String params = buffer.K0(charset);
            String formatParam = contentType != null && !"json".equals(contentType.h()) ?
                    URLDecoder.decode(params, getCharsetName(charset)) : params;
            return formatParam;
        } catch (IOException e) {
            return "{\"error\": \"" + e.getMessage() + "\"}";
        }
    }
}
