/*
 * An empty row model for WarningAdapter, with no fields or behaviour.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

public class WarningItem {
}
