/*
 * Collects filter criteria for a machine list and returns them to the screen that opened it as
 * Intent extras under result code 101. Values come from several sources: text boxes for the start
 * and end SN numbers, which can also be filled by a barcode screen; one shared date picker for
 * four dates; a bottom options picker for three statuses; and three child screens for owner,
 * subordinate and proceeds template. Each choice is kept in a field and echoed into a TextView,
 * and the confirm button reads those fields only after both date ranges pass a start-not-after-end
 * check.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

//筛选
public class ScreeningmachineActivity extends BaseActivity {

    /**
     * Read from the launching Intent's "type" extra, default 0, and passed unchanged as "type" to
     * each child selection screen.
     */
    int machineType;
    ImageView startScanIcon, endScanIcon; // 扫码图标
    EditText startSnInput, endSnInput;    // 起止SN号输入
    RelativeLayout storageStartLayout, storageEndLayout, expireStartLayout, expireEndLayout,
            ownerLayout, proceedsTemplateLayout, subordinateLayout, stockStatusLayout,
            activationStatusLayout, dueStatusLayout;

    TextView storageStartText, storageEndText, expireStartText, expireEndText, ownerText,
            proceedsTemplateText, subordinateText, stockStatusText,
            activationStatusText, dueStatusText;
    LinearLayout resetButton, confirmButton; // 重置和确定按钮

    /**
     * Filter values sent back on confirm; null means no filter was chosen for that field, and
     * resetFilters puts every one of them back to null.
     */
    String startSnCode = null;
    String endSnCode = null;
    String storageStartDate = null;
    String storageEndDate = null;
    String expireStartDate = null;
    String expireEndDate = null;
    String ownerId = null;
    String subordinateId = null;
    String proceedsTemplateId = null;
    /**
     * Stock status code chosen in the options picker: 0 for 全部, 1 for 待出库, 2 for 已出库.
     */
    int stockStatus = 0;
    String activationStatus = null;
    String dueStatus = null;
    /**
     * Display name returned by the proceeds template screen and shown in proceedsTemplateText; it
     * is not part of the confirm result.
     */
    String proceedsTemplateName = ""; // 收益模板名称

    /**
     * Rebuilt on every status-row click by showOptionsPicker, so it always holds the picker for
     * the row tapped last; the dialog's confirm and cancel buttons use this field.
     */
    private OptionsPickerView pickerView;
    /**
     * Option labels for each status picker; the click handler clears a list before
     * showOptionsPicker refills it with three entries, so reopening a picker never stacks
     * duplicates.
     */
    private ArrayList<String> stockStatusOptions = new ArrayList<>();
    private ArrayList<String> activationStatusOptions = new ArrayList<>();
    private ArrayList<String> dueStatusOptions = new ArrayList<>();
    /**
     * One picker instance serves all four date rows; each row click installs its own listener
     * before showing, so a picked date goes only to the row tapped last.
     */
    TimePickerHelper datePicker = null; // 日期选择器

    /**
     * 获取输入的结束SN号
     *
     * @return 去除空格的SN码字符串
     */
    public String getEndSnCode() {
        // Read from the text box at confirm time, so typed or scanned text wins over the endSnCode
        // field.
        return endSnInput.getText().toString().trim();
    }

    /**
     * 获取输入的起始SN号
     *
     * @return 去除空格的SN码字符串
     */
    public String getStartSnCode() {
        return startSnInput.getText().toString().trim();
    }

    /**
     * 重置筛选条件到初始状态
     */
    public void resetFilters() {
        // Clears both the stored values and the on-screen labels, so the two never disagree;
        // machineType and proceedsTemplateName are left as they are.
        startSnCode = null;
        endSnCode = null;
        storageStartDate = null;
        storageEndDate = null;
        expireStartDate = null;
        expireEndDate = null;
        subordinateId = null;
        ownerId = null;
        proceedsTemplateId = null;
        stockStatus = 0;
        activationStatus = null;
        dueStatus = null;

        // Labels go back to their starting prompts: date rows show 请选择, status rows show 全部, and
        // the owner, subordinate and template rows become empty.
        startSnInput.setText("");
        endSnInput.setText("");
        storageStartText.setText("请选择");
        expireStartText.setText("请选择");
        expireEndText.setText("请选择");
        storageEndText.setText("请选择");
        ownerText.setText("");
        subordinateText.setText("");
        proceedsTemplateText.setText("");
        stockStatusText.setText("全部");
        activationStatusText.setText("全部");
        dueStatusText.setText("全部");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machinescreening;
    }

    @Override
    protected void init() {
        datePicker = new TimePickerHelper();
        // The option pickers and child screens receive this value, so it must be read before any
        // click can fire.
        machineType = getIntent().getIntExtra("type", 0);
        TitlebarView headView = findViewById(R.id.title);
        headView.setTitleSize(18);
        headView.setRightTextSize(16);
        headView.setLeftDrawable(R.mipmap.iv_close);
        headView.setBackgroundResource(R.color.bg_color);
        headView.setTitle("机具管理筛选");
        headView.setOnViewClick(new TitlebarView.TitlebarClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        startSnInput = findViewById(R.id.sninput);
        endSnInput = findViewById(R.id.sninput2);
        startScanIcon = findViewById(R.id.saomiao_icon);
        endScanIcon = findViewById(R.id.saomiao_icon2);
        // scanTarget is set before the permission request so that onActivityResult knows which SN
        // box gets the code: 1 for the start box, 2 for the end box.
        startScanIcon.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 1;
                requestCameraPermission();//扫码
            }
        });
        endScanIcon.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 2;
                requestCameraPermission();//扫码
            }
        });

        stockStatusLayout = findViewById(R.id.pos_stockstatus_rl);
        stockStatusText = findViewById(R.id.pos_stockstatuser);
        activationStatusLayout = findViewById(R.id.pos_activationstatus_rl);
        activationStatusText = findViewById(R.id.pos_activationstatuser);
        dueStatusLayout = findViewById(R.id.pos_duestatus_rl);
        dueStatusText = findViewById(R.id.pos_duestatuser);
        // Each status row clears its option list, builds a fresh picker for its type, then shows
        // it; the picker does not exist until showOptionsPicker has run.
        stockStatusLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                stockStatusOptions.clear();
                showOptionsPicker(1);
                pickerView.show();
            }
        });
        activationStatusLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                activationStatusOptions.clear();
                showOptionsPicker(2);
                pickerView.show();
            }
        });
        dueStatusLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dueStatusOptions.clear();
                showOptionsPicker(3);
                pickerView.show();
            }
        });

        storageStartLayout = findViewById(R.id.pos_storageStar_rl);
        storageStartText = findViewById(R.id.pos_storageStarer);
        storageStartLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener turns the picked date into a "yyyy-MM-dd" string, stores it in the
                // field, and shows the same string on the row.
                datePicker.setListener((date, v1) -> {
                    storageStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    storageStartText.setText(storageStartDate);
                });
                datePicker.show(ScreeningmachineActivity.this, R.layout.picker_time);
            }
        });
        storageEndLayout = findViewById(R.id.pos_storageEnd_rl);
        storageEndText = findViewById(R.id.pos_storageEnder);
        storageEndLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                datePicker.setListener((date, v1) -> {
                    storageEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    storageEndText.setText(storageEndDate);
                });
                datePicker.show(ScreeningmachineActivity.this, R.layout.picker_time);
            }
        });
        expireStartLayout = findViewById(R.id.pos_expireStar_rl);
        expireStartText = findViewById(R.id.pos_expireStarer);
        expireStartLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                datePicker.setListener((date, v1) -> {
                    expireStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    expireStartText.setText(expireStartDate);
                });
                datePicker.show(ScreeningmachineActivity.this, R.layout.picker_time);
            }
        });
        expireEndLayout = findViewById(R.id.pos_expireEnd_rl);
        expireEndText = findViewById(R.id.pos_expireEnder);
        expireEndLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                datePicker.setListener((date, v1) -> {
                    expireEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    expireEndText.setText(expireEndDate);
                });
                datePicker.show(ScreeningmachineActivity.this, R.layout.picker_time);
            }
        });

        ownerLayout = findViewById(R.id.poeselowert_rl);
        ownerText = findViewById(R.id.poeselowerter);
        ownerLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Owner selection opens the same screen type as used elsewhere, with "deletehis"
                // set to 2 and the machine type; its reply is handled by the resultCode 102 branch
                // of onActivityResult.
                Intent intent = new Intent(ScreeningmachineActivity.this, DirectlyunderlowerActivity.class);
                intent.putExtra("deletehis", 2);
                intent.putExtra("type", machineType);
                startActivityForResult(intent, 102);
            }
        });
        proceedsTemplateLayout = findViewById(R.id.pos_proceedstemplate_rl);
        proceedsTemplateText = findViewById(R.id.pos_proceedstemplateer);
        proceedsTemplateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The proceeds template screen's reply is matched by resultCode 101 in
                // onActivityResult.
                Intent intent = new Intent(ScreeningmachineActivity.this, RevenuescreeningActivity.class);
                intent.putExtra("type", machineType);
                startActivityForResult(intent, 101);
            }
        });
        subordinateLayout = findViewById(R.id.pos_sub_rl);
        subordinateText = findViewById(R.id.pos_sub_er);
        subordinateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The subordinate partner screen's reply is matched by resultCode 103, and its
                // "owerid" extra fills subordinateId rather than ownerId.
                Intent intent = new Intent(ScreeningmachineActivity.this, SubordinatePartnerActivity.class);
                intent.putExtra("type", machineType);
                startActivityForResult(intent, 103);
            }
        });

        resetButton = findViewById(R.id.pos_affirm_ll);
        resetButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilters();
            }
        });
        confirmButton = findViewById(R.id.pos_rest_affirm_ll);
        confirmButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both date ranges are checked with DateUtils.isFirstGreater before anything is
                // returned; if either check fails, a toast appears, no result is set and the
                // screen stays open.
                if (DateUtils.isFirstGreater(storageStartDate, storageEndDate)) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
                    return;
                }
                if (DateUtils.isFirstGreater(expireStartDate, expireEndDate)) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
                    return;
                }
                // The SN extras prefer the trimmed box text; a blank box falls back to the stored
                // field, which the code here only ever sets to null, so a blank box sends null
                // instead of an empty string.
                Intent intent = new Intent();
                //起始SN号
                if (getStartSnCode().equals("")) {
                    intent.putExtra("snCodestar", startSnCode);
                } else {
                    intent.putExtra("snCodestar", getStartSnCode());
                }
                //结束SN号
                if (getEndSnCode().equals("")) {
                    intent.putExtra("snCodeend", endSnCode);
                } else {
                    intent.putExtra("snCodeend", getEndSnCode());
                }
                //入库开始时间
                intent.putExtra("storagestartime", storageStartDate);
                //入库结束时间
                intent.putExtra("storageendtime", storageEndDate);
                //到期开始时间
                intent.putExtra("expirestartime", expireStartDate);
                //到期结束时间
                intent.putExtra("expireendtime", expireEndDate);
                //归属人id
                intent.putExtra("owner", ownerId);
                // Filled only from the subordinate partner screen's result.
                intent.putExtra("subordinate", subordinateId);
                //分润模板id
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                //库存状态
                intent.putExtra("stockStatus", stockStatus);
                //激活状态
                intent.putExtra("activationStatus", activationStatus);
                //是否过期
                intent.putExtra("dueStatus", dueStatus);
                // The caller receives result code 101 with every filter as an extra; unset String
                // filters arrive as null, and stockStatus arrives as the int 0 when not chosen.
                setResult(101, intent);
                finish();
            }
        });
    }

    private void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        // Casts currentActivity, which the base class provides, to FragmentActivity for the
        // helper; only the CAMERA permission is requested.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                // The barcode screen is opened from the helper's onFailure callback with request
                // code 111, while onSuccess only shows the settings tip; onCancel does nothing.
                Intent intent = new Intent(ScreeningmachineActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {
            }
        }, permissions);
    }

    /**
     * Holds 1 or 2 from the scan icon that was tapped last, and survives until the scanner returns
     * under request code 111.
     */
    int scanTarget;
    String scannedCode = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three selection replies are told apart by result code, not request code, and the
        // data Intent is read without a null check in these branches.
        if (resultCode == 101) {
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateIdName");
            proceedsTemplateText.setText(proceedsTemplateName);
        }
        // The owner and subordinate screens use the same extra keys; only the result code decides
        // which field and label are filled.
        if (resultCode == 102) {
            String realname = data.getStringExtra("realName");
            String recommendCode = data.getStringExtra("recommendCode");
            ownerId = data.getStringExtra("owerid");
            // The label joins realName and recommendCode directly, with no separator between them.
            ownerText.setText(realname + recommendCode);
        }
        if (resultCode == 103) {
            String realname = data.getStringExtra("realName");
            String recommendCode = data.getStringExtra("recommendCode");
            subordinateId = data.getStringExtra("owerid");
            subordinateText.setText(realname + recommendCode);
        }

        // Scanner replies are matched by request code 111; a missing Intent or missing extras ends
        // handling quietly, with no message.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();

            if (extras == null) {
                return;
            }
            // result_type 1 carries the decoded string, result_type 2 means decoding failed, and
            // any other value is ignored.
            if (extras.getInt("result_type") == 1) {
                // 显示扫描到的内容
                scannedCode = extras.getString("result_string");
                // The scanned text fills whichever box scanTarget names, and setSelection moves
                // the cursor to the end of that text; if scanTarget is 0, no scan icon was tapped
                // and neither box changes.
                if (scanTarget == 1) {
                    startSnInput.setText(scannedCode);
                    startSnInput.setSelection(String.valueOf(scannedCode).length());
                } else if (scanTarget == 2) {
                    endSnInput.setText(scannedCode);
                    endSnInput.setSelection(String.valueOf(scannedCode).length());
                }
            } else if (extras.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    /**
     * 显示选项选择器
     *
     * @param pickerType 选择器类型（1=库存状态，2=激活状态，3=到期状态）
     */
    private void showOptionsPicker(int pickerType) {
        // Builds a new picker and keeps it in pickerView; the select listener captures pickerType,
        // so each instance writes only to the status it was built for.
        Dialog mDialog = (pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (pickerType == 1) {
                    // Options are matched by label text, not position; for example, choosing index
                    // 2 in the stock picker reads 已出库 and sets stockStatus to 2.
                    if (stockStatusOptions.get(options1).equals("全部")) {
                        stockStatus = 0;
                    } else if (stockStatusOptions.get(options1).equals("待出库")) {
                        stockStatus = 1;
                    } else if (stockStatusOptions.get(options1).equals("已出库")) {
                        stockStatus = 2;
                    }
                    stockStatusText.setText(stockStatusOptions.get(options1));
                }
                if (pickerType == 2) {
                    // Activation status is a String code: null for 全部, "1" for 未激活, "2" for 已激活.
                    if (activationStatusOptions.get(options1).equals("全部")) {
                        activationStatus = null;
                    } else if (activationStatusOptions.get(options1).equals("未激活")) {
                        activationStatus = "1";
                    } else if (activationStatusOptions.get(options1).equals("已激活")) {
                        activationStatus = "2";
                    }
                    activationStatusText.setText(activationStatusOptions.get(options1));
                }
                if (pickerType == 3) {
                    // The due status codes run opposite to the list order: 未过期 sends "2" and 已过期
                    // sends "1", while 全部 sends null.
                    if (dueStatusOptions.get(options1).equals("全部")) {
                        dueStatus = null;
                    } else if (dueStatusOptions.get(options1).equals("未过期")) {
                        dueStatus = "2";
                    } else if (dueStatusOptions.get(options1).equals("已过期")) {
                        dueStatus = "1";
                    }
                    dueStatusText.setText(dueStatusOptions.get(options1));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.color_333))
                .setLayoutRes(R.layout.choose_time_dialog, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tvSubmit = v.findViewById(R.id.confirm);
                        final TextView ivCancel = v.findViewById(R.id.cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel positions to onOptionsSelect,
                                // which stores the choice; after that the dialog is closed.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog, so the previous status value and
                                // label stay as they were.
                                pickerView.dismiss();
                            }
                        });

                    }
                })
                .build()).getDialog();

        // getDialog may return null, so the layout and window changes are applied only when a
        // dialog exists; the option list is still loaded below either way.
        if (mDialog != null) {

            // Makes the picker panel span the full width with zero side margins and sit at the
            // bottom of its container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            // The window gets a slide animation, bottom gravity and a light 0.1 dim behind the
            // panel.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改为Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // Options are added after the picker is built but before the caller shows it; with the
        // list cleared first, each list holds exactly three labels when shown.
        if (pickerType == 1) {
            stockStatusOptions.add("全部");
            stockStatusOptions.add("待出库");
            stockStatusOptions.add("已出库");
            pickerView.setPicker(stockStatusOptions);
        }
        if (pickerType == 2) {
            activationStatusOptions.add("全部");
            activationStatusOptions.add("未激活");
            activationStatusOptions.add("已激活");
            pickerView.setPicker(activationStatusOptions);
        }
        if (pickerType == 3) {
            dueStatusOptions.add("全部");
            dueStatusOptions.add("未过期");
            dueStatusOptions.add("已过期");
            pickerView.setPicker(dueStatusOptions);
        }
    }

    /**
     * Nothing needs to run after init here.
     */
    @Override
    protected void afterInit() {

    }
}
