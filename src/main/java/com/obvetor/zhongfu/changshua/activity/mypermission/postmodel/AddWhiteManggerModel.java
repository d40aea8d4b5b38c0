/*
 * Request body for AddWhiteMangerPresenter.addWhiteMangers, which serializes the merIds list to
 * JSON and posts it.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.postmodel;

import java.util.List;

/**
 * 功能描述:白名单添加商户实体类
 */
public class AddWhiteManggerModel {

    private List<?> merIds;


    public List<?> getMerIds() {
        return merIds;
    }

    public void setMerIds(List<?> merIds) {
        this.merIds = merIds;
    }
}
