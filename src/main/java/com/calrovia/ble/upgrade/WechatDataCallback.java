/*
 * Hands non-empty WeChat protocol data to the session as a login packet; null or empty data is
 * only logged.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.config.callback.BaseCallback;

class WechatDataCallback extends BaseCallback {
    final PedometerUpgradeSession session;

    WechatDataCallback(PedometerUpgradeSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onProtocolDataReceive(String broadcastId, String protocolData) {
        // An empty string is treated like null, so handleLoginPacket always gets at least one
        // character.
        if (protocolData != null && protocolData.length() != 0) {
            session.handleLoginPacket(protocolData);
        } else
            MessageLogger.log(this, "Error,failed to receive wechat protocol measure data...." + protocolData,
                    1);
    }
}
