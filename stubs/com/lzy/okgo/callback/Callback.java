// Stand-in for OkGo 3 (com.lzy.okgo): the steps of an asynchronous request, reported on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of Request.execute: onStart before the call is made (headers may still be added), then
 * onSuccess or onError, then onFinish; all on the main thread. convertResponse runs on the network
 * thread.
 */
public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
