package com.manager.base;

import K9.a_2;

import L9.e_2;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.manager.base.http.MoreBaseUrlInterceptor;
import com.manager.base.http.SecureInterceptor;
import com.manager.db.Define;
import com.utils.LogUtils;

import eb.u_2;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import v9.A_2;
import v9.C_2;
import v9.D_2;
import v9.E_2;
import v9.w_2;
import v9.y_2;

public abstract class BaseUrlManager extends BaseManager {

    protected String uuid;

    protected String aesKey;

    protected int retryCount;

    protected String appKey;

    protected String accessToken;

    protected u_2 retrofit;

    public static final int TIMEOUT = 5;

    private E_2 addCommonHeaders(w_2.a_2 chain) throws IOException {
        C_2 request = chain.b();
        String token = TextUtils.isEmpty(accessToken) ? "" : accessToken;
        return chain.a(request.i().a("Content-Type", "application/json")
                .a("Authorization", token).a("Accept-Language", getLocaleLanguage())
                .g(request.h(), request.a()).b());
    }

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

    protected boolean initRetrofit() {
        if (TextUtils.isEmpty(accessToken)) {
            LogUtils.debugInfo("accessToken", "accessToken null");
            return false;
        }

        A_2.a_2 builder = new A_2.a_2();
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.c(a_2.a_3.BODY);
        w_2 headerInterceptor = chain -> addCommonHeaders(chain);
        A_2 okHttpClient = builder.f(TIMEOUT, TimeUnit.SECONDS)
                .T(TIMEOUT, TimeUnit.SECONDS)
                .X(TIMEOUT, TimeUnit.SECONDS)
                .a(headerInterceptor)
                .a(new MoreBaseUrlInterceptor(uuid, appKey))
                .a(new SecureInterceptor(aesKey))
                .a(loggingInterceptor)
                .c();

        this.retrofit = new u_2.b_2().c(Define.REQUEST_URL)
                .g(okHttpClient)
                .b(fb.a_2.g(new GsonBuilder().setLenient().create()))
                .e();
        return true;
    }
}
