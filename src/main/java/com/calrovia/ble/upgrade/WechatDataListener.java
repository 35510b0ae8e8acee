/*
 * Passes non-empty Wechat protocol responses to handleLoginPacket; null or empty ones are only
 * logged.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.config.parser.WechatDataCallback;
import com.calrovia.ble.core.log.MessageLogger;

class WechatDataListener extends WechatDataCallback
{
	final FirmwareUpgrader upgrader;

	WechatDataListener(FirmwareUpgrader upgrader)
	{

		super();
		this.upgrader = upgrader;
	}

	@Override
	public void onWechatDataReceived(String deviceAddress, String response)
	{
		if (null != response && response.length() != 0)
		{
			upgrader.handleLoginPacket(response);
		}
		else
		{
			String error = "Error,failed to receive wechat protocol measure data...." + response;
			MessageLogger.log(this, error, 1);
		}
	}
}
