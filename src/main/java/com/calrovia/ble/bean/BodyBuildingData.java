/*
 * Body building record that inherits all its fields and behaviour from SportsModeData.
 */
package com.calrovia.ble.bean;

public class BodyBuildingData extends SportsModeData {
}
