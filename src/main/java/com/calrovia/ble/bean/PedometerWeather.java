/*
 * Weather update holding an integer update time and a list of forecast entries, readable only.
 */
package com.calrovia.ble.bean;

import java.util.List;

public class PedometerWeather {

	private int updateTime;
	private List<PedometerWeatherFuture> weatherFutures;

	public int getUpdateTime() {
		return updateTime;
	}

	public List<PedometerWeatherFuture> getWeatherFutures() {
		return weatherFutures;
	}
}
