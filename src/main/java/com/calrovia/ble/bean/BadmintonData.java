/*
 * Declares no members of its own, so every field and method comes from SportsModeData.
 */
package com.calrovia.ble.bean;

public class BadmintonData extends SportsModeData {
}
