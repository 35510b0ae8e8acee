/*
 * A RunningState with no added members; SportsModeData stores its periods as this type.
 */
package com.calrovia.ble.bean;

public class SportsWalkingState extends RunningState {
}
