/*
 * Keeps a static list of live activities so they can all be finished at once, and sends the user
 * to the login screen when no login user id is set. Each activity is expected to call addActivity
 * in onCreate and removeActivity in onDestroy; finishAll then finishes every listed activity and
 * empties the list.
 */
package com.solretix.carjob.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.app.CarApplication;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	
	public static ArrayList<Activity> activities=new ArrayList<Activity>();
	
	/**
	 * 检查登陆状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkLogin(Context context){
		boolean hasLogin=StringUtils.isNotBlank(CarApplication.getLoginUserId());//判断是否已登陆
		// A blank or whitespace-only user id counts as logged out, so the login screen is started
		// and false is returned to the caller.
		if(!hasLogin){
			Intent intent=new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
		return hasLogin;
	}
	
	/**
	 * 结束activity列表中的所有activity
	 */
	public static void finishAll(){
		LogUtils.error("--- 销毁 Activity size--->>:"+activities.size());
		for(Activity ac:activities){
			if(!ac.isFinishing()){
				ac.finish();
			}
		}
		// Clearing the list after finishing drops the references, so a later finishAll does not
		// visit these activities again.
		activities.clear();
	}
	
	/**
	 * 在activity OnCreate中添加
	 * @param ac
	 */
	public static void addActivity(Activity ac){
		if(!activities.contains(ac)){
			activities.add(ac);
		}
	}
	
	/**
	 * 在activity OnDestroy中删除掉
	 * 
	 * @param ac
	 */
	public static void removeActivity(Activity ac){
		if(activities.contains(ac)){
			activities.remove(ac);
		}
	}
	
	/**
	 * 删除所有元素为 ele的元素
	 * 
	 * @param origin
	 * @param ele
	 */
	public static void removeAllMatches(List<String> origin,String ele){
		// ele must not be null, because equals is called on it. Example with ["a","b","b"] and
		// "b": index 1 is removed, the cursor steps back, and index 1 is checked again and
		// removed.
		for(int i=0;i<origin.size();i++){
			if(ele.equals(origin.get(i))){
				origin.remove(i);
				i--;//每删除一个元素则游标位置需要向前进一
			}
		}
	}
}
