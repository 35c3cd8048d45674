/*
 * Redirects a request to one of several configured servers, chosen by its "urlname" header, and
 * replaces only the scheme, host and port so the path and query stay as written. As a side effect
 * it stores the chosen base in the shared Define.REQUEST_URL, which initRetrofit reads. Requests
 * without the header pass through untouched and get no identity headers.
 */
package com.manager.base.http;

import com.manager.db.Define;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {

    private String uuid;

    private String appKey;

    public MoreBaseUrlInterceptor(String uuid, String appKey) {
        this.uuid = uuid;
        this.appKey = appKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        // Only the first urlname value is compared; for example "jlinkserver" routes the call to
        // JLINK_BASE_URL.
        List<String> header = request.headers("urlname");
        HttpUrl newBaseUrl = null;
        if (header.size() > 0) {
            builder.removeHeader("urlname"); // 将 Header 中标记的 urlname 移除
            // 从配置中找到对应的 BaseUrl
            if ("rsserver".equals(header.get(0))) {
                Define.REQUEST_URL = Define.RS_BASE_URL;
                newBaseUrl = HttpUrl.get(Define.RS_BASE_URL);
            } else if ("fdbsserver".equals(header.get(0))) {
                newBaseUrl = HttpUrl.get(Define.FDBS_BASE_URL);
                Define.REQUEST_URL = Define.FDBS_BASE_URL;
            } else if ("jlinkserver".equals(header.get(0))) {
                Define.REQUEST_URL = Define.JLINK_BASE_URL;
                newBaseUrl = HttpUrl.get(Define.JLINK_BASE_URL);
            } else if ("jlinktestserver".equals(header.get(0))) {
                Define.REQUEST_URL = Define.JLINK_TEST_BASE_URL;
                newBaseUrl = HttpUrl.get(Define.JLINK_TEST_BASE_URL);
            }
            // Any path in the base URL is not applied: a request to /v3/1/a keeps that exact path
            // on the new host.
            HttpUrl newFullUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            // The NoToken marker header is not removed and is forwarded as is. Its presence only
            // suppresses the uuid, appKey and X-Requested-With headers.
            if (request.header("NoToken") == null) {
                builder.addHeader("uuid", uuid)
                        .addHeader("appKey", appKey)
                        .addHeader("X-Requested-With", "XMLHttpRequest");
            }
            return chain.proceed(builder.url(newFullUrl).build());
        } else {
            return chain.proceed(request);
        }
    }
}
