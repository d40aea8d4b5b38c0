// Stand-in for the Umeng push SDK: result of a push registration.
package com.umeng.message.api;

/**
 * Receives the outcome of {@code PushAgent.register}.
 */
public interface UPushRegisterCallback {

    /** Registration worked; deviceToken identifies this installation for pushes. */
    void onSuccess(String deviceToken);

    /** Registration failed with the given code and description. */
    void onFailure(String code, String desc);
}
