package com.obvetor.zhongfu.changshua.activity.earnings.model;

/**
 * A template row of a single-choice list; check marks the chosen one.
 */
public class TemplatMdoel {

    private String id;
    private String name;
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
