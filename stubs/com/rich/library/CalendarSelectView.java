// Stand-in for the com.rich calendar: scrollable month grids between a first and a last day, where a start and an end day are tapped, and a confirm button that reports them.
package com.rich.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Week-day header, the months from the first to the last selectable day (one grid each) in a
 * scroll view, and a confirm button. The first tap picks the start day, the second the end day
 * (a day before the start, or in another month when crossing months is off, starts again).
 * Confirm reports the range through {@link ConfirmSelectDateCallback#selectMultDate}; a single
 * picked day is reported as start and end.
 */
public class CalendarSelectView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF3F8CFF;
    private static final int RANGE_COLOR = 0x333F8CFF;

    private final ScrollView scrollView;
    private final LinearLayout monthList;
    private ConfirmSelectDateCallback confirmCallback;
    private boolean crossMonth = true;
    private Calendar minDay;
    private Calendar maxDay;
    private DayTimeEntity start;
    private DayTimeEntity end;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, dp(8), 0, dp(8));
            week.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        scrollView = new ScrollView(context);
        monthList = new LinearLayout(context);
        monthList.setOrientation(VERTICAL);
        scrollView.addView(monthList);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.WHITE);
        confirm.setTextSize(16);
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackgroundColor(SELECTED_COLOR);
        confirm.setPadding(0, dp(12), 0, dp(12));
        confirm.setOnClickListener(v -> confirm());
        addView(confirm);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        confirmCallback = callback;
    }

    /** Whether a range may end in another month than it starts. */
    public void setNitCrossMonth(boolean crossMonth) {
        this.crossMonth = crossMonth;
    }

    /**
     * Shows the months from minDay to maxDay and scrolls to the start entity's month. With
     * onlyShowStart false the entities are the picked range; with true nothing is picked yet.
     */
    public void setCalendarRange(Calendar minDay, Calendar maxDay, DayTimeEntity startEntity,
                                 DayTimeEntity endEntity, boolean onlyShowStart) {
        this.minDay = minDay;
        this.maxDay = maxDay;
        start = onlyShowStart || startEntity.year == 0 ? null : startEntity;
        end = onlyShowStart || endEntity.year == 0 ? null : endEntity;
        monthList.removeAllViews();
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(minDay.get(Calendar.YEAR), minDay.get(Calendar.MONTH), 1);
        int scrollIndex = 0;
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)
                <= maxDay.get(Calendar.YEAR) * 12 + maxDay.get(Calendar.MONTH)) {
            if (month.get(Calendar.YEAR) == startEntity.year && month.get(Calendar.MONTH) == startEntity.month) {
                scrollIndex = monthList.getChildCount();
            }
            monthList.addView(new MonthView(getContext(), month.get(Calendar.YEAR), month.get(Calendar.MONTH)));
            month.add(Calendar.MONTH, 1);
        }
        final int index = scrollIndex;
        scrollView.post(() -> {
            if (index < monthList.getChildCount()) {
                scrollView.scrollTo(0, monthList.getChildAt(index).getTop());
            }
        });
    }

    private static int key(int year, int month, int day) {
        return (year * 12 + month) * 32 + day;
    }

    private static int key(DayTimeEntity entity) {
        return key(entity.year, entity.month, entity.day);
    }

    private void onDayTapped(int year, int month, int day) {
        DayTimeEntity tapped = new DayTimeEntity(year, month, day, -1, -1);
        if (start == null || end != null || key(tapped) < key(start)
                || (!crossMonth && (year != start.year || month != start.month))) {
            start = tapped;
            end = null;
        } else {
            end = tapped;
        }
        for (int i = 0; i < monthList.getChildCount(); i++) {
            monthList.getChildAt(i).invalidate();
        }
    }

    private void confirm() {
        if (confirmCallback == null) {
            return;
        }
        DayTimeEntity none = new DayTimeEntity(0, 0, 0, -1, -1);
        DayTimeEntity first = start != null ? start : none;
        confirmCallback.selectMultDate(first, end != null ? end : first);
    }

    /** Title and day grid of one month. */
    private class MonthView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int year;
        private final int month;
        private final int firstWeekDay;
        private final int days;
        private final int titleHeight = dp(40);
        private final int rowHeight = dp(44);

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month, 1);
            firstWeekDay = first.get(Calendar.DAY_OF_WEEK) - 1;
            days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(14));
        }

        private int rows() {
            return (firstWeekDay + days + 6) / 7;
        }

        private boolean selectable(int day) {
            int k = key(year, month, day);
            return k >= key(minDay.get(Calendar.YEAR), minDay.get(Calendar.MONTH), minDay.get(Calendar.DAY_OF_MONTH))
                    && k <= key(maxDay.get(Calendar.YEAR), maxDay.get(Calendar.MONTH), maxDay.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    titleHeight + rows() * rowHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getWidth() / 7f;
            paint.setColor(Color.BLACK);
            canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight * 0.65f, paint);
            for (int day = 1; day <= days; day++) {
                int index = firstWeekDay + day - 1;
                float cx = (index % 7 + 0.5f) * cell;
                float top = titleHeight + (index / 7) * rowHeight;
                int k = key(year, month, day);
                boolean isEnd = (start != null && k == key(start)) || (end != null && k == key(end));
                boolean inRange = start != null && end != null && k > key(start) && k < key(end);
                if (isEnd || inRange) {
                    paint.setColor(isEnd ? SELECTED_COLOR : RANGE_COLOR);
                    canvas.drawRect(cx - cell / 2, top + 2, cx + cell / 2, top + rowHeight - 2, paint);
                }
                paint.setColor(isEnd ? Color.WHITE : selectable(day) ? Color.BLACK : Color.LTGRAY);
                canvas.drawText(String.valueOf(day), cx, top + rowHeight * 0.62f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() > titleHeight) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) ((event.getY() - titleHeight) / rowHeight);
                int day = row * 7 + column - firstWeekDay + 1;
                if (day >= 1 && day <= days && selectable(day)) {
                    onDayTapped(year, month, day);
                }
            }
            return true;
        }
    }
}
