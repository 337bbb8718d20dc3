/*
 * Turns second-based timestamp strings into display text. Each formatter parses the string,
 * multiplies it by 1000 and formats it with a new SimpleDateFormat in the device time zone; on any
 * parse failure it returns the input unchanged. formatRelativeTime compares the value with the
 * current clock and falls back to formatDateCn for anything older than a day. formatTodayCn and
 * parseDateCn overwrite the shared static formatter field on each call.
 */
package com.solretix.carjob.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 该类是关于时间方面的工具类
 * 
 */
@SuppressLint("SimpleDateFormat") 
public class DateUtils {
	
	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	/**
	 * @param strMillis
	 */
	public static String formatRelativeTime(String strMillis){
		// Takes a timestamp in seconds or milliseconds. Unparseable or zero input gives "不久前".
		long millis=0L;
		try {
			millis=Long.parseLong(strMillis);//秒数
		}catch(NumberFormatException e){
			e.printStackTrace();
			return "不久前";
		}
		String returnValue=null;
		//当前时间
		long currentMillis=System.currentTimeMillis();//毫秒数
		LogUtils.info("当前系统时间戳 毫秒数=="+currentMillis);
		LogUtils.info("返回的时间戳秒数=="+strMillis);
		if(millis==0){
			returnValue="不久前";
		}else{
			// Seconds give a quotient near 1000 (999 when a little ahead of this phone's clock), milliseconds near 1.
			if(currentMillis/millis>99){
				millis=millis*1000;//转换成记录毫秒数
			}
			//请求时间相差数
			long timeframeMillis=currentMillis-millis;
			LogUtils.info("距离当前时间毫秒数=="+timeframeMillis);
			long timefame=timeframeMillis/1000/60;//相差的分钟数量
			LogUtils.info("距离现在间隔时间 分钟数=="+timefame);
			// A time up to one minute ago, or any time ahead of the clock (a negative difference),
			// gives "刚刚".
			if(timefame<=1){
				returnValue="刚刚";
			}else if(timefame<60){
				returnValue=timefame+"分钟前";
			}else if(timefame/60<24){
				returnValue=timefame/60+"小时前";
			}else{
				// millis is in milliseconds by this point, so it is divided back to seconds, which
				// is what formatDateCn expects.
				returnValue=formatDateCn(String.valueOf(millis/1000));
			}
		}
		return returnValue;
	}

	private static SimpleDateFormat formatter = null;
	
	/**
	 * 返回时间格式为yyyy-MM-dd
	 */
	public static String formatDate(String timestamp) {
		try{
			// For example, "86400" becomes 86,400,000 ms, one day after the epoch, and is shown in
			// the device time zone. A null or non-numeric string throws inside the try, so the
			// original string comes back.
			Long longTime = Long.valueOf(timestamp);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(longTime * 1000);
			return formatter.format(date);
		}catch(Exception e){
		e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * 返回时间格式为yyyy年MM月dd日
	 */
	public static String formatDateCn(String timestamp) {
		try{
			Long longTime = Long.valueOf(timestamp);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
			Date date = new Date(longTime * 1000);
			return formatter.format(date);
		}catch(Exception e){
		e.printStackTrace();
		}
		return timestamp;
	}
	
	/**
	 * 返回时间格式为yyyy年MM月
	 */
	public static String formatYearMonthCn(String timestamp) {
		try{
			Long longTime = Long.valueOf(timestamp);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
			Date date = new Date(longTime * 1000);
			return formatter.format(date);
		}catch(Exception e){
		e.printStackTrace();
		}
		return timestamp;
	}
	
	/**
	 * 返回时间格式为yyyy年MM月dd日 HH时mm分
	 */
	public static String formatDateTimeCn(String timestamp) {
		try{
			Long longTime = Long.valueOf(timestamp);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
			Date date = new Date(longTime * 1000);
			return formatter.format(date);
		}catch(Exception e){
		e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * 该方法功能是返回时间格式为 yyyy-MM-dd HH:mm
	 * @param timestamp 该参数是以秒形式
	 */
	public static String formatDateMinute(String timestamp) {
		try{
			Long longTime = Long.valueOf(timestamp);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = new Date(longTime * 1000);
			return formatter.format(date);
		}catch(Exception e){
		e.printStackTrace();
		}
		return timestamp;
	}
	
	/**
	 * 按指定格式返回时间，参数以秒形式
	 */
	public static String formatDateWithPattern(String timestamp, String pattern){
		try{
			Long longTime = Long.valueOf(timestamp);
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			Date date = new Date(longTime * 1000);
			return formatter.format(date);
		}catch(Exception e){
		e.printStackTrace();
		}
		return timestamp;
	}
	
	/**
	 * 返回当天日期，格式为yyyy年MM月dd日
	 */
	public static String formatTodayCn(){
		Date date = new Date();
		// The shared static field is replaced on every call, so the value stored here only lasts
		// until the next call to this method or parseDateCn.
		formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(date);
	}
	
	/**
	 * 解析yyyy年MM月dd日格式的日期为毫秒，解析失败时返回当前时间
	 */
	public static long parseDateCn(String date){
		// If parsing fails, dest keeps the Date created just before the try. The method then
		// returns the current time in milliseconds instead of throwing.
		formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date dest = new Date();
		try {
			dest = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dest.getTime();
	}
}
