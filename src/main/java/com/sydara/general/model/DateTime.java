/*
 * Wraps a java.util.Date and keeps its year, month, day, hour, minute and second as separate int
 * fields. These fields are filled when the object is built and are not changed afterwards. The
 * Date constructors format the value in the default time zone and split the text into fields. The
 * numeric constructors clamp each part into range, build the text and parse it back into a Date.
 * Static helpers give fixed bounds, the current time, month lengths, weekday numbers and whole-day
 * differences.
 */
package com.sydara.general.model;

import com.sydara.general.common.DateFormula;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTime {
	private static final String DATETIMEFORMAT = "yyyy-MM-dd HH:mm:ss";// 日期时间标准格式
	private String _datetimestring;
	private Date _datetime;
	private Date _date;
	private int _year, _month, _day, _hour, _minute, _second;

	/* 日期时间属性 */
	public static Date getMinValue() {
		// Millisecond 0 of the epoch.
		return new Date(0);
	}

	public static Date getMaxValue() {
		return new Date(Long.MAX_VALUE);
	}

	public static Date getNow() {
		return new Date();
	}

	public static Date getToday() {
		return DateFormula.GetDatePart(new Date());
	}

	public Date getDatetime() {
		return _datetime;
	}

	public Date getDate() {
		return _date;
	}

	public int getYear() {
		return _year;
	}

	public int getMonth() {
		return _month;
	}

	public int getDay() {
		return _day;
	}

	public int getHour() {
		return _hour;
	}

	public int getMinute() {
		return _minute;
	}

	public int getSecond() {
		return _second;
	}

	/* 构造函数 */
	public DateTime() {
		this.setDateTime(new Date());
	}

	public DateTime(Date datetime) {
		this.setDateTime(datetime);
	}

	public DateTime(int year, int month, int day) {
		try {
			// A ParseException is dropped, leaving _datetime and _date null while the int fields
			// already hold the clamped parts.
			this.setDateTime(year, month, day, 0, 0, 0);
		} catch (ParseException e) {
		}
	}

	public DateTime(int year, int month, int day, int hour, int minute,
			int second) {
		try {
			this.setDateTime(year, month, day, hour, minute, second);
		} catch (ParseException e) {
		}
	}

	/* 公共方法(静态) */
	public static int DaysInMonth(int year, int month) {
		return MaxDay(year, month);
	}

	public static int DayOfWeek(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Calendar numbering: 1 is Sunday and 7 is Saturday.
		int DayOfWeek = gc.get(GregorianCalendar.DAY_OF_WEEK);

		return DayOfWeek;
	}

	public static int DateSpacing(Date enddate, Date startdate) {
		// Counts whole days by dividing the millisecond gap by 86400000 in integer division,
		// truncated toward zero. A 36-hour gap gives 1, and an end before the start gives a
		// negative count.
		return (int) ((enddate.getTime() - startdate.getTime()) / (1000 * 3600 * 24));
	}

	/* 公共方法(动态) */
	public int DaysInMonth() {
		return MaxDay(this._year, this._month);
	}

	// 返回日期是星期几
	public int DayOfWeek() {
		GregorianCalendar gc = new GregorianCalendar();
		// Works from _date, the value returned by DateFormula.GetDatePart, read in the default
		// time zone.
		gc.setTime(this.getDate());
		int DayOfWeek = gc.get(GregorianCalendar.DAY_OF_WEEK);
		return DayOfWeek;
	}

	/* 内部方法 */
	private void setDateTime(Date datetime) {
		// 变量格式化日期字符串
		SimpleDateFormat formatter = new SimpleDateFormat(DATETIMEFORMAT);
		// The formatter uses the default time zone, so the parts are local wall-clock values for
		// the given instant.
		this._datetimestring = formatter.format(datetime);

		// 变量赋值
		this._datetime = datetime;
		this._date = DateFormula.GetDatePart(datetime);

		// 变量初始化
		String temp[] = this._datetimestring.split("[- :]");
		this._year = Integer.parseInt(temp[0]);
		this._month = Integer.parseInt(temp[1]);
		this._day = Integer.parseInt(temp[2]);
		this._hour = Integer.parseInt(temp[3]);
		this._minute = Integer.parseInt(temp[4]);
		this._second = Integer.parseInt(temp[5]);
	}

	/**
	 * Out-of-range parts are clamped rather than rejected: year 1969 becomes 1970, month 13
	 * becomes 12, day 31 with month 4 becomes 30, and hour 24 becomes 23.
	 */
	private void setDateTime(int year, int month, int day, int hour,
			int minute, int second) throws ParseException {
		// 变量格式化日期字符串
		SimpleDateFormat formatter = new SimpleDateFormat(DATETIMEFORMAT);

		// 年变量核准及赋值
		year = (year >= 1970) ? year : 1970;
		this._year = year;

		// 月变量核准及赋值
		month = (month >= 1) ? ((month <= 12) ? month : 12) : 1;
		this._month = month;

		// 日变量核准及赋值
		int MaxDays = MaxDay(this._year, this._month);
		// The day limit depends on the year and month clamped above, so those must be set first.
		day = (day >= 1) ? ((day <= MaxDays) ? day : MaxDays) : 1;
		this._day = day;

		// 时变量核准及赋值
		hour = (hour >= 0) ? ((hour <= 23) ? hour : 23) : 0;
		this._hour = hour;

		// 分变量核准及赋值
		minute = (minute >= 0) ? ((minute <= 59) ? minute : 59) : 0;
		this._minute = minute;

		// 秒变量核准及赋值
		second = (second >= 0) ? ((second <= 59) ? second : 59) : 0;
		this._second = second;

		// 变量赋值
		this._datetimestring = this._year + "-" + this._month + "-"
				+ this._day + " " + this._hour + ":" + this._minute + ":"
				+ this._second;
		// The text has no zero padding, so month 4 appears as 4, which the default lenient parser
		// still reads. The result is read in the default time zone.
		this._datetime = formatter.parse(this._datetimestring);
		this._date = DateFormula.GetDatePart(this._datetime);
	}

	private static int MaxDay(int year, int month) {
		// A month outside 1 to 12 falls through every case and keeps 28.
		int monthdays = 28;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			monthdays = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			monthdays = 30;
			break;
		case 2:
			GregorianCalendar gc = new GregorianCalendar();
			// Leap years follow GregorianCalendar; after the Gregorian cutover, a year divisible
			// by 100 but not by 400 gives 28.
			monthdays = (gc.isLeapYear(year)) ? 29 : 28;
		}
		return monthdays;
	}

}
