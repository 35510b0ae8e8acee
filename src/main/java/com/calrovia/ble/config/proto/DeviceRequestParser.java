package com.calrovia.ble.config.proto;

import com.a.a.fb;
import com.a.a.fy;
import com.a.a.m;

/**
 * Parses a DeviceRequest from its bytes.
 */
final class DeviceRequestParser implements fy {

    @Override
    public Object b(byte[] data) throws fb {
        return new DeviceRequest(new m(data), null);
    }
}
