/*
 * Lists the user's permissions, each with an on/off switch, followed by rate-permission entries.
 * Permissions are fetched in pages of 100; showPermissions appends each page and, once per
 * refresh, triggers the rate-permission request whose rows showRatePermissions appends as type 1.
 * Toggling a switch opens a confirmation dialog: confirming sends the new status through the
 * presenter, and cancelling puts the switch back. ignoreSwitchEvent keeps programmatic setChecked
 * calls from reopening the dialog. If markNeedRefresh was called, onDestroy posts
 * "callbackFrontDesk" on EventBus.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GMyPermissionModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GRatePermission;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.MyPermissionModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.MyPermissionPresenter;
import com.obvetor.zhongfu.changshua.adapter.PermissionAdapter;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyPermissionActivity extends MyActivity<MyPermissionPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;//标题栏
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    /**
     * Server total for the permission list, later raised by the number of rate-permission rows so
     * it stays comparable with loadedCount.
     */
    private int total;
    private List<MyPermissionModel> permissionList = new ArrayList<>();
    private final int pageSize = 100;
    private int loadedCount = 0;
    private int pageNo = 1;
    private PermissionAdapter adapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;

    private boolean loadingMore;//是否正在加载更多
    /**
     * Id of the row whose switch was toggled, stored before the dialog opens so the confirm button
     * can send it.
     */
    private String permissionId;
    /**
     * The switch last toggled, kept so a cancel or restoreSwitchState can set it back.
     */
    private SwitchButton currentSwitch;
    /**
     * Switch position before the user's toggle, recorded on confirm; restoreSwitchState returns
     * the switch to it.
     */
    private boolean switchChanged;
    /**
     * One-shot flag set just before a programmatic setChecked, so the check callback it triggers
     * is swallowed instead of opening another dialog.
     */
    private boolean ignoreSwitchEvent;
    private boolean needRefreshFront;
    /**
     * Stops showPermissions from requesting rate permissions more than once per refresh;
     * refreshList clears it.
     */
    private boolean ratePermissionRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_permission;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initRecycler();

        showLoading();
        getPresenter().loadPermissions(pageNo, pageSize);//获取权限数据
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        // The event is posted only when markNeedRefresh was called during the screen's life.
        if (needRefreshFront) {//通知刷新前台
            EventBus.getDefault().post("callbackFrontDesk");
        }
    }

    /**
     * 获取费率权限列表
     */
    public void onPermissionLoadEnd() {
        if (ratePermissionRequested) {
            return;
        }
        ratePermissionRequested = true;
        getPresenter().loadRatePermission();//获取费率权限列表数据
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.icon_back2);
        titlebarView.setBackgroundResource(R.color.colorAccent);
        titlebarView.setTitle("我的权限");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {

            }
        });
    }

    private void initRecycler() {
        adapter = new PermissionAdapter(this);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(recyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setRefreshProgressStyle(23);
        recycler.setArrowImageView(R.drawable.underline);
        recycler.setLoadingMoreProgressStyle(22);

        recycler.setOnRefreshListener(() -> onRefresh());
        recycler.setOnLoadMoreListener(() -> onLoadMore());

        // Row clicks open a detail screen, and switch changes go through the confirmation dialog.
        adapter.setRecyclerViewOnItemClickListener((view, id, position) -> onItemClick(view, id, position));
        adapter.setRecyclerViewOnItemCheckListener((buttonView, isChecked, position) -> onItemCheckChanged(buttonView, isChecked, position));

        recycler.setHeaderViewColor(R.color.color6c5efd, R.color.refresh_hint_gray, R.color.colorFF60666);
        recycler.setFooterViewColor(R.color.color6c5efd, R.color.refresh_hint_gray, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
    }

    private void onRefresh() {
        refreshList();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void onItemClick(View view, String id, int position) {
        // The listType view opens the rate-permission screen for that row; other clicks open the
        // white-list screen for type 1 rows and the black-list screen with the id otherwise.
        if (view.getId() == R.id.listType) {//进入费率权限
            ActivityLauncher.from(currentActivity)
                    .putString2("name", adapter.getItems().get(position).getPermissionName())
                    .putString2("id", id)
                    .setTarget(RatePermissionActivity.class)
                    .start();
        } else {
            if (adapter.getItems().get(position).getType() == 1) {
                ActivityLauncher.from(currentActivity)
                        .setTarget(WhiteMangerActivity.class)//白名单管理
                        .start();
            } else {
                ActivityLauncher.from(currentActivity)
                        .putString2("id", id)
                        .setTarget(BlackMangerActivity.class)//黑名单管理
                        .start();
            }
        }
    }

    /**
     * 开关状态改变
     */
    private void onItemCheckChanged(View buttonView, boolean isChecked, int position) {
        // Consumes the one-shot flag, so a switch change made in code is not treated as a user
        // toggle.
        if (ignoreSwitchEvent) {
            ignoreSwitchEvent = false;
            return;
        }

        permissionId = adapter.getItems().get(position).getId();
        showSwitchDialog(isChecked ? "确认打开该功能开关?" : "确认关闭该功能开关?", buttonView, isChecked);
    }

    /**
     * 结束加载状态
     */
    public void onLoadError() {
        // Hides the loading indicator and ends any refresh or load-more animation.
        dismissLoading();
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * 展示我的权限
     */
    public void showPermissions(GMyPermissionModel.DataBean model) {
        // switchStatus 0 maps to a checked switch, so a row with status 0 is shown switched on.
        permissionList = new ArrayList<>();
        total = model.getTotal();
        for (GMyPermissionModel.DataBean.RowsBean permission : model.getRows()) {
            MyPermissionModel mine = new MyPermissionModel();
            mine.setId(permission.getId());
            mine.setCheck(permission.getSwitchStatus() == 0);
            mine.setPermissionName(permission.getPermissionName());
            mine.setPermissionDescribe(permission.getPermissionDescribe());
            permissionList.add(mine);
        }
        loadedCount += permissionList.size();
        // Empty state is decided by the server total, not by how many rows have been appended.
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        adapter.addItems(permissionList);
        adapter.notifyDataSetChanged();
        // The rate permissions are requested only once per refresh.
        onPermissionLoadEnd();//获取费率权限列表数据
    }

    /**
     * 加载费率权限列表成功
     */
    public void showRatePermissions(GRatePermission model) {
        // Rate rows get type 1 and only a name and description; no id or switch state is copied.
        permissionList = new ArrayList<>();
        for (MyPermissionModel ratePermission : model.getData()) {
            MyPermissionModel mine = new MyPermissionModel();
            mine.setType(1);
            mine.setPermissionName(ratePermission.getPermissionName());
            mine.setPermissionDescribe(ratePermission.getPermissionDescribe());
            permissionList.add(mine);
        }
        // Both counters grow by the same amount: server total 3 with 3 loaded plus 2 rate rows
        // gives 5 and 5, so loadNextPage reports no more pages.
        total += permissionList.size();
        loadedCount += permissionList.size();
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        adapter.addItems(permissionList);
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // With total 150 and 100 loaded, page 2 is requested; once loadedCount reaches total the
        // footer shows its no-more state.
        loadingMore = true;
        if (loadedCount < total) {
            pageNo++;
            getPresenter().loadPermissions(pageNo, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Clears rows and paging state and also clears ratePermissionRequested, so the first page of
     * the new load requests the rate rows again.
     */
    private void refreshList() {
        recycler.setNoMore(false);
        loadingMore = false;
        permissionList.clear();
        adapter.clear();
        recyclerAdapter.notifyDataSetChanged();

        loadedCount = 0;
        pageNo = 1;
        ratePermissionRequested = false;
        getPresenter().loadPermissions(pageNo, pageSize);
    }

    private MessageDialog dialog;

    private void showSwitchDialog(String message, View view, boolean isChecked) {
        // Only a SwitchButton is expected; without one there is nothing to confirm or revert.
        currentSwitch = (SwitchButton) view;
        if (currentSwitch == null) {
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(currentActivity, message, false);
        dialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View v) {
                // The prior position is recorded, and the status sent is the opposite of it:
                // turning a switch on sends 0 and turning it off sends 1, matching the mapping in
                // showPermissions.
                switchChanged = !isChecked;
                getPresenter().switchAuthority(permissionId, !isChecked ? 1 : 0);
            }

            @Override
            public void onLeftClick(View v) {
                // The flag is raised before setChecked so reverting the switch does not open the
                // dialog again.
                ignoreSwitchEvent = true;
                currentSwitch.setChecked(!isChecked);
            }
        });
        dialog.show();
    }

    @Override
    public MyPermissionPresenter createPresenter() {
        return new MyPermissionPresenter();
    }

    public void markNeedRefresh() {
        // Once set, onDestroy posts the refresh event.
        needRefreshFront = true;
    }

    public void restoreSwitchState() {
        // Acts only when the switch no longer matches the recorded position, and raises
        // ignoreSwitchEvent so the revert does not reopen the dialog.
        if (currentSwitch != null && currentSwitch.isChecked() != switchChanged) {
            ignoreSwitchEvent = true;
            currentSwitch.setChecked(switchChanged);
        }
    }
}
