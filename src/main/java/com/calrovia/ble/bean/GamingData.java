/*
 * Gaming record that inherits all its fields and behaviour from SportsModeData.
 */
package com.calrovia.ble.bean;

public class GamingData extends SportsModeData {
}
