package com.obvetor.zhongfu.changshua.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.LoadingDialog2;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the fragments without a presenter. It inflates getLayoutId(), hands the view to
 * initViews(), and runs lazyLoad() once per view when the fragment is first visible after its
 * activity exists (the same rule as common.mvp.BaseFragment). It offers a toast, a loading
 * dialog, a tip dialog, Rx disposables and response logging.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Context context;

    private boolean needsLazyLoad = true;

    private boolean activityCreated;

    private CompositeDisposable disposables;

    private LoadingDialog2 loadingDialog;

    private TipDialog2 tipDialog = null;

    /**
     * Debounced click listener, the same as the top-level base.DebouncedClickListener.
     */
    public abstract static class DebouncedClickListener extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {
    }

    protected abstract int getLayoutId();

    /**
     * Called with the inflated root view.
     */
    protected abstract void initViews(View view);

    /**
     * 载入
     */
    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    /**
     * Re-asserts visibility so a fragment that is already visible runs its lazy load once its
     * activity exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsLazyLoad && activityCreated) {
            needsLazyLoad = false;
            lazyLoad();
        }
    }

    /**
     * A recreated view lazy-loads again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        needsLazyLoad = true;
        activityCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        clearDisposables();
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Disposes every added task; the container can be used again afterwards.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Shows a toast on the main thread; does nothing once the fragment has left its activity.
     */
    public void showToastAsync(final String msg) {
        final Activity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(host, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.reset();
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One dialog instance is reused. Cancel opens the app settings screen; confirm does nothing.
     */
    public void showTipDialog(String content) {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        if (tipDialog != null) {
            tipDialog.setMessage(content);
        } else {
            tipDialog = new TipDialog2(getActivity(), content);
        }
        tipDialog.setOnBtnOnClickListener(new TipDialog2.ButtonClickListener() {
            @Override
            public void onConfirm(View view) {
            }

            @Override
            public void onCancel(View view) {
                SystemUtil.openAppSettings(getActivity());
            }
        });
        tipDialog.showDialog();
    }

    /**
     * Logs the body of a server answer.
     */
    public void logResponse(Response<?> response) {
        Logger.debug(getClass().getSimpleName() + " response: " + response.body());
    }

    /**
     * Logs a failed request; callers pass null when they only have the Throwable.
     */
    public void logErrorResponse(Response<?> response) {
        Logger.error(getClass().getSimpleName() + " request failed"
                + (response == null ? "" : ": " + response.getException()));
    }
}
