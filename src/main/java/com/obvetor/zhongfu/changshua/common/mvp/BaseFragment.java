/*
 * Base fragment for MVP screens that keeps one root view across view recreation and binds it with
 * ButterKnifeBinder. It creates and attaches a presenter on demand. lazyLoad runs once per view
 * lifetime, when onActivityCreated has set the created flag and the fragment is visible; onStart
 * replays a visible hint to trigger it. onDestroyView resets the lazy flags, detaches and drops
 * the presenter, unbinds views, cancels OkGo requests tagged with the activity's local class name
 * and releases the lifecycle handler. It also offers loading and tip dialogs, one shared Toast, a
 * main-thread Handler and a lazily created CompositeDisposable.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;
import com.obvetor.zhongfu.changshua.util.LoadingDialog2;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.lzy.okgo.OkGo;

@SuppressWarnings("unchecked")
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment
        implements MvpDelegate<P> {

    private Unbinder unbinder;

    /**
     * 懒加载
     */
    private boolean needsLazyLoad = true;

    /**
     * LayoutInflater
     */
    protected LayoutInflater inflater;

    /**
     * activity 是否创建
     */
    private boolean activityCreated;

    /**
     * CompositeDisposable
     */
    private CompositeDisposable disposables;

    /**
     * Handler
     */
    protected Handler handler;

    /**
     * context
     */
    public Context context;

    /**
     * tip 弹窗
     */
    private TipDialog2 tipDialog = null;

    /**
     * 弹窗
     */
    private LoadingDialog2 loadingDialog;

    /**
     * toast
     */
    private static Toast toast;

    private View rootView;

    private P presenter;

    private LifecycleHandler lifecycleHandler;

    /**
     * Needs both the visible trigger and the created flag, and clears the flag before calling
     * lazyLoad, so repeated visibility changes load only once.
     */
    private void tryLazyLoad() {
        if (needsLazyLoad && activityCreated) {
            needsLazyLoad = false;
            lazyLoad();
        }
    }

    /**
     * Called from onDestroyView, so the next view waits for onActivityCreated again before it can
     * lazy load.
     */
    private void resetLazyState() {
        needsLazyLoad = true;
        activityCreated = false;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Each call replaces the stored unbinder; onCreateView binds again every time, including for a
     * kept view.
     */
    public void bindButterKnife(View root) {
       unbinder = ButterKnifeBinder.bindWithTarget(this, root);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }



    /**
     * Ignores clicks less than 1000 ms after the last accepted one, per listener instance. Ignored
     * clicks don't move the timer: accepted at 0, ignored at 600, accepted at 1200.
     */
    public abstract static class DebouncedClickListener implements View.OnClickListener {

        /** ms */
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 1000) {
                return;
            }
            lastClickTime = currentTime;
            onSingleClick(v);
        }

        public abstract void onSingleClick(View v);
    }


    /**
     * The presenter is built and attached on the first call. If createPresenter returns null, the
     * next call tries again.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored here; onCreate then sets the field from getContext().
        if(context instanceof Activity){
            this.context=(Activity)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Runs on the main looper and hands each message to onHandleMessage for subclasses.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandleMessage(msg);
            }
        };
        //获取LodingDialog
        loadingDialog = new LoadingDialog2(getActivity());
    }

    /**
     * The root view is kept across view recreation. A reused view is first removed from its old
     * parent, because a View can have only one parent, and is then bound again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflates only the first time, with attachToRoot false because the fragment manager adds
        // the returned view itself.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindButterKnife(rootView);
        }else {
            ViewGroup parent = ((ViewGroup) rootView.getParent());
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the fields, so the kept view is bound again.
            bindButterKnife(rootView);
        }
        return rootView;
    }

    /**
     * 初始化view
     */
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resetLazyState();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        try {
           unbind(unbinder);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // Needs getActivity() to be non-null at this point; it cancels the requests tagged with
        // that activity's local class name.
        OkGo.getInstance().cancelTag(getActivity().getLocalClassName());

        getLifecycleHandler().release();
        // Both are cleared so the next view lifetime gets a fresh presenter and lifecycle handler.
        presenter = null;
        lifecycleHandler = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays a visible hint, so a fragment already shown reaches tryLazyLoad once
        // onActivityCreated has set its flag.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }


    /**
     * Created on demand by ActivityLifecycleFactory, and set back to null in onDestroyView.
     */
    protected LifecycleHandler getLifecycleHandler() {
        if (lifecycleHandler == null) {
            lifecycleHandler = ActivityLifecycleFactory.createLifecycleHandler();
        }
        return lifecycleHandler;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    /**
     * 载入
     */
    protected abstract void lazyLoad();

    protected void onHandleMessage(Message msg) {
    }

    protected <T>void onRequestSuccess(Response<T> response) {
    }

    protected <T>void onRequestError(Response<T> response) {
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.reset();
            loadingDialog.show();
        }
    }

    /**
     * Reuses one dialog: it is dismissed, given the new text and shown again. Cancel opens the app
     * settings through SystemUtil; confirm does nothing.
     */
    public void showTipDialog(String content) {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }

        if (tipDialog != null) {
            tipDialog.setMessage(content);
        }else {
            tipDialog = new TipDialog2(getActivity(), content);
        }

        tipDialog.setOnBtnOnClickListener(new TipDialog2.ButtonClickListener() {
            @Override
            public void onConfirm(View inflate) {
            }

            @Override
            public void onCancel(View inflate) {
               SystemUtil.openAppSettings(getActivity());
            }
        });
        tipDialog.showDialog();
    }

    /**
     * 显示Toast
     *
     * @param mes Toast内容
     */
    @SuppressLint("ShowToast")
    public void showToast(String mes) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, mes, Toast.LENGTH_SHORT);
            } else {
                toast.setText(mes);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Shown again on the main thread, and not at all once the fragment has no context.
            final Context toastContext = context;
            if (toastContext != null) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(toastContext, mes, Toast.LENGTH_SHORT).show());
            }
        }
    }


    /**
     * unbind
     * @param unbinder
     */
    public void unbind(Unbinder unbinder) {
        ButterKnifeBinder.unbindSafely(unbinder);
    }

}
