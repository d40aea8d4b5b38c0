/*
 * Bottom sheet that explains the fields of a fee-increase rule with fixed text. bindViews runs
 * from onCreate after the layout is set. It finds the text views and fills each with an HTML
 * snippet whose label is in an accent color and whose explanation uses the default color. It also
 * makes the close icon dismiss the sheet, and none of the text depends on input.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvetor.zhongfu.changshua.R;

public class RuleDescDialog extends Dialog{
    private TextView profitTemplateView, defaultRateView, rateRangeView, subPartnerView, tipView;
    private ImageView closeButton;
    private CloseListener closeListener;

    public RuleDescDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.image);
        profitTemplateView = findViewById(R.id.tv_profit_template);
        defaultRateView = findViewById(R.id.tv_default_rate);
        rateRangeView = findViewById(R.id.tv_rate_range);
        subPartnerView = findViewById(R.id.tv_sub_partner);
        tipView = findViewById(R.id.tv_tip);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        // Html.fromHtml turns the font tags into colored spans, so each line shows a colored label
        // ahead of its description.
        profitTemplateView.setText(Html.fromHtml("<font color='#38489F'>收益模板：</font><font>规则中所参与费率增值的收益模板；</font>"));
        defaultRateView.setText(Html.fromHtml("<font color='#38489F'>默认增值费率：</font><font>当下级未设置或无法设置默认增值费率时，权限范围内的机具交易以本级默认增值费率进行增值；</font>"));
        rateRangeView.setText(Html.fromHtml("<font color='#38489F'>默认增值费率范围：</font><font>介于上级默认增值费率到最高增值费率之间；</font>"));
        subPartnerView.setText(Html.fromHtml("<font color='#38489F'>下级合伙人：</font><font>添加后直属下级可同步查看该规则并设置默认增值费率，但增值费率不允许低于本级；移出后直属下级无法查看规则且下级默认增值费率于次日失效；</font>"));
        // The tip line uses an asterisk prefix in a red-toned color instead of a label.
        tipView.setText(Html.fromHtml("<font color='#F6503E'>*  </font><font>默认增值交易服务类型为‘贷记卡刷卡交易’及‘借记卡刷卡交易’</font>"));
    }

    /**
     * Close only dismisses the sheet; it calls no listener.
     */
    private void onCloseClick (View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule_desc);
        // Tapping outside the sheet also dismisses it.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.bottomTranslucentSheetStyle);
        bindViews();
    }

    public void onOnclickListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {

    }
}
