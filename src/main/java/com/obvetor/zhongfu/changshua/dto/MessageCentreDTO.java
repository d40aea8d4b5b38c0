/*
 * Holds a paged message-centre list: an envelope of code, data and message, where data has a total
 * and a list of RowsDTO messages. Each message can carry optional BizMetaDTO metadata. Unlike the
 * Gson-annotated DTOs in this package, no field has an explicit key annotation. The Integer fields
 * in the envelope and page stay null when unset, while the int fields inside rows default to 0.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;
import java.util.List;

public class MessageCentreDTO implements Serializable {


    /**
     * Integer rather than int, so a missing code is null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer code;
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {
        private List<RowsDTO> rows;
        /**
         * total is an Integer and can be null; nothing here compares it with rows.size().
         */
        private Integer total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsDTO {
            /**
             * bizGroup is a numeric code and bizGroupName is a text field. Both are stored as
             * received, with no check that they agree.
             */
            private int bizGroup;
            private String bizGroupName;
            private BizMetaDTO bizMeta;
            private String content;
            private String createTime;
            /**
             * isRead is a plain int rather than a boolean, so any integer value is accepted, and
             * an unset field stays 0.
             */
            private int isRead;
            private String mcid;
            private String title;

            public int getBizGroup() {
                return bizGroup;
            }

            public String getBizGroupName() {
                return bizGroupName;
            }

            public BizMetaDTO getBizMeta() {
                return bizMeta;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getMcid() {
                return mcid;
            }

            public String getTitle() {
                return title;
            }

            public void setBizGroup(int bizGroup) {
                this.bizGroup = bizGroup;
            }

            public void setBizGroupName(String bizGroupName) {
                this.bizGroupName = bizGroupName;
            }

            public void setBizMeta(BizMetaDTO bizMeta) {
                this.bizMeta = bizMeta;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setMcid(String mcid) {
                this.mcid = mcid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Optional metadata attached to a message. It is null when a row has none, so callers
             * must check before reading it.
             */
            public static class BizMetaDTO {
                private String accountFundsDetailId;
                private String machineType;
                private String noticeId;
                /**
                 * time is a long with no unit stated in the code, and an unset value stays 0.
                 */
                private long time;

                public String getAccountFundsDetailId() {
                    return accountFundsDetailId;
                }

                public String getMachineType() {
                    return machineType;
                }

                public String getNoticeId() {
                    return noticeId;
                }

                public long getTime() {
                    return time;
                }

                public void setAccountFundsDetailId(String accountFundsDetailId) {
                    this.accountFundsDetailId = accountFundsDetailId;
                }

                public void setMachineType(String machineType) {
                    this.machineType = machineType;
                }

                public void setNoticeId(String noticeId) {
                    this.noticeId = noticeId;
                }

                public void setTime(long time) {
                    this.time = time;
                }
            }
        }
    }
}
