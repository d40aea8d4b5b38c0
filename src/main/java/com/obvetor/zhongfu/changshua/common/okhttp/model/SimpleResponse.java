package com.obvetor.zhongfu.changshua.common.okhttp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope without data, read for LzyResponse&lt;Void&gt;.
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    /** The answer carries it as "message", like LzyResponse. */
    @SerializedName("message")
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.message = msg;
        return lzyResponse;
    }
}
