/*
 * Callers attach one of these to their log text; DisconnectReporter prints the chosen constant's
 * name in brackets at the start of its line.
 */
package com.calrovia.ble.core.log.type;

/**
 * Category of a library log message.
 */
public enum LogMessageType {
	Warning_Message,
	Program_Exception,
	Data_Parse,
	Operating_Msg,
	Read_Character,
	Read_Response,
	Write_Response,
	Receive_Data,
	Push_Message,
	Message_Remind,
	Discover_Service,
	Gatt_Message,
	Callback_Message,
	Connect_State_Change,
	Connect_Timeout,
	Reconnect_Message,
	Cancel_Reconnect,
	Abnormal_Disconnect,
	Pair_Results,
	Upgrade_Message
}
