/*
 * Takes results from the pairing process and sends each one either to the manager's Android
 * handler or straight to the PairCallback stored for that device's MAC address. Scan hits,
 * user-info updates, text events, pairing-mode commands, data lists, device status and errors
 * become handler Messages tagged by an arg1 code, so whatever reads them runs on the handler's
 * thread. Config results, bind and unbind requests, and pair and unbind results call the device's
 * PairCallback directly on the calling thread. After a config result the device is released, its
 * session closed and its MAC removed from the manager's pendingDevices; when none remain, the
 * manager is set FREE.
 */
package com.calrovia.ble.pairing;

import android.os.Bundle;
import android.os.Message;

import com.calrovia.ble.PairCallback;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.connect.DeviceSession;

import java.util.List;

class ManagerCallback extends ProcessResultCallback {
    /**
     * Shared owner: every notification uses its handler, its pendingDevices or its per-MAC
     * callback lookup.
     */
    final PairingManager manager;

    ManagerCallback(PairingManager virtualManager) {
        this.manager = virtualManager;
    }


    @Override
    public void notifyDeviceFound(LsDeviceInfo deviceInfo, int signalValue) {
        if (null != deviceInfo) {
            if (ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString().equalsIgnoreCase(deviceInfo.getProtocolType())) {
                // blood pressure devices use the MAC address without colons as broadcast ID
                if (deviceInfo.getMacAddress() != null) {
                    // For example, a MAC of "AA:BB:CC:DD:EE:FF" gives the broadcast ID
                    // "AABBCCDDEEFF".
                    String bleFlag = deviceInfo.getMacAddress().replace(":", "");
                    deviceInfo.setBroadcastID(bleFlag);
                }
            }
        }
        // The message is posted even when deviceInfo is null; arg1 8 marks a found device and arg2
        // carries the signal value.
        Message msg = manager.handler.obtainMessage();
        msg.obj = deviceInfo;
        msg.arg1 = 8;
        msg.arg2 = signalValue;
        manager.handler.sendMessage(msg);
    }

    @Override
    public void notifyDeviceConfigResult(LsDeviceInfo deviceInfo, DeviceConfigState state, int errorCode) {
        if (null == deviceInfo) {
            String msg = manager.getGeneralLogInfo(null, "failed to callback device config results....", LogMessageType.Warning_Message, null, true);
            manager.printLogMessage(msg);
            return;
        }
        // A missing callback is only logged; the release, session close and pending removal below
        // still run.
        PairCallback callback = manager.getPairCallback(deviceInfo.getMacAddress());
        if (null == callback) {
            String msg = manager.getPrintLogInfo("failed to callback config results,is null...", 1);
            manager.printLogMessage(msg);
        } else {
            // Only CONFIG_SUCCESS maps to true; any other state is reported as false together with
            // errorCode.
            callback.onWifiPasswordConfigResults(deviceInfo, state == DeviceConfigState.CONFIG_SUCCESS ? true : false, errorCode);
        }
        // Teardown order: free the device in the manager, close its session if one exists, then
        // stop treating its MAC as pending.
        manager.releaseDevice(deviceInfo.getMacAddress());
        DeviceSession session = manager.getDeviceSession(deviceInfo.getMacAddress());
        if (session != null)
            session.close();
        manager.pendingDevices.remove(deviceInfo.getMacAddress());
        // The manager goes back to FREE only after the last pending device has reported.
        if (manager.pendingDevices == null || manager.pendingDevices.size() == 0) {
            manager.updatePairEndedProcess(ManagerStatus.FREE, "on paired results");
        }
    }

    @Override
    public void notifyUserInfoUpdated(LsDeviceInfo deviceInfo, String deviceMac, ProductUserInfoType updateType) {
        if (deviceInfo == null) {
            String msg = manager.getGeneralLogInfo(null, "failed to handle user info update result,is null...", LogMessageType.Warning_Message, null, true);
            manager.printLogMessage(msg);
            return;
        }
        String logMsg = "update device user info=" + updateType + " in pairing mode; success!";
        String msg = manager.getGeneralLogInfo(deviceInfo.getMacAddress(), logMsg, LogMessageType.Push_Message, null, true);
        manager.printLogMessage(msg);
        HandlerMessage result = new HandlerMessage();
        result.setLsDevice(deviceInfo);
        result.setUserInfoType(updateType);
        // UserInfoManager is told about the update synchronously, before the handler message with
        // arg1 12 is posted.
        com.calrovia.ble.core.user.UserInfoManager.getInstance().onUserInfoUpdated(updateType);
        Message clearMessage = manager.handler.obtainMessage();
        clearMessage.obj = result;
        clearMessage.arg1 = 12;
        manager.handler.sendMessage(clearMessage);
    }


