/*
 * Builds the dialog once, at construction. If building it fails, the dialog stays null and both
 * hooks do nothing. The Activity checks avoid window calls on a finishing or destroyed screen, and
 * a non-Activity context skips those checks.
 */
package com.obvetor.zhongfu.changshua.net.callback;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.request.base.Request;

import com.obvetor.zhongfu.changshua.util.LoadingDialog2;

/**
 * Pairs a LoadingDialog2 with the response callback: onStart shows it and onFinish hides it, each guarded
 * against a finishing or destroyed Activity.
 */
public abstract class LoadingDialogCallback<T> extends ResponseCallback<T> {

    private Context context;
    private LoadingDialog2 dialog;

    public LoadingDialogCallback(Context context) {
        init(context, null);
    }

    private void init(Context context, String msg) {
        this.context = context;
        // A construction failure is printed and leaves the dialog null instead of failing the
        // request.
        try {
            dialog = new LoadingDialog2(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Dismisses only a dialog that is currently showing, so a repeated finish call is
        // harmless.
        if (dialog != null && dialog.isShowing() && context != null) {
            if (context instanceof Activity){
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed())
                dialog.dismiss();
            }else
        dialog.dismiss();
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Runs first so the parent adds the cookie header even when no dialog can be shown.
        super.onStart(request);
        if (dialog != null && !dialog.isShowing() && context != null) {
            if (context instanceof Activity){
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed())
                    dialog.show();
            }else
                dialog.show();
        }
    }
}
