/*
 * Gson model of one page of machines whose activity period is ending. The code and message wrap a
 * DataDTO, which holds that page's rows and a separate total count. Each RowsDTO describes one
 * machine: its serial code, an int machine type, a template name, an int stage mark, start and end
 * times as strings, an int residueDate, and two amounts as doubles. The numeric codes and the time
 * strings are passed through exactly as parsed, with no conversion here.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of machines whose activity period is about to end.
 */
public class CheckExpireSnListVO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Only the rows of this page; null when the key is absent.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Parsed independently of rows, so it need not equal rows.size().
         */
        @SerializedName("total")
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

            @SerializedName("snCode")
            private String snCode;
            /**
             * An int code passed through as parsed, with no mapping to names in this class.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("stageMark")
            private int stageMark;
            /**
             * Start and end times stay as strings, so any formatting or comparison is left to the
             * caller.
             */
            @SerializedName("activityStartTime")
            private String activityStartTime;
            @SerializedName("activityEndTime")
            private String activityEndTime;
            /**
             * Parsed as an int, so the JSON value must be a whole number or parsing fails.
             */
            @SerializedName("residueDate")
            private int residueDate;
            /**
             * Both amounts are doubles parsed separately, and this class does not compare them.
             */
            @SerializedName("stageReachStandardAmount")
            private double stageReachStandardAmount;
            @SerializedName("machineTransAmount")
            private double machineTransAmount;

            public String getSnCode() {
                return snCode;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public int getStageMark() {
                return stageMark;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public int getResidueDate() {
                return residueDate;
            }

            public double getStageReachStandardAmount() {
                return stageReachStandardAmount;
            }

            public double getMachineTransAmount() {
                return machineTransAmount;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setStageMark(int stageMark) {
                this.stageMark = stageMark;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setStageReachStandardAmount(double stageReachStandardAmount) {
                this.stageReachStandardAmount = stageReachStandardAmount;
            }

            public void setMachineTransAmount(double machineTransAmount) {
                this.machineTransAmount = machineTransAmount;
            }
        }
    }
}
