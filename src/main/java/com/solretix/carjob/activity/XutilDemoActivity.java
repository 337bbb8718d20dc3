/*
 * Test screen for the xUtils HTTP and bitmap helpers. Its buttons load a remote image with a
 * fade-in, send a request with one body field through HttpUtils, open the job detail screen, or
 * queue the same request through HttpRequestQueue. Parsed replies are only logged. Address and
 * parameter strings are kept as fields, and onCreate appends URL-encoded JSON parameters to two of
 * them.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.InitVo;
import com.solretix.carjob.http.HttpRequestItem;
import com.solretix.carjob.http.HttpRequestQueue;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * XUtils测试
 */
public class XutilDemoActivity extends CarBaseActivity implements View.OnClickListener{

	/**
	 * Static, shared transparent layer used as the starting picture of every fade-in transition.
	 */
	private static final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
	private  ImageView  imageView = null;
	
	String versionUrl="http://api.social.example/api/sysuser/getVersion/";
	String versionParams="{\"channel\":\"android\",\"userId\":\"549cc507e4b00c59813dfbcc\",\"version\":\"0.8.0\"}";
	
	String registerUrl="http://192.168.10.78:8683/api/v11/newsInfo/updateUserRegisterInfo/";
	String registerParams="{\"content\":\"1\",\"type\":\"3\",\"userId\":\"8\"}";
	
	String fileUploadUrl="http://192.168.10.48:9090/file";
	
	private String smsUrl="http://sms.example/counts/counts_sendSms.action";
	private String smsParams="{'phone':'13800000000'}";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag already holds true while the base class runs its
		// setup.
		titleVisible = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		imageView = (ImageView)findViewById(R.id.img1);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		findViewById(R.id.btn4).setOnClickListener(this);
		findViewById(R.id.btn5).setOnClickListener(this);
		findViewById(R.id.btn6).setOnClickListener(this);
		// encode makes the JSON safe for a URL, for example quotes become %22 and braces become
		// %7B. The catch only covers an unsupported charset, and UTF-8 is always supported in
		// Java.
		try {
			registerUrl+=java.net.URLEncoder.encode(registerParams, "UTF-8");
			versionUrl+=java.net.URLEncoder.encode(versionParams, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cross-fades from transparent to the bitmap over 500 ms. The transparent first layer keeps
	 * the view blank at the start instead of showing the previous image.
	 */
	private void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
		//淡化版
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				transparentDrawable,
					new BitmapDrawable(imageView.getResources(), bitmap)
				});
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	@Override
	public void onClick(View  v) {
		switch (v.getId()) {
		case R.id.btn1:
			// A new BitmapUtils is made on each click. Because a callback is passed, display hands
			// the bitmap to ImageLoadCallback, which sets it with the fade.
			BitmapUtils bitmapLoader = new BitmapUtils(this);
			bitmapLoader.display(imageView,"http://avatar.csdn.net/blogpic/20140222182141140.jpg",new ImageLoadCallback());
			break;
		case R.id.btn2:
			loadConfig();
			break;
		case R.id.btn3:
			Intent intent = new Intent(XutilDemoActivity.this,JobDetailActivity.class);
			intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
			startActivity(intent);
			
			break;
		case R.id.btn4:
			RequestParams uploadParams = new RequestParams();
			File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
					+"Download/aaa.jpg");
			File file2 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
					+"Download/bbb.jpg");
			File file3 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
					+"Download/ccc.jpg");
			if(!file.exists()){
				System.out.println("图片不存在");
			}
			System.out.println(file.getAbsolutePath());
			uploadParams.addBodyParameter("f1", file);
			uploadParams.addBodyParameter("f2", file2);
			uploadParams.addBodyParameter("f3", file3);
			loadJobListHelper();
			break;

		case R.id.btn6:
			loadJobListHelper();
			break;
			
		}
	}
	
	/**
	 * Sends "por" = "100" as a body parameter straight through HttpUtils. XutilDemoCallback
	 * receives the reply along with the same params.
	 */
	public void loadConfig() {
		
		// 构造Http body
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "100");
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send("https://api.jobs.example/app_v1.0/", params,  new XutilDemoCallback(this,params));
	}
	
	/**
	 * Sends the same single field as loadConfig, given as a map, through a one-item request queue.
	 * The reply goes to InitVoRequestCallback.
	 */
	public void loadJobListHelper(){
		
		HttpRequestQueue loadJobListRequest=new HttpRequestQueue(this);
		
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("por", "100");
		loadJobListRequest.add(new HttpRequestItem(0,"https://api.jobs.example/app_v1.0/",map,new InitVoRequestCallback()));
		
		loadJobListRequest.execute();
	}
	
	/**
	 * Parses the reply into InitVo and logs the raw body. Both the success and failure paths close
	 * the loading dialog, and a failure also shows the message from the library.
	 */
	class InitVoRequestCallback extends RequestCallBack<String>
	{

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			
			// Starts from a fresh InitVo, so a parse exception still leaves an object in place.
			InitVo initVo = new InitVo();
			try{
				initVo= com.alibaba.fastjson.JSON.parseObject(responseInfo.result,InitVo.class);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
			
			LoadingDialog.close();
			LogUtils.error("返回的数据===="+responseInfo.result);

		}
		
		
		@Override
		public void onFailure(HttpException error, String arg2) {
			LoadingDialog.close();
			showToast(arg2);
		}
		
		

	}
	
	/**
	 * 图片异步加载
	 */
	public class ImageLoadCallback extends BitmapLoadCallBack<ImageView> {

	    /**
	     * Takes over the default display: it shows a toast, logs, and fades the bitmap in.
	     */
	    @Override
	    public void onLoadCompleted(ImageView imageView, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

	    	showToast("加载完成");
	    	LogUtils.info("加载完成");
	    	fadeInBitmap(imageView, bitmap);
	    }

	    @Override
	    public void onLoadFailed(ImageView imageView, String url, Drawable drawable) {
	    	showToast("加载失败");
	    	LogUtils.info("加载失败");
	    }

	    @Override
	    public void onLoading(ImageView container, String uri, BitmapDisplayConfig params, long total, long current) {
	    	// Called with total and current progress counts. Only a fixed message is logged, so
	    	// progress is not shown on screen.
	    	LogUtils.info("加载中...");
	    }
	}
}
