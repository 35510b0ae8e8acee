/*
 * Collects a code for a BaseResponse. setCode stores it and sets bit 1 of bitField0. mergeFrom
 * copies a code only where the other message marks one. k() gives a new message both the value and
 * the bit, so hasCode on the result reflects whether a code was set.
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;

/**
 * Builds a BaseResponse.
 */
public final class BaseResponseBuilder extends eh {

    private int bitField0;
    private int code = 0;

    private BaseResponseBuilder() {
        super();
    }

    BaseResponseBuilder(ej parent) {
        super(parent);
    }

    public static BaseResponseBuilder create() {
        return new BaseResponseBuilder();
    }

    public BaseResponseBuilder setCode(int value) {
        this.code = value;
        this.bitField0 |= 1;
        return this;
    }

    /**
     * The default instance has no code marked, so merging it returns at once; otherwise a code
     * already set here is overwritten by the other's.
     */
    public BaseResponseBuilder mergeFrom(BaseResponse other) {
        if (other == BaseResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasCode()) {
            setCode(other.getCode());
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public BaseResponse k() {
        BaseResponse result = new BaseResponse(this);
        // Value and presence bit are copied separately; leaving out the bit would make hasCode
        // false and drop code from the written bytes.
        result.code = this.code;
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public BaseResponse j() {
        BaseResponse result = k();
        if (!result.a()) {
            throw new IllegalStateException("BaseResponse is missing required fields");
        }
        return result;
    }
}
