/*
 * Collects the two fields of a DeviceResponse: a BaseResponse and a data value, marked present by
 * bits 1 and 2 of bitField0. Both setters refuse null. mergeFrom copies each field the other
 * message marks. k() gives a new message the values and bits, which j() then checks with a().
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;
import com.a.a.i;

/**
 * Builds a DeviceResponse.
 */
public final class DeviceResponseBuilder extends eh {

    private int bitField0;
    /**
     * Until a setter or mergeFrom sets them, these defaults go into k() with their bits unset.
     */
    private BaseResponse baseResponse = BaseResponse.getDefaultInstance();
    private i data = i.EMPTY;

    private DeviceResponseBuilder() {
        super();
    }

    DeviceResponseBuilder(ej parent) {
        super(parent);
    }

    public static DeviceResponseBuilder create() {
        return new DeviceResponseBuilder();
    }

    public DeviceResponseBuilder setBaseResponse(BaseResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.baseResponse = value;
        this.bitField0 |= 1;
        return this;
    }

    public DeviceResponseBuilder setData(i value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.data = value;
        this.bitField0 |= 2;
        return this;
    }

    public DeviceResponseBuilder mergeFrom(DeviceResponse other) {
        if (other == DeviceResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasBaseResponse()) {
            // If this builder already holds its own non-default baseResponse, the other's is
            // merged into it, so the other's code wins only where it has one; otherwise the
            // other's replaces it outright.
            this.baseResponse = (this.bitField0 & 1) != 0 && this.baseResponse != BaseResponse.getDefaultInstance()
                    ? this.baseResponse.toBuilder().mergeFrom(other.getBaseResponse()).k() : other.getBaseResponse();
            this.bitField0 |= 1;
        }
        if (other.hasData()) {
            // Data is replaced, not combined.
            setData(other.getData());
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public DeviceResponse k() {
        DeviceResponse result = new DeviceResponse(this);
        result.baseResponse = this.baseResponse;
        result.data = this.data;
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public DeviceResponse j() {
        DeviceResponse result = k();
        if (!result.a()) {
            throw new IllegalStateException("DeviceResponse is missing required fields");
        }
        return result;
    }
}
