package com.manager.base.http;

import L9.e_2;
import L9.g_2;

import V9.d_2;

import android.text.TextUtils;

import com.manager.db.Define;
import com.utils.AESECBUtils;
import com.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPInputStream;

import v9.C_2;
import v9.D_2;
import v9.E_2;
import v9.F_2;
import v9.v_2;
import v9.w_2;
import v9.y_2;

public class SecureInterceptor implements w_2 {
    private String aesKey;

    public SecureInterceptor(String aesKey) {
        this.aesKey = aesKey;
    }

    @Override
    public E_2 intercept(a_2 chain) throws IOException {
        C_2 request = chain.b();
        v_2 httpUrl = request.l();
        String urlString = httpUrl.toString();
        List<String> pathSegments = httpUrl.e();
        boolean needSecure = urlString.startsWith(Define.RS_BASE_URL)
                || urlString.startsWith("https://core.cloud.example/");
        if (!needSecure) {
            return chain.a(request);
        }
        String requestMethod = request.h().toLowerCase().trim();
        if (!"post".equals(requestMethod)) {
            return chain.a(request);
        }

        E_2 response;
        if (!pathSegments.isEmpty()) {
            int index = -1;
            String key = "";
            for (int i = 0; i < pathSegments.size(); i++) {
                if ("v3".equals(pathSegments.get(i))) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && pathSegments.size() > (index + 1)) {
                if (pathSegments.size() > 2) {
                    key = pathSegments.get(pathSegments.size() - 2);
                }
                if (!TextUtils.isEmpty(key) && d_2.h(key)) {
                    key = AESECBUtils.keyFilter(key, aesKey);
                    D_2 requestBody = request.a();
                    if (requestBody != null) {
                        Charset charset = StandardCharsets.UTF_8;
                        y_2 contentType = requestBody.b();
                        e_2 buffer = new e_2();
                        requestBody.h(buffer);
                        String requestStr = buffer.K0(charset);
                        try{
                            D_2 secureBody = D_2.d(contentType, AESECBUtils.encryptToHexString(requestStr, key, false)); // 加密
                            C_2.a_2 newRequest = request.i();
                            newRequest.h(secureBody);
                            request = newRequest.b();
                        } catch (Exception ex) {
                            throw new IOException("request body encryption failed", ex);
                        }
                    }

                    response = chain.a(request);

                    if (response.X()) {
                        String compress = response.C("Content-Encoding");
                        F_2 responseBody = response.b();
                        if (responseBody != null) {
                            y_2 contentType = responseBody.w();

                            if ((urlString.startsWith(Define.RS_BASE_URL)) && contentType != null && "json".equals(contentType.h())) {
                                return response;
                            }
                           
                            try {
                                String responseStr = "";
                                g_2 source = responseBody.L();
                                source.e(Long.MAX_VALUE);

                                if ("gzip".equals(compress)) {
                                    e_2 buffer = new e_2();
                                    source.a0(buffer);
                                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer.o0());
                                    GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                                    InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
                                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    responseStr = stringBuilder.toString();
                                } else {
                                    e_2 buffer = source.a();
                                    Charset charset = StandardCharsets.UTF_8;
                                    if (contentType != null) {
                                        charset = contentType.c(charset);
                                    }
                                    responseStr = buffer.clone().K0(charset);
                                }

                                LogUtils.debugInfo("APP_JVSS", "response:" + responseStr);
                                String decrypt = AESECBUtils.decryptToHexString(responseStr, key, false);
                                F_2 newResponseBody = F_2.C(contentType, decrypt.trim()); // 创建一个新的 ResponseBody
                                response = response.k0().b(newResponseBody).c(); // 替换原有的 Response，更新 Body 的内容

                            } catch (Exception ex) {
                            }
                        }
                    }
                } else {
                    return chain.a(request);
                }
            } else {
                return chain.a(request);
            }
        } else {
            return chain.a(request);
        }
        return response;
    }
}
