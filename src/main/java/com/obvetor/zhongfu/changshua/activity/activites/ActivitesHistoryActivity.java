/*
 * Shows the paged claim records ("领取记录") for the user's recommend code, filtered by a device
 * serial number that is typed in or scanned. initData sets up the title bar, search box and list,
 * then requestHistory sends page 1 through ActivitesHistoryPresenter. The presenter passes each
 * page to showData and calls onLoadComplete when the request ends. pageNum, loadedCount and total
 * are shared by loadNextPage, reload and showData: reload starts again at page 1 with the current
 * keyword, and reaching the list's end asks for the next page until loadedCount reaches total.
 */
package com.obvetor.zhongfu.changshua.activity.activites;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfu.changshua.activity.activites.model.GHistoryActivitesModel;
import com.obvetor.zhongfu.changshua.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfu.changshua.activity.activites.presenter.ActivitesHistoryPresenter;
import com.obvetor.zhongfu.changshua.activity.other.BarcodeActivity;
import com.obvetor.zhongfu.changshua.adapter.ActivitesAdapter;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class ActivitesHistoryActivity extends MyActivity<ActivitesHistoryPresenter> implements TextWatcher {

    @BindView(R.id.recyclerView2)
    LRecyclerView recycler;
    @BindView(R.id.search2)
    EditText search;
    @BindView(R.id.title)
    TitlebarView title;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    private ActivitesAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;

    /**
     * Per-page scratch list: showData clears it and fills it with only the current response's rows
     * before appending them to the adapter, so it never holds earlier pages.
     */
    private List<ActivitesModel> models = new ArrayList<>();

    private final int pageSize = 20;    //分页大小
    private int loadedCount = 0;        //当前已加载数据数目
    private int pageNum = 1;            // 页码
    private int total;//得到服务器中该条件下的数据总数

    @Override
    public int getLayoutId() {
        return R.layout.activity_activites_history;
    }

    /**
     * Non-empty text never starts a search here; searches run only from the keyboard's send or
     * enter action or from a scan result.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // The flag flips on every change to non-empty text. An emptied box always reloads the
        // list with an empty keyword.
        if (!skipNextChange && !TextUtils.isEmpty(editable)) skipNextChange = true;
        else {
            skipNextChange = false;
            if (TextUtils.isEmpty(editable)) {
                keyword = "";
                reload();
            }
        }
    }

    /**
     * The views must be set up before the first request because showData and onLoadComplete use
     * them; the loading dialog shown here is closed by onLoadComplete.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        initViews();
        initRecycler();
        showLoading();//显示加载中弹窗
        requestHistory();
    }


    /**
     * Null until a search or scan sets it; it is sent as snCode on every request.
     */
    private String keyword;// 搜索关键字


    /**
     * Read once from UserInfo in initViews and sent as receiveMan, so every page is limited to
     * this user's code.
     */
    private String recommendCode;//领取人推荐码

    /**
     * 控制搜索框监听事件的开关变量
     */
    boolean skipNextChange = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads pageNum, keyword and recommendCode as they are at call time, so callers set them
     * first: reload resets pageNum to 1 and loadNextPage increments it.
     */
    private void requestHistory() {
        PostActivites postActivites = new PostActivites();
        postActivites.setPageNum(pageNum);
        postActivites.setPageSize(pageSize);
        postActivites.setSnCode(keyword);
        postActivites.setReceiveMan(recommendCode);

        getPresenter().requestHistory(postActivites);
    }


    /**
     * Pull-to-refresh is off, so apart from reload the only trigger for a request is load-more at
     * the bottom of the list; the three footer hints are for loading, no more data and a failed
     * load.
     */
    private void initRecycler() {
        recycler.setPullRefreshEnabled(false);
        adapter = new ActivitesAdapter(this);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(wrapAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.setRefreshProgressStyle(23);
        recycler.setArrowImageView(R.drawable.refresh_arrow);
        recycler.setLoadingMoreProgressStyle(22);
        recycler.setOnLoadMoreListener(ActivitesHistoryActivity.this::onLoadMore);
        recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void initTitle() {
        title.setTitleSize(18);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightDrawable(R.mipmap.ic_qrcode_dark);
        title.setTitle("领取记录");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                requestCameraPermission();
            }
        });
    }


    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(currentActivity, BarcodeActivity.class);
                // Request code 111 is the one onActivityResult checks to read the scan result.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }
        }, Manifest.permission.CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (null == bundle) return;
            // result_type 1 carries the scanned text in result_string, 2 means decoding failed,
            // and any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                keyword = bundle.getString("result_string");
                // setText hands non-empty text to afterTextChanged, which does not reload, so the
                // reload below is what runs the search; the selection puts the cursor after the
                // text.
                search.setText(keyword);
                search.setSelection(String.valueOf(keyword).length());
                reload();
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showLongToast(currentActivity, "解析条码失败");
            }
        }
    }


    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * Example: total 45 and pageSize 20 give loadedCount 20, then 40, then 45 after pages 1 to 3;
     * the next call finds 45 not below 45 and marks the list as having no more data.
     */
    private void loadNextPage() {
        if (loadedCount < total) {
            pageNum++;
            requestHistory();
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Both models and the adapter are emptied so the next showData starts from an empty list;
     * setNoMore(false) turns load-more back on after an earlier end of data.
     */
    private void reload() {
        models.clear();
        adapter.clear();
        loadedCount = 0;
        pageNum = 1;
        recycler.setNoMore(false);
        requestHistory();
    }


    /**
     * Called from the presenter's onFinish, after a success or a failure, so the footer's loading
     * state and the dialog end either way.
     */
    public void onLoadComplete() {
        recycler.refreshComplete(pageSize);
        dismissLoading();
    }


    private void initViews() {
        recommendCode = UserInfo.getInstance().getRecommendCode();
        search.addTextChangedListener(this);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //回车键事件
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (DoubleUtils.isFastDoubleClick())
                        return true;

                    keyword = v.getText().toString();
                    reload();
                    return true;
                }
                return false;
            }
        });
    }

    public void showData(GHistoryActivitesModel.DataBean dataBean) {
        models.clear();
        // The same name-plus-code string is set on every row of the page.
        String accessory = UserInfo.getInstance().getRealName() + UserInfo.getInstance().getRecommendCode();
        total = dataBean.getTotal();
        // Counts rows across pages, e.g. 20 after the first page and 40 after the second, which
        // loadNextPage compares with total.
        loadedCount += dataBean.getRows().size();//数据分批加载，记录已加载的数目

        for (GHistoryActivitesModel.DataBean.RowsBean bean : dataBean.getRows()) {
            ActivitesModel model = new ActivitesModel();
            model.setName(bean.getMerName());
            model.setMachinesAndTools(bean.getSnCode() + "(" + TypeLabelUtil.getDeviceKindName(bean.getMachineType()) + ")");
            model.setAccessory(accessory);

            List<ActivitesModel.Child> list = new ArrayList<>();
            for (GHistoryActivitesModel.DataBean.RowsBean.ReachStandardReadyAppVOListBean readyAppVOListBean : bean.getReachStandardReadyAppVOList()) {
                ActivitesModel.Child child = new ActivitesModel.Child();
                child.setCycle(readyAppVOListBean.getStageName());
                // Keeps the text before the first space of each timestamp, so a start "d1 t1" and
                // an end "d2 t2" give "d1-d2".
                child.setTime(readyAppVOListBean.getActivityStartTime().split(" ")[0] + "-" + readyAppVOListBean.getActivityEndTime().split(" ")[0]);

                child.setStatus(readyAppVOListBean.getReachStandardStatus());
                child.setAssessmentAmount(readyAppVOListBean.getStageReachStandardAmount() + "");
                child.setCumulativeAmount(readyAppVOListBean.getMachineTransAmount() + "");
                child.setClaimStatus(readyAppVOListBean.getStageStatus());
                child.setSnCode(bean.getSnCode());
                child.setStageMark(readyAppVOListBean.getStageMark() + "");
                child.setCashBackAmount(readyAppVOListBean.getCashBackAmount());
                list.add(child);
            }
            model.setChildList(list);
            models.add(model);
        }
        // addItems appends, so earlier pages stay in the adapter until reload clears it.
        adapter.addItems(models);
        adapter.notifyDataSetChanged();
        // Decided only by this response's rows: an empty page shows the no-data view.
        noDataLin.setVisibility(models.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public ActivitesHistoryPresenter createPresenter() {
        return new ActivitesHistoryPresenter();
    }
}
