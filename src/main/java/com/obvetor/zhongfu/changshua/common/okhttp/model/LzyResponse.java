/*
 * Serializable generic reply with a numeric code, message and typed data; toString puts each on
 * its own tab-indented line and labels message as msg.
 */
package com.obvetor.zhongfu.changshua.common.okhttp.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
