/*
 * OkHttp interceptor that adds an X-Sign header to each request. It fills a SignBuilder with the
 * access key, HTTP method, a random nonce, the millisecond timestamp, version v1 and the encoded
 * path with any query; for JSON bodies it adds CryptoUtils.sha1Hex of the body text. That
 * SignBuilder is turned into JSON with Gson and passed with ApiUrls.SECRET to
 * CryptoUtils.hmacSha256Base64. The header carries ak, nonce, ts, ver and that sign.
 */
package com.obvetor.zhongfu.changshua.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvetor.zhongfu.changshua.dto.SignBuilder;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.CryptoUtils;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {
    Context context;
    public SignInterceptor(Context context){
        this.context = context;
    }

    private static int randomNonce() {
        // The upper bound is exclusive, so nonces run from 0 to 99999998.
        return ThreadLocalRandom.current().nextInt(0, 99999999);
    }


    @Override
    public Response intercept (Chain chain) throws IOException {
        // 原始请求
        Request request = chain.request();
        Request build = request.newBuilder().build();
        RequestBody body = build.body();

        // Without HTML escaping, characters such as < > & = appear as-is in the JSON that gets
        // signed.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        SignBuilder head = new SignBuilder();
        head.setAk(ApiUrls.AK);
        head.setMethod(request.method());
        head.setNonce(String.valueOf(randomNonce()));
        head.setTs(String.valueOf(System.currentTimeMillis()));
        head.setVer("v1");
        if (request.url().encodedQuery()==null){
            //uri无查询参数
            head.setUri(request.url().encodedPath());
        }else{
            //uri有查询参数
            head.setUri(request.url().encodedPath() + "?" + request.url().encodedQuery());
        }

        // Only content types containing application/json are hashed; other bodies leave the body
        // field unset.
        if (body != null && body.contentType() != null && body.contentType().toString().contains("application/json")){
            Buffer data = new Buffer();

            body.writeTo(data);
            head.setBody(CryptoUtils.sha1Hex(data.readString(CryptoUtils.parseCharset(body.contentType()))));
        }

        String mate = gson.toJson(head,SignBuilder.class);
        String sign = CryptoUtils.hmacSha256Base64(mate,ApiUrls.SECRET);
        String sHead = "ak=" + head.getAk()+",nonce=" + head.getNonce()+",ts=" + head.getTs()+",ver=v1"+",sign=" + sign;
        // The header is added to a copy of the original request, and that signed copy is what
        // proceeds down the chain.
        request = request.newBuilder().addHeader("X-Sign",sHead).build();

        Logger.debug("sign="+sHead);
        return chain.proceed(request);
    }


}
