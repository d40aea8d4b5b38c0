/*
 * Request body that both black-list presenters serialize with fastjson and post: one authId and a
 * list of partner ids.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.postmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 移除黑名单客户或这伙伴的实体类
 */
public class RemoveBlackModel implements Serializable{

    private String authId;
    /**
     * Java serialization of this object also needs the runtime list to be Serializable.
     */
    private List<?> copartnerIds;

    public String getAuthId() {
        return authId;
    }

    public List<?> getCopartnerIds() {
        return copartnerIds;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCopartnerIds(List<?> copartnerIds) {
        this.copartnerIds = copartnerIds;
    }
}
