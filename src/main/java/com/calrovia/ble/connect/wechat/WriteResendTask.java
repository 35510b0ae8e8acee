/*
 * Runs after a command's chunks are all written, and sends the head pending command again if no
 * ack has cancelled it.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.core.log.type.LogMessageType;

/**
 * Delayed task that resends the pending write command.
 */
class WriteResendTask implements Runnable {
    final DeviceSyncSession workflow;

    WriteResendTask(DeviceSyncSession workflow) {
        this.workflow = workflow;
    }

    @Override
    public void run() {
        String message = "resend write command";
        workflow.printLogMessage(workflow.getGeneralLogInfo(workflow.address,message,LogMessageType.Warning_Message,null,true));
        // peek leaves the command at the head, so it stays pending until a successful ack polls
        // it.
        workflow.applyCachedCommand(workflow.pendingCommands.peek());
    }
}
