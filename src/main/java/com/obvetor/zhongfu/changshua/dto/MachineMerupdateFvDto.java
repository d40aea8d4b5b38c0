/*
 * Holds one selectable row of device code, merchant code, business name and template name, with a
 * position and a checked flag. It has the same shape as MachineDistributionDto, but with a
 * template name in place of an id.
 */
package com.obvetor.zhongfu.changshua.dto;

public class MachineMerupdateFvDto {

    private String snCode;
    private String dmCode; // 商户号
    private String businessName;
    private String proceedsTemplateName;
    /**
     * isCheck reads false and position reads 0 until set. The accessors name this property check.
     */
    private boolean isCheck;
    private int position;

    public String getBusinessName() {
        return businessName;
    }

    public String getDmCode() {
        return dmCode;
    }

    public int getPosition() {
        return position;
    }

    public String getProceedsTemplateName() {
        return proceedsTemplateName;
    }

    public String getSnCode() {
        return snCode;

    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDmCode(String dmCode) {
        this.dmCode = dmCode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProceedsTemplateName(String proceedsTemplateName) {
        this.proceedsTemplateName = proceedsTemplateName;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
