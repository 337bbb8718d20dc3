/*
 * Listens for an image load tied to one job's marker. Once the load ends, it shows a Baidu map
 * info window at that marker, built from the fragment's popView. Tapping the window opens the job
 * through MarkerInfoWindowClickListener.
 */
package com.solretix.carjob.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.solretix.carjob.entity.JobVo;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.assist.FailReason;

class MarkerInfoWindowLoader implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final LatLng position;
    final JobVo job;

    MarkerInfoWindowLoader(OpportunityFragmentMarkerClickListener markerClickListener, LatLng latLng, JobVo jobVo) {
        this.owner = markerClickListener;
        position = latLng;
        job = jobVo;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // A failed load still shows the window, just without a bitmap.
        onLoadingComplete(s, view, null);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // fromView snapshots popView as it is now. The bitmap argument is not used, so the window
        // shows whatever popView holds.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(
                owner.fragment.popView), position, -47,
                new MarkerInfoWindowClickListener(this));
        owner.fragment.baiduMap.showInfoWindow(infoWindow);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    final OpportunityFragmentMarkerClickListener owner;
}
