// Stand-in for the Baidu location SDK's LocationClient, written from this app's calls: start()
// hands the registered listeners, on the main looper, the newest last known location of Android's
// LocationManager (any allowed provider) as a BDLocation, then again every scanSpan ms (if at least
// 1000) until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				main.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			main.post(deliver);
		}
	}

	public void stop() {
		started = false;
		main.removeCallbacks(deliver);
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving;
		boolean others = option.locationMode != LocationClientOption.LocationMode.Device_Sensors;
		Location best = null;
		for (String provider : manager.getAllProviders()) {
			if (LocationManager.GPS_PROVIDER.equals(provider) ? !gps : !others) {
				continue;
			}
			try {
				// Only the last known location is read in this stub; no fresh fix is requested and
				// no Baidu network positioning runs, so with nothing cached the listeners get code
				// 62.
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException e) {
				// no permission for this provider
			}
		}
		Address address = null;
		if (best != null && option.isNeedAddress && Geocoder.isPresent()) {
			try {
				// Addresses come from Android's Geocoder in this stub, not from Baidu's service.
				List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					address = found.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new BDLocation(best, address);
	}
}
