package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;

/**
 * Told of each device a search of LsBleManager finds.
 */
public abstract class SearchCallback {

	public void onSearchResults(LsDeviceInfo lsDeviceInfo) {
	}
}
