// Stand-in for the Baidu location SDK's LocationClientOption, written from this app's calls. The
// coordinate type is kept but not applied: coordinates come as the host's LocationManager gives them.
package com.baidu.location;

public class LocationClientOption {

	String coorType = "gcj02";
	boolean isNeedAddress;
	boolean openGps;
	int scanSpan;
	LocationMode locationMode = LocationMode.Hight_Accuracy;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** below 1000 ms one location is given a start; otherwise one every scanSpan ms */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public enum LocationMode {
		/** gps (if opened) and network */
		Hight_Accuracy,
		/** network only */
		Battery_Saving,
		/** gps only */
		Device_Sensors
	}
}
