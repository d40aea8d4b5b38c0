// Stand-in for OkRx2 (com.lzy.okrx2): adapts an OkGo request to an RxJava 2 Observable of its Response.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import okhttp3.Call;

/**
 * Each subscription runs the request once on the subscribing thread (so subscribeOn picks the
 * thread), converts the body with the request's converter and emits one Response; a failed call
 * or conversion goes to onError. Disposing cancels the call.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T, ?> request) {
        return Observable.create(emitter -> {
            Response<T> response;
            try {
                Call call = request.getRawCall();
                emitter.setCancellable(call::cancel);
                response = request.convertRawResponse(call.execute(), request.getConverter());
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            }
            if (!response.isSuccessful()) {
                emitter.tryOnError(response.getException());
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        });
    }
}
