package com.obvetor.zhongfu.changshua.util;

import android.text.TextUtils;

import com.obvetor.zhongfu.changshua.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils3 {
    public static Date dateBeforeDays(Date date, long days) {
        return getDateDaysAgo((int) -days);
    }
    public static Date firstDayOfMonthBeforeMonths(Date date,long months) {
        return getFirstDayOfMonthAgo((int) -months);
    }

    /**
     * 根据年月获取月开始的时间
     * @param yearMonth
     * @return
     */
    public static String getFirstDayOfMonth(String yearMonth) {
        Logger.debug("getFirstDayOfMonth=" + yearMonth);
        if (TextUtils.isEmpty(yearMonth))
        {
            return null;
        }
        // Expects "year-month" with a 1-based month. Without "-" this throws
        // ArrayIndexOutOfBoundsException; non-digits throw NumberFormatException.
        String[] paramItem = yearMonth.split("-");
        return getMonthBeginTime(Integer.parseInt(paramItem[0]), Integer.parseInt(paramItem[1]));
    }

    /**
     * 根据年月获取月结束的时间
     * @param yearMonth
     * @return
     */
    public static String getLastDayOfMonth(String yearMonth) {
        Logger.debug("getLastDayOfMonth=" + yearMonth);
        if (TextUtils.isEmpty(yearMonth))
        {
            return null;
        }
        String[] paramItem = yearMonth.split("-");
        return getMonthEndTime(Integer.parseInt(paramItem[0]), Integer.parseInt(paramItem[1]));
    }

    /**
     * 根据开始时间和结束时间返回时间段内的时间集合
     *
     * @param beginDate
     * @param endDate
     * @return List
     */
    public static List<String> monthsBetween(String beginDate, String endDate) throws Exception {
        // Returns an inclusive list of "yyyy-MM" values. Months 01 to 03 of the same year give
        // three entries; a begin after the end gives an empty list. Unparseable input throws
        // ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date dBegin = format.parse(beginDate);
        Date dEnd = format.parse(endDate);
        List<String> lDate = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        // Begin is pinned to day 1.
        calBegin.set(calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH), 1);

        Calendar calEnd = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);
        // End is pinned to day 2 so that before() still admits the end month itself.
        calEnd.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), 2);
        // 测试此日期是否在指定日期之前
        while (calBegin.before(calEnd)) {
            String str = sdf.format(calBegin.getTime());
            lDate.add(str);
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.MONTH, 1);
        }
        return lDate;
    }

    /**
     * 根据参数得到几天前的时间
     *
     * @param days
     * @return
     */
    public static Date getDateDaysAgo(int days) {
        // Positive days go back, negative days go forward. A lenient Calendar rolls an
        // out-of-range day into the adjacent month: day 3 minus 5 lands in the previous month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //正数则是过去的时间，负数则是未来的时间
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
        Date resultDate = null;
        try {
            // The format/parse round trip drops milliseconds but keeps the time of day.
            resultDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 根据参数得到几月前所在月第一天的时间
     *
     * @param months
     * @return
     */
    public static Date getFirstDayOfMonthAgo(int months) {
        // The month is set to the current month - months - 1, so months = 0 yields the first day
        // of the previous month, with the time of day kept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //正数则是过去的时间，负数则是未来的时间
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - months - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date resultDate = null;
        try {
            resultDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 获取月开始的时间
     * 返回格式：yyyy-MM-dd HH:mm:ss
     * @param year
     * @param month
     * @return 返回日期格式
     */
    public static String getMonthBeginTime(int year, int month) {
        // month is 1-based here, while Calendar.MONTH is 0-based.
        Logger.debug("getSupportBeginDayofMonth=" + year + "  " + month);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, 1);
        c.set(c.HOUR_OF_DAY, 0);
        c.set(c.MINUTE, 0);
        c.set(c.SECOND, 0);

        // Month 3 makes Calendar start on April 1; stepping back a day gives March 31, and day 1
        // then gives March 1 00:00:00.
        c.add(Calendar.DATE, -1);
        c.getTime();
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date theDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Logger.debug("getSupportBeginDayofMonth return " + df.format(theDate));
        return df.format(theDate);
    }
    /**
     * 获取月结束的时间
     * 返回格式：yyyy-MM-dd HH:mm:ss
     * @param year
     * @param month
     * @return 返回日期格式
     */
    public static String getMonthEndTime(int year, int month) {
        Logger.debug("getSupportEndDayofMonth=" + year + "  " + month);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, 1);

        c.set(c.HOUR_OF_DAY, 23);
        c.set(c.MINUTE, 59);
        c.set(c.SECOND, 59);

        // Month 2 makes Calendar start on March 1 at 23:59:59; stepping back a day gives the last
        // day of February, 28 or 29 depending on the year.
        c.add(Calendar.DATE, -1);
        Date theDate = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.getTime();
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Logger.debug("getSupportEndDayofMonth return " + df.format(theDate));
        return df.format(theDate);
    }
    /**
     * 根据开始时间和结束时间返回时间段内的时间集合
     *
     * @param beginDate
     * @param endDate
     * @return List
     */
    public static List<String> yearsBetween(String beginDate, String endDate) throws Exception {
        // Inclusive list of "yyyy" values.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date dBegin = format.parse(beginDate);
        Date dEnd = format.parse(endDate);
        List<String> lDate = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        calBegin.set(calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH), 1);

        Calendar calEnd = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);
        // The end is moved to day 2 of its January, so the end year passes the before() test and
        // is included.
        calEnd.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), 2);
        // 测试此日期是否在指定日期之前
        while (calBegin.before(calEnd)) {
            String str = sdf.format(calBegin.getTime());
            lDate.add(str);
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.YEAR, 1);
        }
        return lDate;
    }
    /**
     * 格式化日期
     */
    public static String formatDate(Date date) {
        // Null gives null. A new formatter per call avoids sharing a SimpleDateFormat across
        // threads.
        if (date == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

}
