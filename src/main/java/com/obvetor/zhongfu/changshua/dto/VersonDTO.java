/*
 * Holds a version name and a list of message strings; both stay null until set, and there are no
 * annotations mapping them to other keys.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.util.List;

public class VersonDTO {
    private String versonName;
    private List<String> msg;

    public List<String> getMsg() {
        return msg;
    }

    public String getVersonName() {
        return versonName;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public void setVersonName(String versonName) {
        this.versonName = versonName;
    }
}
