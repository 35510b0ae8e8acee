package com.calrovia.ble.b.a;

/**
 * One packet of a frame as PacketAssembler splits it off the wire: its place in the frame (the low
 * nibble of the first byte, which setType takes), the frame's packet total (the high nibble), the
 * content length and the content as hex text; after joining, the first packet carries the whole
 * frame's content, its checksum and whether the checksum matched.
 */
public class PacketData {

	private int total;
	private int type;
	private int length;
	private int count;
	private String data;
	private String header;
	private String checksum;
	private boolean verified;

	/*
	 * The A6 session's names (connect.wechat.DeviceSyncSession, PacketHandler): the joined frame's
	 * content as hex, its command (the first two bytes), what follows the command, and whether the
	 * checksum matched.
	 */

	public String getHexContent() {
		return data;
	}

	public String getCode() {
		return header;
	}

	public String getPayload() {
		return data == null || data.length() < 4 ? "" : data.substring(4);
	}

	public boolean isCrcValid() {
		return verified;
	}

	public int getSequence() {
		return getIndex();
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The packet's place in its frame: the value setType was given.
	 */
	public int getIndex() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	@Override
	public String toString() {
		return "PacketData [total=" + total + ", index=" + type + ", length=" + length + ", header=" + header
				+ ", data=" + data + ", checksum=" + checksum + ", verified=" + verified + "]";
	}

	/*
	 * A protocol packet as the pedometer session reads it (CallMessageEncoder fills it): the
	 * WeChat command type (10001 auth, 10002 data, 10003 init), its sequence (the packet id the
	 * reply repeats), the data's command byte as hex and the tag of the service it came on ("AA01"
	 * for A5, null for WeChat).
	 */
	private int cmdType;
	private String packetId;
	private String command;
	private String requestFlag;

	public int getCmdType() {
		return cmdType;
	}

	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}

	public String getPacketId() {
		return packetId;
	}

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(String requestFlag) {
		this.requestFlag = requestFlag;
	}
}
