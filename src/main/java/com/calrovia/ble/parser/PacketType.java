package com.calrovia.ble.parser;

/**
 * What a frame that PacketAssembler joined carries, told by its first packet: it picks the
 * ParseListener call the frame is handed to.
 */
enum PacketType {
	LOGIN_REQUEST_PACKAGE,
	INIT_REQUEST_PACKAGE,
	ACK_DATA_PACKAGE,
	SETTING_RESPONSE_DATA_PACKAGE,
	USER_INFO_DATA_PACKAGE,
	MEASURE_DATA_PACKAGE
}
