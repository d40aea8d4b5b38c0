// Stand-in for OkGo 3 (com.lzy.okgo): converter that reads the response body as text.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

/** Reads the whole body as a String (null when there is no body) and closes the response. */
public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
