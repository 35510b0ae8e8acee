/*
 * Scale user profile: the device id, the user's number on the product, sex, age, height, weight,
 * an athlete flag with an activity level, and a display unit, each read and written through plain
 * accessors.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.UnitType;

public class WeightUserInfo {

	private String deviceId;
	private int productUserNumber;
	/**
	 * SexType gives the sex byte, with MALE as 1 and FEMALE as 2; this field is null until setSex
	 * is called.
	 */
	private SexType sex;
	private int age;
	/**
	 * Height is a float while weight is a double, and neither value is checked against a range.
	 */
	private float height;
	private double weight;
	/**
	 * The activity level is stored whether or not athlete is true, and no range is enforced.
	 */
	private boolean athlete;
	private int athleteActivityLevel;
	/**
	 * Null until setUnit is called.
	 */
	private UnitType unit;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getProductUserNumber() {
		return productUserNumber;
	}

	public void setProductUserNumber(int productUserNumber) {
		this.productUserNumber = productUserNumber;
	}

	public SexType getSex() {
		return sex;
	}

	public void setSex(SexType sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public boolean isAthlete() {
		return athlete;
	}

	public void setAthlete(boolean athlete) {
		this.athlete = athlete;
	}

	public int getAthleteActivityLevel() {
		return athleteActivityLevel;
	}

	public void setAthleteActivityLevel(int athleteActivityLevel) {
		this.athleteActivityLevel = athleteActivityLevel;
	}

	public UnitType getUnit() {
		return unit;
	}

	public void setUnit(UnitType unit) {
		this.unit = unit;
	}
}
