/*
 * Shows one risk-freeze record using only the row passed in the launching Intent, with no network
 * call. init sets up the title bar, looks up the views and copies the row's fields into them. The
 * thawing-time row is made visible, with its time filled in, only when the frozen state equals 3.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.FreezeRiskListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DetailsFreezeRiskActivity extends BaseActivity {


    /*
    冻结金额
     */
    TextView amountText;
    /*
    订单号
     */
    TextView serialNoText;
    /*
     解冻时间
     */
    TextView thawingTimeText;
    /*
    创建时间
     */
    TextView createTimeText;
    /*
    状态
     */
    TextView frozenStateText;
    /*
    冻结原因
     */
    TextView remarksText;
    TextView snText;
    TextView extraText;

    /**
     * Thawing-time row; only frozen state 3 touches it, so for other states its visibility is
     * whatever the layout sets.
     */
    RelativeLayout thawingLayout;
    /**
     * Row from the "item" extra; every displayed value comes from it, so init needs it to be
     * present.
     */
    FreezeRiskListDTO.DataDTO.RowsDTO item;
    String titleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_freeze_risk;
    }

    @Override
    protected void init() {
        item = (FreezeRiskListDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        titleName = getIntent().getStringExtra("title_name");

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.icon_back);
        titleBar.setBackgroundResource(R.color.colorWhite);
        titleBar.setTitle("风险冻结详情");
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        amountText = findViewById(R.id.amount_textview);
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/DIN Alternate Bold.ttf");
        amountText.setTypeface(typeFace);

        snText = findViewById(R.id.sn_number);
        serialNoText = findViewById(R.id.instructions_no);
        thawingTimeText = findViewById(R.id.thawing_time);
        createTimeText = findViewById(R.id.loading_time);
        frozenStateText = findViewById(R.id.repayment_status);
        remarksText = findViewById(R.id.freeze_remark);
        extraText = findViewById(R.id.dayfreeze);
        thawingLayout = findViewById(R.id.thawing_layout);

        // The amount is shown formatted, with no unit suffix.
        amountText.setText(MoneyUtils.format(item.getFreezeAmount())); // 金额
        serialNoText.setText(item.getSerialNo()); // 冻结单号
        snText.setText(item.getSn());
        remarksText.setText(item.getRemarks()); // 冻结原因
        createTimeText.setText(item.getCreateTime()); // 创建时间
        frozenStateText.setText(item.getFrozenStateName());
        // The code never hides the row, so for any state other than 3 the layout decides whether
        // it shows.
        if (item.getFrozenState() ==3){
            thawingLayout.setVisibility(View.VISIBLE);
            thawingTimeText.setText(item.getThawingTime());
        }

        // Sets the remark again, this time replacing a null or empty remark with "-".
        remarksText.setText(TextUtils.isEmpty(item.getRemarks()) ? "-" : item.getRemarks()); // 冻结原因
    }

    @Override
    protected void afterInit() {
    }


}
