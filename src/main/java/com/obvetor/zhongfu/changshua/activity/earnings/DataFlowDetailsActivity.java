/*
 * Shows the details of one data-flow cashback record, read-only. initData reads the row from the
 * Intent's "data" extra, then sets up the title bar, then fills the text views from that row, so
 * initViews depends on loadIntentData having run first. No presenter is used and nothing is
 * fetched; the screen shows only the row that the launching screen passed in.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.activity.earnings.model.GDataFlowbackModel;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DataFlowDetailsActivity extends MyActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.freeze_order_number)
    TextView freezeOrderNumber;
    @BindView(R.id.trans_time)
    TextView transTime;
    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.machine_SN)
    TextView machineSN;
    @BindView(R.id.product_type)
    TextView productType;
    @BindView(R.id.revenue_template)
    TextView revenueTemplate;
    @BindView(R.id.cash_back_time)
    TextView cashBackTime;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.merchant_ID)
    TextView merchantID;

    @BindView(R.id.chuzhang_type)
    TextView chuzhang_type;


    /**
     * Stays null when the Intent has no "data" extra; initViews then returns and every field keeps
     * its layout default.
     */
    private GDataFlowbackModel.DataDTO.RowsDTO rowData = null;

    @Override
    public Object createPresenter() {
        return null;
    }

    //    加载页面传递的数据
    private void loadIntentData(){
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        // The cast expects the RowsDTO type that DataFlowbackActivity.openDetail puts under the
        // same key; any other Serializable would throw ClassCastException here.
        rowData = (GDataFlowbackModel.DataDTO.RowsDTO) intent.getSerializableExtra("data");
    }

//    自定义顶部标题
    private void initTitleBar(){
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("流量费返现详情");

        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow only closes the screen; the right-click handler is empty and no
                // right text is set.
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    private void initViews(){
        if(rowData == null){
            return;
        }
        // Typeface.createFromAsset throws if this font file is not packaged in the app's assets.
        Typeface typeFace = android.graphics.Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        money.setTypeface(typeFace);
        money.setText(MoneyUtils.formatAmount(rowData.getFlowRealProfit()));

        // Only 0 and 1 are mapped; any other creditStatus leaves the layout's default text in
        // chuzhang_type.
        if (rowData.getCreditStatus() == 0){
            chuzhang_type.setText("待入账");
        }else if (rowData.getCreditStatus() == 1){
            chuzhang_type.setText("已入账");
        }


        freezeOrderNumber.setText(rowData.getSerialNo());
        // A null or empty transaction or credit time shows "-" instead of a blank; the other
        // fields are shown as received.
        transTime.setText(TextUtils.isEmpty(rowData.getTransTime())? "-":rowData.getTransTime());
        businessName.setText(rowData.getMerName());
        machineSN.setText(rowData.getSnCode());
        merchantID.setText(rowData.getMerId());
        productType.setText(TypeLabelUtil.getDeviceKindName(rowData.getMachineType()));
        revenueTemplate.setText(rowData.getProceedsTemplateName());
        cashBackTime.setText(TextUtils.isEmpty(rowData.getCreditTime())? "-":rowData.getCreditTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_flow_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadIntentData();
        initTitleBar();
        initViews();

    }

}
