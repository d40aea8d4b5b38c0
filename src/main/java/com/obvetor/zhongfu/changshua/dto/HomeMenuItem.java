package com.obvetor.zhongfu.changshua.dto;

/**
 * One entry of a share menu: a tag naming the action ("phone", "wx", "Wx2"), an icon resource and
 * the label shown under it.
 */
public class HomeMenuItem {

    private String tag;
    private int icon;
    private String name;

    public HomeMenuItem(String tag, int icon, String name) {
        this.tag = tag;
        this.icon = icon;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