    @Override
    public void notifyTextEvent(String log) {
        Message clearMessage = manager.handler.obtainMessage();
        clearMessage.obj = log;
        // arg1 21 carries raw log text as the message object.
        clearMessage.arg1 = 21;
        manager.handler.sendMessage(clearMessage);
    }

    @Override
    public void notifyDeviceConfigChanged(String deviceMac, DeviceConfigInfoType configType, int errorCode) {
        PairCallback callback = manager.getPairCallback(deviceMac);
        if (null == callback) {
            String msg = manager.getPrintLogInfo("failed to return paired results,is null...", 1);
            manager.printLogMessage(msg);
        } else {
            // Only these two config types reach the callback; any other type still goes through
            // the teardown below.
            if (DeviceConfigInfoType.CLEAR_USER_RECORDS == configType) {
                callback.onClearUserRecordsStateChange(deviceMac, errorCode);
            } else if (DeviceConfigInfoType.UPDATE_DEVICE_UNIT == configType) {
                callback.onDeviceUnitUpdateStateChange(deviceMac, errorCode);
            }
            // Unlike notifyDeviceConfigResult, teardown here happens only when a callback was
            // found; without one the MAC stays in pendingDevices and the FREE check below does not
            // pass.
            manager.releaseDevice(deviceMac);
            DeviceSession session = manager.getDeviceSession(deviceMac);
            if (session != null) {
                session.close();
            }
            manager.pendingDevices.remove(deviceMac);
        }
        if (manager.pendingDevices == null || manager.pendingDevices.size() == 0) {
            manager.updatePairEndedProcess(ManagerStatus.FREE, "on paired results");
        }


    }


    @Override
    public void notifyPairingModeCommand(String deviceMac, OperationCommand command) {
        Message msg = manager.handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("deviceMac", deviceMac);
        // command must be non-null because getValue is called on it; the MAC and mode travel in a
        // Bundle, with arg1 20 as the tag.
        b.putInt("pairingMode", command.getValue());
        msg.setData(b);
        msg.arg1 = 20;
        manager.handler.sendMessage(msg);
    }

    @Override
    public void notifyDataList(String macAddress, List data) {
        HandlerMessage result = new HandlerMessage();
        result.setMacAddress(macAddress);
        result.setData(data);
        Message clearMessage = manager.handler.obtainMessage();
        clearMessage.obj = result;
        // arg1 9 marks a data list; the MAC and data are wrapped together in one HandlerMessage.
        clearMessage.arg1 = 9;
        manager.handler.sendMessage(clearMessage);
    }

    @Override
    public void notifyDeviceStatus(LsDeviceInfo deviceInfo, int deviceStatus) {
        Message msg = manager.handler.obtainMessage();
        msg.obj = deviceInfo;
        msg.arg1 = 22;
        // arg1 22 marks a status change, with the status code in arg2.
        msg.arg2 = deviceStatus;
        manager.handler.sendMessage(msg);
    }

    @Override
    public void notifyDeviceError(String log) {
        Message clearMessage = manager.handler.obtainMessage();
        clearMessage.obj = log;
        // arg1 23 marks device errors, kept apart from the plain text events tagged 21.
        clearMessage.arg1 = 23;
        manager.handler.sendMessage(clearMessage);
    }
    @Override
    public void onBindStateRequest(String macAddress) {
        // With no callback registered for the MAC, the bind request is dropped without a log
        // entry.
        PairCallback callback = manager.getPairCallback(macAddress);
        if (callback != null) {
            callback.onBindStateRequest(macAddress);
        }
    }

    @Override
    public void onUnbindStateRequest(String macAddress) {
        PairCallback callback = manager.getPairCallback(macAddress);
        if (callback != null) {
            callback.onUnbindStateRequest(macAddress);
        }
    }

    @Override
    public void onPairResults(LsDeviceInfo deviceInfo, int code) {
        // deviceInfo must be non-null here; pairingEnded runs whether or not a callback was found.
        PairCallback callback = manager.getPairCallback(deviceInfo.getMacAddress());
        if (callback != null) {
            callback.onPairResults(deviceInfo, code);
        }
        manager.pairingEnded(deviceInfo.getMacAddress());
    }

    @Override
    public void onUnbindResults(LsDeviceInfo deviceInfo, int code) {
        PairCallback callback = manager.getPairCallback(deviceInfo.getMacAddress());
        if (callback != null) {
            callback.onUnbindResults(deviceInfo, code);
        }
        // As with pair results, the pairing session for this MAC is ended even when no callback
        // handled the unbind result.
        manager.pairingEnded(deviceInfo.getMacAddress());
    }
}
