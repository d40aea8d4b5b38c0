package com.obvetor.zhongfu.changshua.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Date helpers using the default time zone. Months and days are zero-padded to two digits.
 */
public class DateUtils2 {


    /**
     * 最近六个月
     */
    public static List<String> getRecentSixMonths(String currentMonth) {

        // currentMonth must be "yyyy-MM": year at 0-4, month at 5-7. Shorter or non-numeric input
        // throws. The result is the six months ending at currentMonth, newest first. For month 03
        // of year Y: Y-03, Y-02, Y-01, (Y-1)-12, (Y-1)-11, (Y-1)-10.
        List<String> list = new ArrayList<>();

        int s = Integer.parseInt(currentMonth.substring(5, 7));
        int year = Integer.parseInt(currentMonth.substring(0, 4));

        for (int i = 5; i >= 0; i--) {

            // From July on, all six months fall in the same year, so no wrap is needed.
            if (s > 6) {

                int month = s - i;
                if (month >= 10) {
                    list.add(year + "-" + String.valueOf(month));
                } else {
                    list.add(year + "-0" + String.valueOf(month));
                }

            } else {

                int month = s - i;
                if (month <= 0) {

                    // Months at or below zero wrap into the previous year: 3 - 5 = -2 becomes 10.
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
        // Built oldest first, so reversing gives newest first.
        Collections.reverse(list);
        return list;
    }



    /**
     * 获取当前日
     */
    public static String getDayOfMonth() {
        Calendar a = Calendar.getInstance();
        int i = a.get(Calendar.DATE);

        return i < 10 ? "0" + i : String.valueOf(i);
    }
    /**
     * 获取当前月份
     */
    public static String getMonthOfYear() {
        Calendar a = Calendar.getInstance();
        // Calendar.MONTH is zero-based.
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
        // The lenient Calendar rolls past month end: day 30 plus 5 lands in the next month.
        // Negative Days go back.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + Days);// 增加指定天数

        try {
            // Formatting and parsing again drops the time of day.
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
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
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
        for (String pattern : LICENSE_DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(text, position);
            if (parsed != null && position.getIndex() == text.length()) {
                return formatDate(parsed, "yyyy-MM-dd");
            }
        }
        throw new ParseException(date, 0);
    }


    /**
     * 获取本星期的开始日期
     */
    public static String getWeekStartDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        GregorianCalendar calendar = new GregorianCalendar();

        // Set before DAY_OF_WEEK so a Sunday maps to the Monday six days earlier, not the
        // following day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);// 时间：周一

        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());// 时间：本周周一

        return format.format(calendar.getTime());
    }


    /**
     * 将日期字符串转为毫秒数
     */

    public static long parseTimeMillis(String time) {
        // If time does not parse, the result is the current time, so getTimeAgo then reports "刚刚".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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

        long currentMillis = new Date().getTime();
        long otherMillis = parseTimeMillis(time);
        long diff = currentMillis - otherMillis;
        // 32140800000 ms is 372 days (12 months of 31 days), and 2678400000 ms is 31 days.
        // Comparisons are strict, so exactly 60000 ms is still "刚刚". A future time gives a
        // negative diff and also "刚刚".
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
        // Dashes and spaces are stripped and the rest compared as an int, so "yyyy-MM-dd" compares
        // as 8 digits. Equal values return false. Colons or other characters throw
        // NumberFormatException.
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
        String str = formatter.format(curDate);
        return str;
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    public static String getCurrentYearMonth() {
        Calendar a = Calendar.getInstance();
        int y = a.get(Calendar.YEAR);
        int m = a.get(Calendar.MONTH) + 1;
        System.out.println(y + "-" + m);
        // Same "yyyy-MM" form that getRecentSixMonths and getMonthsWithAll read.
        return y + "-" + (m < 10 ? "0" + m : String.valueOf(m));
    }


    /**
     * 获取最近六个月
     */
    public static List<String> getMonthsWithAll(String currentMonth) {

        // Same months as getRecentSixMonths, with one extra entry at the front.
        List<String> list = new ArrayList<>();

        int s = Integer.parseInt(currentMonth.substring(5, 7));
        int year = Integer.parseInt(currentMonth.substring(0, 4));

        for (int i = 5; i >= 0; i--) {

            if (s > 6) {

                int month = s - i;
                if (month >= 10) {
                    list.add(year + "-" + String.valueOf(month));
                } else {
                    list.add(year + "-0" + String.valueOf(month));
                }

            } else {

                int month = s - i;
                if (month <= 0) {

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

        // Added last and then reversed, so "全部" comes first, followed by the months newest first.
        list.add("全部");
        Collections.reverse(list);
        return list;
    }
}
