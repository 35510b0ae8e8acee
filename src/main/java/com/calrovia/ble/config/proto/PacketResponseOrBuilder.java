package com.calrovia.ble.config.proto;

import com.a.a.i;

/**
 * The fields of a DeviceResponse.
 */
public interface PacketResponseOrBuilder {

    boolean hasBaseResponse();

    BaseResponse getBaseResponse();

    boolean hasData();

    i getData();
}
