/*
 * Holds one activity entry and its per-stage records as plain mutable fields with no logic: each
 * getter returns the stored value or reference, and each setter overwrites it. The nested Child
 * type carries one stage's values. It keeps most amounts and the time as strings and only the
 * cash-back amount as a number.
 */
package com.obvetor.zhongfu.changshua.activity.activites.model;

import java.util.List;

public class ActivitesModel {

    private int id;
    private String name;
    private String accessory;
    /**
     * A primitive, so it reads false until setStandardStatus is called; an unset status cannot be
     * told apart from a real false.
     */
    private boolean standardStatus;
    private String machinesAndTools;
    /**
     * Null until setChildList runs; the getter hands out this same list, so a caller that adds or
     * removes items changes this model too.
     */
    private List<Child> childList;


    public String getAccessory() {
        return accessory;
    }

    public List<Child> getChildList() {
        return childList;
    }

    public int getId() {
        return id;
    }

    public String getMachinesAndTools() {
        return machinesAndTools;
    }

    public String getName() {
        return name;
    }


    public boolean isStandardStatus() {
        return standardStatus;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMachinesAndTools(String machinesAndTools) {
        this.machinesAndTools = machinesAndTools;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setStandardStatus(boolean standardStatus) {
        this.standardStatus = standardStatus;
    }

    /**
     * Static, so a Child can be built and kept without an enclosing ActivitesModel instance.
     */
    public static class Child {

        private String snCode;
        private String stageMark;
        /**
         * Both status fields are ints that start at 0, so 0 is also what a never-filled record
         * reports.
         */
        private int status;
        private String time;
        /**
         * Kept as text, so no arithmetic happens here; a caller that sums or compares these
         * amounts must parse them first.
         */
        private String assessmentAmount;
        private String cumulativeAmount;
        private int claimStatus;
        /**
         * Defaults to 0.0 when never set, unlike the string amounts above, which default to null.
         */
        private double cashBackAmount;
        private String cycle;

        public String getAssessmentAmount() {
            return assessmentAmount;
        }

        public double getCashBackAmount() {
            return cashBackAmount;
        }

        public int getClaimStatus() {
            return claimStatus;
        }

        public String getCumulativeAmount() {
            return cumulativeAmount;
        }

        public String getCycle() {
            return cycle;
        }

        public String getSnCode() {
            return snCode;
        }

        public String getStageMark() {
            return stageMark;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setAssessmentAmount(String assessmentAmount) {
            this.assessmentAmount = assessmentAmount;
        }

        public void setCashBackAmount(double cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
        }

        public void setClaimStatus(int claimStatus) {
            this.claimStatus = claimStatus;
        }

        public void setCumulativeAmount(String cumulativeAmount) {
            this.cumulativeAmount = cumulativeAmount;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setStageMark(String stageMark) {
            this.stageMark = stageMark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
