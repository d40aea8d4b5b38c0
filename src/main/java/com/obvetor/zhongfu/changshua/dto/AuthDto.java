/*
 * Carries a reply made of an Integer code, a message and a list of DataBean entries, each holding
 * three string values. With no @SerializedName annotations, a reflective JSON mapper binds these
 * fields by their Java names, so renaming a field changes the key it reads.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;
import java.util.List;

public class AuthDto implements Serializable {

    /**
     * code is an Integer, so, unlike the int codes in the other replies, an absent value stays
     * null, and unboxing it as int then throws NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * data is a list directly, not a wrapper with rows and a total.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String authorityId;
        /**
         * switchStatus is a string, not a boolean, so comparisons must match its exact text.
         */
        private String switchStatus;
        private String terminal;

        public String getAuthorityId() {
            return authorityId;
        }

        public void setAuthorityId(String authorityId) {
            this.authorityId = authorityId;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }
    }
}
