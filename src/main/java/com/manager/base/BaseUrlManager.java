/*
 * Builds the Retrofit client that subclass managers share. initRetrofit will not run until
 * accessToken is set; it then wires an OkHttp client whose interceptors run in the order added:
 * common headers, base-URL switching by the urlname header, body encryption for selected hosts,
 * then body-level logging. Because the logging interceptor is added last, it sees requests and
 * responses as sent and received, before SecureInterceptor decrypts the response. Subclasses set
 * the fields before calling initRetrofit, and uuid, appKey and aesKey are handed to the
 * interceptors at build time. Reassigning those fields later does not reach a client that is
 * already built.
 */
package com.manager.base;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.manager.base.http.MoreBaseUrlInterceptor;
import com.manager.base.http.SecureInterceptor;
import com.manager.db.Define;
import com.utils.LogUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseUrlManager extends BaseManager {

    protected String uuid;

    protected String aesKey;

    protected int retryCount;

    protected String appKey;

    protected String accessToken;

    protected Retrofit retrofit;

    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    public static final int TIMEOUT = 5;

    /**
     * Reads accessToken on every request, so a token assigned after the client is built is still
     * sent. A null or empty token goes out as an empty Authorization value. addHeader appends, so
     * any header of the same name already on the request is kept alongside.
     */
    private Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = TextUtils.isEmpty(accessToken) ? "" : accessToken;
        return chain.proceed(request.newBuilder().addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token).addHeader("Accept-Language", getLocaleLanguage())
                .method(request.method(), request.body()).build());
    }

    /**
     * Maps the default locale to a language tag: zh_CN gives "zh", zh_TW "zh-TW", pt_BR "pt-BR"
     * and pt_PT "pt-PT". Any other country, such as zh_HK, keeps the bare language, and en_US
     * gives "en".
     */
    private String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry().toLowerCase();
        switch (language) {
            case "zh":
                if ("cn".equals(country)) {
                    language = "zh";
                } else if ("tw".equals(country)) {
                    language = "zh-TW";
                }
                break;
            case "pt":
                if ("br".equals(country)) {
                    language = "pt-BR";
                } else if ("pt".equals(country)) {
                    language = "pt-PT";
                }
                break;
            default:
                break;
        }
        return language;
    }

    /**
     * When the charset string has a "[", returns the text from after it up to the last character,
     * so "x[UTF-8]" gives "UTF-8"; otherwise returns the string unchanged.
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
     * Renders a request body for logging: null gives "", a body with a non-json subtype is
     * URL-decoded (form text "a=1%202" becomes "a=1 2"), and a json or untyped body is returned as
     * read. A read failure yields a small JSON error string instead of throwing.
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
                // Falls back to UTF-8 when the content type names no charset.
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

    protected boolean initRetrofit() {
        // Without a token no client is built and retrofit keeps its previous value, so callers
        // must check the false result.
        if (TextUtils.isEmpty(accessToken)) {
            LogUtils.debugInfo("accessToken", "accessToken null");
            return false;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        Interceptor headerInterceptor = chain -> addCommonHeaders(chain);
        OkHttpClient okHttpClient = builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(new MoreBaseUrlInterceptor(uuid, appKey))
                .addInterceptor(new SecureInterceptor(aesKey))
                .addInterceptor(loggingInterceptor)
                .build();

        // Define.REQUEST_URL is read only once here, while MoreBaseUrlInterceptor overwrites it
        // per request, so the value used depends on which requests ran before this call.
        this.retrofit = new Retrofit.Builder().baseUrl(Define.REQUEST_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
        return true;
    }
}
