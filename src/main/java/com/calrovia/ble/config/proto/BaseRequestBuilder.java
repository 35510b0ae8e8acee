/*
 * Builds the fieldless BaseRequest: create() gives a fresh builder, mergeFrom has nothing to copy,
 * and k() or j() turn the builder into a message.
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;

/**
 * Builds a BaseRequest.
 */
public final class BaseRequestBuilder extends eh {

    private int bitField0;

    private BaseRequestBuilder() {
        super();
    }

    BaseRequestBuilder(ej parent) {
        super(parent);
    }

    public static BaseRequestBuilder create() {
        return new BaseRequestBuilder();
    }

    /**
     * BaseRequest has no fields, so both branches return the builder unchanged.
     */
    public BaseRequestBuilder mergeFrom(BaseRequest other) {
        if (other == BaseRequest.getDefaultInstance()) {
            return this;
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public BaseRequest k() {
        BaseRequest result = new BaseRequest(this);
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public BaseRequest j() {
        BaseRequest result = k();
        // a() on a BaseRequest always answers true, so this exception is not reached.
        if (!result.a()) {
            throw new IllegalStateException("BaseRequest is missing required fields");
        }
        return result;
    }
}
