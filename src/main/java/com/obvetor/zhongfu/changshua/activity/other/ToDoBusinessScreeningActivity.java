/*
 * Edits the to-do list's filter, a business type and a date range, and returns it to the caller as
 * an activity result. Incoming extras prefill the fields and labels. Tapping the type row fetches
 * the type options from the server each time and opens a single-column picker, while the date row
 * opens a range calendar. Reset only clears the local values and labels; nothing reaches the
 * caller until confirm puts all four values into the result intent and finishes.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.dto.OverdueTypeBean;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToDoBusinessScreeningActivity extends BaseActivity implements View.OnClickListener {


    RelativeLayout typeLayout;
    RelativeLayout dateLayout;
    TextView typeText;
    TextView dateText;
    LinearLayout resetLayout;
    LinearLayout confirmLayout;
    /**
     * Created again each time a type list arrives.
     */
    private OptionPicker<String> typePicker;

    String title;

    /**
     * Type options from the last successful fetch; picker index i refers to typeList index i.
     */
    private ArrayList<OverdueTypeBean.DataDTO> typeList = new ArrayList<>();
    private ArrayList<String> typeNames = new ArrayList<>();

    //类型
    int typeId = 0;
    /**
     * null means no type chosen, and it is returned as-is on confirm.
     */
    String typeName = null;

    //日期
    private CalendarDialog2 dateDialog;
    /**
     * These start empty but are overwritten from the intent in init, where a missing extra yields
     * null.
     */
    private String startTime = "";
    private String endTime = "";


    @Override
    protected void init() {
        // readIntent below reads the same extras again, adds typeName, and fills the labels.
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getIntExtra("typeId", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        TitlebarView title_view = findViewById(R.id.title);
        title_view.setTitleSize(18);
        title_view.setRightTextSize(16);
        title_view.setLeftDrawable(R.mipmap.ic_title_back);
        title_view.setBackgroundResource(R.color.bar_white);
        title_view.setTitle(title);
        title_view.setTitleColor(getResources().getColor(R.color.title_black));

        title_view.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        typeLayout = findViewById(R.id.rl_type);
        dateLayout = findViewById(R.id.rl_date);
        typeText = findViewById(R.id.txt_type_value);
        dateText = findViewById(R.id.txt_date_value);
        resetLayout = findViewById(R.id.ll_reset);
        confirmLayout = findViewById(R.id.ll_confirm);

        typeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

        // Runs after the text views are looked up, because it writes the incoming values into
        // them.
        readIntent();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_business_screening;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_type) {
            loadOverdueTypes();
        } else if (view.getId() == R.id.rl_date) {
            showDateDialog();
        } else if (view.getId() == R.id.ll_reset) {
            resetFilter();
        } else if (view.getId() == R.id.ll_confirm) {
            confirmFilter();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        typeId = intent.getIntExtra("typeId", 0);
        typeName = intent.getStringExtra("typeName");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        if (!TextUtils.isEmpty(typeName)) {
            typeText.setText(typeName);
        }
        // The date label is shown only when both ends are present, joined by "-"; after a calendar
        // pick it uses dots and " - " instead.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            dateText.setText(startTime + "-" + endTime);
        }
    }


    /**
     * Fetches the type list on every tap of the type row. Code 1 with a non-empty list replaces
     * typeList and opens the picker; an empty list or any other code only shows a toast.
     */
    private void loadOverdueTypes() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.OVERDUE_TYPE_LIST).
                headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // 根据业务需求返回数据
                        logResponse(stringResponse);
                        String body = stringResponse.body();
                        OverdueTypeBean overdueTypeBean = new Gson().fromJson(body, OverdueTypeBean.class);
                        if (overdueTypeBean.getCode() == 1) {
                            if (overdueTypeBean.getData().size() == 0) {
                                showToast("获取业务类型为空");
                                return;
                            }
                            typeList.clear();
                            typeList.addAll(overdueTypeBean.getData());
                            showTypePicker();
                        } else {
                            showToast(overdueTypeBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * 显示时间选择器（使用自定义的日历对话框）
     */
    private void showDateDialog() {
        // 关闭之前的日历对话框（如果存在）
        if (dateDialog != null) {
            dateDialog.dismiss();
        }

        // 创建日历对话框，传入当前已选的起止日期
        dateDialog = new CalendarDialog2(context, startTime, endTime, false, R.style.CustomDialogTheme);

        // 设置日期选择回调
        dateDialog.onOnclickListener((startDate, endDate) -> onDateRangeSelected(startDate, endDate));
        // 显示对话框
        dateDialog.show();
    }


    /**
     * 处理日期范围选择
     */
    private void onDateRangeSelected(String startDate, String endDate) {
        // Both empty clears the range; otherwise both values are stored as given, and for the
        // label replaceAll with "\\." turns each dash into a literal dot.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startTime = "";
            endTime = "";
            dateText.setText("");
        } else {
            startTime = startDate;
            endTime = endDate;
            dateText.setText(startTime.replaceAll("-","\\.") + " - " +  endTime.replaceAll("-","\\."));
        }
        // The dialog is closed after every selection, including a cleared range.
        dateDialog.dismiss();
    }


    /**
     * The picker has a single column, so only option1 is used; it indexes typeList, whose order
     * matches typeNames.
     */
    private void onTypeSelected(int option1, int option2, int option3) {
        typeId = typeList.get(option1).getId();
        typeName = typeList.get(option1).getName();
        typeText.setText(typeList.get(option1).getName());
    }

    /**
     * 重置筛选
     * 清空类型和日期的显示
     */
    private void resetFilter() {
        // 重置变量值
        typeId = 0;
        // These are the same defaults the caller uses, typeId 0 and a null name; the caller keeps
        // the old filter until confirm is pressed.
        typeName = null;
        startTime = "";
        endTime = "";

        // 清空UI显示
        typeText.setText("");
        dateText.setText("");
    }

    /**
     * 确认筛选
     * 将筛选条件作为结果返回并关闭当前页面
     */
    private void confirmFilter() {
        Intent intent = new Intent();
        intent.putExtra("typeId", typeId);
        intent.putExtra("typeName", typeName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);

        // The caller matches on its request code 102; the result code here is 102 as well, not
        // RESULT_OK.
        setResult(102, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a type fetch still in flight when the page closes.
        disposeAll();
    }


    private void showTypePicker() {
        typePicker = new OptionPicker<>();
        typePicker.setListener((i1, i2, i3) -> onTypeSelected(i1, i2, i3));
        // typeNames is rebuilt in typeList order so the selected index maps back to the right
        // type; the picker opens at index 0.
        typeNames.clear();
        for (int i = 0; i < typeList.size(); i++) {
            typeNames.add(typeList.get(i).getName());
        }
        typePicker.showSinglePicker(this, 0, R.layout.picker_options, typeNames);
    }


}
