/*
 * One shared WarningAdapter.ItemListener with no behaviour; the private constructor stops other
 * instances.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

public final class NoOpListener implements WarningAdapter.ItemListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    private NoOpListener() {
    }
}
