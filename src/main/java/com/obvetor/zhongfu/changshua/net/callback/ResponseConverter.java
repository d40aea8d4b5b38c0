/*
 * Turns an OkHttp response into T by dispatching on the target type through JsonUtils' shared
 * Gson. Parameterized LzyResponse types get envelope handling: Void payloads go through
 * SimpleResponse, others are checked against accepted status codes. Other parameterized types are
 * parsed from the body text. Plain classes get String, JSONObject and JSONArray special-cased and
 * the rest streamed. Any other Type is streamed straight through Gson.
 */
package com.obvetor.zhongfu.changshua.net.callback;

import com.google.gson.stream.JsonReader;
import com.obvetor.zhongfu.changshua.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfu.changshua.common.okhttp.model.SimpleResponse;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.net.json.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import com.lzy.okgo.convert.Converter;

public class ResponseConverter<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public ResponseConverter(Type type) {
        this.type = type;
    }

    public ResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(final Response response) throws Throwable {
        // A converter built with a Class goes straight to parseClass.
        if (type == null) {
            if (clazz == null) {
                Type genType = ResponseConverter.class.getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else return parseClass(response, clazz);
        }
        if (type instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class<?>) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseParameterized(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The body is read into a string because the LzyResponse path may parse it twice.
        String str = new String(body.string());
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];
        if (rawType == LzyResponse.class) {
            LzyResponse lzyResponse;
            // A response with no payload is parsed as SimpleResponse and converted to the
            // LzyResponse shape.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = JsonUtils.fromJsonClass(str, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();
            } else {
                // parse the wrapper first and only re-parse with the full generic type when data is a non-string value
                lzyResponse = JsonUtils.fromJsonClass(str, LzyResponse.class);
                // E.g. data {"count":3} triggers a second parse with the full generic type so data
                // becomes the typed object; data that is null, "" or a JSON string keeps the
                // first, untyped parse.
                if(lzyResponse.data != null && !lzyResponse.data.equals("") && lzyResponse.data instanceof String == false)
                    lzyResponse = JsonUtils.fromJsonType(str, type);
                response.close();
                // any code other than 0, 200, 2 and -2 is treated as an error
                if ( lzyResponse.code != 0 ) {
                    if (lzyResponse.code != 200){
                        if (lzyResponse.code != 2){
                            if (lzyResponse.code != -2){
                                throw new ApiException(str);
                            }
                        }
                    }
                }
                return (T) lzyResponse;
            }
        } else {
            // Non-LzyResponse generics, e.g. List<Foo>, are parsed directly from the body text.
            T t = JsonUtils.fromJsonType(str, type);
            response.close();
            return t;
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The String, JSONObject and JSONArray branches read body.string() instead; only the Gson
        // branch uses this reader.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = (T) JsonUtils.fromJsonReader(jsonReader, rawType);
            if (t instanceof LzyResponse) {
                LzyResponse lzyResponse = (LzyResponse) t;
                int code = lzyResponse.code;
            }
            response.close();
            return t;
        }
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Streams the body through Gson without buffering it into a string.
        T t = JsonUtils.fromJsonReader(jsonReader, type);
        response.close();

        return t;

    }
}
