package com.obvetor.zhongfu.changshua.net.http.exception;

import com.obvetor.zhongfu.changshua.net.json.JsonUtils;

/**
 * A server answer whose code is not a success code. ResponseConverter throws it with the raw
 * answer text; callers read the server's message through getErrorBean().message.
 */
public class ApiException extends Exception {

    private final ErrorBean errorBean;

    /**
     * @param body the raw answer, e.g. {"code":0,"message":"..."}
     */
    public ApiException(String body) {
        super(body);
        errorBean = JsonUtils.fromJsonClass(body, ErrorBean.class);
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    /**
     * The code and message of the failed answer.
     */
    public static class ErrorBean {
        public int code;
        public String message;
    }
}
