// Stand-in for OkGo 3 (com.lzy.okgo): turns a prepared request into another call form (e.g. an Observable).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

/** Wraps a request into R; see Request.adapt. */
public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
