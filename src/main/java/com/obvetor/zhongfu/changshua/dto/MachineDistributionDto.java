/*
 * Holds one selectable entry that pairs a device code with a template id, plus a list position and
 * a checked flag.
 */
package com.obvetor.zhongfu.changshua.dto;

public class MachineDistributionDto {

    private String snCode;//SN 编码
    private String proceedsTemplate;//分润模板Id
    private int position;
    /**
     * The accessors are isCheck() and setCheck(), so JavaBeans tools see this as property check.
     * It reads false until set.
     */
    private boolean isCheck;//点击状态

    public int getPosition() {
        return position;
    }

    public String getProceedsTemplate() {
        return proceedsTemplate;
    }

    public String getSnCode() {
        return snCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProceedsTemplate(String proceedsTemplate) {
        this.proceedsTemplate = proceedsTemplate;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
