/*
 * Models a response whose payload is a list of template entries. Each entry has a String id, a
 * name, a machine type and four values typed only as Object. A caller must check the runtime type
 * of those four values before using them. The envelope and DataBean are Serializable, but the
 * whole list serializes only if each Object value stored in it is serializable as well.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GTemplatModel implements Serializable {
    private Integer code;
    /**
     * A list, unlike the single payload object in the other response models here. It starts null
     * rather than empty, so a caller must check it before iterating.
     */
    private List<DataBean> data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable{
        /**
         * Typed as Object, so the getter gives no type guarantee. Casting to the wrong type throws
         * ClassCastException, and an instanceof check first avoids that. The same holds for the
         * other three Object fields.
         */
        private Object activationPayAmount;
        private Object activationTemplateId;
        private String id;
        /**
         * Boxed Integer, the same type as machineType in the request models. Compare values with
         * equals rather than ==, because == on Integer compares references once a value falls
         * outside the cached range of -128 to 127.
         */
        private Integer machineType;
        private Object reachPayAmount;
        private Object reachStandardCensusRuleId;
        private String templateName;

        public Object getActivationPayAmount() {
            return activationPayAmount;
        }

        public Object getActivationTemplateId() {
            return activationTemplateId;
        }

        public String getId() {
            return id;
        }

        public Integer getMachineType() {
            return machineType;
        }

        public Object getReachPayAmount() {
            return reachPayAmount;
        }

        public Object getReachStandardCensusRuleId() {
            return reachStandardCensusRuleId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setActivationPayAmount(Object activationPayAmount) {
            this.activationPayAmount = activationPayAmount;
        }

        public void setActivationTemplateId(Object activationTemplateId) {
            this.activationTemplateId = activationTemplateId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public void setReachPayAmount(Object reachPayAmount) {
            this.reachPayAmount = reachPayAmount;
        }

        public void setReachStandardCensusRuleId(Object reachStandardCensusRuleId) {
            this.reachStandardCensusRuleId = reachStandardCensusRuleId;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }
    }
}
