/*
 * Encrypts POST bodies bound for the RS or JLINK servers and decrypts their successful responses,
 * using a key derived from a numeric path segment and the configured aesKey. Every other request,
 * and any POST whose path lacks the expected "v3" shape, is forwarded unchanged. It runs after
 * MoreBaseUrlInterceptor, so the host prefix it checks is the one already rewritten from the
 * urlname header. Encryption or decryption failures are thrown as IOExceptions, which the call
 * reports as failures.
 */
package com.manager.base.http;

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

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class SecureInterceptor implements Interceptor {
    private String aesKey;

    public SecureInterceptor(String aesKey) {
        this.aesKey = aesKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String urlString = httpUrl.toString();
        List<String> pathSegments = httpUrl.pathSegments();
        boolean needSecure = urlString.startsWith(Define.RS_BASE_URL)
                || urlString.startsWith(Define.JLINK_BASE_URL);
        if (!needSecure) {
            return chain.proceed(request);
        }
        // The method is compared case-insensitively, and GET and all other non-POST methods are
        // never encrypted.
        String requestMethod = request.method().toLowerCase().trim();
        if (!"post".equals(requestMethod)) {
            return chain.proceed(request);
        }

        Response response;
        if (!pathSegments.isEmpty()) {
            int index = -1;
            String key = "";
            for (int i = 0; i < pathSegments.size(); i++) {
                if ("v3".equals(pathSegments.get(i))) {
                    index = i;
                    break;
                }
            }
            // A "v3" segment must exist and be followed by at least one more segment.
            if (index >= 0 && pathSegments.size() > (index + 1)) {
                // The key is the second-to-last segment. For /api/v3/123456/login the segments are
                // api, v3, 123456, login, so the key is "123456". For /v3/login there are only two
                // segments, so the key stays empty and the request goes out in plain text.
                if (pathSegments.size() > 2) {
                    key = pathSegments.get(pathSegments.size() - 2);
                }
                // Emptiness is tested first because isDigitsOnly treats an empty string as all
                // digits.
                if (!TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key)) {
                    // The number from the path is combined with aesKey to form the actual key, and
                    // the same key is reused below to decrypt the response.
                    key = AESECBUtils.keyFilter(key, aesKey);
                    RequestBody requestBody = request.body();
                    if (requestBody != null) {
                        Charset charset = StandardCharsets.UTF_8;
                        MediaType contentType = requestBody.contentType();
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        // The body is read as UTF-8 whatever charset it declares, and the
                        // encrypted hex text keeps the original content type.
                        String requestStr = buffer.readString(charset);
                        try{
                            RequestBody secureBody = RequestBody.create(contentType, AESECBUtils.encryptToHexString(requestStr, key, false)); // 加密
                            Request.Builder newRequest = request.newBuilder();
                            newRequest.post(secureBody);
                            request = newRequest.build();
                        } catch (Exception ex) {
                            throw new IOException("request body encryption failed", ex);
                        }
                    }

                    response = chain.proceed(request);

                    // Only 2xx responses are decrypted; error responses and null bodies are
                    // returned as received.
                    if (response.isSuccessful()) {
                        String compress = response.header("Content-Encoding");
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            MediaType contentType = responseBody.contentType();

                            // RS responses typed as JSON are plain text and are returned without
                            // decryption.
                            if ((urlString.startsWith(Define.RS_BASE_URL)) && contentType != null && "json".equals(contentType.subtype())) {
                                return response;
                            }
                           
                            try {
                                String responseStr = "";
                                BufferedSource source = responseBody.source();
                                // Buffers the whole body so it can be read in full below.
                                source.request(Long.MAX_VALUE);

                                // Reached only while Content-Encoding: gzip is still present,
                                // which happens when OkHttp has not already inflated the body
                                // transparently.
                                if ("gzip".equals(compress)) {
                                    Buffer buffer = new Buffer();
                                    source.readAll(buffer);
                                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer.readByteArray());
                                    GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                                    InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
                                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line;
                                    // readLine drops line terminators, so the lines are joined
                                    // with nothing between them. The reader also uses the platform
                                    // default charset.
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    responseStr = stringBuilder.toString();
                                } else {
                                    Buffer buffer = source.getBuffer();
                                    Charset charset = StandardCharsets.UTF_8;
                                    if (contentType != null) {
                                        charset = contentType.charset(charset);
                                    }
                                    // Reads from a clone so the original buffer stays intact.
                                    responseStr = buffer.clone().readString(charset);
                                }

                                LogUtils.debugInfo("APP_JVSS", "response:" + responseStr);
                                String decrypt = AESECBUtils.decryptToHexString(responseStr, key, false);
                                // The decrypted text is trimmed and replaces the body under the
                                // original content type.
                                ResponseBody newResponseBody = ResponseBody.create(contentType, decrypt.trim()); // 创建一个新的 ResponseBody
                                response = response.newBuilder().body(newResponseBody).build(); // 替换原有的 Response，更新 Body 的内容

                            } catch (Exception ex) {
                                // Closing releases the connection before the failure is thrown.
                                response.close();
                                throw new IOException("response body decryption failed", ex);
                            }
                        }
                    }
                } else {
                    return chain.proceed(request);
                }
            } else {
                return chain.proceed(request);
            }
        } else {
            return chain.proceed(request);
        }
        return response;
    }
}
