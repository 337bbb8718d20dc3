package com.solretix.carjob.fragment;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobVo;
import com.solretix.carjob.util.LogUtils;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the map info panel for a tapped marker. It takes the jobs of the list chosen by
 * sortTabCode, resets the panel to placeholder text and the launcher icon, then scans those jobs
 * for the first one located at the marker. That job's title, pay range and distance replace the
 * placeholders, and its company logo is loaded with a MarkerInfoWindowLoader built from the marker
 * position and the job as the load listener.
 */
class OpportunityFragmentMarkerClickListener implements OnMarkerClickListener {
	final OpportunityFragment	fragment;

	OpportunityFragmentMarkerClickListener(OpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LatLng tappedMarkerLocation = marker.getPosition();
		// jobs of the list that is currently shown
		List<JobVo> temp = new ArrayList<>();
		// Codes map to adapters as 101 to 0, 105 to 1 and 102 to 2, matching
		// OpportunityFragmentCheckListener; any other code leaves the list empty, so the
		// placeholders stay.
		switch (fragment.sortTabCode) {
			case 101:
				temp = fragment.pagerAdapter.jobAdapters.get(0).getItems();
				break;
			case 102:
				temp = fragment.pagerAdapter.jobAdapters.get(2).getItems();
				break;
			case 105:
				temp = fragment.pagerAdapter.jobAdapters.get(1).getItems();
				break;
			default:
				break;
		}
		// Placeholders are set first so a marker with no matching job never keeps the previous
		// job's details.
		fragment.careerInfo.setText(String.format("%s\n%s", "职位", "薪资"));
		fragment.companyLogo.setImageResource(R.drawable.ic_launcher);
		fragment.mapDistance.setText(String.format("距离\n%s", "不知"));
		LogUtils.info(String.format("marker.longitude= %s，marker.latitude=%s", tappedMarkerLocation.longitude, tappedMarkerLocation.latitude));
		for (JobVo vo : temp) {
			try {
				// Double.valueOf throws on a missing or non-numeric coordinate; the catch skips
				// that job and the scan goes on.
				double longitude = Double.valueOf(vo.getLongitude());
				double latitude = Double.valueOf(vo.getLatitude());
				LogUtils.info(String.format("longitude=%s，latitude=%s", longitude, latitude));
				double distance = DistanceUtil.getDistance(tappedMarkerLocation, new LatLng(latitude, longitude));
				// a job matches when it sits on the marker or less than 1 m away
				if (tappedMarkerLocation.latitude == latitude && tappedMarkerLocation.longitude == longitude || distance < 1.0) {
					// Pay shows as low-high followed by 万, e.g. 1 and 2 give "1-2万".
					fragment.careerInfo.setText(String.format("%s\n%s-%s万", vo.getJob_title(), vo.getPay_low(), vo.getPay_high()));
					fragment.mapDistance.setText(String.format("距离\n%s", vo.getDistance()));
					ImageLoader.getInstance().displayImage(fragment.imgHost + vo.getCompany_logo(), fragment.companyLogo, fragment.imageOptions, new MarkerInfoWindowLoader(this, tappedMarkerLocation, vo));
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returning true marks the click as handled by this listener.
		return true;
	}
}
