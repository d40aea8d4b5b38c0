/*
 * Serves as the filter form for a transaction summary. It opens with the current filter values
 * taken from the intent extras. The user can edit the serial, order and merchant fields, pick a
 * transaction type, or scan a code into the serial field. The confirm button packs creditStatus,
 * orderid, merchantid and snCode into a result with code 102 and finishes; the clear button blanks
 * both the state fields and the views and leaves the screen open. The type picker, the scanner
 * reply and the text watcher each update the state fields that initData first filled from the
 * intent.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.BarcodeActivity;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

/**
 * Acts as its own title-bar listener and as the text watcher on edit_sn, which initData attaches.
 */
public class ScreenTranscationActivity extends MyActivity implements TitlebarView.TitlebarClickListener, TextWatcher {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.et_sn_name)
    EditText edit_sn;
    @BindView(R.id.et_ordernumber)
    EditText orderID;
    @BindView(R.id.et_merName)
    EditText merchant;

    @BindView(R.id.tv_typeType)
    TextView transactionType;


    private OptionPicker typePicker;
    /**
     * Type code 0 to 3 as mapped by getTypeName; a missing intent extra makes it -1, which
     * getTypeName turns into an empty label.
     */
    private int creditStatus = 0;
    /**
     * Kept in step with edit_sn by onTextChanged and by the scan result in onActivityResult.
     */
    private String snCode = "";
    private String orderId;
    private String merchantId;
    private ArrayList<String> typeOptions = new ArrayList<>();
    private int lastTypeIndex = 0;

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // The result arrives through StateCallback: onSuccess shows the settings hint dialog,
        // onFailure opens BarcodeActivity with request code 111, the code onActivityResult
        // matches, and onCancel does nothing.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent2 = new Intent(currentActivity, BarcodeActivity.class);
                startActivityForResult(intent2, 111);
            }

            @Override
            public void onCancel() {

            }
        }, "android.permission.CAMERA");

    }

    private void initIntentData() {
        Intent intent = getIntent();
        // With no intent the fields keep their defaults and the views are left untouched.
        if (intent == null) {
            return;
        }
        creditStatus = intent.getIntExtra("creditStatus", -1);
        orderId = intent.getStringExtra("orderid");
        merchantId = intent.getStringExtra("merchantid");
        snCode = intent.getStringExtra("snCode");
        // The serial field is only written when a non-empty code was passed; otherwise it is left
        // as it is.
        if (!TextUtils.isEmpty(snCode)) {
            edit_sn.setText(snCode);
        }
        orderID.setText(orderId);
        merchant.setText(merchantId);
        transactionType.setText(getTypeName(creditStatus));

    }

    /**
     * Options are added in the same order as getTypeName's cases, so the picked index0 can be
     * stored directly as creditStatus and shown through getTypeName.
     */
    private void showTypePicker() {
        typeOptions.clear();
        typeOptions.add("全部");
        typeOptions.add("刷卡");
        typeOptions.add("扫码");
        typeOptions.add("闪付");
        typePicker = new OptionPicker();
        typePicker.setListener((index0, index1, index2) -> onTypeSelected(index0, index1, index2));
        typePicker.showSinglePicker(this, 0, R.layout.option_custom, typeOptions);
    }

    private void initTitleBar() {
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.drawable.ic_arrow_back);
        titlebarView.setBackgroundResource(R.color.colorWhite);
        titlebarView.setTitle("交易汇总筛选");
        titlebarView.setOnViewClick(this);
    }

    /**
     * Only index0 is used; the single-column picker's other indexes are ignored.
     */
    private void onTypeSelected(int index0, int index1, int index2) {
        creditStatus = index0;
        transactionType.setText(getTypeName(index0));
    }
    /**
     * creditStatus returns to 0 while the type label is emptied to show its hint, so the screen
     * shows no type but 0 would be submitted.
     */
    private void resetFilters() {
        creditStatus = 0;
        orderId = "";
        snCode = "";
        merchantId = "";
        edit_sn.setHint("请输入机具编号");
        transactionType.setText("");
        orderID.setText("");
        merchant.setText("");
        edit_sn.setText("");
        transactionType.setHint("请选择");
    }

    /**
     * Values are read from the views and trimmed, not from orderId or merchantId, so typed edits
     * are what the caller receives; the caller must check result code 102 to read these extras.
     */
    private void submitFilters() {
        Intent intent = new Intent();
        intent.putExtra("creditStatus", creditStatus);
        intent.putExtra("orderid", orderID.getText().toString().trim());
        intent.putExtra("merchantid", merchant.getText().toString().trim());
        intent.putExtra("snCode", edit_sn.getText().toString().trim());
        setResult(102, intent);
        finish();
    }

    private void onTypeClicked() {
        typeOptions.clear();
        showTypePicker();
    }


    /**
     * Closes without calling setResult, so the caller gets none of the filter extras.
     */
    @Override
    public void onLeftClick() {

        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_transactionscreen;

    }

    /**
     * The watcher is attached after initIntentData, so filling edit_sn from the intent does not
     * pass through onTextChanged; snCode already holds that value.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        initTitleBar();
        initIntentData();
        edit_sn.addTextChangedListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scanner reply (111) is handled: result_type 1 carries the text in
        // result_string, 2 shows a decode-failure toast, and any other value is ignored.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");
                edit_sn.setText(snCode);
                // Puts the cursor after the scanned text.
                edit_sn.setSelection(String.valueOf(snCode).length());
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showLongToast(currentActivity, "解析条码失败");
            }

        }
    }

    @OnClick({R.id.tv_typeType, R.id.tv_scan, R.id.button_sure, R.id.button_clear})
    void onClick(View view) {
        // Rapid repeated taps are dropped before any action runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_typeType:
                onTypeClicked();
                break;
            case R.id.tv_scan:
                requestCameraPermission();
                break;
            case R.id.button_sure:
                submitFilters();
                break;
            case R.id.button_clear:
                resetFilters();
                break;
            default:
                break;
        }
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mirrors every edit of edit_sn into snCode.
        snCode = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Codes 0 to 3 give the four labels offered by showTypePicker; any other value, such as the -1
     * default, gives "".
     */
    private String getTypeName(int type) {
        switch (type) {
            case 0:
                return "全部";
            case 1:
                return "刷卡";
            case 2:
                return "扫码";
            case 3:
                return "闪付";
            default:
                return "";
        }
    }
}
