/*
 * Lets the user choose a machine type, POS or MPOS, with two checkboxes forced to act as a single
 * choice. On start it opens an input dialog whose confirm stores the entered name and phone in
 * preferences. Selecting either box swaps the check icons and gives the next button its active
 * background; the next button only warns when neither box is checked.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.dialog.InputDialog;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class MerchantExpansionActivity extends BaseActivity {
    /**
     * The two boxes are kept mutually exclusive by the click listeners, not by a RadioGroup.
     */
    private CheckBox posTypeCheckBox;
    private CheckBox mposTypeCheckBox;
    private Button nextButton;
    private InputDialog infoDialog;

    private boolean typeSelected = false;
    private String selectedName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_expansion;
    }

    @Override
    protected void init() {
        TitlebarView view = findViewById(R.id.title);
        view.setTitleSize(18);
        view.setRightTextSize(16);
        view.setLeftDrawable(R.mipmap.launcher);
        view.setBackgroundResource(R.color.color_ec700a);
        view.setTitle("商户拓展");
        view.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        posTypeCheckBox = findViewById(R.id.posCheckBox);
        mposTypeCheckBox = findViewById(R.id.mposCheckBox);
        nextButton = findViewById(R.id.nextButton);
        // Clicking always checks this box and unchecks the other, including when it was already
        // checked. The two icon backgrounds are swapped to match.
        posTypeCheckBox.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                posTypeCheckBox.setChecked(true);
                mposTypeCheckBox.setChecked(false);
                posTypeCheckBox.setBackgroundResource(R.mipmap.circle_icon_checked);
                mposTypeCheckBox.setBackgroundResource(R.mipmap.circle_icon_unchecked);
                nextButton.setBackgroundResource(R.drawable.login_primary_btn);
            }
        });
        mposTypeCheckBox.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                posTypeCheckBox.setChecked(false);
                mposTypeCheckBox.setChecked(true);
                posTypeCheckBox.setBackgroundResource(R.mipmap.circle_icon_unchecked);
                mposTypeCheckBox.setBackgroundResource(R.mipmap.circle_icon__checked);
                nextButton.setBackgroundResource(R.drawable.login_primary_btn);
            }
        });
        nextButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // isChecked reflects the listeners' setChecked calls, so this warns only before
                // either box has been clicked.
                if (!posTypeCheckBox.isChecked() && !mposTypeCheckBox.isChecked()) {
                    showToast("请先选择机器类型");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases any disposables registered through the base class.
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // Created and shown as soon as the screen opens; confirm saves only name and phone, not
        // id, then dismisses the dialog.
        infoDialog = new InputDialog(this, this);
        infoDialog.setOnBtnOnClickListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(String name, String phone, String id) {
                PrefsHelper.putString("name", name);
                PrefsHelper.putString("phone", phone);
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }
}
