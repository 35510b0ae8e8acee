/*
 * A message with no fields of its own. It is parsed from bytes through PARSER, built through
 * BaseRequestBuilder, or taken as the shared DEFAULT_INSTANCE. While parsing, every nonzero value
 * read is handed, with the unknown collector, to the inherited a(...), and what that collector
 * yields is stored in unknownFields. Its size and its written bytes come only from unknownFields.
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
 * Common header of a request from the device; it carries no fields.
 */
public final class BaseRequest extends ef {
    /**
     * Each call builds a new BaseRequest from the given bytes through the private parsing
     * constructor, passing null as the registry.
     */
    public static fy PARSER = new fy() {
        @Override
        public Object b(byte[] data) throws fb {
            return new BaseRequest(new m(data), null);
        }
    };

    /**
     * The shared empty instance: getDefaultInstance and A() return it, and
     * BaseRequestBuilder.mergeFrom treats it as nothing to merge.
     */
    private static final BaseRequest DEFAULT_INSTANCE = new BaseRequest();

    int bitField0;
    /**
     * -1 means not yet checked; a() sets it to 1 on its first call and answers from it afterwards.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; b() stores the size here on its first call.
     */
    private int memoizedSize = -1;
    private final hf unknownFields;

    /**
     * Private, and called only for DEFAULT_INSTANCE; its unknown fields come from hf.e().
     */
    private BaseRequest() {
        super();
        this.initFields();
        this.unknownFields = hf.e();
    }

    /**
     * Called by BaseRequestBuilder.k(), which then copies the builder's bitField0 onto the result.
     */
    BaseRequest(eh builder) {
        super(builder);
        this.unknownFields = builder.h();
    }

    private BaseRequest(m input, eb extensionRegistry) throws fb {
        super();
        this.initFields();
        hh unknown = hf.c();
        boolean done = false;
        try {
            while (!done) {
                // A zero from input.a() ends the loop. Any other value goes to a(...), and a false
                // answer from that call also ends it.
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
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
            // Runs on success and on a rethrown failure alike, so the final unknownFields is
            // assigned on every path before O() is called.
            this.unknownFields = unknown.b();
            this.O();
        }
    }

    private void initFields() {
    }

    public static BaseRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BaseRequestBuilder newBuilder() {
        return BaseRequestBuilder.create();
    }

    public BaseRequestBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected ep a_() {
        return DeviceProtos.messageAccessorTable.a(BaseRequest.class, BaseRequestBuilder.class);
    }

    @Override
    public fy j() {
        return PARSER;
    }

    @Override
    protected fn b(ej parent) {
        return new BaseRequestBuilder(parent);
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
        // Nothing in this message can be missing, so the answer is always true; the byte only
        // caches it.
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
        // With no fields of its own, the size is just that of the unknown fields.
        size += this.h().b();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void a(o output) throws IOException {
        // Calls b() first so that memoizedSize is filled before the bytes are written.
        this.b();
        this.h().a(output);
    }
}
