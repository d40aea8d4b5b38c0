// Stand-in for OkGo 3 (com.lzy.okgo): turns a raw okhttp3 response into the body type of a request.
package com.lzy.okgo.convert;

/** Converts the raw response of a call into T; runs on the network thread. */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
