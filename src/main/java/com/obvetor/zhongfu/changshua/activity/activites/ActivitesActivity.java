/*
 * Shows a paged list of devices with their cash-back stages, filtered by an sn code that is typed,
 * cleared or scanned, and lets the user claim a stage that has reached its target. initData wires
 * up the views and sends the first request through the presenter. The public methods onDataLoaded,
 * finishLoad and showResult handle a page of rows, the end of a load and a claim result. Paging
 * state (pageNum, loadedCount, total) is shared by requestList, loadNextPage and refreshList, and
 * refreshList resets it before every new search. showResult opens a timed, animated dialog and
 * reloads from page one, and onDestroy stops the timer and the animators.
 */
package com.obvetor.zhongfu.changshua.activity.activites;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfu.changshua.activity.activites.model.GActivitesModel;
import com.obvetor.zhongfu.changshua.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfu.changshua.activity.activites.presenter.ActivitesPresenter;
import com.obvetor.zhongfu.changshua.activity.other.BarcodeActivity;
import com.obvetor.zhongfu.changshua.adapter.ActivitesAdapter;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.LoadingDialog;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 达标返现首页
 */
public class ActivitesActivity extends MyActivity<ActivitesPresenter> implements TextWatcher {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Holds only the rows built by the latest onDataLoaded call; it is cleared for each page,
     * while the adapter keeps the accumulated items.
     */
    private List<ActivitesModel> activitesList = new ArrayList<>();
    private ActivitesAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Drives the auto-close of the result dialog. It is kept as a field so that dismissDialog and
     * onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    // 点击领取
    private void claimReward(final ActivitesModel.Child mChildBean) {
        // Claim status 2 or 3 returns with no feedback, any status other than 1 shows a
        // not-reached toast, and a fast double click is ignored. Only after these checks does the
        // confirm prompt open.
        if (mChildBean.getClaimStatus() == 2 || mChildBean.getClaimStatus() == 3) {
            return;
        }

        if (mChildBean.getStatus() != 1) {
            ToastUtil.showLongToast(currentActivity, "考核金额未达标！");
            return;
        }

        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // Clears any earlier LoadingDialog before opening the confirm prompt, whose confirm action
        // calls claimCashBack.
        LoadingDialog.dismiss();
        LoadingDialog.show(currentActivity, R.layout.dialog_prompt, v -> claimCashBack(mChildBean, v));
        LoadingDialog.setTitleText("领取后其他周期活动结束！");
        LoadingDialog.setConfirmText("确认领取");
    }

    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.search_rel)
    RelativeLayout searchRel;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    /**
     * Sent as the page size in every request, and also passed to refreshComplete when a load
     * finishes.
     */
    private final int pageSize = 20;
    /**
     * total is the row count reported by the last response, and loadedCount is the number of rows
     * received since the last refreshList; loadNextPage compares the two to decide whether another
     * page exists.
     */
    private int total;
    private int loadedCount = 0;
    private int pageNum = 1; // 开始加载页
    private boolean firstLoadDone = false; // 首次加载标记
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activites;
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        // The onFailure branch opens BarcodeActivity with request code 111, which onActivityResult
        // matches, while onSuccess shows the settings tip.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(currentActivity, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {
            }
        }, "android.permission.CAMERA");
    }

    /**
     * Search filter sent with each request. It is set from the search field on a send action, from
     * a scan result, or emptied when the field is cleared.
     */
    private String snCode;

    private void initScrollListener() {
        // Converted once, outside the listener; the first child's top divides it to get the title
        // bar alpha.
        float maxAlphaDistance = DensityUtils.dp2px(currentActivity, 93.0f);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // There is nothing to measure while the list has no children, for example before
                // the first page arrives.
                if (recyclerView.getChildCount() == 0) return;
                View firstChild = recyclerView.getChildAt(0);
                final int firstChildTop = (int) firstChild.getY();
                int titleHeight = DensityUtils.dp2px(currentActivity, 244f);

                // The dark style with full alpha applies when the first child sits at the top, or
                // lower than 10 px above titleHeight (244 dp). Otherwise the light style is used
                // with a fading alpha.
                if (firstChildTop == 0 || titleHeight - firstChildTop < 10) {
                    StatusBarUtil2.setStatusBarMode(ActivitesActivity.this, false, true);
                    searchRel.setBackgroundResource(R.drawable.search_bg_dark);
                    search.setHintTextColor(getResources().getColor(R.color.bar_white));
                    search.setTextColor(getResources().getColor(R.color.bar_white));
                    searchImg.setImageResource(R.mipmap.ic_search_white);
                    line.setBackgroundColor(getResources().getColor(R.color.bar_white));
                    qrcode.setImageResource(R.mipmap.ic_qrcode_white);
                    titleRel.setBackgroundResource(R.color.page_gray);
                    titleRel.setAlpha(1);
                    return;
                }
                StatusBarUtil2.setStatusBarMode(ActivitesActivity.this, true, true);
                searchRel.setBackgroundResource(R.drawable.search_bg_light);
                search.setHintTextColor(getResources().getColor(R.color.search_gray));
                search.setTextColor(getResources().getColor(R.color.search_gray));
                searchImg.setImageResource(R.mipmap.ic_search_gray);
                line.setBackgroundColor(getResources().getColor(R.color.search_gray));
                qrcode.setImageResource(R.mipmap.ic_qrcode_dark);
                titleRel.setBackgroundResource(R.color.bar_white);
                // Alpha shrinks as the first child moves down. With maxAlphaDistance 279 px and
                // firstChildTop 558 px, v is 0.5 + 0.05 = 0.55; a top closer than 279 px gives a
                // value above 1.
                float v = maxAlphaDistance / firstChildTop + 0.05f;
                titleRel.setAlpha(v);
            }
        });
    }

    private void initRecyclerView() {
        // Pull-to-refresh is off, so new data only comes through load-more, a search, a scan or a
        // result dialog.
        recyclerView.setPullRefreshEnabled(false);
        adapter = new ActivitesAdapter(this);
        // The LRecyclerView takes the wrapper, while onDataLoaded and refreshList work on the
        // inner adapter.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Load-more goes through onLoadMore to loadNextPage, which calls setNoMore once every row
        // is loaded.
        recyclerView.setOnLoadMoreListener(ActivitesActivity.this::onLoadMore);
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Clicks on child rows reach claimReward through onItemClick.
        adapter.setOnChildClickListener(ActivitesActivity.this::onItemClick);
    }

    // 点击达标返现 item
    private void onItemClick(View view, ActivitesModel.Child child, int position) {
        claimReward(child);
    }

    private void requestList() {
        // Built from the current pageNum, pageSize and snCode, so callers must set those fields
        // before calling.
        PostActivites postGetActivites = new PostActivites();
        postGetActivites.setPageNum(pageNum);
        postGetActivites.setPageSize(pageSize);
        postGetActivites.setSnCode(snCode);
        getPresenter().requestActivites(postGetActivites);
    }

    // 领取功能实现
    private void claimCashBack(ActivitesModel.Child child, View v) {
        // The cash-back amount is turned into a String by concatenation; the dialog view v is not
        // used.
        getPresenter().submitStageMark(child.getSnCode(), child.getStageMark(), child.getCashBackAmount() + "");
    }

    /**
     * Animators are kept as fields so onDestroy can pause them and drop the references.
     */
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    ObjectAnimator rotationYAnimator;// 或以 Y轴旋转
    ObjectAnimator alphaAnimator;
    ObjectAnimator pulseScaleXAnimator;
    ObjectAnimator pulseScaleYAnimator;

    /**
     * Plays a two-stage entrance on thumb. For 850 ms it grows from 0.2 to 1.1 scale, makes a full
     * turn on the Y axis and fades in; then a listener starts an 1800 ms bounce between 1.1 and
     * 1.0. Each call replaces the animator fields with new ones.
     */
    private void playPulseAnimation(View thumb) {
        // 0.2 0.5 0.7 0.9 1 1.1(随着时间增加)注：1为原来的大小
        pulseScaleXAnimator = ObjectAnimator.ofFloat(thumb, "scaleX", 0.2f, 0.5f, 0.7f, 0.9f, 1.0f, 1.1f);
        pulseScaleYAnimator = ObjectAnimator.ofFloat(thumb, "scaleY", 0.2f, 0.5f, 0.7f, 0.9f, 1.0f, 1.1f);

        // 0 180 360(角度大小)
        rotationYAnimator = ObjectAnimator.ofFloat(thumb, "rotationY", 0f, 180f, 360f);
        alphaAnimator = ObjectAnimator.ofFloat(thumb, "alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f);

        // 1.1 1.0 1.1 1.0(倍数) 弹动
        scaleXAnimator = ObjectAnimator.ofFloat(thumb, "scaleX", 1.1f, 1.0f, 1.1f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(thumb, "scaleY", 1.1f, 1.0f, 1.1f, 1.0f);

        AnimatorSet scaleAnimatorSet2 = new AnimatorSet();
        scaleAnimatorSet2.play(scaleXAnimator).with(scaleYAnimator);
        scaleAnimatorSet2.setDuration(1800);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(pulseScaleXAnimator).with(pulseScaleYAnimator).with(rotationYAnimator).with(alphaAnimator);
        animatorSet.setDuration(850);
        // The listener is added right after start on the same thread, well before the 850 ms run
        // can end, so the bounce still follows.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scaleAnimatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    boolean searchEnabled = true;

    /**
     * Clears both lists, resets paging to page 1 and reopens load-more before requesting. Every
     * new filter or reload goes through here, so old pages do not mix with new ones.
     */
    private void refreshList() {
        activitesList.clear();
        adapter.clear();
        loadedCount = 0;
        pageNum = 1;
        recyclerView.setNoMore(false);
        requestList();
    }

    boolean skipNextTextChange = false;

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Send on the keyboard, or the Enter key, commits the field as snCode and reloads from
        // page one. Returning true consumes the event, also when a double click is dropped.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (DoubleUtils.isFastDoubleClick()) {
                return true;
            }
            snCode = v.getText().toString();
            refreshList();
            return true;
        }
        return false;
    }

    private void dismissDialog(Dialog dialog, View view) {
        // Cancelling the timer first stops further ticks from writing to the button of a closing
        // dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dialog.dismiss();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void loadNextPage() {
        // Example: total 45 with pageSize 20 loads pages 1, 2 and 3 (loadedCount 20, 40, 45). The
        // next load-more finds 45 not below 45 and sets no more.
        if (loadedCount < total) {
            pageNum++;
            requestList();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    // 提示弹窗
    private void showResultDialog(String msg) {
        Dialog dialog = new Dialog(currentActivity, R.style.ConfirmDialogTheme);
        View view2 = View.inflate(currentActivity, R.layout.dialog_result, null);
        dialog.setContentView(view2);
        // Not cancelable, so the dialog only closes through the button or the timer.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ConfirmDialogAnimation);
        dialog.show();
        RelativeLayout llLayout = view2.findViewById(R.id.dialog_info);
        TextView title = view2.findViewById(R.id.title);
        //播放动画
        LottieAnimationView lottieAnimationView = view2.findViewById(R.id.con_animation);
        lottieAnimationView.setVisibility(View.VISIBLE);
        TextView cancelButton = view2.findViewById(R.id.cancel_button);
        title.setText(msg);
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        playPulseAnimation(llLayout);
        // Ticks every 10 ms for 5 s, and the label rounds seconds up: 4990 ms left shows 关闭5S and
        // 10 ms left shows 关闭1S. onFinish then closes the dialog.
        countDownTimer = new CountDownTimer(5 * 1000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                cancelButton.setText("关闭" + (millisUntilFinished / 1000 + 1) + "S");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();
        // The rows are fetched again from page one while the dialog is open, so the list behind it
        // shows the new stage states.
        refreshList();
    }

    @OnClick({R.id.back, R.id.history, R.id.qrcode})
    public void onClick(View view) {
        // One throttle covers all three buttons, so a fast second tap on any of them is dropped.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.history:
                ActivityLauncher.from(currentActivity)
                        .setTarget(ActivitesHistoryActivity.class)
                        .start();
                break;
            case R.id.qrcode:
                checkCameraPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Registers the activity as the text watcher and sends keyboard actions to onSearchAction.
     */
    private void initViews() {
        /*添加EditText的事件监听*/
        search.addTextChangedListener(this);
        search.setOnEditorActionListener(ActivitesActivity.this::onSearchAction);
    }

    @Override
    public ActivitesPresenter createPresenter() {
        return new ActivitesPresenter();
    }

    public void showResult(String message) {
        // Besides showing the message, this path also reloads the list through refreshList.
        showResultDialog(message);
    }

    /**
     * Maps one page of response rows into ActivitesModel items, with one Child per stage, and
     * appends them to the adapter. total and loadedCount feed the paging logic.
     */
    public void onDataLoaded(GActivitesModel.DataBean activitesBean) {
        activitesList.clear();
        // The same realName plus recommendCode value is set as the accessory on every row. It is
        // separate from the snCode field used as the filter.
        String snCode = UserInfo.getInstance().getRealName() + UserInfo.getInstance().getRecommendCode();
        total = activitesBean.getTotal();
        // Adds up rows across pages until refreshList resets it to 0.
        loadedCount += activitesBean.getRows().size();
        for (GActivitesModel.DataBean.RowsBean rowsBean : activitesBean.getRows()) {
            ActivitesModel activitesModel = new ActivitesModel();
            activitesModel.setName(rowsBean.getMerName());
            activitesModel.setMachinesAndTools(rowsBean.getSnCode() + "(" + TypeLabelUtil.getDeviceKindName(rowsBean.getMachineType()) + ")");
            activitesModel.setAccessory(snCode);
            List<ActivitesModel.Child> childList = new ArrayList<>();
            for (GActivitesModel.DataBean.RowsBean.ReachStandardReadyAppVOListBean childBean : rowsBean.getReachStandardReadyAppVOList()) {
                ActivitesModel.Child child = new ActivitesModel.Child();
                child.setCycle(childBean.getStageName());
                // Only the text before the first space of each time is kept, so a date-and-time
                // value shows just its date part; a value with no space is kept whole.
                String[] startTime = childBean.getActivityStartTime().split(" ");
                String[] endTime = childBean.getActivityEndTime().split(" ");
                child.setTime(startTime[0] + "-" + endTime[0]);
                child.setStatus(childBean.getReachStandardStatus());
                child.setAssessmentAmount(childBean.getStageReachStandardAmount() + "");
                child.setCumulativeAmount(childBean.getMachineTransAmount() + "");
                child.setClaimStatus(childBean.getStageStatus());
                child.setSnCode(rowsBean.getSnCode());
                child.setStageMark(childBean.getStageMark() + "");
                // A null cash-back amount is stored as 0, so claimCashBack always has a number to
                // send.
                child.setCashBackAmount(childBean.getCashBackAmount() == null ? 0 : childBean.getCashBackAmount());
                childList.add(child);
            }
            activitesModel.setChildList(childList);
            activitesList.add(activitesModel);
        }
        // Appends rather than replaces, so pages build up until refreshList clears the adapter.
        adapter.addItems(activitesList);
        if (firstLoad) {
            firstLoad = false;
            firstLoadDone = true;
        }
        adapter.notifyDataSetChanged();
        // 无数据显示 占位图
        noDataLin.setVisibility(activitesList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void finishLoad() {
        // Passes pageSize to refreshComplete to end the footer's loading state, then hides the
        // loading indicator shown by initData.
        recyclerView.refreshComplete(pageSize);
        dismissLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the adapter is created in initRecyclerView before the first requestList,
        // because onDataLoaded writes into it.
        StatusBarUtil2.init(this, true);
        initViews();
        initScrollListener();
        initRecyclerView();
        showLoading();
        requestList();
    }

    //点击结束扫码回调的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when opening BarcodeActivity. result_type 1 carries the
        // decoded text and 2 reports a decoding failure.
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String string = bundle.getString("result_string");
                snCode = string;
                // setText also fires afterTextChanged, but for non-empty text that only toggles
                // skipNextTextChange, so the refreshList below does the reload.
                search.setText(string);
                search.setSelection(String.valueOf(snCode).length());

                refreshList();
                //扫描解析成功
            } else if (bundle.getInt("result_type") == 2) {
                //扫描解析失败
                ToastUtil.showLongToast(currentActivity, "解析条码失败");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty field triggers a reload, clearing snCode so the full list returns.
        // Non-empty text just flips skipNextTextChange, so typing alone never searches and a send
        // action is needed.
        if (skipNextTextChange || TextUtils.isEmpty(s)) {
            skipNextTextChange = false;
            if (TextUtils.isEmpty(s)) {
                snCode = "";
                refreshList();
            }
        } else {
            skipNextTextChange = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the result timer so its onFinish cannot run on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Each animator is paused and its field released, and the adapter's stopAnimation runs
        // last.
        if (scaleXAnimator != null) {
            scaleXAnimator.pause();
            scaleXAnimator = null;
        }

        if (scaleYAnimator != null) {
            scaleYAnimator.pause();
            scaleYAnimator = null;
        }

        if (rotationYAnimator != null) {
            rotationYAnimator.pause();
            rotationYAnimator = null;
        }

        if (alphaAnimator != null) {
            alphaAnimator.pause();
            alphaAnimator = null;
        }

        if (pulseScaleXAnimator != null) {
            pulseScaleXAnimator.pause();
            pulseScaleXAnimator = null;
        }

        if (pulseScaleYAnimator != null) {
            pulseScaleYAnimator.pause();
            pulseScaleYAnimator = null;
        }

        if (adapter != null) {
            adapter.stopAnimation();
        }
    }
}
