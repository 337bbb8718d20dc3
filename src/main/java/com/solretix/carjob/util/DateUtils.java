package com.solretix.carjob.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat") 
public class DateUtils {
	
	/**
	 * These shared SimpleDateFormat instances are not thread-safe and must not be used from
	 * several threads at once.
	 */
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
			// A difference of 7,500,000 ms is 125 minutes, which shows as "2小时前".
			long timefame=timeframeMillis/1000/60;//相差的分钟数量
			LogUtils.info("距离现在间隔时间 分钟数=="+timefame);
			// Future timestamps give a negative difference and also show "刚刚".
			if(timefame<=1){
				returnValue="刚刚";
			}else if(timefame<60){
				returnValue=timefame+"分钟前";
			}else if(timefame/60<24){
				returnValue=timefame/60+"小时前";
			}else{
				returnValue=DateUtils2.formatDateCn(String.valueOf(millis/1000));
			}
		}
		return returnValue;
	}
}
