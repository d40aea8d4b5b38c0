package com.obvetor.zhongfu.changshua.net.callback;

import c.e.a.j.e.d_2;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.core.net.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public abstract class ResponseCallback<T> extends c.e.a.d.a_2<T> {

    private Type type;
    private Class<T> clazz;

    @Override
    public void b(Response<T> response) {
        super.b(response);
        response.code();
        if (response.getException() instanceof SocketTimeoutException || response.getException() instanceof SocketException) {
            // nothing is done for timeouts and dropped connections
        } else if (response.getException() instanceof ApiException) {
            // nothing is done for server-side errors
        }
    }

    @Override
    public void e(d_2<T, ? extends d_2> request) {
        super.e(request);
        // The stored "cookie" preference is sent as the cookie header on every request that passes
        // through here.
        String session = PrefsHelper.getString("cookie");
        request.headers("cookie", session);
    }

    @Override
    public T f(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // T is read from the concrete subclass's generic superclass, so callbacks must be
                // subclasses with a concrete T, such as anonymous classes; a raw subclass fails
                // the ParameterizedType cast. The result is cached in type for later calls.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new ResponseConverter<T>(type).f(response);
            } else {
                return new ResponseConverter<T>(clazz).f(response);
            }
        }
        return new ResponseConverter<T>(type).f(response);
    }
}
