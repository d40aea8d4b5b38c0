/*
 * Shows the details of one profit row that arrives as the serializable item extra; no request is
 * made. init reads the row, looks up the views, and fills each view from the row. Along the way it
 * turns numeric codes for credit status, pay type and settlement type into fixed labels. Codes
 * outside the handled values leave the matching view with its layout text.
 */
package com.obvetor.zhongfu.changshua.activity.other;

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

public class RateFenRunDetailsActivity extends BaseActivity {

    TextView bigProfitView;
    RelativeLayout hiddenLayout;
    TextView statusView;
    TextView snCodeView;
    TextView orderIdView;
    TextView payTypeView;
    TextView amountView;
    TextView settleDateView;
    TextView transTimeView;
    TextView templateNameView;
    TextView realProfitView;
    TextView settleTypeView;
    TextView creditStatusView;
    TextView creditDateView;
    TradingListDTO.DataDTO.RowsDTO rowItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_details;
    }

    @Override
    protected void init() {
        // The row must be in the intent, because every view below is filled from it without a null
        // check.
        rowItem = (TradingListDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");

        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("费率增值分润详情");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        hiddenLayout = findViewById(R.id.hiddenLayout);
        // This layout section stays hidden on this screen.
        hiddenLayout.setVisibility(View.GONE);

        bigProfitView = findViewById(R.id.amountView);
        statusView = findViewById(R.id.statusView);
        snCodeView = findViewById(R.id.snCodeView);
        orderIdView = findViewById(R.id.orderIdView);
        payTypeView = findViewById(R.id.payTypeView);
        amountView = findViewById(R.id.tv_amount);
        settleDateView = findViewById(R.id.settleDateView);
        transTimeView = findViewById(R.id.transTimeView);
        templateNameView = findViewById(R.id.templateNameView);
        realProfitView = findViewById(R.id.realProfitView);
        settleTypeView = findViewById(R.id.settleTypeView);
        creditStatusView = findViewById(R.id.creditStatusView);
        creditDateView = findViewById(R.id.creditDateView);

        // Loads the bundled font from assets and applies it to the large profit figure only.
        Typeface typeface = Typeface.createFromAsset(currentActivity.getAssets(),
                "fonts/DIN Alternate Bold.ttf");
        bigProfitView.setTypeface(typeface);

        //赋值
        bigProfitView.setText(MoneyUtils.format(rowItem.getTransRealProfit()));
        // When the month flag is 0 or 1, the status text depends only on the credit status: 0
        // gives the pending label and 1 the credited label, in both views. Any other credit status
        // or month flag leaves both views with their layout text.
        if (rowItem.getProceedsCreditStatus() == 0) {
            if (rowItem.getIsflagProceedsMonth() == 0) {
                creditStatusView.setText("待入账");
                statusView.setText("待入账");
            } else if (rowItem.getIsflagProceedsMonth() == 1) {
                creditStatusView.setText("待入账");
                statusView.setText("待入账");
            }
        } else if (rowItem.getProceedsCreditStatus() == 1) {
            if (rowItem.getIsflagProceedsMonth() == 0) {
                creditStatusView.setText("已入账");
                statusView.setText("已入账");
            } else if (rowItem.getIsflagProceedsMonth() == 1) {
                creditStatusView.setText("已入账");
                statusView.setText("已入账");
            }
        }
        snCodeView.setText(rowItem.getSnCode());
        orderIdView.setText(rowItem.getOrderId());

        // Pay types 1 to 3 each map to a fixed label; any other value leaves the view unchanged.
        if (rowItem.getPayType() == 1) {
            payTypeView.setText("刷卡");
        } else if (rowItem.getPayType() == 2) {
            payTypeView.setText("银联二维码");
        } else if (rowItem.getPayType() == 3) {
            payTypeView.setText("闪付");
        }

        // The amount and the profit are formatted with a yuan suffix added; the big figure above
        // shows the same profit without the suffix.
        amountView.setText(MoneyUtils.format(rowItem.getTransAmount()) + "元");
        transTimeView.setText(rowItem.getTransTime());
        templateNameView.setText(rowItem.getProceedsTemplateName());
        realProfitView.setText(MoneyUtils.format(rowItem.getTransRealProfit()) + "元");

        // Month flag 0 shows daily settlement and 1 shows monthly settlement; other values leave
        // the view as laid out.
        if (rowItem.getIsflagProceedsMonth() == 0) {
            settleTypeView.setText("日结");
        } else if (rowItem.getIsflagProceedsMonth() == 1) {
            settleTypeView.setText("月结");
        }

        // With no credit date the view keeps its layout text; this is the last step, so the early
        // return skips nothing else.
        if (TextUtils.isEmpty(rowItem.getProceedsCreditDate())) {
            return;
        } else {
            creditDateView.setText(rowItem.getProceedsCreditDate());
        }
    }


}
