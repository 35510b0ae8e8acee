package com.calrovia.ble.bean;

/**
 * An empty SportsModeData subtype whose only addition is its own distinct class.
 */
public class BasketballData extends SportsModeData {
}
