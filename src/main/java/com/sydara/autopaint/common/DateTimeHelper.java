/*
 * Holds one moment split into year, month, day, hour, minute and second, filled together by one of
 * two private setDateTime overloads that every constructor calls. Static helpers add month
 * lengths, weekdays and whole-day differences. The Date-based path reads the parts back by
 * formatting and splitting the date. The numeric path clamps each part into range, builds a string
 * and parses it into the Date. The numeric path and both DaysInMonth methods rely on MaxDay, which
 * decides February by the Gregorian leap-year rule.
 */
package com.sydara.autopaint.common;

import com.sydara.general.common.DateFormula;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeHelper {
    /**
     * These fields are written only by setDateTime, which sets them together so the parts describe
     * one moment; none has a setter.
     */
    private Date _datetime;
    private String _datetimestring;
    private Date _date;
    private int _year;
    private int _month;
    private int _day;
    private int _hour;
    private int _minute;
    private int _second;
    private static final String DATETIMEFORMAT = "yyyy-MM-dd HH:mm:ss";
    //region 属性
    /**
     * 代表能够表示的最小 DateTime 值。
     * */
    public static Date getMinValue(){return  new Date(0);}
    /**
     * 代表能够表示的最大 DateTime 值。
     * */
    public static Date getMaxValue(){return  new Date(Long.MAX_VALUE);}
    /**
     * 获取当前的日期和时间。
     * */
    public static Date getNow( ){return  new Date();}
    /**
     * 获取当前日期。
     * */
    public static Date getToday(){
        return  DateFormula.GetDatePart(new Date());
    }
    /**
    获取此实例的日期和时间。
     */
    public Date getDatetime(){return  _datetime;}
    /**
     获取此实例的日期。
     */
    public Date getDate(){return _date;}
    /**
     获取此实例所表示的日期的年份部分。
     */
    public int getYear(){return  _year;}
    /**
     获取此实例所表示的日期的月份部分。
     */
    public int getMonth(){return  _month;}
    /**
     获取此实例所表示的日期为该月中的第几天。
     */
    public int getDay(){return  _day;}
    /**
     获取此实例的小时部分。小时使用 24 小时表示法表示。
     */
    public int getHour(){return _hour;}
    /**
     获取此实例的分钟部分。
     */
    public int getMinute(){return _minute;}
    /**
     获取此实例表示的日期的秒部分。
     */
    public int getSecond(){return _second;}
    //endregion
    //region 公有方法
    /**
     * 以当前的日期和时间初始化新实例。
     */
    public DateTimeHelper(){
        this.setDateTime(new Date());
    }
    /**
     * 根据指定的日期和时间初始化新实例。
     */
    public DateTimeHelper(Date datetime){
        this.setDateTime(datetime);
    }
    /**
     * 根据指定的年、月和日初始化新实例，时间为零点。
     */
    public DateTimeHelper(int year,int month,int day){
        // month is 1-based here, unlike Calendar's 0-based months, and out-of-range parts are
        // clamped rather than rejected.
        try {
            this.setDateTime(year, month, day,0,0,0);
        }
        catch (ParseException e) { }
    }
    /**
     * 初始化 DateTime 结构的新实例，该实例是根据指定的年、月和日以及当天的时间。
     */
    public DateTimeHelper(int year, int month, int day, int hour, int minute, int second)   {
        try {
            this.setDateTime(year, month, day,hour,minute,second);
        }
        catch (ParseException e) { }
    }

    //endregion
    //region 静态方法
    /**
     返回指定的年和月中的天数。
     */
    public static int DaysInMonth(int year,int month){
       // month is passed through unclamped, so a month outside 1 to 12 gives 28.
       return MaxDay(year, month);
    }
    /**
     每周中的某一天的整数表示形式。返回的值为：1（星期日）、2（星期一）、3（星期二）、4（星期三）、5（星期四）、6（星期五）、7（星期六）。
     */
    public static int DayOfWeek(Date date){
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        // The weekday follows the default time zone, so the same instant can fall on a different
        // day in another zone.
        int dayOfWeek= gc.get(Calendar.DAY_OF_WEEK);
        return  dayOfWeek;
    }
    /**
     返回enddate与startdate之间相差的天数
     */
    public  static int DateSpacing(Date enddate,Date startdate){
        // Milliseconds are divided by 86400000 and truncated toward zero, so 47 hours give 1 and
        // minus 36 hours give -1. A span across a day shortened by a daylight-saving change can
        // lose a whole day, e.g. 23 hours give 0.
        return (int) ((enddate.getTime() - startdate.getTime()) / (60 * 60 * 24 * 1000));
    }
    //endregion
    //region 实例方法
    public int DaysInMonth(){
        // Uses the already clamped fields, so the result is always between 28 and 31.
        return MaxDay(_year, _month);
    }
    public int DayOfWeek(){
        GregorianCalendar gc = new GregorianCalendar();
        // The weekday of _date, taken in the default time zone.
        gc.setTime(_date);
        int dayOfWeek= gc.get(Calendar.DAY_OF_WEEK);
        return  dayOfWeek;
    }
    //endregion
    //region 私有方法
    /**
     把datetime的值值向类中相关成员赋值
     */
    private void setDateTime(Date datetime){
        // Formatting with the pattern and splitting on hyphen, space and colon gives six numeric
        // pieces in year, month, day, hour, minute, second order. parseInt accepts their leading
        // zeros, so 07 becomes 7, and all parts follow the default time zone.
        SimpleDateFormat format=new SimpleDateFormat(DATETIMEFORMAT);
        this._datetimestring=format.format(datetime);
        _datetime=datetime;
        _date= DateFormula.GetDatePart(datetime);
        String[] array= _datetimestring.split("[- :]");
        _year=Integer.parseInt(array[0]);
        _month=Integer.parseInt(array[1]);
        _day=Integer.parseInt(array[2]);
        _hour=Integer.parseInt(array[3]);
        _minute=Integer.parseInt(array[4]);
        _second=Integer.parseInt(array[5]);
    }
    /**
     拼凑datetime
     */
    private void setDateTime(int year,int month,int day,int hour,int minute,int second) throws  ParseException{
        // Each part is clamped before use: years below 1970 become 1970, month is kept to 1..12,
        // hour to 0..23, and minute and second to 0..59.
        SimpleDateFormat format=new SimpleDateFormat(DATETIMEFORMAT);
        //设置年份
        _year=year>=1970?year:1970;
        //设置月份
        _month=month>=1?(month<=12?month:12):1;
        //设置日期
        int cont=MaxDay(_year, _month);
        // The day limit comes from MaxDay for the clamped year and month, so day 31 in February of
        // a non-leap year becomes 28, and day 0 becomes 1.
        _day=day>=1?(day<=cont?day:cont):1;
        //设置小时
        _hour=hour>=0?(hour<=23?hour:23):0;
        //设置分钟
        _minute=minute>=0?(minute<=59?minute:59):0;
        //设置秒
        _second=second>=0?(second<=59?second:59):0;
        //赋值
        _datetimestring=_year+"-"+_month+"-"+_day+" "+_hour+":"+_minute+":"+_second;
        // The built string has unpadded fields, such as 5 for May, which the pattern's numeric
        // fields still parse; the result is read in the default time zone.
        _datetime= format.parse(_datetimestring);
        _date= DateFormula.GetDatePart(_datetime);
    }
    /**
     通过年和月获取当月最大天数
     */
    private static int MaxDay(int year, int month){
        // Months outside 1 to 12 fall through to the default branch and return 28.
        int max=28;
        switch (month) {
            //大月
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                max = 31;
                break;
            }
            //小月
            case 4:
            case 6:
            case 9:
            case 11: {
                max = 30;
                break;
            }
            //判闰年
            case 2: {
                GregorianCalendar gc = new GregorianCalendar();
                // isLeapYear applies the Gregorian rules, so 2000 gives 29 and 1900 gives 28.
                max = !gc.isLeapYear(year)? 28 : 29;
                break;
            }
            default:
                break;
        }
        return max;
    }
    //endregion
}
