/*
 * Carries one machine entry of the MerchantIncome machines list: card id, machine id and a
 * take-machine value, all Strings that stay null until their setters run.
 */
package com.obvetor.zhongfu.changshua.dto;

public class MerchantIncomeItem {
    private String cardId;
    private String machineId;
    private String takeMachine;

    public String getCardId() {
        return cardId;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getTakeMachine() {
        return takeMachine;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setTakeMachine(String takeMachine) {
        this.takeMachine = takeMachine;
    }
}
