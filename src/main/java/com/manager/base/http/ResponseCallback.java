/*
 * Adapts Retrofit's raw-body callback to ICallback. Each response is logged with its request, its
 * body is URL-decoded and parsed into BaseResp, and the code field decides the route. Codes 0, 200
 * and 2000 pass the data field, re-serialized as JSON, to onSuccess, and any other code goes to
 * onBusinessError with the server's code and message. Transport errors, a missing body and
 * unreadable or unparsable content all reach onFailure.
 */
package com.manager.base.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lib.sdk.bean.StringUtils;
import com.utils.LogUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {

    /**
     * Receives every outcome. Only onSuccess must be implemented, so failures and business errors
     * are dropped silently unless the caller overrides those methods.
     */
    private final ICallback callback;

    public ResponseCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        logRequest(response.raw().request());
        // Retrofit leaves body null for non-2xx responses, so HTTP errors land in the else branch
        // as "responseBody is null".
        ResponseBody responseBody = response.body();
        try {
            if (responseBody != null) {
                LogUtils.debugInfo("[APP_JVSS->]", "\nHeaders-------->:"+headersToString(response.headers()));
                // string() consumes the body, so it can be read only once here.
                String data = URLDecoder.decode(responseBody.string(), "UTF-8");
                LogUtils.debugInfo("[APP_JVSS->]", "Http-responseLog:"+data);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 解决 Gson 自动将 '=' 转成 '\u003d' 的情况
                BaseResp jsonObject = gson.fromJson(data, BaseResp.class);
                // Gson returns null for empty input, and that case is reported as a failure rather
                // than passed on.
                if (jsonObject == null) {
                    callback.onFailure(new Throwable("response data is empty"));
                    return;
                }
                switch (jsonObject.code){
                    case 0:
                    case 200:
                    case 2000:{
                        // A null data field serializes to the text "null", which onSuccess then
                        // receives.
                        callback.onSuccess(gson.toJson(jsonObject.data));
                    }break;
                    default:
                        callback.onBusinessError(jsonObject.getCode(), jsonObject.getMsg());
                        break;
                }
            } else {
                callback.onFailure(new Throwable("responseBody is null"));
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    public interface ICallback {
        void onSuccess(String data);

        /**
         * Default is a no-op, as is the default for onBusinessError.
         */
        default void onFailure(Throwable t) {}

        default void onBusinessError(int code, String msg) {}
    }

    /**
     * Headers and body are appended only when StringUtils.isStringNULL does not judge the body
     * empty; otherwise only the URL is logged.
     */
    private void logRequest(Request request) {
        String bodyParams = parseParams(request.body());
        String logInfo = request.url().toString();
        if (!StringUtils.isStringNULL(bodyParams)){
            logInfo += "\nHeaders-------->" + headersToString(request.headers());
            logInfo += "\nBody----->" + bodyParams;
        }
        LogUtils.debugInfo("[APP_JVSS->]", "Http-requestLog:"+logInfo);
    }

    /**
     * Appends each header as "\nname:value". For a repeated name only one value is shown, because
     * headers.get returns the last one.
     */
    private String headersToString(Headers headers) {
        String params = "";
        Set<String> keys = headers.names();
        for (String key : keys) {
            // the access token must not end up in the log
            String value = "Authorization".equalsIgnoreCase(key) ? "***" : headers.get(key);
            params += "\n"+key + ":" + value;
        }

        return params;
    }

    /**
     * Returns the text from after the first "[" up to the last character, or the whole string when
     * it has no bracket.
     */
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

    /**
     * Null gives ""; a non-json subtype is URL-decoded in the body's charset, or UTF-8 when none
     * is named; json or untyped bodies are returned as read. An IOException becomes a JSON error
     * string.
     */
    public static String parseParams(RequestBody body) {
        try {
            if (body == null) {
                return "";
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String params = buffer.readString(charset);
            String formatParam = contentType != null && !"json".equals(contentType.subtype()) ?
                    URLDecoder.decode(params, getCharsetName(charset)) : params;
            return formatParam;
        } catch (IOException e) {
            return "{\"error\": \"" + e.getMessage() + "\"}";
        }
    }
}
