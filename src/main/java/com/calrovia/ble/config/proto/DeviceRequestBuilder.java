/*
 * Collects the three fields of a DeviceRequest: a BaseRequest, a data value and an int type. Each
 * is marked present by its own bit in bitField0 (1, 2 and 4). The setters for the two object
 * fields refuse null and set their bit. mergeFrom copies each field the other message marks. k()
 * hands the values and bits to a new message, and j() also checks that message with a().
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;
import com.a.a.i;

/**
 * Builds a DeviceRequest.
 */
public final class DeviceRequestBuilder extends eh {

    /**
     * Bits 1, 2 and 4 mark baseRequest, data and type as set; until then k() passes on the
     * defaults below with no bit set.
     */
    private int bitField0;
    private BaseRequest baseRequest = BaseRequest.getDefaultInstance();
    private i data = i.EMPTY;
    private int type = 0;

    private DeviceRequestBuilder() {
        super();
    }

    DeviceRequestBuilder(ej parent) {
        super(parent);
    }

    public static DeviceRequestBuilder create() {
        return new DeviceRequestBuilder();
    }

    public DeviceRequestBuilder setBaseRequest(BaseRequest value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.baseRequest = value;
        this.bitField0 |= 1;
        return this;
    }

    public DeviceRequestBuilder setData(i value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.data = value;
        this.bitField0 |= 2;
        return this;
    }

    public DeviceRequestBuilder setType(int value) {
        this.type = value;
        this.bitField0 |= 4;
        return this;
    }

    public DeviceRequestBuilder mergeFrom(DeviceRequest other) {
        if (other == DeviceRequest.getDefaultInstance()) {
            return this;
        }
        if (other.hasBaseRequest()) {
            // When this builder already holds its own non-default baseRequest, the other's is
            // merged into it through its builder and k(); otherwise the other's simply replaces
            // it. Either way bit 1 is set next.
            this.baseRequest = (this.bitField0 & 1) != 0 && this.baseRequest != BaseRequest.getDefaultInstance()
                    ? this.baseRequest.toBuilder().mergeFrom(other.getBaseRequest()).k() : other.getBaseRequest();
            this.bitField0 |= 1;
        }
        if (other.hasData()) {
            // Data and type are replaced outright, not combined.
            setData(other.getData());
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public DeviceRequest k() {
        DeviceRequest result = new DeviceRequest(this);
        result.baseRequest = this.baseRequest;
        result.data = this.data;
        result.type = this.type;
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public DeviceRequest j() {
        DeviceRequest result = k();
        if (!result.a()) {
            throw new IllegalStateException("DeviceRequest is missing required fields");
        }
        return result;
    }
}
