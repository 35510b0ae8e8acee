/*
 * Adds no fields or methods; it is a PedometerHeartRateData under a separate type name.
 */
package com.calrovia.ble.bean;

public class PedometerSportsHeartRateData extends PedometerHeartRateData {
}
