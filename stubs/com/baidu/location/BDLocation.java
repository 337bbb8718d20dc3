// Stand-in for the Baidu location SDK's BDLocation, written from this app's calls: an Android
// Location wrapped with Baidu's result codes (61 gps, 161 network; 62 when there is no location,
// with Baidu's 4.9E-324 coordinates). Address and city come from Geocoder when asked for; else the address is null and the city "".
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final Location location;
	private final Address address;

	/** location null: no location is known */
	BDLocation(Location location, Address address) {
		this.location = location;
		this.address = address;
	}

	public int getLocType() {
		if (location == null) {
			return TypeCriteriaException;
		}
		// Only 61, 62 or 161 come back in this stub; the Baidu SDK can also report the other codes
		// above.
		return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
	}

	public String getTime() {
		long time = location == null ? System.currentTimeMillis() : location.getTime();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	public double getLatitude() {
		// Android's own coordinates, unconverted in this stub; the Baidu SDK gives them in the
		// coordinate system its options ask for, such as gcj02 or bd09ll.
		return location == null ? Double.MIN_VALUE : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? Double.MIN_VALUE : location.getLongitude();
	}

	public float getRadius() {
		return location == null ? 0 : location.getAccuracy();
	}

	public float getSpeed() {
		return location == null ? 0 : location.getSpeed();
	}

	public double getAltitude() {
		return location == null ? 0 : location.getAltitude();
	}

	public float getDirection() {
		return location == null ? 0 : location.getBearing();
	}

	/** from the location's extras; -1 when not known */
	public int getSatelliteNumber() {
		return location == null || location.getExtras() == null ? -1 : location.getExtras().getInt("satellites", -1);
	}

	/** the carrier is not known here */
	public int getOperators() {
		return 0;
	}

	public String getAddrStr() {
		return address == null ? null : address.getAddressLine(0);
	}

	public String getCity() {
		return address == null ? "" : address.getLocality();
	}
}
