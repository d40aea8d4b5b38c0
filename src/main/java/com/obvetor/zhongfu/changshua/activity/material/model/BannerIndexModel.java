/*
 * Holds a banner type and a list position as two mutable ints, with no checks on either value.
 */
package com.obvetor.zhongfu.changshua.activity.material.model;

public class BannerIndexModel {
    private int position;

    private int BannerType;

    /**
     * The banner type comes first and the position second, which is the reverse of the field
     * order.
     */
    public BannerIndexModel(int bAnnerType, int pOsition) {
        BannerType = bAnnerType;
        position = pOsition;
    }

    public int getBannerType() {
        return BannerType;
    }

    public int getPosition() {
        return position;
    }

    public void setBannerType(int bannerType) {
        BannerType = bannerType;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
