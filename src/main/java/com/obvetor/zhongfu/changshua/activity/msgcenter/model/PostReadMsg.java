/*
 * Serializable bean pairing an mcid string with a msgTime string, so it can be carried in an
 * Intent or Bundle extra.
 */
package com.obvetor.zhongfu.changshua.activity.msgcenter.model;

import java.io.Serializable;

public class PostReadMsg implements Serializable {
    private String mcid;

    private String msgTime;

    public String getMcid() {
        return this.mcid;
    }

    public String getMsgTime() {
        return this.msgTime;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
