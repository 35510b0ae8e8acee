/*
 * Read access to a request's header, data bytes and type, each with presence checks.
 */
package com.calrovia.ble.config.proto;

import com.a.a.i;

/**
 * The fields of a DeviceRequest.
 */
public interface PacketRequestOrBuilder {

    boolean hasBaseRequest();

    BaseRequest getBaseRequest();

    boolean hasData();

    i getData();

    boolean hasType();

    int getType();
}
