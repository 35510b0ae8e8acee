package com.calrovia.ble.connect.device;

import com.calrovia.ble.BasePushListener;

/**
 * Data push result listener.
 * Reports the connect result (0 when a pair result is pending, otherwise -1)
 * and then moves on to the next step.
 */
class PushResultListener extends BasePushListener {

    /** Back-reference to the owning session. */
    final BleDeviceSession owner;

    PushResultListener(BleDeviceSession session) {
        this.owner = session;
    }

    @Override
    public void onFailure(int errorCode) {
        super.onFailure(errorCode);
        // Report the connect result depending on whether a pair result is pending
        if (owner.pendingPairResult) {
            owner.notifyConnectResult(owner.deviceInfo, 0);
        } else {
            owner.notifyConnectResult(owner.deviceInfo, -1);
        }
        // Continue to next step regardless of push result
        owner.handleStep(owner.nextStep());
    }

    @Override
    public void onSuccess(String name) {
        super.onSuccess(name);
        if (owner.pendingPairResult) {
            owner.notifyConnectResult(owner.deviceInfo, 0);
        } else {
            owner.notifyConnectResult(owner.deviceInfo, -1);
        }
        owner.handleStep(owner.nextStep());
    }
}
