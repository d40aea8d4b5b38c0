/*
 * Displays one transaction-allowance record passed in the serializable "item" extra. It reuses the
 * activity_profit_details layout, hides that layout's layout_hidden section, and fills the text
 * views once in init. Money goes through MoneyUtils.formatMoney, and coded fields are shown as
 * fixed labels.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.AllowancesDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AllowanceDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_details;
    }


    @Override
    protected void init() {
        // The "item" extra must be present and of this type. A wrong type fails on the cast; a
        // missing extra gives null, which fails at the first getter below.
        allowanceItem = (AllowancesDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        TitlebarView dialogTitle = findViewById(R.id.title);
        dialogTitle.setTitleSize(18);
        dialogTitle.setRightTextSize(16);
        dialogTitle.setLeftDrawable(R.mipmap.ic_title_back);
        dialogTitle.setBackgroundResource(R.color.bar_white);
        dialogTitle.setTitle("交易津贴详情");
        dialogTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // layout_hidden is part of the shared profit layout and is hidden for allowance records.
        hiddenLayout = findViewById(R.id.layout_hidden);
        hiddenLayout.setVisibility(View.GONE);
        profitView = findViewById(R.id.tv_profit_value);
        creditStatusView = findViewById(R.id.tv_credit_status_value);
        snCodeView = findViewById(R.id.tv_sn_code_value);
        orderIdView = findViewById(R.id.tv_order_id_value);
        payTypeView = findViewById(R.id.tv_pay_type_value);
        transAmountView = findViewById(R.id.tv_trans_amount_value);
        amountLabelView = findViewById(R.id.tv_trans_amount);
        transTimeView = findViewById(R.id.tv_trans_time_value);
        templateNameView = findViewById(R.id.tv_temp_name_value);
        profitAmountView = findViewById(R.id.tv_profit_amount_value);
        settlementTypeView = findViewById(R.id.tv_jisuanfangshi_value);
        creditStatusDetailView = findViewById(R.id.tv_credit_status_detail_value);
        creditDateView = findViewById(R.id.tv_credit_time_value);
        // The headline amount uses a font loaded from assets, so the path must match the bundled
        // file name exactly.
        Typeface typeFacess = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        profitView.setTypeface(typeFacess);
        profitView.setText(MoneyUtils.formatMoney(allowanceItem.getAllowanceRealProfit()));
        // creditStatus 0 shows "待入账" and 1 shows "已入账". Any other value leaves the layout's text
        // in place.
        if (allowanceItem.getCreditStatus() == 0) {
            creditStatusView.setText("待入账");
        } else if (allowanceItem.getCreditStatus() == 1) {
            creditStatusView.setText("已入账");
        }
        snCodeView.setText(allowanceItem.getSnCode());
        orderIdView.setText(allowanceItem.getOrderId());
        // payType values 1, 2 and 3 each map to a fixed label. Other values leave the view as laid
        // out.
        if (allowanceItem.getPayType() == 1) {
            payTypeView.setText("刷卡");
        } else if (allowanceItem.getPayType() == 2) {
            payTypeView.setText("银联二维码");
        } else if (allowanceItem.getPayType() == 3) {
            payTypeView.setText("闪付");

        }
        // Both amount rows get a "元" suffix; the headline profit above does not.
        transAmountView.setText(MoneyUtils.formatMoney(allowanceItem.getTransAmount()) + "元");
        transTimeView.setText(allowanceItem.getTransTime());
        templateNameView.setText(allowanceItem.getProceedsTemplateName());
        profitAmountView.setText(MoneyUtils.formatMoney(allowanceItem.getAllowanceRealProfit()) + "元");
        // isflagAllowanceMonth 0 shows "日结" and 1 shows "月结". Other values leave the row
        // unchanged.
        if (allowanceItem.getIsflagAllowanceMonth() == 0) {
            settlementTypeView.setText("日结");
        } else if (allowanceItem.getIsflagAllowanceMonth() == 1) {
            settlementTypeView.setText("月结");
        }
        // The same creditStatus also fills the detail row, with the same two labels.
        if (allowanceItem.getCreditStatus() == 0) {
            creditStatusDetailView.setText("待入账");
        } else if (allowanceItem.getCreditStatus() == 1) {
            creditStatusDetailView.setText("已入账");
        }
        // The credit date is set only when it is non-empty, so an empty or null date keeps the
        // layout's text.
        if (!TextUtils.isEmpty(allowanceItem.getCreditDate())) {
            creditDateView.setText(allowanceItem.getCreditDate());
        }

    }

    TextView profitView;
    TextView creditStatusView;
    TextView snCodeView;
    TextView orderIdView;
    TextView payTypeView;
    TextView transAmountView;
    TextView amountLabelView;
    TextView transTimeView;
    TextView templateNameView;
    TextView profitAmountView;
    TextView settlementTypeView;
    TextView creditStatusDetailView;
    TextView creditDateView;
    RelativeLayout hiddenLayout;
    AllowancesDTO.DataDTO.RowsDTO allowanceItem;
}
