/*
 * Shows one settlement card record passed in the intent extra "item". A status value of 0, 1 or 2
 * picks the banner colours and label. The card number is masked to its first and last four digits,
 * and the holder, region, branch, bank name and bank code are shown as stored.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.BankinfoDTO;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * 更换结算卡详情
 */

public class ReplaceDetailsActivity extends BaseActivity {


    LinearLayout statusLayout;
    TextView statusText;
    TextView bankNameText;
    TextView cardNumberText;
    TextView holderNameText;
    TextView maskedCardText;
    TextView provinceCityText;
    TextView branchText;
    TextView bankNameDetailText;
    TextView bankCodeText;
    /**
     * Set once in init from the intent; every field shown on the screen is read from it.
     */
    BankinfoDTO.DataDTO item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_details;
    }

    @Override
    protected void init() {
        // The extra has to be a BankinfoDTO.DataDTO or this cast fails.
        item = (BankinfoDTO.DataDTO) getIntent().getSerializableExtra("item");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.icon_return);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("结算卡");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        statusLayout = findViewById(R.id.statusLayout);
        statusText = findViewById(R.id.statusText);
        bankNameText = findViewById(R.id.bankNameText);
        cardNumberText = findViewById(R.id.cardNumberText);
        holderNameText = findViewById(R.id.holderNameText);
        maskedCardText = findViewById(R.id.maskedCardText);
        provinceCityText = findViewById(R.id.provinceCityText);
        branchText = findViewById(R.id.branchText);
        bankNameDetailText = findViewById(R.id.bankNameDetailText);
        bankCodeText = findViewById(R.id.bankCodeText);

        // Only 0, 1 and 2 change the banner. Any other status leaves the layout's default colours
        // and text unchanged.
        if (item.getStatus() == 0) {
            statusLayout.setBackgroundColor(getResources().getColor(R.color.unverified_background));
            statusText.setTextColor(getResources().getColor(R.color.unverified_textColor));
            statusText.setText("审核中");
        } else if (item.getStatus() == 1) {
            statusLayout.setBackgroundColor(getResources().getColor(R.color.verified_background));
            statusText.setTextColor(getResources().getColor(R.color.verified_textColor));
            statusText.setText("已通过");
        } else if (item.getStatus() == 2) {
            statusLayout.setBackgroundColor(getResources().getColor(R.color.not_verified_background));
            statusText.setTextColor(getResources().getColor(R.color.white));
            statusText.setText("审核失败");
        }
        bankNameText.setText(item.getBankName());
        String bankCardNo = item.getBankCardNo();//银行卡号
        // Masking needs at least four characters, so a null, empty or shorter number leaves the
        // view at its layout default. For "6222020200112233" the view shows "6222 ****  ****
        // 2233". Numbers of four to seven digits repeat digits in both halves, for example "1234"
        // becomes "1234 ****  ****  1234".
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
            cardNumberText.setText(bankCardNo.substring(0, 4) + " ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
        }
        holderNameText.setText(item.getCardHolderName());
        // Repeats the same masking into a second view so both places show the same masked number.
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
            maskedCardText.setText(bankCardNo.substring(0, 4) + " ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
        }
        // Province and city are joined with two spaces; a null part appears as the text "null".
        provinceCityText.setText(item.getBankProvince() + "  " + item.getBankCity());
        branchText.setText(item.getBankFilial());
        bankNameDetailText.setText(item.getBankName());
        bankCodeText.setText(item.getBankCode());

    }


}
