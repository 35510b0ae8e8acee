/*
 * Holds one outgoing A6 command together with its target service, characteristic, write mode,
 * command code and response type. The constructor splits the payload into hex chunks of at most 20
 * bytes. acceptChunk then matches the written chunks against those, in any order, to detect when
 * the whole command has gone out.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.call.ByteFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Chunked write packet for A6 devices.
 */
public class DataPackage {
    private int chunkSize = 20;
    private byte[] content;
    private List chunks;
    private List receivedChunks;
    private UUID service;
    private UUID characteristic;
    private int writeMode;
    private PacketProfile cmdCode;
    private PacketResponseType responseType;

    public DataPackage(byte[] data, UUID service, UUID characteristic, int writeMode, PacketProfile cmdCode, PacketResponseType responseType) {
        chunks = new ArrayList();
        receivedChunks = new ArrayList();
        this.content = data;
        this.service = service;
        this.characteristic = characteristic;
        this.writeMode = writeMode;
        this.cmdCode = cmdCode;
        this.responseType = responseType;
        String hexPayload = ByteFormatter.toHexString(data);
        // split into hex strings of at most chunkSize bytes each
        for (int i = 0; i < data.length;) {
            // The end index is capped at the payload length. For 45 bytes the chunks span bytes 0
            // to 20, 20 to 40 and 40 to 45. Indexes are doubled for the substring because each
            // byte is two hex characters.
            int end = Math.min(chunkSize, data.length - i) + i;
            String chunk = hexPayload.substring(i * 2, end * 2);
            chunks.add(chunk);
            i = end;
        }
    }

    public boolean acceptChunk(byte[] value) {
        String chunk = ByteFormatter.toHexString(value);
        receivedChunks.add(chunk);
        // only the most recent chunks, up to the number the command was split into, are kept
        while (receivedChunks.size() > chunks.size()) {
            receivedChunks.remove(0);
        }
        boolean completed = false;
        // Matching is attempted only once exactly as many chunks have been recorded as the command
        // was split into.
        if (receivedChunks.size() == chunks.size()) {
            List remaining = new ArrayList(receivedChunks);
            // Each original chunk removes at most one equal received chunk, so order does not
            // matter and duplicates are counted. For example, originals [A,B,C] against received
            // [B,C,A] leave nothing behind.
            for (Iterator originalIterator = chunks.iterator(); originalIterator.hasNext();) {
                String original = (String) originalIterator.next();
                Iterator receivedIterator = remaining.iterator();
                while (receivedIterator.hasNext()) {
                    String received = (String) receivedIterator.next();
                    if (original.equals(received)) {
                        remaining.remove(received);
                        break;
                    }
                }
            }
            if (remaining.size() == 0) {
                completed = true;
            }
        }
        if (completed) {
            // Once complete, the record is cleared so the same command can be tracked again when
            // it is resent.
            receivedChunks.clear();
        }
        return completed;
    }

    public byte[] getContent() {
        return content;
    }

    public UUID getService() {
        return service;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }

    public int getWriteMode() {
        return writeMode;
    }

    public PacketProfile getCmdCode() {
        return cmdCode;
    }

    public PacketResponseType getResponseType() {
        return responseType;
    }

    @Override
    public String toString() {
        return "DataPackageA6 [content=" + content + ", service=" + service + ", characteristic=" + characteristic + ", writeMode=" + writeMode + ", cmdCode=" + cmdCode + ", responseType=" + responseType + "]";
    }

}
