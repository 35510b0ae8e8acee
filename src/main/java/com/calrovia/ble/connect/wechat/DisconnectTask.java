/*
 * Runnable that BleDeviceConnection posts with a 3 s delay for delayed-disconnect devices. When it
 * fires, it executes the next step only if the worker is still on the UTC time write; otherwise it
 * logs the step it found.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.state.ConnectStep;

/**
 * 延迟发送断开连接指令
 */
class DisconnectTask implements Runnable {
    final BleDeviceConnection worker;

    DisconnectTask(BleDeviceConnection worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (worker.connectStep == ConnectStep.WRITE_UTC_TIME) {
            worker.printLogMessage(worker.getAdvancedLogInfo(worker.deviceAddress, "send disconnect cmd now.",
                    LogMessageType.Warning_Message, null, true));
            worker.executeStep(worker.getNextStep());
            return;
        }
        String info = "failed to send disconnect cmd,status error=" + String.valueOf(worker.connectStep);
        worker.printLogMessage(worker.getAdvancedLogInfo(worker.deviceAddress, info, LogMessageType.Warning_Message, null, true));
    }
}
