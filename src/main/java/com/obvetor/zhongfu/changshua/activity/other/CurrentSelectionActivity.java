/*
 * Filter screen for machine flow records that hands its choices back to the caller. It keeps four
 * filter values, where null means "no filter": transfer type, counterparty id, start date and end
 * date. The type row rebuilds an options picker that maps the chosen label to a type code. The
 * counterparty row opens TheflowlistActivity and reads the picked owner back in onActivityResult.
 * The two date rows share one time picker, whose listener is swapped before each show. Confirm
 * checks the date order, then returns result code 101 with the four values as extras. Reset clears
 * the values and restores the labels.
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

public class CurrentSelectionActivity extends BaseActivity {
    /**
     * All views are bound in init; listeners reach them only after that.
     */
    RelativeLayout typeLayout;
    RelativeLayout flowLayout;
    RelativeLayout startDateLayout;
    RelativeLayout endDateLayout;
    TextView typeText;
    TextView toText;
    TextView startDateText;
    TextView endDateText;
     LinearLayout resetLayout;
    LinearLayout confirmLayout;
    /**
     * Replaced with a newly built picker on every tap of the type row.
     */
    private OptionsPickerView pickerView;
    
    /**
     * Read from the launching intent with a default of 0; it picks the title and is forwarded to
     * the counterparty list.
     */
    int machineType;
    //过滤条件
    String transferType=null;
    String toId=null;
    String startDate=null;
    String endDate=null;

    /**
     * 流动类型选项
     */
    private ArrayList<String> typeOptions = new ArrayList<>();

    /**
     * Builds a new bottom-sheet options picker each time it is called, with a custom
     * confirm/cancel layout and the four type labels.
     */
    private void showTypePicker() {
        this.pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The mapping goes by label text, so these strings must match the ones added
                // below. Example: index 2 gives "划拨", which sets transferType to "2" and shows
                // that label.
                if (typeOptions.get(options1).equals("全部")) {
                    transferType = null;
                } else if (typeOptions.get(options1).equals("入库")) {

                    transferType = "1";
                } else if (typeOptions.get(options1).equals("划拨")) {
                    transferType = "2";
                } else if (typeOptions.get(options1).equals("召回")) {
                    transferType = "3";
                }
                typeText.setText(typeOptions.get(options1));
            }
        }).setTextColorCenter(getResources().getColor(R.color.theme_dark_blue)).setLayoutRes(R.layout.picker_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                TextView tvCancel = v.findViewById(R.id.ivCancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel's current indices to onOptionsSelect above.
                        // Cancel only dismisses, so the earlier type and label are kept.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).build();

        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // Full width, bottom gravity and zero side margins make the picker sit along the
            // bottom edge of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // Labels are added after build but before setPicker. The caller clears the list first so
        // the four entries do not pile up on each tap.
        typeOptions.add("全部");
        typeOptions.add("入库");
        typeOptions.add("划拨");
        typeOptions.add("召回");
        pickerView.setPicker(typeOptions);
    }
    /**
     * 重置过滤条件
     */
    private void resetFilters() {
        // All four filters return to null. The type and counterparty labels become blank, while
        // the date labels go back to the "请选择" placeholder.
        transferType = null;
        toId = null;
        startDate = null;
        endDate = null;
        typeText.setText("");
        toText.setText("");
        startDateText.setText("请选择");
        endDateText.setText("请选择");
    }


    /**
     * One helper serves both date rows; whichever row was tapped last sets the listener that
     * receives the picked date.
     */
    private TimePickerHelper datePicker=null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_selection;
    }

    @Override
    protected void init() {
        datePicker=new TimePickerHelper();
        Intent intent = getIntent();
        // With the default 0, neither title branch matches and no title is set.
        machineType=intent.getIntExtra("machineType",0);
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
         titleBar.setBackgroundResource(R.color.bar_white);
        if(machineType==4){
            titleBar.setTitle("电签机流动记录筛选");
        }else if(machineType==2){
            titleBar.setTitle("传统机流动记录筛选");
        }

        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();

            }

            @Override
            public void onRightClick() {
            }
        });

        typeLayout = findViewById(R.id.typeLayout);
        flowLayout = findViewById(R.id.flowLayout);
        startDateLayout = findViewById(R.id.startDateLayout);
        endDateLayout = findViewById(R.id.endDateLayout);
        typeText = findViewById(R.id.typeText);
        toText = findViewById(R.id.toText);
        startDateText = findViewById(R.id.startDateText);
        endDateText = findViewById(R.id.endDateText);
        resetLayout = findViewById(R.id.resetLayout);
        confirmLayout = findViewById(R.id.confirmLayout);


        typeLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Must run before showTypePicker, which appends the labels again.
                typeOptions.clear();
                showTypePicker();
                pickerView.show();
            }
        });
        flowLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(CurrentSelectionActivity.this,TheflowlistActivity.class);
                intent.putExtra("machineType",machineType);
                // The picked counterparty comes back through onActivityResult, which matches on
                // the result code 102, not this request code.
                startActivityForResult(intent,102);}
        });
        startDateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void onStartDateSelected(Date date, View v) {
                // The date is stored as a yyyy-MM-dd string, the same text the caller receives in
                // the extras.
                startDate =DateUtils.formatDate(date,"yyyy-MM-dd");
                startDateText.setText( startDate);
            }

            @Override
            public void onSingleClick(View v) {
                // Swapping the listener here is what routes the next picked date into startDate
                // rather than endDate.
                datePicker.setListener(( date,  view) -> onStartDateSelected(date, view));
                datePicker.show(CurrentSelectionActivity.this, R.layout.picker_time);

            }
        });

        endDateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void onEndDateSelected(Date date, View v) {
                endDate =DateUtils.formatDate(date,"yyyy-MM-dd");
                endDateText.setText(endDate);
            }
            @Override
            public void onSingleClick(View v) {
                datePicker.setListener(( date,  view) ->onEndDateSelected(date, view));
                datePicker.show(CurrentSelectionActivity.this, R.layout.picker_time);
            }
        });




        resetLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilters();
            }
        });
        confirmLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When DateUtils reports the start as later than the end, a toast appears and the
                // screen stays open with the filters unchanged.
                if (DateUtils.isFirstGreater(startDate, endDate)) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("transferType",transferType);
                    intent.putExtra("to",toId);
                    intent.putExtra("startDate",startDate);
                    intent.putExtra("endDate",endDate);

                    // 101 is the result code that CurrentrecordActivity checks before it applies
                    // these extras.
                    setResult(101,intent);
                    finish();
                }
            }
        });
      
    }

    @Override
    protected void afterInit() {

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name and the recommend code are joined with no separator for display, while only the
        // owerid extra is kept as the filter value.
        if(resultCode==102){
            String nickName = data.getStringExtra("realName");
            String mobile = data.getStringExtra("recommendCode");
            toId=data.getStringExtra("owerid");

            toText.setText(nickName + mobile);
        }
    }
}
