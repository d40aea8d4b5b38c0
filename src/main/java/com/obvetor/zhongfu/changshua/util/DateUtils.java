/*
 * Static helpers that build, parse and compare date strings. They cover the current day, month,
 * year and date in numeric or 年月日 form, month lists for pickers, month and year ranges, and month
 * start and end timestamps. They also produce relative "time ago" labels and turn licence dates
 * into "yyyy-MM-dd". The only static field is a constant pattern array. Calendars and formats are
 * created per call, so the current clock, default time zone and default locale decide every result
 * that depends on now. Month helpers pass "yyyy-MM" strings around: getRecentSixMonths builds
 * them, and getFirstDayOfMonth and getLastDayOfMonth turn one back into timestamps via
 * getMonthBeginTime and getMonthEndTime.
 */
package com.obvetor.zhongfu.changshua.util;

import android.text.TextUtils;

import com.obvetor.zhongfu.changshua.log.Logger;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtils {


    /**
     * 最近六个月
     */
    public static List<String> getRecentSixMonths(String currentMonth) {

        // Reads the year from characters 0-3 and the month from characters 5-6, so currentMonth
        // must start "yyyy-MM". Builds the five months before the current one plus the current
        // one, oldest first, then reverses the list. For "2021-03" the result is 2021-03, 2021-02,
        // 2021-01, 2020-12, 2020-11, 2020-10.
        List<String> list = new ArrayList<>();

        int s = Integer.parseInt(currentMonth.substring(5, 7));
        int year = Integer.parseInt(currentMonth.substring(0, 4));

        for (int i = 5; i >= 0; i--) {

            // From July on, all six months fall in the same year, so no wrap is needed; a month of
            // 9 gives 04 through 09.
            if (s > 6) {

                int month = s - i;
                // Months below 10 get a leading zero so every entry has the form yyyy-MM.
                if (month >= 10) {
                    list.add(year + "-" + String.valueOf(month));
                } else {
                    list.add(year + "-0" + String.valueOf(month));
                }

            } else {

                int month = s - i;
                if (month <= 0) {

                    // Adding 12 maps 0 to December and -2 to October of year - 1.
                    month = month + 12;
                    if (month >= 10) {
                        list.add(String.valueOf(year - 1) + "-" + String.valueOf(month));
                    } else {
                        list.add(String.valueOf(year - 1) + "-0" + String.valueOf(month));
                    }

                } else {
                    if (month >= 10) {
                        list.add(String.valueOf(year) + "-" + String.valueOf(month));
                    } else {
                        list.add(String.valueOf(year) + "-0" + String.valueOf(month));
                    }

                }
            }
        }
        // The loop filled the list oldest first; reversing puts the current month at index 0.
        Collections.reverse(list);
        return list;
    }



    /**
     * 获取当前日
     */
    public static String getDayOfMonth() {
        Calendar a = Calendar.getInstance();
        int i = a.get(Calendar.DATE);

        // Zero-pads to two digits: the 5th gives "05".
        return i < 10 ? "0" + i : String.valueOf(i);
    }
    /**
     * 获取当前月份
     */
    public static String getMonthOfYear() {
        Calendar a = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1: March is 2 and becomes "03".
        int i = a.get(Calendar.MONTH) + 1;

        return i < 10 ? "0" + i : String.valueOf(i);
    }

    public static String getCurrentYear() {
        Calendar a = Calendar.getInstance();
        int i = a.get(Calendar.YEAR);

        return String.valueOf(i);
    }
    /**
     * 获得当前年月
     */
    public static String getCurrentYearMonthChinese() {
        Calendar a = Calendar.getInstance();
        int year = a.get(Calendar.YEAR);
        int month = a.get(Calendar.MONTH) + 1;
        return year + "年" + (month < 10 ? "0" + month : String.valueOf(month)) + "月";
    }

    /**
     * 获得当前年月日
     */
    public static String getCurrentDate() {
        Calendar a = Calendar.getInstance();
        int year = a.get(Calendar.YEAR);
        int month = a.get(Calendar.MONTH) + 1;
        int day = a.get(Calendar.DAY_OF_MONTH);
        return year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + (day < 10 ? "0" + day : String.valueOf(day));
    }


    public static String getDateAfterDays(int Days) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date();// 当前日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Setting DATE past the end of the month relies on the lenient calendar to roll over. On
        // the 30th of a 31-day month, Days = 5 gives the 4th of the next month; negative Days move
        // backwards the same way.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + Days);// 增加指定天数

        try {
            date = format.parse(format.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        return format.format(date);
    }



    public static String getMonthAfterMonths(int months) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date();// 当前日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // add carries into the year and clamps the day, so months = -3 in February gives November
        // of the year before, formatted as "yyyy年MM月".
        cal.add(Calendar.MONTH, months);// 指定月数后的时间

        return format.format(cal.getTime());
    }




    /**
     * 获取当前月的第一天
     */
    public static String getFirstDayOfMonthChinese() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String str = "";
        Calendar lastDate = Calendar.getInstance();
        lastDate.set(Calendar.DATE, 1);
        Date theDate = lastDate.getTime();
        str = str + format.format(lastDate.getTime());
        return str;
    }

    public static String formatDate(Date date, String str) {

        // str is a SimpleDateFormat pattern; normalize calls this with "yyyy-MM-dd".
        SimpleDateFormat format = new SimpleDateFormat(str);
        return format.format(date);
    }

    /**
     * Licence dates as printed ("2021年03月15日", "2021年3月15日") or as stored ("2021-03-15").
     */
    private static final String[] LICENSE_DATE_PATTERNS = {"yyyy年M月d日", "yyyy-M-d"};

    /**
     * True for a real calendar date in "yyyy-MM-dd" form: "2021-03-15" is valid, "2021-02-30",
     * "2021-3-15" and "长期" are not.
     */
    public static boolean isValidDate(String date) {
        // The regex requires a two-digit month and day, which the parser alone would not, since
        // "MM" also reads a single digit when parsing.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing throws on out-of-range fields instead of rolling "2021-02-30" into
        // March.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when normalize can read the text, e.g. "2021年03月15日"; false for "长期".
     */
    public static boolean canParse(String date) {
        // Any ParseException from normalize, including the one for null, becomes false.
        try {
            normalize(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Rewrites a licence date as "yyyy-MM-dd": "2021年3月15日" gives "2021-03-15". Surrounding
     * spaces are ignored; anything else throws ParseException.
     */
    public static String normalize(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null", 0);
        }
        String text = date.trim();
        // Patterns are tried in order, and the first one that consumes the whole trimmed text
        // wins.
        for (String pattern : LICENSE_DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Non-lenient, so a date such as 2021年2月30日 is rejected rather than rolled forward.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(text, position);
            // Checking the parse position rejects trailing text: "2021-03-15x" parses up to index
            // 10, but its length is 11, so it falls through.
            if (parsed != null && position.getIndex() == text.length()) {
                return formatDate(parsed, "yyyy-MM-dd");
            }
        }
        // The exception message carries the untrimmed input.
        throw new ParseException(date, 0);
    }


    /**
     * 获取本星期的开始日期
     */
    public static String getWeekStartDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        GregorianCalendar calendar = new GregorianCalendar();

        // With Monday as the first weekday, setting DAY_OF_WEEK to Monday moves back to this
        // week's Monday. A Sunday counts as the week's last day and maps to six days earlier.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);// 时间：周一

        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());// 时间：本周周一

        return format.format(calendar.getTime());
    }


    /**
     * 将日期字符串转为毫秒数
     */

    public static long parseTimeMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, date keeps the current time, so an unreadable string reads as now.
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 时间转字符串
     */
    public static String getTimeAgo(String time) {
        if (time == null)
            return null;

        // The units have fixed lengths: a month is 31 days (2678400000 ms) and a year is twelve of
        // those, 372 days (32140800000 ms). The largest unit exceeded is used and the count is
        // truncated, so 90 minutes gives "1个小时前" and 40 days gives "1个月前". A future time gives a
        // negative diff and so "刚刚", as does an unparseable one.
        long currentMillis = new Date().getTime();
        long otherMillis = parseTimeMillis(time);
        long diff = currentMillis - otherMillis;
        if (diff > 32140800000l)
            return diff / 32140800000l + "年前";
        if (diff > 2678400000l)
            return diff / 2678400000l + "个月前";
        if (diff > 86400000)
            return diff / 86400000 + "天前";
        if (diff > 3600000)
            return diff / 3600000 + "个小时前";
        if (diff > 60000)
            return diff / 60000 + "分钟前";
        return "刚刚";
    }

    public static boolean isFirstGreater(String start, String end) {
        if(TextUtils.isEmpty(start)||TextUtils.isEmpty(end)){
            return false;
        }
        // Strips '-' and spaces, then compares the rest as integers: "2021-03-15" and "2021-03-01"
        // become 20210315 and 20210301, so the first is greater. Both strings need the same layout
        // and must reduce to digits that fit an int, or parseInt throws NumberFormatException.
        // Equal dates give false.
        int s = Integer.parseInt(start.replaceAll("-", "").replaceAll(" ", ""));
        int e = Integer.parseInt(end.replaceAll("-", "").replaceAll(" ", ""));
        if (s > e) {
            return true;
        }
        return false;
    }


    public static String getCurrentDateChinese() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public static String getCurrentYearMonth() {
        Calendar a = Calendar.getInstance();
        int y = a.get(Calendar.YEAR);
        int m = a.get(Calendar.MONTH) + 1;
        System.out.println(y + "-" + m);
        return y + "-" + (m < 10 ? "0" + m : String.valueOf(m));
    }


    /**
     * 获取最近六个月
     */
    public static List<String> getMonthsWithAll(String currentMonth) {
        // Same months as getRecentSixMonths, with "全部" at the front.
        List<String> list = new ArrayList<>(getRecentSixMonths(currentMonth));
        list.add(0, "全部");
        return list;
    }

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
        // Empty or null input gives null. Otherwise the text must be "yyyy-MM" with a 1-based
        // month: "2021-03" gives "2021-03-01 00:00:00".
        Logger.debug("getFirstDayOfMonth=" + yearMonth);
        if (TextUtils.isEmpty(yearMonth))
        {
            return null;
        }
        String[] paramItem = yearMonth.split("-");
        return getMonthBeginTime(Integer.parseInt(paramItem[0]), Integer.parseInt(paramItem[1]));
    }

    /**
     * 根据年月获取月结束的时间
     * @param yearMonth
     * @return
     */
    public static String getLastDayOfMonth(String yearMonth) {
        // Same input rule as getFirstDayOfMonth: "2021-02" gives "2021-02-28 23:59:59".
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
        // Both bounds must parse as "yyyy-MM" or a ParseException is thrown to the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date dBegin = format.parse(beginDate);
        Date dEnd = format.parse(endDate);
        List<String> lDate = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        // Begin is pinned to day 1 and end to day 2 of its month, so the before test still holds
        // when begin reaches the end month, and that month is included. "2021-11" to "2022-02"
        // gives 2021-11, 2021-12, 2022-01, 2022-02. A begin after the end gives an empty list.
        calBegin.set(calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH), 1);

        Calendar calEnd = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);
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
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //正数则是过去的时间，负数则是未来的时间
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
        Date resultDate = null;
        try {
            // The format-and-parse round trip at second precision drops the milliseconds; a failed
            // parse would leave null.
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
        Logger.debug("getSupportBeginDayofMonth=" + year + "  " + month);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // month is 1-based here while Calendar.MONTH counts from 0, so this first lands on the
        // following month. Stepping back one day and then setting day 1 gives the first day of the
        // requested month. For 2021, 3: 2021-04-01, then 2021-03-31, then 2021-03-01 00:00:00. For
        // month 12 it rolls to January of the next year and back to December 1.
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, 1);
        c.set(c.HOUR_OF_DAY, 0);
        c.set(c.MINUTE, 0);
        c.set(c.SECOND, 0);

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

        // Starting from 23:59:59 on the first of the following month, one day back is the last day
        // of the requested month: 2021, 2 gives 2021-02-28 23:59:59, and 2024, 2 gives 2024-02-29
        // 23:59:59.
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
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date dBegin = format.parse(beginDate);
        Date dEnd = format.parse(endDate);
        List<String> lDate = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        // Parsing "yyyy" gives January 1. As in monthsBetween, end is pinned one day later than
        // begin so the end year is included: "2019" to "2021" gives 2019, 2020, 2021.
        calBegin.set(calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH), 1);

        Calendar calEnd = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);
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
        // Null gives null instead of a formatting error.
        if (date == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
