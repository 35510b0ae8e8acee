package com.calrovia.ble.config.packet;

/**
 * What a packet written to a device answers, so the write callback can tell the replies apart.
 */
public enum PacketResponseType {
	UNKNOWN,
	RESPONSE_A5_AUTH,
	RESPONSE_A5_DATA_CONFIRM,
	RESPONSE_WECHAT_AUTH,
	RESPONSE_WECHAT_INIT,
	RESPONSE_WECHAT_DATA_CONFIRM,
	RESPONSE_PUSH_COMMAND,
	RESPONSE_QUERY_MESSAGE,
	RESPONSE_CALL_MESSAGE
}
