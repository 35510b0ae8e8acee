/*
 * Runnable that cancels the shared DeviceConnection's attempt: if Bluetooth is enabled it stops
 * connecting and disconnects with CANCEL; if Bluetooth is off it only logs a reconnect message and
 * leaves the connection untouched.
 */
package com.calrovia.ble.connect.device;

import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;

class ConnectRequestTask implements Runnable {

    final DeviceConnection connection;
    ConnectRequestTask(final DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
            // 记录日志
            connection.printLogMessage(connection.getSupperLogInfo(connection.deviceAddress, "unhandle connection request,bluetooth status error..", LogMessageType.Reconnect_Message, null, false));
            return;
        }
        connection.stopConnecting();
        connection.disconnect(DisconnectStatus.CANCEL);
    }
}
