/*
 * Shows one wallet change record from the row passed in the launching Intent, with no network
 * call. The title-bar text and the title row both come from the "title_name" extra. The change
 * type picks the sign and color of the large amount: type 1 gets "+" and the red color resource,
 * and type 2 gets "-" and the gray one. A detail row repeats the amount unsigned, with "元"
 * appended.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Typeface;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.WalletlistDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DetailsWalletActivity extends BaseActivity {

    /*
    订单号
     */
    TextView capitalSnText;
    /*
    标题
     */
    TextView titleText;
    /*
    金额
     */
    TextView amountText;
    /*
    交易时间
     */
    TextView changeTimeText;
    /*
    交易标注
     */
    TextView remarksText;
    /*
    标注
     */
    TextView signText;

    /*
    钱包变动金额
     */
    TextView changeAmountText;

    /**
     * Row from the "item" extra; every displayed value except the title comes from it, so it must
     * be present.
     */
    WalletlistDTO.DataDTO.RowsDTO item;
    /**
     * Used both as the title-bar text and as the text of the title row.
     */
    String titleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_wallet;
    }

    @Override
    protected void init() {
        item = (WalletlistDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        titleName = getIntent().getStringExtra("title_name");

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.icon_back);
        titleBar.setBackgroundResource(R.color.colorWhite);
        titleBar.setTitle(titleName);
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // The large headline view holds the signed change amount; amountText holds the same amount
        // unsigned.
        changeAmountText = findViewById(R.id.amount_textview);
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/DIN Alternate Bold.ttf");
        changeAmountText.setTypeface(typeFace);
        capitalSnText = findViewById(R.id.instructions_no);
        titleText = findViewById(R.id.loading_status);
        amountText = findViewById(R.id.loading_amount);
        changeTimeText = findViewById(R.id.loading_time);
        remarksText = findViewById(R.id.freeze_remark);
        signText = findViewById(R.id.dayfreeze);

        // Neither branch runs for a change type other than 1 or 2, leaving the headline empty and
        // in the layout's default color. Type 2 shows "-" followed by the formatted amount, in
        // gray, and colors the sign label gray as well.
        if (item.getChangeType() == 1){
            changeAmountText.setTextColor(getResources().getColor(R.color.item_title_red));
            changeAmountText.setText("+" + MoneyUtils.format(item.getChangeAmount()));
            signText.setTextColor(getResources().getColor(R.color.item_title_red));
        }else if (item.getChangeType() == 2){
            changeAmountText.setTextColor(getResources().getColor(R.color.item_title_gray));
            changeAmountText.setText("-" + MoneyUtils.format(item.getChangeAmount()));
            signText.setTextColor(getResources().getColor(R.color.item_title_gray));
        }

        capitalSnText.setText(item.getCapitalSn());
        titleText.setText(titleName);
        // The amount is unsigned here, whatever the change type, with "元" appended.
        amountText.setText(MoneyUtils.format(item.getChangeAmount()) + "元");
        changeTimeText.setText(item.getChangeTime());
        remarksText.setText(item.getRemarks());


    }

    @Override
    protected void afterInit() {
    }

}
