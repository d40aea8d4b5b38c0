/*
 * Base callback for OkGo requests. onStart attaches the stored cookie to every request.
 * convertResponse works out the response type from the subclass's type argument and hands parsing
 * to ResponseConverter. onError calls the parent and then checks for network or API exceptions
 * without acting on them.
 */
package com.obvetor.zhongfu.changshua.net.callback;

import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import com.lzy.okgo.callback.AbsCallback;

public abstract class ResponseCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        response.code();
        if (response.getException() instanceof SocketTimeoutException || response.getException() instanceof SocketException) {
            // nothing is done for timeouts and dropped connections
        } else if (response.getException() instanceof ApiException) {
            // nothing is done for server-side errors
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Reads the session cookie saved under "cookie" and sends it as the request's cookie
        // header.
        String session = PrefsHelper.getString("cookie");
        request.headers("cookie", session);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The resolved type is cached, so the reflection below runs only on the first conversion
        // for this callback instance.
        if (type == null) {
            if (clazz == null) {
                // getClass() is the concrete subclass, e.g. an anonymous new
                // LoadingDialogCallback<LzyResponse<Foo>>(ctx){...} yields LzyResponse<Foo> at
                // index 0; the subclass must give a concrete type argument for the cast to
                // succeed.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new ResponseConverter<T>(type).convertResponse(response);
            } else {
                return new ResponseConverter<T>(clazz).convertResponse(response);
            }
        }
        return new ResponseConverter<T>(type).convertResponse(response);
    }
}
