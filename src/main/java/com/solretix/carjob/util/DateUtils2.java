package com.solretix.carjob.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 该类是关于时间方面的工具类
 * 
 */
public class DateUtils2 {

	private static SimpleDateFormat formatter = null;
	
	/**
	 * 返回时间格式为yyyy-MM-dd
	 */
	public static String formatDate(String timestamp) {
		try{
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
		formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(date);
	}
	
	/**
	 * 解析yyyy年MM月dd日格式的日期为毫秒，解析失败时返回当前时间
	 */
	public static long parseDateCn(String date){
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
