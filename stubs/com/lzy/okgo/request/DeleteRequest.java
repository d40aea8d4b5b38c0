// Stand-in for OkGo 3 (com.lzy.okgo): DELETE request with a body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** DELETE request; see BodyRequest for how the body is made. */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(url).delete(generateRequestBody()).build();
    }
}
