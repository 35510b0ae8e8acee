package com.calrovia.ble.connect.device;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.core.log.type.LogMessageType;

/**
 * Task to handle reconnect/close requests.
 * Checks if Bluetooth is enabled before cancelling the connection.
 */
class ReconnectTask implements Runnable {

    final BleDeviceSession owner;

    ReconnectTask(BleDeviceSession session) {
        this.owner = session;
    }

    @Override
    public void run() {
        // With Bluetooth off the request is only logged; the connection is neither cancelled nor
        // reset.
        if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
            owner.printLogMessage(owner.getSupperLogInfo(owner.address, "unhandle connection request,bluetooth status error..", LogMessageType.Reconnect_Message,null,false));
            return;
        }
        // The cancel runs before the reset, so the reset records CANCEL as the reason.
        owner.cancelConnect();
        // Reset state with the cancel status
        owner.resetConnection(DisconnectStatus.CANCEL, -1);
    }
}
