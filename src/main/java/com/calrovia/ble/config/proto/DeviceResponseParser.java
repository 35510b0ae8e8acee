package com.calrovia.ble.config.proto;

import com.a.a.fb;
import com.a.a.fy;
import com.a.a.m;

/**
 * Parses a DeviceResponse from its bytes.
 */
final class DeviceResponseParser implements fy {

    @Override
    public Object b(byte[] data) throws fb {
        return new DeviceResponse(new m(data), null);
    }
}
