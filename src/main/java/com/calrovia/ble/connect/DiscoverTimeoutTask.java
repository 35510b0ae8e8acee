/*
 * Handles a service-discovery timeout for a BaseConnectWorker when the scheduled task fires.
 */
package com.calrovia.ble.connect;

import com.calrovia.ble.common.event.ConnectEventBus;
import com.calrovia.ble.common.event.type.ConnectEvent;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.bean.constant.DeviceConnectState;

class DiscoverTimeoutTask implements Runnable {
    final BaseConnectWorker connection;

    DiscoverTimeoutTask(BaseConnectWorker connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        String logInfo;
        // A worker already in CONNECTED_SUCCESS only logs the late timeout. Otherwise the timeout
        // is posted on the event bus under deviceKey, discoverTimedOut is flagged and
        // onConnectTimeout runs; in PedometerUpgradeSession that call either fails or goes through
        // handleDisconnect.
        if (DeviceConnectState.CONNECTED_SUCCESS == this.connection.connectState) {
            logInfo = this.connection.getSupperLogInfo(this.connection.deviceAddress, "unhandle discover services timeout...", LogMessageType.Operating_Msg, null, true);
            this.connection.printLogMessage(logInfo);
        } else {
            ConnectEventBus.getInstance().post(ConnectEvent.DISCOVER_SERVICE_TIMEOUT, this.connection.deviceKey, this.connection);
            String message = "discover services timeout message >> " + this.connection.deviceAddress;
            logInfo = this.connection.getSupperLogInfo(this.connection.logTag, message, LogMessageType.Operating_Msg, null, true);
            this.connection.printLogMessage(logInfo);
            this.connection.discoverTimedOut = true;
            this.connection.onConnectTimeout();
        }

    }
}
