/*
 * Runnable that WifiConfigConnection keeps on its handler as the configuration timeout;
 * WifiConfigCallback.onKeepAlive removes it and posts it again 70 s later on each keep-alive. If
 * it fires while Bluetooth is on, it reports failure code 21 and tears the connection down. If
 * Bluetooth is off, it only logs.
 */
package com.calrovia.ble.connect.device;

import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.core.log.type.LogMessageType;

class ConnectTimeoutTask implements Runnable{
	final WifiConfigConnection owner ;
	ConnectTimeoutTask(WifiConfigConnection connection){
		this.owner = connection ;
	}
	@Override
	public void run() {
		if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
			String note = "unhandle connection request,bluetooth status error..";
			owner.printLogMessage(owner.getSupperLogInfo(owner.address, note,
					LogMessageType.Reconnect_Message, null, false));
			return;
		}
		owner.notifyConfigResult(owner.deviceInfo, DeviceConfigState.CONFIG_FAILURE,
				21);
		owner.closeConnection();
		owner.resetConnection(DisconnectStatus.CANCEL);
	}
}
