/*
 * Cycling record that inherits all its fields and behaviour from SportsModeData.
 */
package com.calrovia.ble.bean;

public class CyclingData extends SportsModeData {
}
