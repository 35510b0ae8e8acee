/*
 * Collects a header and data for a RemindRequest and records the set fields in its own bitField0,
 * using the same bits as the message. The setters reject null and mergeFrom combines the present
 * fields of another message. k() builds without checks, while j() throws IllegalStateException
 * when the result lacks an initialized header.
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;
import com.a.a.i;

/**
 * Builds a RemindRequest.
 */
public final class RemindRequestBuilder extends eh {

    private int bitField0;
    private RemindHeader header = RemindHeader.getDefaultInstance();
    private i data = i.EMPTY;

    private RemindRequestBuilder() {
        super();
    }

    RemindRequestBuilder(ej parent) {
        super(parent);
    }

    public static RemindRequestBuilder create() {
        return new RemindRequestBuilder();
    }

    public RemindRequestBuilder setHeader(RemindHeader value) {
        // Null is refused, so a presence bit never marks a null field.
        if (value == null) {
            throw new NullPointerException();
        }
        this.header = value;
        this.bitField0 |= 1;
        return this;
    }

    public RemindRequestBuilder setData(i value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.data = value;
        this.bitField0 |= 2;
        return this;
    }

    public RemindRequestBuilder mergeFrom(RemindRequest other) {
        if (other == RemindRequest.getDefaultInstance()) {
            return this;
        }
        if (other.hasHeader()) {
            // A header already set to a non-default value is merged with the other's through a
            // builder; otherwise the other's header is taken as it is.
            this.header = (this.bitField0 & 1) != 0 && this.header != RemindHeader.getDefaultInstance()
                    ? this.header.toBuilder().mergeFrom(other.getHeader()).k() : other.getHeader();
            this.bitField0 |= 1;
        }
        if (other.hasData()) {
            // The data is replaced, not combined.
            setData(other.getData());
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public RemindRequest k() {
        // The result gets the same field references the builder holds.
        RemindRequest result = new RemindRequest(this);
        result.header = this.header;
        result.data = this.data;
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public RemindRequest j() {
        RemindRequest result = k();
        if (!result.a()) {
            throw new IllegalStateException("RemindRequest is missing required fields");
        }
        return result;
    }
}
