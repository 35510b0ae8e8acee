/*
 * Builds RemindHeader instances. With no fields to set, k() only copies the presence bits, and j()
 * adds an initialization check that never fails, since RemindHeader.a() always returns true.
 */
package com.calrovia.ble.config.proto;

import com.a.a.eh;
import com.a.a.ej;

/**
 * Builds a RemindHeader.
 */
public final class RemindHeaderBuilder extends eh {

    private int bitField0;

    private RemindHeaderBuilder() {
        super();
    }

    RemindHeaderBuilder(ej parent) {
        super(parent);
    }

    public static RemindHeaderBuilder create() {
        return new RemindHeaderBuilder();
    }

    public RemindHeaderBuilder mergeFrom(RemindHeader other) {
        // Merging changes nothing either way; the default-instance check only returns early.
        if (other == RemindHeader.getDefaultInstance()) {
            return this;
        }
        return this;
    }

    /**
     * buildPartial: the message with the fields set so far.
     */
    public RemindHeader k() {
        RemindHeader result = new RemindHeader(this);
        // bitField0 stays 0, because no setter changes it.
        result.bitField0 = this.bitField0;
        return result;
    }

    /**
     * build: the message, which must be initialized.
     */
    public RemindHeader j() {
        RemindHeader result = k();
        if (!result.a()) {
            throw new IllegalStateException("RemindHeader is missing required fields");
        }
        return result;
    }
}
