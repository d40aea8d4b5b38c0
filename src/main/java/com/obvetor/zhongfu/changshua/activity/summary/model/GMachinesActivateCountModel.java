/*
 * Holds a server answer whose payload is two activated-machine counts; code and message sit on the
 * outer object and the counts on the nested DataBean.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;

/**
 * Activated machine counts: electronic (epos) and traditional (tpos) POS.
 */
public class GMachinesActivateCountModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called; the counts are only reachable through it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each count is an int that starts at 0, so a count that was never set reads as 0, the same as
     * a real zero.
     */
    public static class DataBean implements Serializable {

        private int eposNum;
        private int tposNum;

        public int getEposNum() {
            return eposNum;
        }

        public int getTposNum() {
            return tposNum;
        }

        public void setEposNum(int eposNum) {
            this.eposNum = eposNum;
        }

        public void setTposNum(int tposNum) {
            this.tposNum = tposNum;
        }
    }
}
