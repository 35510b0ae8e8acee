/*
 * One forecast entry: a WeatherState, two integer temperatures and an AQI, readable only through
 * getters.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.WeatherState;

public class PedometerWeatherFuture {

	private WeatherState weatherState;
	/**
	 * The two temperatures are separate ints, and nothing sets an order between them.
	 */
	private int temperature1;
	private int temperature2;
	private int aqi;

	public WeatherState getWeatherState() {
		return weatherState;
	}

	public int getTemperature1() {
		return temperature1;
	}

	public int getTemperature2() {
		return temperature2;
	}

	public int getAqi() {
		return aqi;
	}
}
