/*
 * Checks the X-Sign header that the app's OkGo client adds, using StandIn's login endpoint. A
 * signed login gets past the signature to the password check, while an unsigned request, or a
 * captured header sent with a different body, gets code 403.
 */
package com.obvetor.zhongfu.changshua.config;

import com.lzy.okgo.OkGo;
import com.obvetor.zhongfu.changshua.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/** The X-Sign header that the app's HTTP client adds, checked by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static String call(OkHttpClient client, Request request) throws Exception {
        try (Response r = client.newCall(request).execute()) {
            // try-with-resources closes the response once its body is read.
            return r.body().string();
        }
    }

    private static Request loginRequest(String body) {
        return new Request.Builder().url(ApiUrls.LOGIN_URL).post(RequestBody.create(body, JSON)).build();
    }

    @Test
    public void signedRequestIsAcceptedAndTheSignatureCoversTheBody() throws Exception {
        OkHttpClient app = OkGo.getInstance().getOkHttpClient();
        String answer = call(app, loginRequest("{\"username\":\"13800000000\",\"password\":\"x\"}"));
        assertTrue(answer, answer.contains("\"code\":0"));   // signature accepted, then the password refused

        // the same header on another body is refused
        String[] header = new String[1];
        // A network interceptor runs after the application interceptors, so it sees the request
        // with X-Sign already added.
        OkHttpClient recorder = app.newBuilder().addNetworkInterceptor(chain -> {
            header[0] = chain.request().header("X-Sign");
            return chain.proceed(chain.request());
        }).build();
        call(recorder, loginRequest("{\"username\":\"13800000000\",\"password\":\"x\"}"));
        // The header lists ak, nonce, ts, ver and sign in that order, with sign made of word
        // characters, dashes and trailing = padding.
        assertTrue(header[0], header[0].matches("ak=partner-app,nonce=\\d+,ts=\\d+,ver=v1,sign=[\\w-]+=*"));
        // A plain client adds no header of its own, so the captured header travels unchanged with
        // a different password in the body.
        String replay = call(new OkHttpClient(), loginRequest("{\"username\":\"13800000000\",\"password\":\"a123456\"}")
                .newBuilder().header("X-Sign", header[0]).build());
        assertTrue(replay, replay.contains("\"code\":403"));
    }

    @Test
    public void unsignedRequestIsRefused() throws Exception {
        String answer = call(new OkHttpClient(), loginRequest("{}"));
        assertTrue(answer, answer.contains("\"code\":403"));
    }
}
