package com.calrovia.ble.config.proto;

import com.a.a.ep;

/**
 * The field accessor tables of the device protocol's messages.
 */
public final class DeviceProtos {

    public static final ep deviceRequestAccessorTable = new ep();
    public static final ep deviceResponseAccessorTable = new ep();
    public static final ep messageAccessorTable = new ep();

    private DeviceProtos() {
    }
}
