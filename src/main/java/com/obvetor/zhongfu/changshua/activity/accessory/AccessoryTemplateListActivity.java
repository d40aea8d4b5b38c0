/*
 * Shows one partner's templates as a paged list with pull-to-refresh and load-more. The partner's
 * id, name and number come from the launching Intent. initData registers with EventBus, reads the
 * Intent, sets up the title bar and list, then asks the presenter for page 1. The presenter
 * reports back through onDataLoaded or onLoadFailed. The paging fields and the static totalCount
 * decide whether loadNextPage asks for another page or marks the list as finished. The filter
 * screen's result (request code 100) replaces isUse and machineType and reloads from page 1, and a
 * "reflashTemplateList" event also forces a refresh.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.dto.MyTemplateDTO;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAcessoryTemplateList;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.AccessoryTemplateListPresenter;
import com.obvetor.zhongfu.changshua.adapter.AccessoryTemplateAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessoryTemplateListActivity extends MyActivity<AccessoryTemplateListPresenter> implements TitlebarView.TitlebarClickListener {
    /**
     * Shared by every instance of this class. It is overwritten with the server total on each
     * loaded page, compared with loadedCount to stop paging, and reset to 0 in onDestroy.
     */
    public static int totalCount = 0;

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;

    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    private String partnerName;//合伙人名称
    private String partnerNumber;//合伙人编号
    private String copartnerId;//合伙人id
    private int pageNo = 1;//页号
    private boolean loadingMore;//是否正在加载更多
    /**
     * Page size sent in every request; with a total of 45 the pages deliver 20, 20 and 5 rows.
     */
    private final int pageSize = 20;//每页几条
    /**
     * Sum of rows appended since the last refresh; it is reset to 0 only by refreshList.
     */
    private int loadedCount = 0;//已加载几条
    /**
     * Filter values start at 0 and change only when the filter screen returns. buildRequest copies
     * them into each request.
     */
    private int isUse;//是否可用
    private int machineType;

    private LRecyclerViewAdapter headerAdapter = null;
    private AccessoryTemplateAdapter adapter = null;
    public boolean autoLoad = true;

    private MessageDialog dialog = null;

    /**
     * A single request object is reused for every call and rewritten by buildRequest before each
     * load.
     */
    private PostAcessoryTemplateList request = null;

    /**
     * Leaves the fields null if there is no Intent, and each missing extra also becomes null.
     */
    private void parseIntent(){
        Intent intent = getIntent();
        if(intent == null)
            return;
        copartnerId = intent.getStringExtra("id");
        partnerName = intent.getStringExtra("name");
        partnerNumber = intent.getStringExtra("number");
    }

    private void initRecyclerView(){
        adapter = new AccessoryTemplateAdapter(this);
        headerAdapter = new LRecyclerViewAdapter(adapter);
        // The header row is added only when both name and number are non-empty; it is 40dp high
        // with 12dp margins on all sides.
        if(!TextUtils.isEmpty(partnerName) && !TextUtils.isEmpty(partnerNumber)){
            View headView = LayoutInflater.from(this).inflate(R.layout.header_accessory_template,null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,40f));
            int headMargin = DensityUtils.dpToPx(context,12f);
            layoutParams.setMargins(headMargin,headMargin,headMargin,headMargin);
            headView.setLayoutParams(layoutParams);
            TextView headTitleTv = headView.findViewById(R.id.head_title_tv);
            headTitleTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            headTitleTv.setText("名称:"+partnerName+"\t\t编号:"+partnerNumber);
            headerAdapter.addHeaderView(headView);
        }
        mRecyclerView.setAdapter(headerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        //刷新数据的监听
        mRecyclerView.setOnRefreshListener(() -> onRefresh());

        //加载更多的监听
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());

        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);

        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);

        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");

        // Item clicks go to onItemClick, which decides whether the template may be opened.
        adapter.setOnTemplateClickListener((view, string, position) -> onItemClick(view,string,position));
    }

    /**
     * This activity is the title bar's click listener: left is back, right opens the filter
     * screen.
     */
    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("合伙人收益模板");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(this);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(){
        // A pull-down refresh always restarts from page 1 with an empty list.
        refreshList();
    }


    /**
     * 上拉加载
     */
    private void onLoadMore(){
        loadNextPage();
    }

    /**
     * RecyclerView的条目被点击
     * @param view
     * @param str
     * @param position
     */
    private void onItemClick(View view,String str,int position){
        // Items whose isDirectCopartner is anything but 1 ignore the click without any message.
        if(adapter.getItems().get(position).getIsDirectCopartner() != 1) //非直属下级合伙人
            return;

        // An isFlag of 2 shows the missing-cost dialog instead of opening the template.
        if(adapter.getItems().get(position).getIsFlag() == 2){ //没有直属合伙人的成本的模板
            showNoCostDialog();
            return;
        }

        // Passes the clicked item's fields together with this screen's partner id, name and number
        // to the detail screen.
        ActivityLauncher.from(context)
                .setTarget(AccessoryTemplateActivity.class)
                .putInt2("isUse",adapter.getItems().get(position).getIsUse())
                .putString2("proceedsTemplateDetailId",adapter.getItems().get(position).getProceedsTemplateDetailId())
                .putString2("id",copartnerId)
                .putInt2("machineType",adapter.getItems().get(position).getMachineType())
                .putString2("templateName",adapter.getItems().get(position).getTemplateName())
                .putString2("name",partnerName)
                .putString2("number",partnerNumber).start();
    }

    /**
     * 加载网络数据
     */
    private void  loadNextPage(){
        // pageNo is raised before the request, and onLoadFailed lowers it again if the load fails.
        // With a total of 45: loadedCount 40 requests page 3, and loadedCount 45 marks the list as
        // having no more.
        if(loadedCount < totalCount){
            loadingMore = true;
            pageNo++;
            buildRequest();
            getPresenter().loadTemplateList(request);
        }else {
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList(){
        // Counters and the adapter are cleared before the request, so onDataLoaded appends to an
        // empty list. Re-enabling load-more undoes an earlier setNoMore(true).
        mRecyclerView.setNoMore(false);//设置为可加载更多
        adapter.clear();
        loadedCount = 0;
        pageNo = 1;
        loadingMore = false;
        buildRequest();
        getPresenter().loadTemplateList(request);
    }

    /**
     * 构造请求体
     */
    private void buildRequest(){
        // The request is created on first use only, then all five fields are overwritten from
        // current state. This must run after pageNo or the filters change, or the old values are
        // sent.
        if(request == null)
            request = new PostAcessoryTemplateList();

        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setIsUse(isUse);
        request.setMachineType(machineType);
        request.setCopartnerId(copartnerId);
    }

    /**
     * 显示没有成本的对话框
     */
    private void showNoCostDialog(){
        // The previous dialog is dismissed first, so repeated clicks never stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new MessageDialog(this, "请先联系上级配置该模板成本！", true, true, "确定");
        // Only the right button is used, and it simply closes the dialog.
        dialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.boldMessage();
        dialog.show();
    }

    /**
     * Runs on the main thread because it touches the list. Any other string posted on the bus is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message){
        if(message.equals("reflashTemplateList"))//刷新模板列表
            mRecyclerView.refresh();
    }

    @Override
    public AccessoryTemplateListPresenter createPresenter() {
        return new AccessoryTemplateListPresenter();
    }

    /**
     * Only a failed load-more rolls pageNo back, so the next load-more asks for the same page
     * again. A failed refresh keeps page 1.
     */
    public void onLoadFailed(){
        autoLoad = false;
        if(loadingMore){
            loadingMore = false;
            pageNo--;
        }
        mRecyclerView.refreshComplete(20);
    }

    /**
     * Appends rows and replaces totalCount with the server total. For example, page 1 with total
     * 45 and 20 rows leaves loadedCount at 20. The empty-state view shows only when the total is
     * 0.
     */
    public void onDataLoaded(MyTemplateDTO.DataDTO bean){
        loadingMore = false;
        totalCount = bean.getTotal();
        adapter.addItems(bean.getRows());
        loadedCount += bean.getRows().size();
        noDataLin.setVisibility((totalCount == 0) ? View.VISIBLE : View.GONE);//如果没有数据，显示提示提示文字。
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
         // Sends the current filters so the filter screen can show them; its answer comes back
         // through onActivityResult with request code 100.
         ActivityLauncher.from(this)
                 .putInt2("isUse",isUse)
                 .putInt2("machineType",machineType)
                 .setTarget(ScreenAccessoryTemplateListActivity.class)
                 .withRequestCode(100).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accessory_template_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the first load and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        parseIntent();
        initTitleBar();
        initRecyclerView();
        // The first load uses page 1 and filters of 0, because the filter fields have not been set
        // yet.
        buildRequest();
        getPresenter().loadTemplateList(request);//拉取数据
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as leaving the filter screen with back, keeps the current
        // list and filters.
        if(data == null)
            return;
        switch (requestCode){
            case 100: //筛选回调
                // Any result carrying data for code 100 is applied; the result code is not
                // checked, and missing extras fall back to 0.
                isUse = data.getIntExtra("isUse",0);
                machineType = data.getIntExtra("machineType",0);
                buildRequest();
                refreshList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared total so the next screen of this class does not start with this one's
        // count.
        totalCount = 0;//重置为0
        EventBus.getDefault().unregister(this);
    }
}
