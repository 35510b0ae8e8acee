/*
 * Inherits every field and method of PedometerRunningCalorieData and adds none.
 */
package com.calrovia.ble.bean;

public class PedometerSportsCalorieData extends PedometerRunningCalorieData {
}
