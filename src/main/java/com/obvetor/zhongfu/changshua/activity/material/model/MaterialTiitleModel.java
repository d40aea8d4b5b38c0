/*
 * Keeps one category tab for the screen, with an id, a title and a selected flag, and unlike the
 * reply models it is not Serializable.
 */
package com.obvetor.zhongfu.changshua.activity.material.model;

/**
 * A material category tab; check marks the selected one.
 */
public class MaterialTiitleModel {

    private String id;
    private String title;
    /**
     * False on a new object.
     */
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
