/*
 * Holds one device request message with three optional fields (a nested BaseRequest, a data value
 * and an int type). The parsing constructor decodes it from a tag stream, and b() and a(o) encode
 * it back. Bits 1, 2 and 4 of bitField0 record which fields are present. The has* methods, the
 * size count and the writer all test those bits, so a field whose bit is clear is never counted or
 * written. A shared DEFAULT_INSTANCE with no bits set answers getDefaultInstance, and changes go
 * through DeviceRequestBuilder via toBuilder or newBuilder.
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

//设备请求包
public final class DeviceRequest extends ef implements PacketRequestOrBuilder {
    /**
     * Returned by j() and used by parseFrom; PacketUtils decodes incoming bytes through it.
     */
    public static fy PARSER = new DeviceRequestParser();
    /**
     * Bit 1 marks baseRequest, bit 2 data and bit 4 type as set; a fresh or default instance has
     * 0.
     */
    int bitField0;
    int type;
    i data;
    BaseRequest baseRequest;

    DeviceRequest(m input, eb extensionRegistry) throws fb {
        super();
        this.initFields();
        hh ghh = hf.c();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.a();
                // In the protocol buffer wire format each tag is the field number times 8 plus a
                // wire type. 10 is field 1 length-delimited, 18 is field 2 length-delimited, 24 is
                // field 3 as a varint, and 0 ends the input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        BaseRequestBuilder baseRequestBuilder = null;
                        // If field 1 already appeared in the same input, the new occurrence is
                        // merged into the earlier value through a builder instead of replacing it.
                        if ((this.bitField0 & 1) == 1) {
                            baseRequestBuilder = this.baseRequest.toBuilder();
                        }

                        this.baseRequest = (BaseRequest) input.a(BaseRequest.PARSER, extensionRegistry);
                        if (baseRequestBuilder != null) {
                            baseRequestBuilder.mergeFrom(this.baseRequest);
                            this.baseRequest = baseRequestBuilder.k();
                        }

                        this.bitField0 |= 1;
                        break;
                    }
                    case 18: {
                        // A repeated field 2 or 3 simply overwrites the value read before.
                        this.bitField0 |= 2;
                        this.data = input.m();
                        break;
                    }
                    case 24: {
                        this.bitField0 |= 4;
                        this.type = input.n();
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
            // Parse errors are rethrown after ex.a(this), and an IOException becomes an fb
            // carrying the same message, so callers only ever see fb.
            throw ex.a(this);
        } catch (IOException ex) {
            throw new fb(ex.getMessage()).a(this);
        } finally {
            // Runs on success and on failure, so the final unknownFields is assigned on every path
            // out of the constructor.
            this.unknownFields = ghh.b();
            this.O();
        }
    }

    DeviceRequest(eh eh) {
        super(eh);
        this.unknownFields = eh.h();
    }

    /**
     * Only the static block calls this, to build DEFAULT_INSTANCE.
     */
    private DeviceRequest(boolean b) {
        super();
        this.unknownFields = hf.e();
    }

    public DeviceRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected ep a_() {
        return DeviceProtos.deviceRequestAccessorTable.a(DeviceRequest.class, DeviceRequestBuilder.class);
    }

    @Override
    public fy j() {
        return DeviceRequest.PARSER;
    }

    public static DeviceRequest parseFrom(byte[] bytes) throws fb {
        return (DeviceRequest) DeviceRequest.PARSER.b(bytes);
    }

    @Override
    protected fn b(ej ej) {
        return this.createBuilder(ej);
    }

    protected DeviceRequestBuilder createBuilder(ej ej) {
        return new DeviceRequestBuilder(ej);
    }

    @Override
    public fn y() {
        return this.newBuilderForType();
    }

    public DeviceRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DeviceRequestBuilder newBuilder() {
        return DeviceRequestBuilder.create();
    }

    @Override
    public final hf h() {
        return this.unknownFields;
    }

    @Override
    public fp z() {
        return this.toBuilder();
    }

    public DeviceRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    public static DeviceRequestBuilder newBuilder(DeviceRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public fm A() {
        return this.getDefaultInstanceForType();
    }

    /**
     * Sets the values the getters return for absent fields; the parsing constructor calls it
     * before reading, so fields missing from the input still hold these.
     */
    private void initFields() {
        this.baseRequest = BaseRequest.getDefaultInstance();
        this.data = i.EMPTY;
        this.type = 0;
    }

    @Override
    public final boolean a() {
        // The cached byte is -1 until computed, then 1 or 0. A true result needs both baseRequest
        // and data set, while type may be absent; the nested BaseRequest is not checked further.
        boolean b = true;
        byte b2 = this.memoizedIsInitialized;
        if (b2 != -1) {
            if (b2 != 1) {
                b = false;
            }
            return b;
        }

        if (!this.hasBaseRequest()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        if (!this.hasData()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public boolean hasBaseRequest() {
        boolean bool = true;
        if ((this.bitField0 & 1) == 1) {

        } else {
            bool = false;
        }
        return bool;
    }

    public BaseRequest getBaseRequest() {
        return this.baseRequest;
    }

    public boolean hasData() {
        return (this.bitField0 & 2) == 2 ? true : false;
    }

    public i getData() {
        return this.data;
    }

    public boolean hasType() {
        return (this.bitField0 & 4) == 4 ? true : false;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int b() {
        // Computed once and cached in memoizedSize. Only fields whose bit is set are counted, plus
        // h().b() for the kept unknown fields.
        int serializedSize = 0;
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        if ((this.bitField0 & 1) != 1) {

        } else {
            serializedSize = o.e(1, this.baseRequest);
        }

        if ((this.bitField0 & 2) == 2) {
            serializedSize = serializedSize + o.c(2, this.data);
        }

        if ((this.bitField0 & 4) == 4) {
            serializedSize = serializedSize + o.g(3, this.type);
        }

        int total = serializedSize + this.h().b();
        this.memoizedSize = total;
        return total;
    }

    @Override
    public void a(o o0) throws IOException {
        // The size cache is filled before anything is written. Set fields follow in number order
        // 1, 2, 3, and the kept unknown fields come last.
        this.b();
        if ((this.bitField0 & 1) == 1) {
            o0.b(1, this.baseRequest);
        }

        if ((this.bitField0 & 2) == 2) {
            o0.a(2, this.data);
        }

        if ((this.bitField0 & 4) == 4) {
            o0.c(3, this.type);
        }

        this.h().a(o0);
    }

    static {
        // The default instance keeps bitField0 at 0, so every has* call returns false while the
        // getters return the values from initFields.
        DeviceRequest deviceRequest = new DeviceRequest(true);
        DEFAULT_INSTANCE = deviceRequest;
        deviceRequest.initFields();
    }

    private static final DeviceRequest DEFAULT_INSTANCE;
    public static final int BASEREQUEST_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 3;

    /**
     * -1 means not yet computed; a() stores 0 or 1 here.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final hf unknownFields;
}
