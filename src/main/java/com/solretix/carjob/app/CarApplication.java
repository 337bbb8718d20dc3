/*
 * Sets up the app's shared services in onCreate: the crash handler, the image loader, the Baidu
 * map SDK, JPush with the device id as its alias, and a Baidu location client whose listener
 * stores the latest fix in lastLocation and then stops locating. It also holds public static
 * fields that any class can read and write, such as the reply target and the comment counters.
 * checkResponse parses a server reply, closes the loading dialog and toasts any message whose code
 * is not "200". getLoginUserId reads the stored user id. Both helpers depend on instance, which is
 * set during onCreate.
 */
package com.solretix.carjob.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.DeviceUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.version.UpgradeCrashHandler;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CarApplication extends Application {

	/**
	 * Set once in onCreate and null before that, so getInstance returns null until then.
	 */
	private static CarApplication instance;

	public static boolean logEnabled = false;

	public static String LOG_TAG = "--Main--";

	public static boolean isDebug = true;

	public static Map<String, Object> extraData = new HashMap<String, Object>();

	public static String replyHintName = "";

	public static String replyToCommentId = "";

	public static String commentObjectId = "";

	public static String replyToUserId = "";

	public static String replyToContent = "";

	public static String replyToUserName = "";

	public static String status = "0";

	public static Integer commentCount = 0;

	public static int screenHeight = 0;

	// baidu 地图使用的对象
	public LocationClient locationClient = null;

	/**
	 * Registered with locationClient in onCreate. As an inner class it can reach locationClient
	 * and lastLocation directly.
	 */
	public LocationReceiver locationListener = null;

	// BaiDu 定位服务需要的方法
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// No result: the last fix stays and the client keeps locating.
			if (location == null) {
				return;
			}
			// Stored before the type checks below, so any non-null fix becomes the last location,
			// including one whose type reports a failure.
			lastLocation = location;
			// Receive Location
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			// Each location type adds its own lines to the log text, and types not listed here add
			// only the common lines above.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS地位结果
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
				// 运营商信息
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");

			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果

				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");

			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

			}
			LogUtils.error("BaiduLocationApiDem " + sb.toString());
			// The null case already returned earlier, so this check always passes and the client
			// stops after the first fix it delivers.
			if (location != null) {// 得到了位置信息
				locationClient.stop();// 停止定位
			}
		}
	}

	public static CarApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		LogUtils.info("App onCreate");

		UpgradeCrashHandler.getInstance().init(getApplicationContext());
		// getInstance(), checkResponse's toast and getLoginUserId all rely on this field, so nothing
		// earlier in onCreate may call them.
		instance = this;
		initImageLoader(getApplicationContext());

		SDKInitializer.initialize(this);

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this); // 初始化推送

		// JPush keeps at most 3 of the app's notifications shown at a time.
		JPushInterface.setLatestNotificationNumber(this, 3);

		// The device id becomes the push alias, and the outcome only reaches
		// AliasCallbackListener's log.
		JPushInterface.setAlias(this, DeviceUtils.getDeviceId(this), new AliasCallbackListener(this));

		// 定位初始化
		locationClient = new LocationClient(getApplicationContext());

		// 设置定位条件
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 是否打开GPS
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms

		locationClient.setLocOption(option);

		// 注册监听函数
		locationListener = new LocationReceiver();

		locationClient.registerLocationListener(locationListener);
		// The listener is registered before start so that the first fix reaches onReceiveLocation.
		locationClient.start();

		LogUtils.error("手机的屏幕像素密度======"
				+ getApplicationContext().getResources().getDisplayMetrics().density);

	}

	/**
	 * Holds the latest non-null fix from LocationReceiver, or null until one arrives. Read it
	 * without assuming its type was a success.
	 */
	public BDLocation lastLocation;

	// 检查请求的返回码，不是200显示错误信息
	public static boolean checkResponse(ResponseInfo<String> responseInfo) {
		// The empty BaseVo serves as a fallback that carries the error message if parsing throws.
		BaseVo vo = new BaseVo();
		boolean success = true;
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
			vo.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);
		// Example: a reply with code "500" and message "x" toasts "x" and returns false. Only a
		// parsable body with code "200" returns true.
		if (!"200".equals(vo.getCode())) {
			// Uses the application as the toast context, so it works without an activity but needs
			// onCreate to have run first.
			Toast.makeText(instance, vo.getMessage(), Toast.LENGTH_SHORT)
					.show();
			success = false;
		}
		
		return success;
	}

	/**
	 * Uses the library's default configuration, and ImageLoader needs this init before it loads
	 * any images.
	 */
	public static void initImageLoader(Context context) {

		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);

		ImageLoader.getInstance().init(config);
	}

	public static String getLoginUserId() {
		// The third argument, "", is the value asked for when no id is stored under "user_id".
		return SpUtils.getValue(getInstance(), "user_id", "");
	}

}
