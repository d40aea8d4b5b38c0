package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;

/**
 * Gate for the business menus that need a real-name certified account. The certify status is
 * the one login, the profile refresh and VerifiedActivity store in PrefsHelper under
 * "isCertify" (1 = certified, 0 = not).
 */
public class AuthUtils {

    /**
     * True when the account is certified. Otherwise shows the certify prompt and returns false.
     */
    public static boolean checkAuth(Activity activity) {
        if (PrefsHelper.getInt("isCertify") == 1) {
            return true;
        }
        CertifyHelper.promptCertify(activity);
        return false;
    }
}
