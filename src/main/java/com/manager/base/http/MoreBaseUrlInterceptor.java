package com.manager.base.http;

import com.manager.db.Define;

import java.io.IOException;
import java.util.List;

import v9.C_2;
import v9.E_2;
import v9.v_2;
import v9.w_2;

public class MoreBaseUrlInterceptor implements w_2 {

    private String uuid;

    private String appKey;

    public MoreBaseUrlInterceptor(String uuid, String appKey) {
        this.uuid = uuid;
        this.appKey = appKey;
    }

    @Override
    public E_2 intercept(a_2 chain) throws IOException {
        C_2 request = chain.b();
        v_2 oldHttpUrl = request.l();
        C_2.a_2 builder = request.i();
        List<String> header = request.e("urlname");
        v_2 newBaseUrl = null;
        if (header.size() > 0) {
            builder.i("urlname"); // 将 Header 中标记的 urlname 移除
            // 从配置中找到对应的 BaseUrl
            if ("rsserver".equals(header.get(0))) {
                Define.REQUEST_URL = Define.RS_BASE_URL;
                newBaseUrl = v_2.n(Define.RS_BASE_URL);
            } else if ("fdbsserver".equals(header.get(0))) {
                newBaseUrl = v_2.n("https://files.cloud.example/");
                Define.REQUEST_URL = "https://files.cloud.example/";
            } else if ("jlinkserver".equals(header.get(0))) {
                Define.REQUEST_URL = "https://core.cloud.example/";
                newBaseUrl = v_2.n("https://core.cloud.example/");
            } else if ("jlinktestserver".equals(header.get(0))) {
                Define.REQUEST_URL = "https://core-pre.cloud.example/";
                newBaseUrl = v_2.n("https://core-pre.cloud.example/");
            }
            v_2 newFullUrl = oldHttpUrl
                    .l()
                    .q(newBaseUrl.v())
                    .g(newBaseUrl.j())
                    .m(newBaseUrl.q())
                    .c();
            if (request.d("NoToken") == null) {
                builder.a("uuid", uuid)
                        .a("appKey", appKey)
                        .a("X-Requested-With", "XMLHttpRequest");
            }
            return chain.a(builder.n(newFullUrl).b());
        } else {
            return chain.a(request);
        }
    }
}
