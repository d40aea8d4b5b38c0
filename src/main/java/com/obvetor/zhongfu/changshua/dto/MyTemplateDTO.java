/*
 * Holds a paged result. A top-level code and message sit beside a data block, whose rows list
 * carries template entries and whose total is a separate count. The types only store values. The
 * outer object owns one DataDTO, which owns the RowsDTO list, so readers walk getData().getRows()
 * and must check each step for null. No serialization annotations are present, so a JSON mapper
 * with default naming has to find keys spelled exactly like the fields.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.util.List;

public class MyTemplateDTO {

    /**
     * Primitive int, so it reads 0 when the source leaves the key out, and that cannot be told
     * apart from a real zero.
     */
    private int code;
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * total is stored apart from rows.size(), and nothing here keeps the two equal. For example,
     * total 30 with a 10-element list is kept as is.
     */
    public static class DataDTO {
        private List<RowsDTO> rows;
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsDTO {
            /**
             * isDirectCopartner, isFlag and isUse are ints, not booleans. A JSON true or false
             * will not map onto them, and any integer, not just 0 or 1, is kept as given.
             */
            private int isDirectCopartner;
            private int isFlag;
            private int isUse;
            private int machineType;
            private String proceedsTemplateDetailId;
            private String templateName;

            public int getIsDirectCopartner() {
                return isDirectCopartner;
            }

            public int getIsFlag() {
                return isFlag;
            }

            public int getIsUse() {
                return isUse;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateDetailId() {
                return proceedsTemplateDetailId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setIsDirectCopartner(int isDirectCopartner) {
                this.isDirectCopartner = isDirectCopartner;
            }

            public void setIsFlag(int isFlag) {
                this.isFlag = isFlag;
            }

            public void setIsUse(int isUse) {
                this.isUse = isUse;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
                this.proceedsTemplateDetailId = proceedsTemplateDetailId;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }
        }
    }
}
