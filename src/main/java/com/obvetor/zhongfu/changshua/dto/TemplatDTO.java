package com.obvetor.zhongfu.changshua.dto;

/**
 * 模板数据
 */
public class TemplatDTO {
}
