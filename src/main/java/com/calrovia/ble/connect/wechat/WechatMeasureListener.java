package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.config.callback.BaseCallback;

/**
 * WeChat measurement callback.
 * Forwards received measurement data to the owning session.
 */
class WechatMeasureListener extends BaseCallback {

    /** Back-reference to the owning session. */
    final WechatSession owner;

    WechatMeasureListener(WechatSession session) {
        this.owner = session;
    }

    @Override
    public void onMeasureData(String logInfo, String data) {
        // Null or empty data is logged and dropped, so processMeasureData never gets an empty
        // string.
        if (data == null || data.length() == 0) {
            MessageLogger.log(this, "Error,failed to receive wechat protocol measure data...." + data, 1);
            return;
        }
        owner.handleResponseHex(data);
    }
}
