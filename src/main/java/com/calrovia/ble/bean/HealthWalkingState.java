/*
 * A RunningState subtype with no members of its own; PedometerHealthWalking collects these in its
 * state list.
 */
package com.calrovia.ble.bean;

public class HealthWalkingState extends RunningState {
}
