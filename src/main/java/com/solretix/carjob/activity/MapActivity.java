/*
 * Map screen that marks a destination passed in the intent and shows the user's own position, with
 * a title-bar button that starts navigation there. The user's position comes from the location
 * cached on CarApplication, or, when none is cached, from a LocationClient whose first fix is
 * stored back into that cache before the client stops. showLocation draws both positions, and
 * startNavigation reads the same cached location to choose between Baidu Map navigation and a
 * generic geo intent. The lifecycle callbacks forward to the MapView and stop the location client.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.StringUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

public class MapActivity extends CarBaseActivity implements BDLocationListener {

    MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Destination coordinates taken from the intent extras; each defaults to 0 when its extra is
     * missing.
     */
    double latitude;
    double longitude;
    String destinationName;
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        destinationName = getIntent().getStringExtra("destination");

        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightImage.setVisibility(View.GONE);
        titleMiddleText.setText("企业地图");
        titleLeftImage.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        titleRightText.setText("导航");

        mapView = (MapView) findView(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Turns on the my-location layer in normal mode, with direction shown and the default
        // icon, so setMyLocationData in showLocation has a layer to draw on.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);


        // On the cached path locationClient stays null, which onDestroy checks before stopping it.
        if (CarApplication.getInstance().lastLocation == null) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // Asks for a fix every 1000 ms, but onReceiveLocation stops the client after the first
            // usable one.
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            locationClient.start();
        } else {
            showLocation(CarApplication.getInstance().lastLocation);
        }

    }

    /**
     * Draws the user's position from location, yet centres the map on the destination (latitude,
     * longitude) and adds a draggable marker there; location only feeds the my-location dot.
     */
    private void showLocation(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(locData);
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.map_overlay);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap).zIndex(9).draggable(true);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // 定义地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(msu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn_img:
                finish();
                break;
            case R.id.title_right_tv:
                startNavigation();
                break;
        }
    }

    public void startNavigation() {
        // Baidu navigation is used only when a cached location with a non-blank address exists,
        // because that address becomes the start name; otherwise a geo: URI is handed to whatever
        // map app is installed.
        if (CarApplication.getInstance().lastLocation != null && StringUtils.isNotBlank(CarApplication.getInstance().lastLocation.getAddrStr())) {
            // 构建交通导航参数对象
            LatLng start = new LatLng(CarApplication.getInstance().lastLocation.getLatitude(), CarApplication.getInstance().lastLocation.getLongitude());
            LatLng end = new LatLng(latitude, longitude);
            NaviParaOption para = new NaviParaOption()
                    .startPoint(start).endPoint(end)
                    .startName(CarApplication.getInstance().lastLocation.getAddrStr()).endName(destinationName);

            try {
                // A BaiduMapAppNotSupportNaviException is caught and printed, and the method then
                // returns without trying the geo intent.
                BaiduMapNavigation.openBaiduMapNavi(para, this);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
            }
        } else {
            // For latitude 31.2 and longitude 121.5 this builds "geo:31.2,121.5".
            Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Checked first because startActivity throws when no installed app can handle the
            // intent.
            if (isIntentResolvable(mapIntent)) {
                startActivity(mapIntent);
            }
        }
    }

    public boolean isIntentResolvable(Intent intent) {
        // True when at least one installed activity matches the intent.
        return getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() > 0;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The fix is cached app-wide, so startNavigation and later map screens can use it without
        // a new lookup. locationClient is non-null here because this listener is registered only
        // where the client is created.
        if (location != null && mapView != null) {
            CarApplication.getInstance().lastLocation = location;
            showLocation(location);
            locationClient.stop();
        }
    }

    @Override
    public void onResume() {
        // Lifecycle events are forwarded to the MapView, as the map SDK expects.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if(locationClient!=null)
            locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The location layer is turned off before mapView.onDestroy, because baiduMap belongs to
        // that view.
        mapView.onDestroy();
        super.onDestroy();
    }

}
