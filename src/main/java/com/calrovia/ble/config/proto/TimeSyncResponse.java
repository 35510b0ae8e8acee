/*
 * Defines a message of a BaseResponse plus four int fields (sync type, return type, time zone and
 * UTC time), each optional with its own presence bit. The parsing constructor reads the ints with
 * input.n() and sets bits 1, 2, 4, 8 and 16 in field order. b() and a(o) cover exactly the fields
 * whose bit is set. a() requires only an initialized BaseResponse, so the int fields may all be
 * absent. TimeSyncResponseBuilder fills the package-private fields when it builds.
 */
package com.calrovia.ble.config.proto;

import com.a.a.eb;
import com.a.a.ef;
import com.a.a.eh;
import com.a.a.ej;
import com.a.a.ep;
import com.a.a.fb;
import com.a.a.fm;
import com.a.a.fn;
import com.a.a.fp;
import com.a.a.fy;
import com.a.a.hf;
import com.a.a.hh;
import com.a.a.m;
import com.a.a.o;

import java.io.IOException;

/**
 * The app's answer to a time sync request: sync and return type, the phone's time zone offset in hours and the UTC time in seconds.
 */
public final class TimeSyncResponse extends ef {
    public static fy PARSER = new fy() {
        @Override
        public Object b(byte[] data) throws fb {
            return new TimeSyncResponse(new m(data), null);
        }
    };

    private static final TimeSyncResponse DEFAULT_INSTANCE = new TimeSyncResponse();

    /**
     * Bits: 1 baseResponse, 2 syncType, 4 returnType, 8 timeZone, 16 utcTime; for instance, a
     * message carrying baseResponse and utcTime has bitField0 = 1 + 16 = 17.
     */
    int bitField0;
    BaseResponse baseResponse;
    /**
     * The int fields default to 0, and presence is known only from bitField0, so an unset field
     * and one set to 0 read the same through the getters.
     */
    int syncType;
    int returnType;
    int timeZone;
    int utcTime;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final hf unknownFields;

    private TimeSyncResponse() {
        super();
        this.initFields();
        this.unknownFields = hf.e();
    }

    TimeSyncResponse(eh builder) {
        super(builder);
        this.unknownFields = builder.h();
    }

    /**
     * Each known tag sets its bit and stores its value, and a tag repeated in the input overwrites
     * the earlier value; the loop ends on a zero tag, or when the inherited handler returns false
     * for an unknown one.
     */
    private TimeSyncResponse(m input, eb extensionRegistry) throws fb {
        super();
        this.initFields();
        hh unknown = hf.c();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0 |= 1;
                        // The nested header is parsed by BaseResponse.PARSER with the given
                        // registry.
                        this.baseResponse = (BaseResponse) input.a(BaseResponse.PARSER, extensionRegistry);
                        break;
                    case 16:
                        this.bitField0 |= 2;
                        this.syncType = input.n();
                        break;
                    case 24:
                        this.bitField0 |= 4;
                        this.returnType = input.n();
                        break;
                    case 32:
                        this.bitField0 |= 8;
                        this.timeZone = input.n();
                        break;
                    case 40:
                        this.bitField0 |= 16;
                        this.utcTime = input.n();
                        break;
                    default:
                        if (!this.a(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (fb e) {
            // Errors are rethrown after a(this) is applied with the partial message; the message
            // of an IOException is carried into a new fb.
            throw e.a(this);
        } catch (IOException e) {
            throw new fb(e.getMessage()).a(this);
        } finally {
            // Runs on every path, so the final unknownFields is always assigned.
            this.unknownFields = unknown.b();
            this.O();
        }
    }

    private void initFields() {
        // Absent fields read as the default BaseResponse and zeros.
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.syncType = 0;
        this.returnType = 0;
        this.timeZone = 0;
        this.utcTime = 0;
    }

    public static TimeSyncResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimeSyncResponseBuilder newBuilder() {
        return TimeSyncResponseBuilder.create();
    }

    public TimeSyncResponseBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    public boolean hasBaseResponse() {
        return (this.bitField0 & 1) == 1;
    }

    public BaseResponse getBaseResponse() {
        return this.baseResponse;
    }

    public boolean hasSyncType() {
        return (this.bitField0 & 2) == 2;
    }

    public int getSyncType() {
        return this.syncType;
    }

    public boolean hasReturnType() {
        return (this.bitField0 & 4) == 4;
    }

    public int getReturnType() {
        return this.returnType;
    }

    public boolean hasTimeZone() {
        return (this.bitField0 & 8) == 8;
    }

    public int getTimeZone() {
        return this.timeZone;
    }

    public boolean hasUtcTime() {
        return (this.bitField0 & 16) == 16;
    }

    public int getUtcTime() {
        return this.utcTime;
    }

    @Override
    protected ep a_() {
        return DeviceProtos.messageAccessorTable.a(TimeSyncResponse.class, TimeSyncResponseBuilder.class);
    }

    @Override
    public fy j() {
        return PARSER;
    }

    @Override
    protected fn b(ej parent) {
        return new TimeSyncResponseBuilder(parent);
    }

    @Override
    public fn y() {
        return newBuilder();
    }

    @Override
    public final hf h() {
        return this.unknownFields;
    }

    @Override
    public fp z() {
        return toBuilder();
    }

    @Override
    public fm A() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The header message, when there is one, must be present and initialized.
     */
    @Override
    public final boolean a() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // A missing BaseResponse, or one whose own a() fails, stores 0, so later calls return
        // false without checking again; TimeSyncResponseBuilder.j() throws in that case.
        if (!hasBaseResponse() || !getBaseResponse().a()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int b() {
        if (this.memoizedSize != -1) {
            return this.memoizedSize;
        }
        int size = 0;
        // A field set explicitly to 0 still has its bit and is counted, while an unset one is
        // skipped; for bitField0 = 18 only syncType and utcTime contribute, plus the unknown
        // fields.
        if ((this.bitField0 & 1) == 1) {
            size += o.e(1, this.baseResponse);
        }
        if ((this.bitField0 & 2) == 2) {
            size += o.g(2, this.syncType);
        }
        if ((this.bitField0 & 4) == 4) {
            size += o.g(3, this.returnType);
        }
        if ((this.bitField0 & 8) == 8) {
            size += o.g(4, this.timeZone);
        }
        if ((this.bitField0 & 16) == 16) {
            size += o.g(5, this.utcTime);
        }
        size += this.h().b();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void a(o output) throws IOException {
        // Makes sure the size is cached before writing.
        this.b();
        if ((this.bitField0 & 1) == 1) {
            output.b(1, this.baseResponse);
        }
        // The fields are written in ascending field number, the same order in which b() counted
        // them.
        if ((this.bitField0 & 2) == 2) {
            output.c(2, this.syncType);
        }
        if ((this.bitField0 & 4) == 4) {
            output.c(3, this.returnType);
        }
        if ((this.bitField0 & 8) == 8) {
            output.c(4, this.timeZone);
        }
        if ((this.bitField0 & 16) == 16) {
            output.c(5, this.utcTime);
        }
        this.h().a(output);
    }
}
