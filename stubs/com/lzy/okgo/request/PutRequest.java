// Stand-in for OkGo 3 (com.lzy.okgo): PUT request with a body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** PUT request; see BodyRequest for how the body is made. */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(url).put(generateRequestBody()).build();
    }
}
