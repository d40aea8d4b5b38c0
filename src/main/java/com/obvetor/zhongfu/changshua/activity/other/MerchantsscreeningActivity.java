/*
 * Collects merchant-list filter criteria (merchant info text, binding status, SN code, a
 * subordinate merchant and a date range) and hands them back to the caller as Intent extras. init
 * binds the views and wires debounced click listeners. The status picker, the date dialog, the
 * subordinate picker activity and the barcode scanner each write into the shared String fields or
 * the EditTexts. onActivityResult receives the subordinate choice and the scanned code. Confirm
 * checks the date order, packs the current values into an Intent with result code 101 and
 * finishes, while reset clears the fields and the shown texts so a later confirm sends empty
 * strings.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.changshua.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickListeners.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

/**
 * Started for a result; the caller reads result code 101 and the extras named in the confirm
 * handler.
 */
public class MerchantsscreeningActivity extends BaseActivity {

    RelativeLayout auditStatusLayout;
    RelativeLayout nextMerNoLayout;

    TextView auditStatusText;
    TextView nextMerNoText;

    TextView startTimeText;
    TextView endTimeText;

    /**
     * Filter values start as empty strings, and an empty string is what confirm sends for any
     * criterion left unset; resetFilters restores this state.
     */
    String merNo = "";
    /**
     * Holds the status code chosen in the picker: empty for the first option, "1" for the second
     * and "0" for the third, as mapped in showStatusPicker.
     */
    String auditStatus = "";
    String snCode = "";
    String realName = "";
    String startTime = "";
    String endTime = "";
    /**
     * Id of the chosen subordinate merchant, filled from the "owerid" extra of the reply that
     * carries result code 102.
     */
    String nextMerNo = "";


    RelativeLayout startDateLayout;

    RelativeLayout endDateLayout;

    LinearLayout resetLayout;
    LinearLayout confirmLayout;
    ImageView scanImage;

    //商户编号/手机号/商户姓名
    EditText merInfoEdit;

    //SN编号
    EditText snCodeEdit;

