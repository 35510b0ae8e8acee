/*
 * A message with one optional int, code, written as field 1 and marked present by bit 1 of
 * bitField0. It is parsed from bytes through PARSER, built by BaseResponseBuilder, or taken as the
 * shared DEFAULT_INSTANCE, whose code is 0 and unmarked. Sizing and writing include code only when
 * that bit is set. So a code of 0 given through setCode is still written, while an unset one is
 * left out.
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
 * Common header of the app's response to the device: the result code.
 */
public final class BaseResponse extends ef {
    /**
     * Each call parses a new BaseResponse from the bytes through the private parsing constructor,
     * with null as the registry.
     */
    public static fy PARSER = new fy() {
        @Override
        public Object b(byte[] data) throws fb {
            return new BaseResponse(new m(data), null);
        }
    };

    private static final BaseResponse DEFAULT_INSTANCE = new BaseResponse();

    /**
     * Bit 1 set means code was given; hasCode reads it, and b() and a(o) test it.
     */
    int bitField0;
    int code;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final hf unknownFields;

    private BaseResponse() {
        super();
        this.initFields();
        this.unknownFields = hf.e();
    }

    /**
     * Called by BaseResponseBuilder.k(), which then copies code and bitField0 onto the result.
     */
    BaseResponse(eh builder) {
        super(builder);
        this.unknownFields = builder.h();
    }

    private BaseResponse(m input, eb extensionRegistry) throws fb {
        super();
        this.initFields();
        hh unknown = hf.c();
        boolean done = false;
        try {
            while (!done) {
                // A zero ends the loop. 8 fills code. Any other value goes to a(...), which ends
                // the loop when it answers false.
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // In the protobuf wire format, 8 is field 1 read as a varint, (1 << 3) | 0. It
                    // is the same number 1 that b() sizes and a(o) writes.
                    case 8:
                        this.bitField0 |= 1;
                        this.code = input.n();
                        break;
                    default:
                        if (!this.a(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (fb e) {
            // Both kinds of failure leave as fb with a(this) applied; an IOException keeps only
            // its message.
            throw e.a(this);
        } catch (IOException e) {
            throw new fb(e.getMessage()).a(this);
        } finally {
            // The finally assigns the final unknownFields on every path, including when a failure
            // is being rethrown.
            this.unknownFields = unknown.b();
            this.O();
        }
    }

    private void initFields() {
        this.code = 0;
    }

    public static BaseResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BaseResponseBuilder newBuilder() {
        return BaseResponseBuilder.create();
    }

    public BaseResponseBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    /**
     * False for the default instance and for parsed bytes without field 1, even though getCode
     * then returns 0.
     */
    public boolean hasCode() {
        return (this.bitField0 & 1) == 1;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    protected ep a_() {
        return DeviceProtos.messageAccessorTable.a(BaseResponse.class, BaseResponseBuilder.class);
    }

    @Override
    public fy j() {
        return PARSER;
    }

    @Override
    protected fn b(ej parent) {
        return new BaseResponseBuilder(parent);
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

    @Override
    public final boolean a() {
        // Nothing can be missing here either, so after the first call the cached 1 makes every
        // answer true.
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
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
        // Only a marked code adds to the size; an unmarked message sizes to its unknown fields
        // alone.
        if ((this.bitField0 & 1) == 1) {
            size += o.g(1, this.code);
        }
        size += this.h().b();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void a(o output) throws IOException {
        // Calls b() first so that memoizedSize is filled before writing.
        this.b();
        if ((this.bitField0 & 1) == 1) {
            output.c(1, this.code);
        }
        this.h().a(output);
    }
}
