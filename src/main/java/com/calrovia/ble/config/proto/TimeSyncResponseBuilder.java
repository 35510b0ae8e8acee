/*
 * Collects a BaseResponse and the four int fields for a TimeSyncResponse; each setter stores a
 * value and sets the same presence bit the message uses. mergeFrom copies every field present in
 * the other message, merging the incoming BaseResponse into a non-default one already set. k()
 * transfers the values and bits without checks, and j() throws IllegalStateException when no
 * initialized BaseResponse is present.
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;

/**
 * Builds a TimeSyncResponse.
 */
public final class TimeSyncResponseBuilder extends eh {

    private int bitField0;
    private BaseResponse baseResponse = BaseResponse.getDefaultInstance();
    /**
     * The zero defaults match the message's; without a setter call the bit stays clear and the
     * built message leaves the field absent.
     */
    private int syncType = 0;
    private int returnType = 0;
    private int timeZone = 0;
    private int utcTime = 0;

    private TimeSyncResponseBuilder() {
        super();
    }

    TimeSyncResponseBuilder(ej parent) {
        super(parent);
    }

    public static TimeSyncResponseBuilder create() {
        return new TimeSyncResponseBuilder();
    }

    public TimeSyncResponseBuilder setBaseResponse(BaseResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.baseResponse = value;
        this.bitField0 |= 1;
        return this;
    }

    /**
     * The int setters need no null check; any value, 0 included, marks the field present.
     */
    public TimeSyncResponseBuilder setSyncType(int value) {
        this.syncType = value;
        this.bitField0 |= 2;
        return this;
    }

    public TimeSyncResponseBuilder setReturnType(int value) {
        this.returnType = value;
        this.bitField0 |= 4;
        return this;
    }

    public TimeSyncResponseBuilder setTimeZone(int value) {
        this.timeZone = value;
        this.bitField0 |= 8;
        return this;
    }

    public TimeSyncResponseBuilder setUtcTime(int value) {
        this.utcTime = value;
        this.bitField0 |= 16;
        return this;
    }

    /**
     * Merging a message with only timeZone set (bitField0 = 8) changes just timeZone and bit 8
     * here, and leaves the other fields as they were.
     */
    public TimeSyncResponseBuilder mergeFrom(TimeSyncResponse other) {
        if (other == TimeSyncResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasBaseResponse()) {
            // A non-default BaseResponse already set absorbs the incoming one through its builder;
            // otherwise the incoming one is used.
            this.baseResponse = (this.bitField0 & 1) != 0 && this.baseResponse != BaseResponse.getDefaultInstance()
                    ? this.baseResponse.toBuilder().mergeFrom(other.getBaseResponse()).k() : other.getBaseResponse();
            this.bitField0 |= 1;
        }
        if (other.hasSyncType()) {
            setSyncType(other.getSyncType());
        }
        if (other.hasReturnType()) {
            setReturnType(other.getReturnType());
        }
        if (other.hasTimeZone()) {
            setTimeZone(other.getTimeZone());
        }
        if (other.hasUtcTime()) {
            setUtcTime(other.getUtcTime());
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public TimeSyncResponse k() {
        TimeSyncResponse result = new TimeSyncResponse(this);
        result.baseResponse = this.baseResponse;
        result.syncType = this.syncType;
        result.returnType = this.returnType;
        result.timeZone = this.timeZone;
        result.utcTime = this.utcTime;
        // The bits are copied too, so the result reports exactly the fields this builder set.
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public TimeSyncResponse j() {
        TimeSyncResponse result = k();
        if (!result.a()) {
            throw new IllegalStateException("TimeSyncResponse is missing required fields");
        }
        return result;
    }
}
