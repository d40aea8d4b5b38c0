/*
 * Shows the details of one profit-sharing trade, taken entirely from the Serializable "item"
 * extra, with no network call. init binds the title bar and text views, hides the other_item
 * layout and sets a bundled font on the headline profit. It then fills each field, turning numeric
 * codes for credit status, pay type and settlement cycle into Chinese labels. A code outside the
 * handled values leaves that view with its layout default.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.TradingListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 *分润列表详情
 */
public class TradingDetailsActivity extends BaseActivity {

    TextView realProfitView;
    TextView settleStatusView;
    TextView snCodeView;
    TextView orderIdView;
    TextView payTypeView;
    TextView amountView;
    TextView feeView;
    TextView transTimeView;
    TextView templateView;
    TextView netProfitView;
    TextView settlementTypeView;
    TextView creditStatusView;
    TextView creditDateView;
    RelativeLayout hiddenLayout;
    /**
     * init requires this extra. If "item" is missing, the cast yields null and the first getter
     * call throws.
     */
    TradingListDTO.DataDTO.RowsDTO item;

    @Override
    protected int getLayoutId() { return R.layout.activity_profit_details; }


    @Override
    protected void init() {
        Intent intent = getIntent();
        item = (TradingListDTO.DataDTO.RowsDTO) intent.getSerializableExtra("item");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("交易分润详情");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        // 隐藏布局
        hiddenLayout = findViewById(R.id.other_item);
        // other_item is hidden for every trade; nothing in this code shows it again.
        hiddenLayout.setVisibility(View.GONE);

        realProfitView = findViewById(R.id.RealProfitView);
        settleStatusView = findViewById(R.id.SettleStatusView);
        snCodeView = findViewById(R.id.snCodeView);
        orderIdView = findViewById(R.id.OrderIdView);
        payTypeView = findViewById(R.id.PayTypeView);
        amountView = findViewById(R.id.AmountView);
        feeView = findViewById(R.id.FeeView);
        transTimeView = findViewById(R.id.TransTimeView);
        templateView = findViewById(R.id.templateModelView);
        netProfitView = findViewById(R.id.NetProfitView);
        settlementTypeView = findViewById(R.id.SettlementTypeView);
        creditStatusView = findViewById(R.id.CreditStatusView);
        creditDateView = findViewById(R.id.CreditDateView);

        // 设置DIN Alternate Bold字体
        Typeface dinProBold = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        // The font is loaded from assets/fonts each time init runs. That asset path must exist, or
        // createFromAsset throws.
        realProfitView.setTypeface(dinProBold);

        realProfitView.setText(MoneyUtils.formatAmount(item.getTransRealProfit()));

        // 分润状态
        if (item.getProceedsCreditStatus() == 0){
            //日结
            if (item.getIsflagProceedsMonth() == 0){
                creditStatusView.setText("待入账");
                // Both status views take the same text in either settlement branch: status 0 gives
                // "待入账" (pending) and status 1 gives "已入账" (credited). They are only set when the
                // month flag is 0 or 1.
                settleStatusView.setText("待入账");
            }else if (item.getIsflagProceedsMonth() == 1){
                //月结
                creditStatusView.setText("待入账");
                settleStatusView.setText("待入账");
            }
        }else if (item.getProceedsCreditStatus() == 1){
            if (item.getIsflagProceedsMonth() == 0){
                //日结
                creditStatusView.setText("已入账");
                settleStatusView.setText("已入账");
            }else if (item.getIsflagProceedsMonth() == 1){
                //月结
                creditStatusView.setText("已入账");
                settleStatusView.setText("已入账");
            }
        }

        snCodeView.setText(item.getSnCode());
        orderIdView.setText(item.getOrderId());

        // 交易方式
        if (item.getPayType() == 1){
            // Pay type 1 is card swipe, 2 is UnionPay QR and 3 is QuickPass. Any other value
            // leaves the view unchanged.
            payTypeView.setText("刷卡");
        }else if (item.getPayType() == 2){
            payTypeView.setText("银联二维码");
        }else if (item.getPayType() == 3){
            payTypeView.setText("闪付");
        }
        amountView.setText(MoneyUtils.formatAmount(item.getTransAmount())+"元");
        // The fee row shows the merchant capping fee field, formatted like the amount.
        feeView.setText(MoneyUtils.formatAmount(item.getMerCappingFee())+"元");
        transTimeView.setText(item.getTransTime());
        templateView.setText(item.getProceedsTemplateName());
        netProfitView.setText(MoneyUtils.formatAmount(item.getTransRealProfit())+"元");


        // A month flag of 0 labels the trade daily settlement and 1 labels it monthly. Any other
        // value leaves the label unset.
        if (item.getIsflagProceedsMonth() == 0){
            // 日结
            settlementTypeView.setText("日结");
        }else if (item.getIsflagProceedsMonth() == 1){
            // 月结
            settlementTypeView.setText("月结");
        }
        // A null or empty credit date returns early. This is the last step, so only the date view
        // keeps its layout default.
        if (TextUtils.isEmpty(item.getProceedsCreditDate()))return;
        creditDateView.setText(item.getProceedsCreditDate());
    }
}
