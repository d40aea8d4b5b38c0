/*
 * A filter screen for application records. It collects a name from ToolsmodelActivity, a status
 * code from a bottom options picker, and two date ranges from a shared date picker, all into plain
 * fields. Search checks that each range starts no later than it ends, then returns every field to
 * the caller with result code 101 and closes. Reset restores the field defaults and the
 * placeholder texts, but stays on the screen. The status picker is rebuilt each time it is opened,
 * so its label list must be cleared before each rebuild.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.Date;

public class ZApplyrecordSelectionActivity extends BaseActivity {

    RelativeLayout toolLayout;
    RelativeLayout statusLayout;
    TextView realNameTv;
    TextView statusTv;
    RelativeLayout auditStartLayout;
    RelativeLayout auditEndLayout;
    RelativeLayout createStartLayout;
    RelativeLayout createEndLayout;
    TextView auditStartTv;
    TextView auditEndTv;
    TextView createStartTv;
    TextView createEndTv;
    LinearLayout resetLayout;
    LinearLayout searchLayout;

    /**
     * Filter state handed back on search. Empty strings mean "not set", and resetFilters restores
     * exactly these defaults.
     */
    String realName = "";
    /**
     * Status code chosen in the picker: 0 for the first label, 2 for the second, 1 for the third
     * and -1 for the fourth.
     */
    int status = 0;
    String createStartDate = "";
    String createEndDate = "";
    String auditStartDate = "";
    String auditEndDate = "";

    /**
     * One helper serves all four date rows. Each row sets its own listener just before showing, so
     * the chosen date lands in whichever row was tapped last.
     */
    TimePickerHelper datePicker = null;
    /**
     * Filled by initStatusPicker. The position of each label is the index the picker reports back
     * to its listener.
     */
    private ArrayList<String> statusOptions = new ArrayList<>();
    private OptionsPickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_z_applyrecord_selection;
    }

    @Override
    protected void init() {
        datePicker = new TimePickerHelper();
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("申请记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        toolLayout = findViewById(R.id.typeLayout);
        statusLayout = findViewById(R.id.flowLayout);
        realNameTv = findViewById(R.id.typeText);
        statusTv = findViewById(R.id.toText);
        auditStartLayout = findViewById(R.id.auditStartLayout);
        auditEndLayout = findViewById(R.id.auditEndLayout);
        createStartLayout = findViewById(R.id.startDateLayout);
        createEndLayout = findViewById(R.id.endDateLayout);
        auditStartTv = findViewById(R.id.auditStartTv);
        auditEndTv = findViewById(R.id.auditEndTv);
        createStartTv = findViewById(R.id.startDateText);
        createEndTv = findViewById(R.id.endDateText);
        resetLayout = findViewById(R.id.resetLayout);
        searchLayout = findViewById(R.id.confirmLayout);
        toolLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(ZApplyrecordSelectionActivity.this, ToolsmodelActivity.class);
                // Request code 102. onActivityResult reads the name by result code 102 only and
                // never checks this request code.
                startActivityForResult(intent,102);
            }
        });

        statusLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // initStatusPicker appends four labels on every call. Without this clear, a second
                // tap would show eight entries and the index lookups would still work but list
                // duplicates.
                statusOptions.clear();
                // Builds a new picker every time and replaces pickerView, so the submit and cancel
                // handlers always act on the current instance.
                initStatusPicker();
                pickerView.show();
            }
        });

        auditStartLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void setAuditStartDate(Date date,View dateView) {
                // Stored as a yyyy-MM-dd string: a four-digit year, then two-digit month and day,
                // joined by dashes. The search button compares these strings.
                auditStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                auditStartTv.setText(auditStartDate);
            }
            @Override
            public void onSingleClick(View v) {
                // Replaces the shared helper's listener before showing it. Skipping this would
                // route the date to the row that was opened last.
                datePicker.setListener((date, view) -> setAuditStartDate(date,view));
                datePicker.show(ZApplyrecordSelectionActivity.this, R.layout.picker_time);
            }
        });

        auditEndLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void setAuditEndDate(Date date,View dateView) {
                auditEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                auditEndTv.setText(auditEndDate);
            }
            @Override
            public void onSingleClick(View v) {
                datePicker.setListener((date, view) -> setAuditEndDate(date,view));
                datePicker.show(ZApplyrecordSelectionActivity.this, R.layout.picker_time);
            }
        });

        createStartLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void setCreateStartDate(Date date,View dateView) {
                createStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                createStartTv.setText(createStartDate);
            }
            @Override
            public void onSingleClick(View v) {
                datePicker.setListener((date, view) -> setCreateStartDate(date,view));
                datePicker.show(ZApplyrecordSelectionActivity.this, R.layout.picker_time);
            }
        });

        createEndLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void setCreateEndDate(Date date,View dataView) {
                createEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                createEndTv.setText(createEndDate);
            }

            @Override
            public void onSingleClick(View v) {
                datePicker.setListener((date, view) -> setCreateEndDate(date,view));
                datePicker.show(ZApplyrecordSelectionActivity.this, R.layout.picker_time);
            }
        });

        resetLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 重置所有筛选器
                resetFilters();
            }
        });

        searchLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both ranges are checked before anything is returned. Either failure shows a
                // toast and returns, keeping the screen open with its state unchanged.
                if (DateUtils.isFirstGreater(createStartDate,createEndDate)){
                    ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
                    return;
                }
                if (DateUtils.isFirstGreater(auditStartDate,auditEndDate)){
                    ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
                    return;
                }
                // All six values are sent even when unset, so the caller receives empty strings
                // and status 0 for anything the user left alone.
                Intent intent = new Intent();
                intent.putExtra("realName",realName);
                intent.putExtra("status",status);
                intent.putExtra("createStartDate",createStartDate);
                intent.putExtra("createEndDate",createEndDate);

                intent.putExtra("auditStartDate",auditStartDate);
                intent.putExtra("auditEndDate",auditEndDate);

                setResult(101,intent);
                finish();
            }
        });

    }

    /**
     * Builds the status picker with a custom layout. Its submit button calls returnData, which
     * fires onOptionsSelect with the selected index, while cancel only dismisses and leaves status
     * unchanged.
     */
    private void initStatusPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                if (statusOptions.get(options1).equals("全部")) {
                    // A label that matches none of the four branches leaves status as it was, yet
                    // the text view below still shows that label.
                    status = 0;
                } else if (statusOptions.get(options1).equals("待审批")) {
                    status = 2;

                } else if (statusOptions.get(options1).equals("已通过")) {
                    status = 1;

                } else if (statusOptions.get(options1).equals("未通过")) {
                    status = -1;

                }
                statusTv.setText(statusOptions.get(options1));

            }
        })
            .setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))
            .setLayoutRes(R.layout.picker_options, new CustomListener() {
                @Override
                public void customLayout(View view) {
                    final TextView tvSubmit = view.findViewById(R.id.tvSubmit);
                    TextView ivCancel = view.findViewById(R.id.ivCancel);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // returnData must run before dismiss so the listener receives the
                            // selection while the wheel is still live.
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pickerView.dismiss();
                        }
                    });
                }
            })
            .build();


        // The dialog is null when the picker is not in dialog mode. The container and window
        // adjustments are then skipped and the picker keeps its default placement.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            // Makes the picker container full width, pinned to the bottom with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // Labels are added after build, and setPicker binds them. Their order must match the
        // index-to-code mapping in onOptionsSelect.
        statusOptions.add("全部");
        statusOptions.add("待审批");
        statusOptions.add("已通过");
        statusOptions.add("未通过");
        pickerView.setPicker(statusOptions);
    }

    /**
     * Clears the name and status texts to empty and the four date texts to their placeholder. Only
     * the fields and views change, and nothing is returned to the caller until search is pressed.
     */
    private void resetFilters() {
        realName = "";
        status = 0;
        createStartDate = "";
        createEndDate = "";
        auditStartDate = "";
        auditEndDate = "";
        realNameTv.setText("");
        statusTv.setText("");
        createStartTv.setText("请选择");
        createEndTv.setText("请选择");
        auditStartTv.setText("请选择");
        auditEndTv.setText("请选择");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone. Any result carrying 102 replaces realName with the
        // returned extra and shows it.
        if (resultCode == 102) {
            realName = data.getStringExtra("realName");
            realNameTv.setText(realName);
        }
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }
}
