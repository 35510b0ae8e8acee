/*
 * A SportsModeData with no added fields or methods, as a separate type.
 */
package com.calrovia.ble.bean;

public class YogaData extends SportsModeData {
}
