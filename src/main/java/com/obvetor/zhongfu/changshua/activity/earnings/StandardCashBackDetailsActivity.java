/*
 * Shows one cash-back record read-only. initData first pulls the row that the list screen put into
 * the intent under "data", then sets up the title bar and fills each labelled field from that row.
 * Status codes become labels and colours here, and money values go through MoneyUtils.formatMoney.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * 达标返现详情
 */

public class StandardCashBackDetailsActivity extends MyActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    //冻结单号
    @BindView(R.id.freeze_order_number)
    TextView freezeOrderNumber;

    //商户名称
    @BindView(R.id.business_name)
    TextView businessName;

    //sn
    @BindView(R.id.machine_sn)
    TextView machineSN;

    //产品类型
    @BindView(R.id.product_type)
    TextView productType;

    //分润模板
    @BindView(R.id.revenue_template)
    TextView revenueTemplate;

    //考核周期
    @BindView(R.id.assessment_cycle)
    TextView assessmentCycle;

    //考核金额
    @BindView(R.id.assessment_amount)
    TextView assessmentAmount;

    //考核日期
    @BindView(R.id.assessment_date)
    TextView assessmentDate;

    //达标时间
    @BindView(R.id.compliance_time)
    TextView complianceTime;

    //领取状态
    @BindView(R.id.claim_status)
    TextView claimStatus;

    //领取时间
    @BindView(R.id.collection_time)
    TextView collectionTime;

    //领取合伙人
    @BindView(R.id.receiving_partner)
    TextView receivingPartner;

    //入账状态
    @BindView(R.id.entry_status)
    TextView entryStatus;

    //入账时间
    @BindView(R.id.recorded_time)
    TextView recordedTime;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.entry_status_home)
    TextView entryStatusHome;

    /**
     * Stays null when the intent or its "data" extra is absent; initViews then leaves every field
     * as the layout defines it.
     */
    private GStandardCashBackModel.DataBean.RowsBean item = null;

    private void loadItem(){

        Intent intent = getIntent();

        if (intent==null){

            return;
        }

        item = (GStandardCashBackModel.DataBean.RowsBean)intent.getSerializableExtra("data");
    }

    private void initTitle() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("达标返现详情");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {

                finish();
            }

            // This screen has no filter action, so the callback does nothing.
            @Override
            public void onFilterClick() {

            }
        });
    }

    /**
     * Depends on loadItem having run first; it returns early when there is no item.
     */
    private void initViews() {

        if (item==null){

            return;
        }

        // 自定义字体文件
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        money.setTypeface(typeface);

        money.setText(MoneyUtils.formatMoney(item.getStageRealProfit()));
        freezeOrderNumber.setText(item.getSerialNo());
        businessName.setText(item.getMerName());
        machineSN.setText(item.getSnCode());
        productType.setText(TypeLabelUtil.getDeviceKindName(item.getMachineType()));
        revenueTemplate.setText(item.getProceedsTemplateName());
        assessmentCycle.setText(item.getStageName());
        assessmentAmount.setText(MoneyUtils.formatMoney(item.getSumTransAmount()) + "元");
        complianceTime.setText(item.getReachStandardTime());
        // Stage status 1 shows unclaimed and 2 shows claimed; any other value, including 0, shows
        // the activity-ended label.
        claimStatus.setText(item.getStageStatus()==1? "未领取" : item.getStageStatus()==2? "已领取" : "活动结束");
        collectionTime.setText(item.getReceiveTime());
        receivingPartner.setText(item.getReceiveInfo());
        recordedTime.setText(item.getCreditTime());

        // Keeps only the part of each time before its first space, so a value like "D T" shows as
        // "D". If either end of the range is missing, the field shows a dash.
        if (item.getActivityStartTime()!=null&&item.getActivityEndTime()!=null){
            assessmentDate.setText(item.getActivityStartTime().split(" ")[0] + " - " + item.getActivityEndTime().split(" ")[0]);
        }else{
            assessmentDate.setText("-");
        }

        // Only claimed (2) is shown in blue; every other status is shown in orange.
        claimStatus.setTextColor(item.getStageStatus()==2? context.getResources().getColor(R.color.theme_dark_blue) : context.getResources().getColor(R.color.status_pending_orange));

        // Credit status is a nullable Integer. A value of 1 reads as entered and anything else as
        // pending, but the text is orange only for 0, so a value such as 2 reads pending in blue.
        // When the status is null, only entryStatus shows a dash and entryStatusHome keeps its
        // layout text.
        if (item.getCreditStatus()!=null) {
            entryStatusHome.setText(item.getCreditStatus() == 1 ? "已入账" : "待入账");
            entryStatus.setTextColor(item.getCreditStatus() == 0 ? context.getResources().getColor(R.color.status_pending_orange) : context.getResources().getColor(R.color.theme_dark_blue));
            entryStatus.setText(item.getCreditStatus() == 1 ? "已入账" : "待入账");
        }else{
            entryStatus.setText("-");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadItem();

        initTitle();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_standard_cash_back_details;
    }

    /**
     * There is no presenter, because all data comes from the intent.
     */
    @Override
    public Object createPresenter() {
        return null;
    }
}
