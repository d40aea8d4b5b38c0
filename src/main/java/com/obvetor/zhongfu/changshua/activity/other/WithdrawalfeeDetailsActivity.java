/*
 * Shows one withdrawal-fee profit-share record in a read-only detail screen. init reads the record
 * passed in the launching intent and sets up the title bar. It then fills each label from that
 * record, formatting money with MoneyUtils and turning numeric codes into status, payment and
 * settlement labels. A code outside the handled values leaves the layout's default text in place.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.WithdrawalfeeDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * 提现费分润详情
 */
public class WithdrawalfeeDetailsActivity extends BaseActivity {
    /**
     * Row shown by this screen, taken from the "item" serializable extra in init; the launching
     * screen must put it there, or the getter calls below fail on a null reference.
     */
    WithdrawalfeeDTO.DataDTO.RowsDTO rowsDto;
    TextView profitText;
    TextView creditStatusText;
    TextView snCodeText;
    TextView orderIdText;
    TextView payTypeText;
    TextView transAmountText;
    TextView extractionFeeText;
    TextView transTimeText;
    TextView templateNameText;
    TextView realProfitText;
    TextView settlementTypeText;
    TextView creditStatusTagText;
    TextView creditDateText;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_details;
    }

    @Override
    protected void init() {
        // The cast requires the extra to be a WithdrawalfeeDTO.DataDTO.RowsDTO; any other
        // serializable type stored under "item" throws a ClassCastException here.
        rowsDto= (WithdrawalfeeDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        TitlebarView titlebarView=findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("提现费分润详情");
        // The back arrow closes only this screen, and the right-hand action does nothing.
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        profitText=findViewById(R.id.id_withdrawal_real_profit);

        creditStatusText=findViewById(R.id.id_credit_status);
        snCodeText=findViewById(R.id.id_sn_code);
        orderIdText=findViewById(R.id.id_order_id);
        payTypeText=findViewById(R.id.id_pay_type);
        transAmountText=findViewById(R.id.id_trans_amount);

        extractionFeeText=findViewById(R.id.id_extraction_fee);
        transTimeText=findViewById(R.id.id_trans_time);
        templateNameText=findViewById(R.id.id_proceeds_template_name);
        realProfitText=findViewById(R.id.id_real_profit);

        settlementTypeText=findViewById(R.id.id_settlement_type);
        creditStatusTagText=findViewById(R.id.id_credit_status_tag);
        creditDateText=findViewById(R.id.id_credit_date);

        // The custom font is loaded from the app assets and applied only to the headline profit
        // figure.
        Typeface typeface = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        profitText.setTypeface(typeface);
        profitText.setText(MoneyUtils.formatMoney(rowsDto.getWithdrawalRealProfit()));
        // Credit status 0 shows pending and 1 shows credited. The same mapping is repeated for the
        // status tag below, so the two views must be changed together.
        if(rowsDto.getWithdrawalCreditStatus()==0){
            creditStatusText.setText("待入账");
        }else if(rowsDto.getWithdrawalCreditStatus()==1){
            creditStatusText.setText("已入账");
        }
        snCodeText.setText(rowsDto.getSnCode());
        orderIdText.setText(rowsDto.getOrderId());
        // Payment type codes 1, 2 and 3 map to card swipe, UnionPay QR code and quick pass labels;
        // any other code leaves the field untouched.
        if(rowsDto.getPayType()==1){
            payTypeText.setText("刷卡");
        }else if(rowsDto.getPayType()==2){
            payTypeText.setText("银联二维码");
        }else if(rowsDto.getPayType()==3){
            payTypeText.setText("闪付");
        }
        // Amounts in the detail rows get a yuan suffix, while the headline profit above is shown
        // without one.
        transAmountText.setText(MoneyUtils.formatMoney(rowsDto.getTransAmount())+"元");

        extractionFeeText.setText(MoneyUtils.formatMoney(rowsDto.getExtractionFee())+"元");
        transTimeText.setText(rowsDto.getTransTime());
        templateNameText.setText(rowsDto.getProceedsTemplateName());
        realProfitText.setText(MoneyUtils.formatMoney(rowsDto.getWithdrawalRealProfit())+"元");

        // 0 means daily settlement and 1 means monthly settlement.
        if(rowsDto.getIsflagWithdrawalMonth()==0){
            settlementTypeText.setText("日结");
        }else if(rowsDto.getIsflagWithdrawalMonth()==1){
            settlementTypeText.setText("月结");
        }
        if(rowsDto.getWithdrawalCreditStatus()==0){
            creditStatusTagText.setText("待入账");
        }else if(rowsDto.getWithdrawalCreditStatus()==1){
            creditStatusTagText.setText("已入账");
        }
        // The credit date is written only when present, so a pending record keeps the layout's
        // placeholder instead of showing an empty string.
        if(!TextUtils.isEmpty(rowsDto.getWithdrawalCreditDate())){
            creditDateText.setText(rowsDto.getWithdrawalCreditDate());
        }

    }

}
