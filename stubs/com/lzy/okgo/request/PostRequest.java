// Stand-in for OkGo 3 (com.lzy.okgo): POST request with a body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** POST request; see BodyRequest for how the body is made. */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(url).post(generateRequestBody()).build();
    }
}