    /**
     * One helper serves both date fields; each click installs its own listener before showing it.
     */
    TimePickerHelper dateDialog = null;
    private OptionsPickerView statusPicker;
    /**
     * Backing labels for the picker; emptied before each rebuild so repeated opens don't append
     * duplicate entries.
     */
    private ArrayList<String> statusOptions = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchantsscreening;
    }

    /**
     * Asks for the camera permission through PermissionHelper; one callback branch shows a tip
     * dialog pointing to the app settings and the other starts BarcodeActivity under request code
     * 111, whose reply onActivityResult reads.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(MerchantsscreeningActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }

        }, Manifest.permission.CAMERA);
    }


    /**
     * Builds a fresh options picker on every call, then fills it with three labels. The callback
     * maps the chosen index to auditStatus by comparing labels: picking the second row stores "1"
     * and shows that label in auditStatusText, the third stores "0", the first stores an empty
     * string. The comparison only matches if the labels added below equal the ones tested here
     * exactly.
     */
    private void showStatusPicker() {
        statusPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (statusOptions.get(options1).equals("全部")) {
                    auditStatus = "";
                } else if (statusOptions.get(options1).equals("已绑定")) {
                    auditStatus = "1";
                } else if (statusOptions.get(options1).equals("待绑定")) {
                    auditStatus = "0";
                }
                auditStatusText.setText(statusOptions.get(options1));
            }
        }) .setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))
                .setLayoutRes(R.layout.picker_options, new CustomListener() {
                    @Override
                    public void customLayout(View view) {

                        // The custom layout replaces the library's buttons, so submit must call
                        // returnData itself to fire onOptionsSelect before dismissing.
                        final TextView tvSubmit = view.findViewById(R.id.tvSubmit);
                        TextView tvCancel = view.findViewById(R.id.ivCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statusPicker.returnData();
                                statusPicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statusPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        // Restyles the dialog container to span the full width at the bottom with no side margins,
        // with a slide animation and a light 0.1 dim behind it.
        Dialog mDialog  = statusPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            statusPicker.getDialogContainerLayout().setLayoutParams(params);


            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }

        // The order of these adds fixes the index passed to onOptionsSelect.
        statusOptions.add("全部");
        statusOptions.add("已绑定");
        statusOptions.add("待绑定");


        statusPicker.setPicker(statusOptions);
    }

    /**
     * Clears every filter field and the visible inputs; the date labels get the placeholder as
     * text, while the status and subordinate labels are emptied and get it as a hint.
     */
    private void resetFilters() {
        merNo = "";
        auditStatus = "";
        snCode = "";
        realName = "";
        startTime = "";
        endTime = "";
        nextMerNo = "";


        merInfoEdit.setText("");
        auditStatusText.setText("");
        auditStatusText.setHint("请选择");

        snCodeEdit.setText("");
        nextMerNoText.setText("");
        nextMerNoText.setHint("请选择");

        startTimeText.setText("请选择");
        endTimeText.setText("请选择");
    }

    @Override
    protected void init() {
        // Created first because both date handlers below call dateDialog directly.
        dateDialog = new TimePickerHelper();

        TitlebarView mTitle = findViewById(R.id.title);
        mTitle.setTitleSize(18);
        mTitle.setRightTextSize(16);
        mTitle.setLeftDrawable(R.mipmap.ic_title_back);
        mTitle.setBackgroundResource(R.color.bar_white);
        mTitle.setTitle("商户管理筛选");
        mTitle.setOnViewClick(new TitlebarView.OnViewClickListener() {

            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        scanImage = findViewById(R.id.btn_scan);
        merInfoEdit = findViewById(R.id.name);
        snCodeEdit = findViewById(R.id.sncode);
        auditStatusLayout = findViewById(R.id.auditStatusLayout);
        nextMerNoLayout = findViewById(R.id.flowLayout);
        auditStatusText = findViewById(R.id.auditStatusText);
        nextMerNoText = findViewById(R.id.toText);
        startTimeText = findViewById(R.id.startDateText);
        endTimeText = findViewById(R.id.endDateText);
        startDateLayout = findViewById(R.id.startDateLayout);
        endDateLayout = findViewById(R.id.endDateLayout);
        resetLayout = findViewById(R.id.resetLayout);
        confirmLayout = findViewById(R.id.confirmLayout);

        auditStatusLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Clears the options first because showStatusPicker appends the three labels again
                // on every call.
                statusOptions.clear();
                showStatusPicker();
                statusPicker.show();
            }
        });

        scanImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                requestCameraPermission();
            }
        });
        nextMerNoLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(MerchantsscreeningActivity.this, DirectlyunderlowerActivity.class);
                intent.putExtra("deletehis", 2);
                // The reply is recognised in onActivityResult by its result code 102, not by this
                // request code.
                startActivityForResult(intent,102);
            }
        });
        startDateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is replaced on every click so the picked date lands in startTime
                // rather than endTime; dates are kept as yyyy-MM-dd strings, which confirm later
                // compares.
                dateDialog.setListener((date, view) -> {
                    startTime = DateUtils.formatDate(date, "yyyy-MM-dd");
                    startTimeText.setText(startTime);
                });
                dateDialog.show(MerchantsscreeningActivity.this, R.layout.picker_time);
            }
        });

        endDateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dateDialog.setListener((date, view) -> {
                    endTime = DateUtils.formatDate(date, "yyyy-MM-dd");
                    endTimeText.setText(endTime);
                });
                dateDialog.show(MerchantsscreeningActivity.this, R.layout.picker_time);
            }
        });

        resetLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                resetFilters();
            }
        });

        confirmLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When the start string compares greater than the end, a toast is shown and the
                // screen stays open. Only the order is checked here; nothing requires both dates
                // to be set.
                if (DateUtils.isFirstGreater(startTime, endTime)) {
                    ToastUtil.showLongToast(MyApplication.getAppContext(), "开始时间不能大于结束时间！");

                } else {
                    Intent intent = new Intent();

                    // Merchant info and SN code are read from the EditTexts at confirm time and
                    // trimmed, so typed and scanned values both end up here.
                    intent.putExtra("merInfo", merInfoEdit.getText().toString().trim());
                    intent.putExtra("auditStatus", auditStatus);
                    intent.putExtra("snCode", snCodeEdit.getText().toString().trim());

                    intent.putExtra("nextMerNo", nextMerNo);

                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);

                    // Result code 101 tells the caller to apply these extras.
                    setResult(101, intent);
                    finish();

                }
            }
        });
    }

    @Override
    protected void afterInit() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tested on the result code, not the request code, so any child returning 102 is treated
        // as the subordinate picker. The label joins name and phone number with no separator.
        if (resultCode == 102) {
             realName = data.getStringExtra("realName");
            String phoneNumber = data.getStringExtra("recommendCode");
            nextMerNo = data.getStringExtra("owerid");
            nextMerNoText.setText(realName + phoneNumber);

        }
        // Scanner reply: result_type 1 carries the decoded text in result_string, 2 means decoding
        // failed; other values and missing extras are ignored.
        if (requestCode == 111 ) {
            if(data!=null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    snCode = bundle.getString("result_string");
                    snCodeEdit.setText(snCode);
                    // Moves the cursor to the end of the inserted code.
                    snCodeEdit.setSelection(String.valueOf(snCode).length());
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析条码失败");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }
}
