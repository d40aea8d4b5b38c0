package com.obvetor.zhongfu.changshua.net.callback;

import android.app.Activity;
import android.content.Context;

import c.e.a.j.e.d_2;

import com.obvetor.zhongfu.changshua.util.LoadingDialog2;

/**
 * Pairs a LoadingDialog2 with the response callback: e shows it and d hides it, each guarded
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
        // If construction throws, dialog stays null and both the show and dismiss paths do
        // nothing.
        try {
            dialog = new LoadingDialog2(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void d() {
        if (dialog != null && dialog.isShowing() && context != null) {
            if (context instanceof Activity){
                Activity activity = (Activity) context;
                // Touching a dialog whose Activity window is going away can throw, so finishing or
                // destroyed Activities are skipped.
                if (!activity.isFinishing() && !activity.isDestroyed())
                dialog.dismiss();
            }else
        dialog.dismiss();
        }
    }

    @Override
    public void e(d_2<T, ? extends d_2> request) {
        super.e(request);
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
