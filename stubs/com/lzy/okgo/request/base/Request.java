// Stand-in for OkGo 3 (com.lzy.okgo): base request; collects url, headers, params and tag, and runs the call over OkGo's OkHttpClient.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * A request under construction. Chain methods return the concrete request type R. The okhttp3
 * call is built only when the request runs, so headers added in Callback.onStart are sent.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    /** Tag of the call, used by OkGo.cancelTag. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets a header, replacing an earlier value of the same name; a null value is ignored. */
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    /**
     * Adds a parameter (query string for GET, body field otherwise). It replaces earlier values of
     * the key unless isReplace is given as false. A null value is ignored.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Adds every value under the same key. */
    public R addUrlParams(String key, List<String> values) {
        if (key == null || values == null) return (R) this;
        List<String> list = params.get(key);
        if (list == null) {
            list = new ArrayList<>();
            params.put(key, list);
        }
        list.addAll(values);
        return (R) this;
    }

    /** Converter used by adapt; execute converts through its callback instead. */
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** Builds the okhttp3 request from the url, params and the prepared builder (headers, tag). */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** A new okhttp3 call of this request on OkGo's client, carrying the current headers and tag. */
    public Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.tag(tag);
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
    }

    /**
     * Turns a raw response into a Response: status 404 and 5xx are failures, any other answer is
     * converted; a conversion failure (e.g. a server error code in the body) is a failure too.
     */
    public Response<T> convertRawResponse(okhttp3.Response rawResponse, Converter<T> converter) {
        int code = rawResponse.code();
        if (code == 404 || code >= 500) {
            rawResponse.close();
            return Response.error(new IOException("HTTP " + code + " " + rawResponse.message()), rawResponse);
        }
        try {
            return Response.success(converter.convertResponse(rawResponse), rawResponse);
        } catch (Throwable e) {
            return Response.error(e, rawResponse);
        }
    }

    /**
     * Runs the request asynchronously. On the main thread: onStart, then onSuccess or onError,
     * then onFinish. The call and the conversion run on OkHttp's threads. A cancelled call reports
     * nothing.
     */
    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(() -> {
            callback.onStart(Request.this);
            Call call;
            try {
                call = getRawCall();
            } catch (Throwable e) {
                callback.onError(Response.error(e, null));
                callback.onFinish();
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) return;
                    deliver(callback, Response.error(e, null));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response rawResponse) {
                    Response<T> response = convertRawResponse(rawResponse, callback);
                    if (call.isCanceled()) return;
                    deliver(callback, response);
                }
            });
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    /** Hands this request to the adapter, e.g. ObservableResponse for an Observable of the response. */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }
}
