/*
 * Shows one cash-back amount from the fragment arguments, or the no-data panel when that amount is
 * negative; the work runs in lazyLoad, and initData does nothing.
 */
package com.obvetor.zhongfu.changshua.fragment;

import com.obvetor.zhongfu.changshua.R;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.NumberUtil;

/**
 * 显示数据返现模板内容的页面
 */
public class DataRebateTempFragment extends BaseFragment {
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.valueLin)
    LinearLayout valueLin;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.lin3)
    View lin3;
    @BindView(R.id.value)
    TextView value;
    /**
     * Static, so every instance shares one value and the latest lazyLoad overwrites it.
     */
    public static Double backAmount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_rebate_temp;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();

        // A null Bundle leaves every view and backAmount unchanged.
        if (bundle != null) {
            backAmount = bundle.getDouble("backAmount");
            // A negative amount shows the no-data panel and leaves the value text unset.
            if(backAmount<0.00){
                noDataLin.setVisibility(View.VISIBLE);
                return;
            }
            // A missing key reads as 0.0 from getDouble, so it is shown as a zero amount with the
            // yuan suffix.
            value.setText(NumberUtil.stripZeroDecimal(backAmount)+"元");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
