/*
 * Edits the filter for a batch rate-change record list: start and end SN codes, merchant info, a
 * rate template and an activity date range. init reads the previous criteria from the launching
 * Intent, fills the views with any non-empty ones and wires debounced listeners for scanning, date
 * picking, template selection, reset and confirm. The scanner and the template screen report back
 * through onActivityResult, and pickTarget decides which SN field receives a scan. Confirm
 * requires either no dates or a complete, ordered pair, then returns every criterion with result
 * code 112.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickListeners.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class MerupdateFvRecordActivity extends BaseActivity {


    RelativeLayout startDateLayout;

    RelativeLayout endDateLayout;

    TextView activityStartText;
    TextView activityEndText;

    LinearLayout resetLayout;
    LinearLayout confirmLayout;

    //扫码结果填入的输入框：1 起始sn编号，2 结束sn编号
    int pickTarget;
    /**
     * Template id from the launching Intent, forwarded to the template picker; reset leaves it
     * unchanged.
     */
    String templateId;
    String startSnCode;
    String endSnCode;
    /**
     * Chosen template's id and name; set from the template picker reply and sent back on confirm.
     */
    String proceedsTemplateId;
    String proceedsTemplateName;
    String merInfo;
    String activityStartDate;
    String activityEndDate;


    //起始sn编号
    EditText startSnEdit;
    //结束sn编号
    EditText endSnEdit;
    //商户编号/姓名/手机号
    EditText merInfoEdit;
    ImageView scanStartImage;
    ImageView scanEndImage;


    //费率模板
    RelativeLayout templateLayout;
    TextView proceedsNameText;//费率模板文本

    TimePickerHelper dateDialog = null;
    /**
     * Last decoded scan text, written into whichever SN field pickTarget names.
     */
    String scanResult = "";


    /**
     * Asks for the camera permission through PermissionHelper; one branch shows a tip dialog
     * pointing to the app settings, the other starts BarcodeActivity under request code 111, which
     * onActivityResult matches.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(MerupdateFvRecordActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 读取上级 Intent 传入的参数。
     */
    private void readIntentExtras() {
        // Any extra the caller omitted comes back null, and init then leaves that view untouched
        // because TextUtils.isEmpty treats null as empty.
        Intent intent = getIntent();
        templateId = intent.getStringExtra("templateId");
        startSnCode = intent.getStringExtra("startSnCode");
        endSnCode = intent.getStringExtra("endSnCode");
        proceedsTemplateId = intent.getStringExtra("proceedsTemplateId");
        proceedsTemplateName = intent.getStringExtra("proceedsTemplateName");
        merInfo = intent.getStringExtra("merInfo");
        activityStartDate = intent.getStringExtra("activityStartDate");
        activityEndDate = intent.getStringExtra("activityEndDate");
    }

    /**
     * 重置所有查询条件。
     */
    private void resetFields() {
        // templateId is deliberately absent here, so the template picker still receives the id the
        // screen was opened with.
        startSnCode = "";
        endSnCode = "";
        proceedsTemplateId = "";
        proceedsTemplateName = "";
        merInfo = "";
        activityStartDate = "";
        activityEndDate = "";

        startSnEdit.setText("");
        endSnEdit.setText("");
        merInfoEdit.setText("");
        proceedsNameText.setText("");
        activityStartText.setText("");
        activityEndText.setText("");
    }

    /**
     * Confirm sends these trimmed EditText contents, not the startSnCode, endSnCode and merInfo
     * fields, so both typed and scanned edits count.
     */
    public String getEndSnCode() {
        return endSnEdit.getText().toString().trim();
    }

    public String getMerInfo() {
        return merInfoEdit.getText().toString().trim();
    }

    public String getStartSnCode() {
        return startSnEdit.getText().toString().trim();
    }

    @Override
    protected void init() {
        dateDialog = new TimePickerHelper();
        // Must run before the views are filled below, since those checks read the fields it sets.
        readIntentExtras();

        TitlebarView mTitle = findViewById(R.id.title);
        mTitle.setTitleSize(18);
        mTitle.setRightTextSize(16);
        mTitle.setLeftDrawable(R.mipmap.ic_title_back);
        mTitle.setBackgroundResource(R.color.bar_white);
        mTitle.setTitle("批量修改费率筛选");
        mTitle.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        startSnEdit = findViewById(R.id.startSnEdit);
        endSnEdit = findViewById(R.id.endSnEdit);
        merInfoEdit = findViewById(R.id.merInfoEdit);
        scanStartImage = findViewById(R.id.btn_scan);
        scanEndImage = findViewById(R.id.scanEndImage);
        templateLayout = findViewById(R.id.templateLayout);
        proceedsNameText = findViewById(R.id.proceedsNameText);
        startDateLayout = findViewById(R.id.startDateLayout);
        endDateLayout = findViewById(R.id.endDateLayout);
        activityStartText = findViewById(R.id.startDateText);
        activityEndText = findViewById(R.id.endDateText);
        resetLayout = findViewById(R.id.resetLayout);
        confirmLayout = findViewById(R.id.confirmLayout);
        // Only non-empty criteria are written into the views, so unset ones keep their layout
        // defaults.
        if (!TextUtils.isEmpty(startSnCode)) {
            startSnEdit.setText(startSnCode);
        }
        if (!TextUtils.isEmpty(endSnCode)) {
            endSnEdit.setText(endSnCode);
        }

        if (!TextUtils.isEmpty(proceedsTemplateName)) {
            proceedsNameText.setText(proceedsTemplateName);
        }
        if (!TextUtils.isEmpty(merInfo)) {
            merInfoEdit.setText(merInfo);
        }
        if (!TextUtils.isEmpty(activityStartDate)) {
            activityStartText.setText(activityStartDate);
        }
        if (!TextUtils.isEmpty(activityEndDate)) {
            activityEndText.setText(activityEndDate);
        }

        scanStartImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Remembers which field the coming scan should fill, since the scanner reply does
                // not say.
                pickTarget = 1;
                requestCameraPermission();
            }
        });

        scanEndImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTarget = 2;
                requestCameraPermission();
            }
        });
        startDateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each click installs its own listener on the shared helper so the date goes to
                // the matching field, formatted as yyyy-MM-dd.
                dateDialog.setListener((date, view) -> {
                    activityStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    activityStartText.setText(activityStartDate);

                });
                dateDialog.show(MerupdateFvRecordActivity.this, R.layout.picker_time);
            }
        });

        endDateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dateDialog.setListener((date, view) -> {
                    activityEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    activityEndText.setText(activityEndDate);

                });
                dateDialog.show(MerupdateFvRecordActivity.this, R.layout.picker_time);
            }
        });

        templateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(MerupdateFvRecordActivity.this, MerupdateFvScreenTemplatActivity.class);
                intent.putExtra("templateId", templateId);
                // The reply is matched on result code 101 in onActivityResult, where its id and
                // name extras become the chosen template.
                startActivityForResult(intent, 101);
            }
        });

        resetLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                resetFields();
            }
        });

        confirmLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Accepted cases: both dates empty, or both set with the start not after the end.
                // For example, a start date with an empty end shows the short toast asking for a
                // complete range and keeps the screen open.
                if (DateUtils.isFirstGreater(activityStartDate, activityEndDate)) {
                    ToastUtil.showLongToast(MyApplication.getAppContext(), "开始时间不能大于结束时间！");

                } else if (!TextUtils.isEmpty(activityStartDate) && TextUtils.isEmpty(activityEndDate)) {
                    ToastUtil.showShortToast(MyApplication.getAppContext(), "请选择完整时间");
                } else if (TextUtils.isEmpty(activityStartDate) && !TextUtils.isEmpty(activityEndDate)) {
                    ToastUtil.showShortToast(MyApplication.getAppContext(), "请选择完整时间");
                } else {


                    Intent intent = new Intent();


                    intent.putExtra("startSnCode", getStartSnCode());
                    intent.putExtra("endSnCode", getEndSnCode());
                    intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                    intent.putExtra("proceedsTemplateName", proceedsTemplateName);
                    intent.putExtra("merInfo", getMerInfo());
                    intent.putExtra("activityStartDate", activityStartDate);
                    intent.putExtra("activityEndDate", activityEndDate);
                    // Result code 112 returns all criteria; the template id and name come from the
                    // stored fields, while SN codes and merchant info come from the inputs.
                    setResult(112, intent);
                    finish();

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keyed on the result code, whereas the scanner branch below is keyed on the request code.
        if (resultCode == 101) {
            proceedsTemplateId = data.getStringExtra("id");
            proceedsTemplateName = data.getStringExtra("name");

            proceedsNameText.setText(proceedsTemplateName);
        }

        // result_type 1 carries decoded text, 2 signals failure; pickTarget 1 fills the start
        // field, 2 the end, and any other value leaves both fields as they are while still storing
        // the text in scanResult.
        if (requestCode == 111) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    scanResult = bundle.getString("result_string");

                    if (pickTarget == 1) {
                        startSnEdit.setText(scanResult);
                        // Places the cursor after the scanned code.
                        startSnEdit.setSelection(String.valueOf(scanResult).length());
                    } else if (pickTarget == 2) {
                        endSnEdit.setText(scanResult);
                        endSnEdit.setSelection(String.valueOf(scanResult).length());
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析条码失败");
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merupdate_fv_record;
    }
}
