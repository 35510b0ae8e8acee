/*
 * Defines a message with an optional BaseResponse header and an optional byte payload, their
 * presence kept as bits 1 and 2 of bitField0. Bytes come in through PARSER's constructor, which
 * fills the fields tag by tag and keeps unrecognised tags as unknownFields. a() demands a present,
 * initialized BaseResponse. b() sums and caches the sizes of the present fields, and a(o) writes
 * those fields in the same order. SimpleResponseBuilder creates instances and copies its values
 * into the package-private fields.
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
import com.a.a.i;
import com.a.a.m;
import com.a.a.o;

import java.io.IOException;

/**
 * A response that carries only data bytes after its header.
 */
public final class SimpleResponse extends ef {
    public static fy PARSER = new fy() {
        @Override
        public Object b(byte[] data) throws fb {
            return new SimpleResponse(new m(data), null);
        }
    };

    private static final SimpleResponse DEFAULT_INSTANCE = new SimpleResponse();

    /**
     * The presence bits are 1 for baseResponse and 2 for data; a message whose only field is data
     * has the value 2.
     */
    int bitField0;
    BaseResponse baseResponse;
    i data;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final hf unknownFields;

    private SimpleResponse() {
        super();
        this.initFields();
        this.unknownFields = hf.e();
    }

    SimpleResponse(eh builder) {
        super(builder);
        this.unknownFields = builder.h();
    }

    /**
     * Reads until a zero tag or until the inherited handler refuses an unknown tag; a repeated
     * field tag replaces the earlier value.
     */
    private SimpleResponse(m input, eb extensionRegistry) throws fb {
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
                        // The nested BaseResponse is parsed by its own PARSER, with the registry
                        // passed in here.
                        this.baseResponse = (BaseResponse) input.a(BaseResponse.PARSER, extensionRegistry);
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.data = input.m();
                        break;
                    default:
                        if (!this.a(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (fb e) {
            // A parse error is rethrown after a(this) is applied with this partial message; any
            // other IOException becomes an fb that carries the same message.
            throw e.a(this);
        } catch (IOException e) {
            throw new fb(e.getMessage()).a(this);
        } finally {
            // Runs on success and on failure alike, so unknownFields is always assigned.
            this.unknownFields = unknown.b();
            this.O();
        }
    }

    private void initFields() {
        // These defaults keep the getters from returning null for absent fields.
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = i.EMPTY;
    }

    public static SimpleResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SimpleResponseBuilder newBuilder() {
        return SimpleResponseBuilder.create();
    }

    public SimpleResponseBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    public boolean hasBaseResponse() {
        return (this.bitField0 & 1) == 1;
    }

    public BaseResponse getBaseResponse() {
        return this.baseResponse;
    }

    public boolean hasData() {
        return (this.bitField0 & 2) == 2;
    }

    public i getData() {
        return this.data;
    }

    @Override
    protected ep a_() {
        return DeviceProtos.messageAccessorTable.a(SimpleResponse.class, SimpleResponseBuilder.class);
    }

    @Override
    public fy j() {
        return PARSER;
    }

    @Override
    protected fn b(ej parent) {
        return new SimpleResponseBuilder(parent);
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
        // Cached as 1 or 0 after the first call; -1 means not yet known.
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        }
        // A message without a BaseResponse, or with one that fails its own check, is not
        // initialized, and SimpleResponseBuilder.j() then throws.
        if (!hasBaseResponse() || !getBaseResponse().a()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int b() {
        // The size is computed once and reused on later calls.
        if (this.memoizedSize != -1) {
            return this.memoizedSize;
        }
        int size = 0;
        if ((this.bitField0 & 1) == 1) {
            size += o.e(1, this.baseResponse);
        }
        if ((this.bitField0 & 2) == 2) {
            size += o.c(2, this.data);
        }
        size += this.h().b();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void a(o output) throws IOException {
        // Caches the size before the fields are written.
        this.b();
        if ((this.bitField0 & 1) == 1) {
            output.b(1, this.baseResponse);
        }
        if ((this.bitField0 & 2) == 2) {
            output.a(2, this.data);
        }
        this.h().a(output);
    }
}
