package com.obvetor.zhongfu.changshua.dto;

/**
 * EventBus payload: the type names the event ("binding", "updateUser", "flashNotice", ...); flag
 * carries an optional switch such as the style flag of "reflashStyle".
 */
public class EventMessage {

    private String type;
    private boolean flag;

    public EventMessage(String type) {
        this.type = type;
    }

    public EventMessage(String type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }

    public String getType() {
        return type;
    }
}
