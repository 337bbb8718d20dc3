/*
 * Splash screen that fades in an icon while a configuration request runs, and closes only when
 * both are done. Each completion path calls finishIfReady, and finish runs once both requestDone
 * and animationDone are set. If the activity was brought to the front of an already running task,
 * it finishes at once. The fade lasts 3 seconds the first time it is ever shown and 2 seconds
 * after that, tracked in shared preferences. The push library is notified of resume and pause.
 */
package com.solretix.carjob.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.solretix.carjob.R;
import com.solretix.carjob.util.DeviceUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import cn.jpush.android.api.JPushInterface;

/**
 * 欢迎界面，启用界面显示渐显动画，同时获取系统配置信息。
 *
 */
public class WelcomeActivity extends Activity {
	// 确保http请求和动画均完成之后再结束。
	volatile boolean requestDone = false;
	/**
	 * Both flags are volatile, so a write on one thread is visible to finishIfReady on another.
	 */
	volatile boolean animationDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String deviceId = DeviceUtils.getDeviceId(this);
		LogUtils.error("设备的imei======"+deviceId);
		// The request is sent before the flag check, so it goes out even when the screen closes at
		// once.
		checkConfigVersion();

		int flags = this.getIntent().getFlags();
		// A nonzero bit test means the task was already running.
		if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// 应用已经启动，避免显示欢迎界面
			finish();
		} else {
			View view = LayoutInflater.from(this).inflate(R.layout.welcome_view, null);
			this.setContentView(view);
			ImageView iconImage = (ImageView) view.findViewById(R.id.welcome_icon);
			// 设置为全屏
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					                  WindowManager.LayoutParams.FLAG_FULLSCREEN);

			/* 建立淡入动画效果 */
			AlphaAnimation welcomeAnima = new AlphaAnimation(0.0f, 1.0f);
			// The first call stores false, so only the very first display gets the 3000 ms fade.
			if (this.isAnimationFirst()) {
				welcomeAnima.setDuration(3000);
			} else {
				welcomeAnima.setDuration(2000);
			}

			iconImage.startAnimation(welcomeAnima);
			/* 设置动画监听 */
			welcomeAnima.setAnimationListener(new WelcomeAnimationListener(this));
		}
	}

	/**
	 * Whichever of the request or the animation finishes second triggers finish.
	 */
	final void finishIfReady(){
		if (animationDone && requestDone) {
			finish();
		}
	}


	/**
	 * 存放是否是第一次运行
	 * @Title: isFirstRun
	 *
	 * @return boolean
	 */
	final boolean isFirstRun() {
		// Returns true only on the first call, then stores false until the preferences are
		// cleared.
		SharedPreferences preferences = getSharedPreferences("isFirstRun", MODE_PRIVATE);
		boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstRun) {
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			return true;
		} else {
			return false;
		}
	}
	
	/** 用于判断引导页动画时间是几秒 */
	private boolean isAnimationFirst() {
		SharedPreferences preferences = getSharedPreferences("animation_first", MODE_PRIVATE);
		boolean isAnimationFirst = preferences.getBoolean("animation_first", true);
		SharedPreferences.Editor editor = preferences.edit();
		if (isAnimationFirst) {
			editor.putBoolean("animation_first", false);
			editor.commit();
			return true;
		} else {
			return false;
		}
	}

	/** 检查配置信息是否需要更新 */
	private void checkConfigVersion() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		String currentVersion = SpUtils.getValue(this, "CONFIG_VERSION", "");
		// The callback receives this activity along with the same HttpUtils and params.
		httpUtils.send("https://api.service.example/app_v1.0/", params, new WelcomeConfigCallback(this, httpUtils, params), true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are both forwarded to the push library.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
