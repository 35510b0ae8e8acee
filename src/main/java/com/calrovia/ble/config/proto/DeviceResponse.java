/*
 * Holds one device response message with a nested BaseResponse as field 1 and a data value as
 * field 2. The parsing constructor decodes it from a tag stream, and b() and a(output) encode it.
 * Bit 1 of bitField0 marks baseResponse as present and bit 2 marks data; the has* methods, the
 * size count and the writer all test those bits. PacketUtils fills these through
 * DeviceResponseBuilder with a code-1 base response and a data string, then serializes them into
 * outgoing packets.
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

//设备响应包
public final class DeviceResponse extends ef implements PacketResponseOrBuilder {
    public static final int BASERESPONSE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    public static fy PARSER = new DeviceResponseParser();

    int bitField0;
    i data;
    BaseResponse baseResponse;

    @Override
    public fm A() {
        return getDefaultInstanceForType();
    }

    static {
        // DEFAULT_INSTANCE has no bits set; initFields gives its getters a default BaseResponse
        // and i.EMPTY.
        DeviceResponse deviceResponse = new DeviceResponse(true);
        DEFAULT_INSTANCE = deviceResponse;
        deviceResponse.initFields();
    }

    DeviceResponse(m input, eb extensionRegistry) throws fb {
        super();
        this.initFields();
        hh ghh = hf.c();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.a();
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. There is no
                // field 3 here, so a tag 24 goes to the default branch like any other unknown tag.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        BaseResponseBuilder baseResponseBuilder = null;
                        // A second field 1 in the same input is merged into the first through a
                        // builder rather than replacing it.
                        if ((this.bitField0 & 1) == 1) {
                            baseResponseBuilder = this.baseResponse.toBuilder();
                        }

                        this.baseResponse = (BaseResponse) input.a(BaseResponse.PARSER, extensionRegistry);
                        if (baseResponseBuilder != null) {
                            baseResponseBuilder.mergeFrom(this.baseResponse);
                            this.baseResponse = baseResponseBuilder.k();
                        }
                        this.bitField0 |= 1;
                        break;
                    }
                    case 18: {
                        // A later field 2 overwrites an earlier one.
                        this.bitField0 |= 2;
                        this.data = input.m();
                        break;
                    }
                    default: {
                        // unknown tags are kept; stop when they cannot be parsed
                        if (!this.a(input, ghh, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (fb ex) {
            // Parse errors leave as fb, and an IOException is wrapped in an fb with the same
            // message.
            throw ex.a(this);
        } catch (IOException ex) {
            throw new fb(ex.getMessage()).a(this);
        } finally {
            // Runs on every exit, so the final unknownFields is always assigned, even when parsing
            // fails.
            this.unknownFields = ghh.b();
            this.O();
        }
    }

    /**
     * These are the values returned for absent fields; the parsing constructor calls this before
     * reading.
     */
    private void initFields() {
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = i.EMPTY;
    }

    @Override
    protected ep a_() {
        return DeviceProtos.deviceResponseAccessorTable.a(DeviceResponse.class, DeviceResponseBuilder.class);
    }

    /**
     * Takes unknownFields from the argument's h().
     */
    DeviceResponse(eh eh) {
        super(eh);
        this.unknownFields = eh.h();
    }

    /**
     * Only the static block calls this, for DEFAULT_INSTANCE.
     */
    private DeviceResponse(boolean b) {
        super();
        this.unknownFields = hf.e();
    }

    public DeviceResponse getDefaultInstanceForType() {
        return DeviceResponse.DEFAULT_INSTANCE;
    }

    public static DeviceResponse getDefaultInstance() {
        return DeviceResponse.DEFAULT_INSTANCE;
    }

    @Override
    public fy j() {
        return DeviceResponse.PARSER;
    }

    protected DeviceResponseBuilder createBuilder(ej ej) {
        return new DeviceResponseBuilder(ej);
    }

    @Override
    protected fn b(ej ej) {
        return createBuilder(ej);
    }

    @Override
    public fn y() {
        return this.newBuilderForType();
    }

    public DeviceResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DeviceResponseBuilder newBuilder() {
        return DeviceResponseBuilder.create();
    }

    public static DeviceResponseBuilder newBuilder(DeviceResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public DeviceResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public fp z() {
        return toBuilder();
    }

    @Override
    public final hf h() {
        return this.unknownFields;
    }

    @Override
    public final boolean a() {
        // Cached in memoizedIsInitialized. A true result needs baseResponse set and its own a()
        // true, while data may be absent. Example: a response with only data set returns false and
        // stores 0.
        boolean initialized = true;
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            if (b != 1) {
                initialized = false;
            }

            return initialized;
        }

        if (!this.hasBaseResponse()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        if (!this.getBaseResponse().a()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public boolean hasBaseResponse() {
        return (this.bitField0 & 1) == 1 ? true : false;
    }

    public BaseResponse getBaseResponse() {
        return this.baseResponse;
    }

    public boolean hasData() {
        return (this.bitField0 & 2) == 2 ? true : false;
    }

    public i getData() {
        return this.data;
    }

    @Override
    public int b() {
        // The cache here is named serializedSize, and -1 means not computed. Only set fields are
        // counted, plus h().b() for the unknown fields.
        int serializedSize = this.serializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }

        int serializedSize2 = 0;
        if ((this.bitField0 & 1) != 1) {

        } else {
            serializedSize2 = o.e(1, this.baseResponse);
        }

        if ((this.bitField0 & 2) == 2) {
            serializedSize2 = serializedSize2 + o.c(2, this.data);
        }

        int total = serializedSize2 + this.h().b();
        this.serializedSize = total;
        return total;
    }

    @Override
    public void a(o output) throws IOException {
        // The size is computed first so the cache is filled; then field 1, field 2 and the unknown
        // fields are written in that order, each only if present.
        this.b();
        if ((this.bitField0 & 1) == 1) {
            output.b(1, this.baseResponse);
        }

        if ((this.bitField0 & 2) == 2) {
            output.a(2, this.data);
        }

        this.h().a(output);
    }

    private static final DeviceResponse DEFAULT_INSTANCE;

    private byte memoizedIsInitialized = -1;
    private int serializedSize = -1;
    private final hf unknownFields;

}
