/*
 * Runnable run by the connection's handler as a delayed timeout. When it fires, it hands a copy of
 * the collected user list to the data callback and starts a new list. If nothing was collected, it
 * logs a warning instead.
 */
package com.calrovia.ble.connect.device;

import com.calrovia.ble.core.log.type.LogMessageType;

import java.util.ArrayList;
import java.util.List;

class UserListCallbackTask implements Runnable {

    final DeviceConnection connection;
    UserListCallbackTask(final DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        if (connection.userList != null && connection.userList.size() != 0) {
            // The callback receives a copy, then the field gets a new empty list, so entries
            // collected later never change the list that was delivered.
            List data = new ArrayList<>(connection.userList);
            String logInfo = "callback device user list:" + connection.userList.toString();
            connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceAddress, logInfo, LogMessageType.Warning_Message, null, true));
            connection.getDataCallback().onUserListReceived(connection.deviceAddress, data);
            connection.userList = new ArrayList<>();
        } else {
            String logInfo = "failed to callback device user list,is null." + connection.userList;
            connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceAddress, logInfo, LogMessageType.Warning_Message, null, true));
        }
    }
}
