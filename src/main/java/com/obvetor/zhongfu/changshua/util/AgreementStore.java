package com.obvetor.zhongfu.changshua.util;

import android.content.Context;

/**
 * Remembers whether the user accepted the privacy agreement, in PrefsHelper under
 * "privacyAgreed". Until setAgreed(true) is called isAgreed is false. PrefsHelper.init must have
 * run first.
 */
public class AgreementStore {

    private static final String KEY_AGREED = "privacyAgreed";

    private static AgreementStore instance;

    private AgreementStore() {
    }

    /**
     * The context is not kept; the value lives in PrefsHelper's preferences.
     */
    public static synchronized AgreementStore getInstance(Context context) {
        if (instance == null) {
            instance = new AgreementStore();
        }
        return instance;
    }

    public boolean isAgreed() {
        return PrefsHelper.getBoolean(KEY_AGREED);
    }

    public void setAgreed(boolean agreed) {
        PrefsHelper.putBoolean(KEY_AGREED, agreed);
    }
}
