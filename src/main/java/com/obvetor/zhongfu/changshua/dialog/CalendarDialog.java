/*
 * Bottom-anchored dialog that hosts a CalendarSelectView for picking a date range and reports the
 * result as two year-month-day strings joined by '-'. The caller may pass start and end strings in
 * that form. In onCreate, initCalendar configures the view first and bindCallback then hands it
 * confirmCallback, because the callback is set on the view that initCalendar found. The day
 * entities hold the month one below its written number, so parsing subtracts 1 and formatting adds
 * 1 back. Only a range confirmation is reported; a single-date pick does nothing.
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

public class CalendarDialog extends Dialog {

    private Context context;
    private String startDate;
    private String endDate;
    private String defaultDate;
    private boolean crossMonth;
    /**
     * Receives the formatted range; while it is null, confirmations are ignored.
     */
    private OnDateSelectedListener selectionListener;
    private CalendarSelectView calendarView;

    public CalendarDialog(Context context, String startDate, String endDate, boolean crossMonth, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.crossMonth=crossMonth;
    }

    private void bindCallback() {
        calendarView.setConfirmCallback(confirmCallback);
    }

    /**
     * The calendar view calls this on confirm, once bindCallback has registered it.
     */
    ConfirmSelectDateCallback confirmCallback = new ConfirmSelectDateCallback() {
        @Override
        public void selectSingleDate(DayTimeEntity dayEntity) {

        }

        @Override
        public void selectMultDate(DayTimeEntity mStartEntity, DayTimeEntity mEndEntity) {
            if (selectionListener != null) {
                //mStartEntity 开始时间
                //mEndEntity 结束时间
                if (mStartEntity.year==0&&mStartEntity.month==0&&mStartEntity.day==0&&
                 mEndEntity.year==0&&mEndEntity.month==0&&mEndEntity.day==0){
                    // Reached when every field of both entities is zero, which is taken as no
                    // range picked.
                    selectionListener.onDatesSelected("","");
                    return;
                }
                // A zero year on the start entity counts as no selection, so both strings are sent
                // empty.
                if (mStartEntity.year==0){
                    selectionListener.onDatesSelected("","");
                    return;
                }
                // month is shifted up by 1 and one-digit parts get a leading zero, so year=2021,
                // month=2, day=5 gives "2021-03-05".
                String startYear=mStartEntity.year+"";
                String startMonth=(mStartEntity.month+1)+"";
                String startDay=mStartEntity.day+"";
                startMonth=startMonth.length()==1? "0"+startMonth:startMonth;
                startDay=startDay.length()==1? "0"+startDay:startDay;
                // End parts are padded the same way, so month=11, day=31 becomes "12-31".
                String endYear=mEndEntity.year+"";
                String endMonth=(mEndEntity.month+1)+"";
                String endDay=mEndEntity.day+"";
                endMonth=endMonth.length()==1? "0"+endMonth:endMonth;
                endDay=endDay.length()==1? "0"+endDay:endDay;
                selectionListener.onDatesSelected(startYear+"-"+startMonth+"-"+startDay,
                        endYear+"-"+endMonth+"-"+endDay);
            }
        }
    };

    /**
     * With both start and end strings present, those two days are preselected; otherwise the same
     * entity, built from DateUtils values, is used for both ends and the last flag to
     * setCalendarRange is true.
     */
    private void initCalendar() {
        // endCalendar is never changed here, so it keeps the moment this method ran.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        calendarView = findViewById(R.id.calendar_view);
        calendarView.setNitCrossMonth(crossMonth);

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Parts stay 0 unless the string splits into exactly three pieces, for example
            // "2021-03-05" gives 2021, 3 and 5; a non-numeric piece makes parseInt throw
            // NumberFormatException.
            int startYear = 0;
            int startMonth = 0;
            int startDay = 0;
            if (startDate.split("-").length == 3) {
                startYear = Integer.parseInt(startDate.split("-")[0]);
                startMonth = Integer.parseInt(startDate.split("-")[1]);
                startDay = Integer.parseInt(startDate.split("-")[2]);
            }
            int endYear = 0;
            int endMonth = 0;
            int endDay = 0;
            if (endDate.split("-").length == 3) {
                endYear = Integer.parseInt(endDate.split("-")[0]);
                endMonth = Integer.parseInt(endDate.split("-")[1]);
                endDay = Integer.parseInt(endDate.split("-")[2]);
            }

            // Subtracting 1 undoes the formatting shift, so "2021-03-05" becomes year 2021, month
            // 2, day 5. A string that did not split into three leaves month 0, so the entity gets
            // -1.
            DayTimeEntity startEntity=new DayTimeEntity(startYear,startMonth-1,startDay,-1,-1);
            DayTimeEntity endEntity=new DayTimeEntity(endYear,endMonth-1,endDay,-1,-1);


           // With no default date, the start calendar gets a fixed year, month index and day;
           // otherwise the default is parsed and its month lowered by 1, because Calendar months
           // count from 0.
           if (TextUtils.isEmpty(defaultDate)){
               startCalendar.set(2020, 9, 1);
           }else {
               startCalendar.set(Integer.parseInt(defaultDate.split("-")[0]),
                       Integer.parseInt(defaultDate.split("-")[1])-1,
                       Integer.parseInt(defaultDate.split("-")[2]));
           }

            calendarView.setCalendarRange(startCalendar, endCalendar, startEntity, endEntity,false);
        }else {
            if (TextUtils.isEmpty(defaultDate)){
                startCalendar.set(2020, 9, 1);
            }else {
                startCalendar.set(Integer.parseInt(defaultDate.split("-")[0]),
                        Integer.parseInt(defaultDate.split("-")[1])-1,
                        Integer.parseInt(defaultDate.split("-")[2]));
            }
            // The year, month and day strings from DateUtils are parsed, and the month is lowered
            // by 1 like the parsed dates.
            DayTimeEntity startEntity=new DayTimeEntity(Integer.parseInt(DateUtils.getCurrentYear()),
                    Integer.parseInt(DateUtils.getMonthOfYear())-1,
                    Integer.parseInt(DateUtils.getDayOfMonth()), -1,-1);

            calendarView.setCalendarRange(startCalendar, endCalendar,startEntity, startEntity,true);
        }

    }

    /**
     * The window is full width, wraps its content and sits at the bottom. initCalendar must follow
     * setContentView because it looks up the calendar view, and bindCallback must follow
     * initCalendar because it uses the view stored there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.copyFrom(this.getWindow().getAttributes());
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        localLayoutParams.gravity=Gravity.BOTTOM;
        this.getWindow().setWindowAnimations(R.style.confirm_dialog_anim);

        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setAttributes(localLayoutParams);
        initCalendar();
        bindCallback();
    }

    /**
     * The callback reads this field when it fires, so the listener may be set before or after
     * show.
     */
    public void onOnclickListener(OnDateSelectedListener listener) {
        this.selectionListener=listener;
    }

    public interface OnDateSelectedListener {
        void onDatesSelected(String startTime,String endTime);
    }

}
