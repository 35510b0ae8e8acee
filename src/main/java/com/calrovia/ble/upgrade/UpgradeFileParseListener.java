/*
 * Takes the result of firmware file parsing and hands it to the upgrader. A missing or empty frame
 * list fails the upgrade with code 2 and cancels the connection. Otherwise the frames, byte size
 * and frame count are stored on the upgrader, and if the step machine already waits at the
 * image-size step, that step is written right away.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.core.file.UpgradeFileParseCallback;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;

import java.util.List;

class UpgradeFileParseListener implements UpgradeFileParseCallback
{
	final FirmwareUpgrader upgrader;

	UpgradeFileParseListener(FirmwareUpgrader upgrader)
	{

		super();
		this.upgrader = upgrader;
	}

	@Override
	public void onFileParsed(int sourceSize, List hexFrames, int frameCount, byte[] content, String errorReport)
	{
		if (null == hexFrames || hexFrames.size() == 0)
		{
			// 文件解析失败
			String error = "failed to parse upgrade file,has exception >> " + errorReport;
			DisconnectReporter.getInstance().report(upgrader.deviceAddress, LogMessageType.Program_Exception, true, error, null);
			upgrader.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
			upgrader.disconnectWithStatus(DisconnectStatus.CANCEL);
			return;
		}
		String log = "success to parse upgrade file : " + sourceSize;
		DisconnectReporter.getInstance().report(upgrader.deviceAddress, LogMessageType.Upgrade_Message, true, log, null);
		upgrader.firmwareFrames = hexFrames;
		upgrader.imageSize = sourceSize;
		upgrader.frameCount = frameCount;
		// Writes the image-size step here only when the device response came first; otherwise
		// onCommandResponse finds the stored frames itself.
		if (upgrader.currentStep == ConnectStep.WRITE_IMAGE_SIZE_COMMAND)
		{
			upgrader.handleWorkStep(upgrader.currentStep);
		}
	}

}
