/*
 * Receives the firmware parse result for a PedometerUpgradeSession. On success it stores the
 * frames, image size and frame count that the data steps consume. With null or empty frames it
 * reports failure code 2 and cancels the session.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.common.file.FileParseListener;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.state.ConnectStep;

import java.util.List;

class UpgradeFileListener implements FileParseListener {
    final PedometerUpgradeSession task;

    UpgradeFileListener(PedometerUpgradeSession task) {
        this.task = task;
    }

    @Override
    public void onFileParsed(int imageSize, List frames, int frameCount, byte[] data, String error) {
        if (frames != null && frames.size() != 0) {
            String message = "success to parse upgrade file : " + imageSize;
            DisconnectReporter.getInstance().report(this.task.logTag, LogMessageType.Upgrade_Message, true, message, null);
            this.task.firmwareFrames = frames;
            this.task.imageSize = imageSize;
            this.task.frameCount = frameCount;
            // Parsing may finish after the start-DFU write, in which case onWriteComplete has
            // stopped at WRITE_IMAGE_SIZE_COMMAND and this call resumes it. If that step is not
            // reached yet, onWriteComplete later finds the stored frames and continues on its own.
            if (this.task.connectStep == ConnectStep.WRITE_IMAGE_SIZE_COMMAND) {
                this.task.handleFlowStep(this.task.connectStep);
            }
        } else {
            error = "failed to parse upgrade file,has exception >> " + error;
            DisconnectReporter.getInstance().report(this.task.logTag, LogMessageType.Program_Exception, true, error, null);
            this.task.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            this.task.disconnectWithStatus(DisconnectStatus.CANCEL);
        }

    }
}
