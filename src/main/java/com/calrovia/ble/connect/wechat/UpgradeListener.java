/*
 * Receives upgrade events from the upgrade worker and updates the PedometerSession on a success or
 * failure status. On those final statuses it clears the upgrade file, stores the status, resets
 * progress and, if a reconnect was pending, hands off to the disconnect handling. Every status and
 * progress event is then passed on to the session's upgradeListener when one is set.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;

/**
 * Bridge for upgrade callbacks emitted by the upgrade worker.
 */
class UpgradeListener implements  OnDeviceUpgradeListener { // upgrade worker callback; completion events drive SDK upgrade state.
    final PedometerSession upgradeWorkflow;

    UpgradeListener(PedometerSession upgradeWorkflow) {
        this.upgradeWorkflow = upgradeWorkflow;
    }

    /**
     * Public callback for upgrade state changes.
     */
    @Override
    public void onDeviceUpdradeStateChange(String mac, DeviceUpgradeStatus upgradeState, int result) {
        // Only these two final statuses change session state; every other status is just
        // forwarded.
        if (DeviceUpgradeStatus.UPGRADE_FAILURE == upgradeState || DeviceUpgradeStatus.UPGRADE_SUCCESS == upgradeState) {
            String message = "upgrade status change from upgrade worker >> " + upgradeState;
            upgradeWorkflow.printLogMessage(upgradeWorkflow.getSupperLogInfo(upgradeWorkflow.address, message,LogMessageType.Upgrade_Message,null,true));
            upgradeWorkflow.upgradeFile = null;
            upgradeWorkflow.upgradeStatus = upgradeState;
            upgradeWorkflow.progress = 0;
            // The flag is cleared before handleDisconnect runs, so a pending reconnect is acted on
            // once per upgrade.
            if(upgradeWorkflow.upgradeReconnectPending){
                upgradeWorkflow.upgradeReconnectPending = false;
                upgradeWorkflow.handleDisconnect();
            }
        }
        // Forwarding happens after the session state is updated, for every status, and is skipped
        // when no listener is set.
        if (upgradeWorkflow.upgradeListener != null) {
            upgradeWorkflow.upgradeListener.onDeviceUpdradeStateChange(mac, upgradeState, result);
        }
    }

    /**
     * Public callback for upgrade transfer progress.
     */
    @Override
    public void onDeviceUpgradeProcess(int process) {
        // Progress values are passed through unchanged and are dropped when no listener is set.
        if (upgradeWorkflow.upgradeListener != null) {
            upgradeWorkflow.upgradeListener.onDeviceUpgradeProcess(process);
        }
    }
}
