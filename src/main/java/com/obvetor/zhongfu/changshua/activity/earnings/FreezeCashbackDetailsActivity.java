/*
 * Shows the details of one frozen activation cashback record, read-only. initData reads the row
 * from the "data" Intent extra, sets up the title bar, then copies the amount, credit state,
 * freeze type and times into the text views. initViews relies on loadIntentData running first, and
 * with no presenter nothing is loaded beyond the row passed in.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.activity.earnings.model.GFreecashBackModel;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class FreezeCashbackDetailsActivity extends MyActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.freeze_order_number)
    TextView freezeOrderNumber;
    @BindView(R.id.freeze_type)
    TextView freezeType;
    @BindView(R.id.freezing_time)
    TextView freezingTime;
    @BindView(R.id.expire_date)
    TextView expireDate;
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

    @BindView(R.id.chuzhang_type)
    TextView chuzhang_type;



    /**
     * Null when the Intent carries no "data" extra; initViews then returns and the layout defaults
     * stay.
     */
    private GFreecashBackModel.DataDTO.RowsDTO rowData = null;

    @Override
    public Object createPresenter() {
        return null;
    }

    private void loadIntentData(){
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        // The extra must be a GFreecashBackModel row; any other Serializable throws
        // ClassCastException on this cast.
        rowData = (GFreecashBackModel.DataDTO.RowsDTO) intent.getSerializableExtra("data");


    }

    private void initTitleBar(){
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("冻结返现详情");

        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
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
        // Loads the amount font from assets each time the screen opens; createFromAsset throws if
        // the file is not packaged.
        Typeface typeFace = android.graphics.Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        money.setTypeface(typeFace);
        money.setText(MoneyUtils.formatAmount(rowData.getActivationRealProfit()));

        // Unlike the data-flow detail screen, every creditStatus other than 0, not just 1, is
        // shown as already credited.
        if (rowData.getCreditStatus() == 0){
            chuzhang_type.setText("待入账");
        }else {
            chuzhang_type.setText("已入账");
        }
        // Serial number, merchant, SN and template name are shown as received, with no "-"
        // fallback.
        freezeOrderNumber.setText(rowData.getSerialNo());
        businessName.setText(rowData.getMerName());
        machineSN.setText(rowData.getSnCode());
        productType.setText(TypeLabelUtil.getDeviceKindName(rowData.getMachineType()));
        revenueTemplate.setText(rowData.getProceedsTemplateName());

        // repeatFlag 1 and 2 get their own labels; 0, 3 or any other value falls into the last
        // branch.
        if (rowData.getRepeatFlag() == 1){
            freezeType.setText("首次激活");
        }else if (rowData.getRepeatFlag() == 2){
            freezeType.setText("重复激活");
        }else {
            freezeType.setText("到期激活");
        }
        // Null or empty freeze, expiry and credit times display "-" so these rows are never blank.
        freezingTime.setText(TextUtils.isEmpty(rowData.getTransTime())? "-":rowData.getTransTime());
        expireDate.setText(TextUtils.isEmpty(rowData.getActivityEndTime())? "-":rowData.getActivityEndTime());
        cashBackTime.setText(TextUtils.isEmpty(rowData.getCreditTime())? "-":rowData.getCreditTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeze_cashback_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadIntentData();
        initTitleBar();
        initViews();

    }

}
