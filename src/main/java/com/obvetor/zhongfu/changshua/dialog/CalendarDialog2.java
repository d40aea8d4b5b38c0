/*
 * Shows a bottom-sheet range picker built on CalendarSelectView and reports the chosen start and
 * end days as "year-MM-dd" strings. The constructors only store the preset range, an optional
 * defaultDate and the cross-month flag, and no view is touched until onCreate. onCreate inflates
 * the layout, then initData finds the calendar view and sets its selectable window and preset
 * range. Only after that does bindCallback attach confirmCallback, because calendarView is still
 * null before initData runs. The result reaches the caller through the OnConfirmListener set with
 * onOnclickListener.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.util.DateUtils;

import java.util.Calendar;
import com.rich.library.ConfirmSelectDateCallback;

/**
 * 日历选择
 */
public class CalendarDialog2 extends Dialog {
    private Context context;
    private CalendarSelectView calendarView;
    private OnConfirmListener confirmListener;
    /**
     * Preset range start in "year-month-day" form with a one-based month; when this or endDate is
     * empty, the picker starts on today instead.
     */
    private String startDate;
    private String endDate;
    private boolean crossMonth;
    /**
     * Optional lower bound of the selectable range, in the same "year-month-day" form; only the
     * longer constructor sets it, so with the shorter one it stays null and the fixed minimum is
     * used.
     */
    private String defaultDate;

    public CalendarDialog2(Context context, String startDate, String endDate, boolean crossMonth, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.crossMonth = crossMonth;
    }


    public CalendarDialog2(Context context, String startDate, String endDate,String defaultDate, boolean crossMonth, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.crossMonth = crossMonth;
        this.defaultDate=defaultDate;
    }

    /**
     * Reports the picked range as two zero-padded strings, for example year=2021,
     * month=2, day=5 gives "2021-03-05". Without a listener a confirm does nothing.
     */
    ConfirmSelectDateCallback confirmCallback = new ConfirmSelectDateCallback() {
        @Override
        public void selectMultDate(DayTimeEntity startEntity, DayTimeEntity endEntity) {
            if (confirmListener != null) {
                // All six fields at zero means nothing was picked, so both strings come back empty
                // instead of as "0-01-00".
                if (startEntity.year == 0 && startEntity.month == 0 && startEntity.day == 0
                        && endEntity.year == 0 && endEntity.month == 0 && endEntity.day == 0) {
                    confirmListener.onConfirm("", "");
                } else {
                    // A zero start year on its own also counts as no selection, even when the end
                    // entity holds values.
                    if (startEntity.year == 0) {//没有选择时间时点击完成的
                        confirmListener.onConfirm("", "");
                    } else {
                        int sy = startEntity.year;
                        // month is shifted up by one before output, the reverse of the "-1" applied
                        // when the entities are built in initData.
                        String startMonth = "" + (startEntity.month + 1);
                        String startDay = "" + startEntity.day;
                        // Single-digit months and days get a leading zero so both strings have a
                        // fixed width; the year is written unpadded.
                        if (startMonth.length() == 1) {
                            startMonth = "0" + startMonth;
                        }
                        if (startDay.length() == 1) {
                            startDay = "0" + startDay;
                        }


                        int ey = endEntity.year;
                        String endMonth = "" + (endEntity.month + 1);
                        String endDay = "" + endEntity.day;
                        if (endMonth.length() == 1) {
                            endMonth = "0" + endMonth;
                        }
                        if (endDay.length() == 1) {
                            endDay = "0" + endDay;
                        }
                        confirmListener.onConfirm(sy + "-" + startMonth + "-" + startDay, ey + "-" + endMonth + "-" + endDay);
                    }
                }
            }
        }

        @Override
        public void selectSingleDate(DayTimeEntity dayTimeEntity) {

        }
    };

    private void bindCallback() {
        calendarView.setConfirmCallback(confirmCallback);
    }

    /**
     * Builds the selectable window and the initial highlight; the upper bound is always the
     * current moment, and the lower bound comes from defaultDate or from the fixed constants.
     */
    private void initData() {
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        calendarView = findViewById(R.id.selectFragment);
        calendarView.setNitCrossMonth(crossMonth);//设置是否可以跨月选中时间
        DayTimeEntity startDayTime;
        DayTimeEntity endDayTime;
        // The preset strings are parsed only when both are non-empty; a string that does not split
        // into exactly three parts leaves its fields at zero, and a part that is not an integer
        // throws NumberFormatException.
        if(!TextUtils.isEmpty(startDate)&&!TextUtils.isEmpty(endDate)){
            int sy = 0,sm = 0,sd = 0, ey = 0, em = 0, ed = 0;
        /*系统从外部获取的开始时间*/
            if (startDate.split("-").length == 3) {
                sy = Integer.parseInt(startDate.split("-")[0]);
                sm = Integer.parseInt(startDate.split("-")[1]);
                sd = Integer.parseInt(startDate.split("-")[2]);
            }
        /*系统从外部获取的结束时间*/
            if (endDate.split("-").length == 3) {
                ey = Integer.parseInt(endDate.split("-")[0]);
                em = Integer.parseInt(endDate.split("-")[1]);
                ed = Integer.parseInt(endDate.split("-")[2]);
            }
        /*设置系统从外部获取的开始时间*/
            startDayTime = new DayTimeEntity(sy , sm -1 , sd , -1 , -1);
        /*设置系统从外部获取的结束时间*/
            endDayTime = new DayTimeEntity(ey ,em-1, ed , -1 , -1);
            if(TextUtils.isEmpty(defaultDate)){
                 minCalendar.set(2020, 9, 1);//可选时间最小范围
            }else{
                // defaultDate must have three "-"-separated integer parts or this line throws; its
                // month is shifted down by one for Calendar as well.
                minCalendar.set(Integer.parseInt(defaultDate.split("-")[0]), Integer.parseInt(defaultDate.split("-")[1])-1, Integer.parseInt(defaultDate.split("-")[2]));
            }
            calendarView.setCalendarRange(minCalendar, maxCalendar,
                    startDayTime, endDayTime,
                    false);
        }else{
            // Without a full preset range the same minimum rule applies, and today becomes both
            // the start and the end of the initial range.
            if(TextUtils.isEmpty(defaultDate)){
                minCalendar.set(2020, 9, 1);//可选时间最小范围
            }else{
                minCalendar.set(Integer.parseInt(defaultDate.split("-")[0]), Integer.parseInt(defaultDate.split("-")[1])-1, Integer.parseInt(defaultDate.split("-")[2]));
            }

            // Today is built from DateUtils's string values, which must parse as integers.
            startDayTime = new DayTimeEntity(Integer.parseInt(DateUtils.getCurrentYear()) , Integer.parseInt(DateUtils.getMonthOfYear()) -1 , Integer.parseInt(DateUtils.getDayOfMonth()) , -1 , -1);
            calendarView.setCalendarRange(minCalendar, maxCalendar,startDayTime, startDayTime,true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_calendar2);
        setCanceledOnTouchOutside(true);
        // The current window attributes are copied, then widened to full width and pinned to the
        // bottom so the picker opens as a bottom sheet.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.bottomTranslucentSheetStyle);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        // initData must run before bindCallback, because initData is where calendarView is looked
        // up.
        initData();
        bindCallback();
    }

    /**
     * Replaces any earlier listener; confirmCallback reads the field only when a confirm happens,
     * so setting it after show still takes effect.
     */
    public void onOnclickListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String startDate, String endDate);
    }
}
