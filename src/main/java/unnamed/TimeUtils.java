/*
 * Converts between epoch seconds and date strings, and formats durations. Parsers return seconds,
 * and formatters take seconds and multiply them by 1000 to build a Date.
 */
package unnamed;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils
{
	static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/**
	 * 返回星期几
	 */
	public static int getWeekDay(int y, int month, int day)
	{
		// January and February count as months 13 and 14 of the previous year, so the formula
		// places the leap day at the end of the year.
		if (month == 1 || month == 2)
		{
			month += 12;
			y--;
		}
		// The sum is reduced mod 7 and then increased by 1. For positive inputs the result is
		// therefore 1 to 7, with 1 for Monday and 7 for Sunday.
		int week = (day + 2 * month + 3 * (month + 1) / 5 + y + y / 4 - y
				/ 100 + y / 400) % 7 + 1;
		return week;
	}

	public static long currentTimeSeconds()
	{
		return System.currentTimeMillis() / 1000;
	}

	public static long parseDateTime(String dateTime)
	{
		Date date = null;
		try
		{
			date = dateFormat.parse(dateTime);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date.getTime() / 1000;
	}

	public static String formatTime(long seconds)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GTM"));
		return dateFormat.format(new Date(seconds * 1000));
	}

	public static String formatTime(long seconds, SimpleDateFormat m)
	{
		// Sets the time zone on the caller's formatter, and that change stays on the object after
		// the call returns.
		m.setTimeZone(TimeZone.getTimeZone("GTM"));
		return m.format(new Date(seconds * 1000));
	}

	public static String formatNow(SimpleDateFormat m)
	{
		long seconds = currentTimeSeconds();
		return formatTime(seconds, m);
	}

	public static long parseChineseDate(String date)
	{
		Date date2 = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日",
				Locale.getDefault());
		try
		{
			date2 = dateFormat.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date2.getTime() / 1000;
	}

	public static String formatDuration(long seconds)
	{
		int hour = (int) (seconds / 3600);
		// Hours wrap past a day: 90061 seconds is 25 h 1 min 1 s and formats as "01:01:01". Each
		// part is padded to two digits.
		hour = hour >= 24 ? hour % 24 : hour;

		String hourstr = String.valueOf(hour);
		String minStr = String.valueOf(seconds % 3600 / 60);
		String secondStr = String.valueOf(seconds % 60);
		hourstr = hourstr.length() == 1 ? ("0" + hourstr) : hourstr;
		minStr = minStr.length() == 1 ? ("0" + minStr) : minStr;
		secondStr = secondStr.length() == 1 ? ("0" + secondStr) : secondStr;
		return hourstr + ":" + minStr + ":" + secondStr;
	}

	public static long parseDate(String date)
	{
		Date date2 = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		try
		{
			date2 = dateFormat.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date2.getTime() / 1000;
	}

	public static String formatHourMinute(long seconds)
	{
		int hour = (int) (seconds / 3600);
		hour = hour >= 24 ? hour % 24 : hour;

		String hourStr = String.valueOf(hour);
		String minStr = String.valueOf(seconds % 3600 / 60);
		String secondStr = String.valueOf(seconds % 60);
		hourStr = hourStr.length() == 1 ? ("0" + hourStr) : hourStr;
		minStr = minStr.length() == 1 ? ("0" + minStr) : minStr;
		secondStr = secondStr.length() == 1 ? ("0" + secondStr) : secondStr;
		// Seconds are computed but left out of the result, so 3720 gives "01:02".
		return hourStr + ":" + minStr;
	}

	public static int parseChineseDateWeekDay(String date)
	{
		int week = 0;
		if (date == null || "".equalsIgnoreCase(date))
		{
			return week;
		}
		// The year, month and day are the text before 年, the text between 年 and 月, and the text
		// between 月 and 日. A null or empty string returns 0 before any parsing.
		int indexOfY = date.indexOf("年");
		int indexOfM = date.indexOf("月");
		int indexOfD = date.indexOf("日");

		int year = Integer.valueOf(date.substring(0, indexOfY)).intValue();
		int month = Integer.valueOf(date.substring(indexOfY + 1, indexOfM)).intValue();
		int day = Integer.valueOf(date.substring(indexOfM + 1, indexOfD)).intValue();

		week = TimeUtils.getWeekDay(year, month, day);

		return week;
	}

	public static String formatHoursDecimal(long seconds)
	{
		float hour = (float) seconds / 3600;
		// Values below 0.1 hour become 0.1. The text is then truncated, not rounded, to one
		// decimal place, so 5580 seconds is 1.55 h and gives "1.5".
		hour = hour > 0.1F ? hour : 0.1F;
		String hourstr = String.valueOf(hour);

		if ((hourstr.length() - hourstr.indexOf(".")) < 2)
		{
			hourstr = hourstr + 0;
		}
		return hourstr.substring(0, hourstr.indexOf(".") + 2);
	}

	public static long parseDuration(String duration)
	{
		long time = 0;
		if (duration != null)
		{
			if (duration.contains(":"))
			{
				String[] times = duration.split(":");
				// A colon-separated value must have three parts, so "01:30:15" gives 3600 + 1800 +
				// 15 = 5415. Text without a colon is read as plain seconds, and null gives 0.
				time = Integer.parseInt(times[0]) * 60 * 60
						+ Integer.parseInt(times[1]) * 60
						+ Integer.parseInt(times[2]);
			} else
			{
				time = Long.parseLong(duration);
			}
		}
		return time;
	}

	public static boolean isToday(String date)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date2 = new Date();
		try
		{
			// If parsing fails, date2 keeps its initial value, the current time, so an unparseable
			// string counts as today.
			date2 = dateFormat.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return DateUtils.isToday(date2.getTime());
	}
}
